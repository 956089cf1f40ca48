/*
 * Builds a result dialog with a title, an optional description, an optional hint image and an
 * optional confirm area, all set through chained setters. The values are copied into the views
 * only when show() first inflates the layout. Setters must therefore run before the first show();
 * later changes never reach the built dialog. Tapping the confirm area calls the
 * OnDialogSubmitListener and then dismisses the dialog.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class RechargeResultDialog implements View.OnClickListener {

    private Activity activity;
    TextView mDescTextView;
    private String mDescName;
    FakeBoldTextView mTitleTextView;
    private String mTitleName;
    View submitLayout;
    private AlertDialog alertDialog;
    /**
     * Decides both whether the confirm area is visible and which background drawable the root
     * layout uses.
     */
    private boolean showButton;
    private OnDialogSubmitListener mDialogSubmitListener;
    ImageView mHintImageView;
    /**
     * Drawable resource for the hint image; the default of 0 hides the image view.
     */
    private int mHintImageResId;

    public RechargeResultDialog(Activity activity, boolean showButton, OnDialogSubmitListener listener) {
        this.showButton = showButton;
        this.activity = activity;
        // Default title, kept unless setTitleName receives a non-empty string.
        mTitleName = "购买成功";
        mDialogSubmitListener = listener;
    }

    public void show() {
        if (alertDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cartoon_rechrage_result, null);
            mDescTextView = view.findViewById(R.id.descTextView);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            submitLayout = view.findViewById(R.id.submitLayout);
            mHintImageView = view.findViewById(R.id.hintImageView);

            mTitleTextView.setBoldText(mTitleName);

            mDescTextView.setText(mDescName);

            mHintImageView.setImageResource(mHintImageResId);

            // The description view is hidden only when no non-empty text was supplied, because
            // setDescName ignores empty or null values.
            if (TextUtils.isEmpty(mDescName)) {
                mDescTextView.setVisibility(View.GONE);
            }
            if (mHintImageResId == 0) {
                mHintImageView.setVisibility(View.GONE);
            }

            submitLayout.setOnClickListener(this);
            submitLayout.setVisibility(showButton ? View.VISIBLE : View.GONE);
            // With the button, the root uses cartoon_dialog_layout; without it,
            // bg_white_button_7dp.
            view.findViewById(R.id.layout).setBackgroundResource(showButton ? R.drawable.cartoon_dialog_layout : R.drawable.bg_white_button_7dp);

            alertDialog = new AlertDialog.Builder(activity, R.style.NoFrameDialogStyle)
                    .setView(view)
                    .show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public RechargeResultDialog setDescName(String descName) {
        // Empty or null input leaves the previous description in place rather than clearing it.
        if (!TextUtils.isEmpty(descName)) {
            mDescName = descName;
        }
        return this;
    }

    public RechargeResultDialog setHintImageResId(int hintImageResId) {
        mHintImageResId = hintImageResId;
        return this;
    }

    public RechargeResultDialog setTitleName(String titleName) {
        // As with the description, empty input keeps the current title, so the default title
        // cannot be blanked.
        if (!TextUtils.isEmpty(titleName)) {
            mTitleName = titleName;
        }
        return this;

    }

    public RechargeResultDialog setDialogSubmitListener(OnDialogSubmitListener listener) {
        mDialogSubmitListener = listener;
        return this;

    }

    @Override
    public void onClick(View v) {
        // Only submitLayout registers this class as its click listener, so no other id reaches
        // this switch.
        switch (v.getId()) {
            case R.id.submitLayout:
                // The callback runs first and the dialog closes after it. With no listener, a tap
                // just closes the dialog.
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.submit();
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
        }
    }

    public interface OnDialogSubmitListener {
        void submit();
    }
}
