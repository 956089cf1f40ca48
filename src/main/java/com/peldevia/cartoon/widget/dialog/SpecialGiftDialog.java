/*
 * Shows a centered, non-cancelable dialog announcing a gift, with its title and rounded cover
 * image. The first show call inflates the layout, binds that call's data, wires the close and
 * action buttons and creates the dialog; later calls only re-show it. The action button posts an
 * event for the home page and finishes the detail, cover and recharge screens through the activity
 * stack.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import org.greenrobot.eventbus.EventBus;

public class SpecialGiftDialog {

    private Activity activity;
    private AlertDialog alertDialog;

    public SpecialGiftDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Title and cover are bound only when the dialog is first built; later calls re-show it and
     * ignore their checkOrderData.
     */
    public void show(CheckOrderData checkOrderData) {
        if (alertDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_special_gift_dialog, null);
            view.findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts index 0 for the home page, then finishes through AppManager any
                    // detail, cover and recharge activities; the dialog itself is not dismissed
                    // here.
                    EventBus.getDefault().post(new ShowHomepageIndexEventBus(0));
                    AppManager.getAppManager().finishActivity(CartoonDetailAcitivity.class);
                    AppManager.getAppManager().finishActivity(CartoonCoverActivity.class);
                    AppManager.getAppManager().finishActivity(RechargeAcitivity.class);
                }
            });

            TextView textView = view.findViewById(R.id.name);
            ImageView imageView = view.findViewById(R.id.logo);

            // Wraps the title in book-title marks, so X becomes 《X》.
            textView.setText(String.format("《%s》", checkOrderData.getGift_title()));

            Glide.with(activity)
                    .load(new MyGlideUrlData(checkOrderData.getGift_cover()))
                    .apply(AppConfig.getRoundRequestOptions())
                    .into(imageView);
            alertDialog = new AlertDialog.Builder(activity, R.style.NoFrameDialogStyle)
                    .setView(view)
                    .setCancelable(false)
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
}
