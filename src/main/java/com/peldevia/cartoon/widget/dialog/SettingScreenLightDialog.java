/*
 * Lets the user change the current activity's screen brightness with a seek bar in a
 * bottom-anchored dialog. On the first show(), the bar starts at the window's present brightness.
 * Each drag writes the new value straight into the activity window's attributes. The listener
 * holds the activity only through a WeakReference, and destory() drops both that reference and the
 * strong field so later seeks have no effect.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peldevia.cartoon.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.lang.ref.WeakReference;

public class SettingScreenLightDialog {
    private Activity activity;
    private AlertDialog alertDialog;
    private OnSeekBarChangeListenerImp mOnSeekBarChangeListenerImp;

    public SettingScreenLightDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (alertDialog == null) {

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_setting_screen_light_dialog, null);
            IndicatorSeekBar seekBar = view.findViewById(R.id.seekBar);
            // A static nested class with a weak reference keeps the seek bar's listener from
            // holding the activity in memory.
            mOnSeekBarChangeListenerImp = new OnSeekBarChangeListenerImp(new WeakReference<Activity>(activity));
            seekBar.setOnSeekChangeListener(mOnSeekBarChangeListenerImp);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // A negative screenBrightness means the window follows the system setting, so the bar
            // starts at the midpoint of 50. Otherwise the 0–1 value is scaled, so 0.35 becomes 35.
            if (lp.screenBrightness < 0) {
                seekBar.setProgress(50);
            } else {
                seekBar.setProgress((int) (lp.screenBrightness * 100));
            }
            alertDialog = new AlertDialog.Builder(activity, R.style.SettingBrilist)
                    .setView(view)
                    .show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                // BOTTOM gravity places the dialog at the lower edge of the screen.
                window.setGravity(Gravity.BOTTOM);
            }
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void destory() {
        activity = null;
        // Clearing the listener's reference makes any seek arriving after this call a no-op.
        if (null != mOnSeekBarChangeListenerImp) {
            mOnSeekBarChangeListenerImp.destory();
            mOnSeekBarChangeListenerImp = null;
        }
    }

    private static class OnSeekBarChangeListenerImp implements OnSeekChangeListener {

        private WeakReference<Activity> mActivityWeakReference;

        public OnSeekBarChangeListenerImp(WeakReference<Activity> activityWeakReference) {
            mActivityWeakReference = activityWeakReference;
        }

        public void destory() {
            mActivityWeakReference.clear();
            mActivityWeakReference = null;
        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            // Both checks are needed: destory() nulls the reference, and the activity may already
            // be collected.
            if (null != mActivityWeakReference && null != mActivityWeakReference.get()) {
                WindowManager.LayoutParams lp = mActivityWeakReference.get().getWindow().getAttributes();
                // Maps progress 0–100 back to brightness 0–1, so 80 gives 0.8. The float cast
                // avoids integer division, which would give 0 for every value below 100.
                // Attributes are set again because changing lp alone does not update the window.
                lp.screenBrightness = (float) seekParams.progress / 100;
                mActivityWeakReference.get().getWindow().setAttributes(lp);
            }
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

        }
    }
}
