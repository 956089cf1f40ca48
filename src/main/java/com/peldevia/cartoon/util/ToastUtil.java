/*
 * Shows a short text message as a toast that uses a custom layout instead of the platform default.
 * The three public methods differ only in gravity and duration. Each one passes the application
 * instance to one private builder, which inflates the layout, styles and fills its text view, and
 * positions the toast before showing it.
 */
package com.peldevia.cartoon.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;

public class ToastUtil {

    public static void show(String text) {
        showToast(MyApplication.getInstance(), text, Gravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        showToast(MyApplication.getInstance(), text, Gravity.BOTTOM, Toast.LENGTH_LONG);
    }

    public static void showCenter(String text) {
        showToast(MyApplication.getInstance(), text, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, String text, int gravity, int duration) {
        Toast toast = new Toast(context.getApplicationContext());
        // The root of the inflated layout is cast straight to TextView, so the root of
        // toast_layout must itself be a TextView or this throws ClassCastException.
        View view = View.inflate(context, R.layout.toast_layout, null);
        toast.setView((TextView) view);
        // findViewById also checks the view itself, so a root TextView with id text is found here.
        // If no view has that id, the toast is shown with no text set.
        TextView tv = toast.getView().findViewById(R.id.text);
        if (tv != null) {
            tv.setBackgroundResource(R.drawable.bg_toast);
            tv.setText(text);
        }
        toast.setDuration(duration);
        // The vertical offset of 92 dp is applied for both BOTTOM and CENTER gravity, so the
        // centered variant also sits away from the exact middle.
        toast.setGravity(gravity, 0, AutoSizeTool.dp2px(92));
        toast.show();
    }
}
