/*
 * Builds and shows AlertDialogs: message dialogs with one or two buttons, sharing a builder that
 * drops empty title and message, and a progress dialog whose spinner-and-text layout is made in
 * code. Each method shows the dialog before returning it, so the caller receives an open dialog it
 * can dismiss later.
 */
package com.a26c.android.frame.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogFactory {

    /**
     * A message dialog with one button; an empty title or message is left out.
     */
    public static AlertDialog show(Context context, String title, String message,
                                   String positiveText, DialogInterface.OnClickListener positiveListener) {
        return builder(context, title, message)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    public static AlertDialog show(Context context, String title, String message,
                                   String negativeText, DialogInterface.OnClickListener negativeListener,
                                   String positiveText, DialogInterface.OnClickListener positiveListener) {
        // Same as the one-button form, with a negative button added next to the positive one.
        return builder(context, title, message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    /**
     * A spinner with an optional message beside it.
     */
    public static AlertDialog showProgress(Context context, String message, boolean cancelable) {
        // 20 dp converted to pixels for the current screen, used both as the layout's padding and
        // as the gap between the spinner and the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // A null or empty message leaves the spinner alone in the dialog.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(textView);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(cancelable)
                .create();
        // Tied to the same flag as setCancelable, so a non-cancelable dialog cannot be closed by
        // the back key or by a tap outside it.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves out the title or
        // message.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder;
    }
}
