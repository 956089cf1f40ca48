/*
 * Shows a centered, non-cancelable image dialog whose logo routes the user through UrlRoute with a
 * keyword. show() builds the view and the dialog once, updates mKw on every call, and loads the
 * image first into a bare target. Only when that load is ready does it reload the image into the
 * logo and display the dialog. getAlertDialog and setAlertDialog expose the held dialog.
 */
package com.peldevia.cartoon.widget.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.UrlRoute;

public class TodayLuckyDialog {

    private BaseActivity mActivity;
    private View mView;
    private AlertDialog mAlertDialog;
    private ImageView mLogoImageView;
    /**
     * Read at click time, so the logo routes with the kw from the most recent show call.
     */
    private String mKw;

    public TodayLuckyDialog(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * The view and dialog are built once. The logo click handler routes to the kw of the latest
     * call, whose url is shown.
     */
    @SuppressLint("InflateParams")
    public void show(String url, String kw) {
        // url must be non-null, because endsWith is called on it below.
        Object model = url;
        mKw = kw;
        if (mView == null) {
            mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_today_lucky_dialog, null);
            mLogoImageView = mView.findViewById(R.id.logoImageView);

            mView.findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                }
            });

            mView.findViewById(R.id.logoImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }

                    UrlRoute.jump(mActivity, mKw);
                }
            });
        }

        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mActivity, R.style.NoFrameDialogStyle)
                    .create();
            mAlertDialog.setView(mView);
            mAlertDialog.setCancelable(false);

            final Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }

        // Urls ending in .data are wrapped in MyGlideUrlData, and others load as plain strings;
        // a.png stays a string, while b.data is wrapped.
        if (url.endsWith(".data")) {
            model = new MyGlideUrlData(url);
        }

        final Object finalObject = model;

        // This first load only waits for the image, and the dialog is shown from onResourceReady,
        // so an image that never loads means no dialog.
        Glide.with(mActivity)
                .load(model)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        RequestOptions requestOptions = new RequestOptions()
                                .error(R.drawable.glide_place_holder_dp10)
                                .placeholder(R.drawable.glide_place_holder_dp10);

                        // The same model loads again into the logo, with one drawable serving as
                        // both placeholder and error image.
                        Glide.with(mActivity)
                                .load(finalObject)
                                .apply(requestOptions)
                                .into(mLogoImageView);

                        if (!mAlertDialog.isShowing()) {
                            mAlertDialog.show();
                        }
                    }
                });
    }

    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    /**
     * Replaces the held dialog; passing null makes the next show build a new one.
     */
    public void setAlertDialog(AlertDialog alertDialog) {
        mAlertDialog = alertDialog;
    }
}
