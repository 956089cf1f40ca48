/*
 * Wraps a dialog click listener so that its reference to the real listener can be dropped. Clicks
 * are forwarded while the reference is set. Calling clearOnDetach registers a window-detach
 * listener on the dialog's decor view that clears the reference, after which clicks do nothing.
 * The wrapper must be passed as the dialog's listener and clearOnDetach called once the dialog has
 * a window.
 */
package com.peldevia.cartoon.util.leak;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class DetachableClickListener implements DialogInterface.OnClickListener {
    public static DetachableClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachableClickListener(delegate);
    }

    /**
     * This field is set in the constructor and only ever cleared after that, never replaced.
     */
    private DialogInterface.OnClickListener delegateOrNull;

    private DetachableClickListener(DialogInterface.OnClickListener delegate) {
        this.delegateOrNull = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // After a detach has cleared the delegate, clicks are quietly ignored.
        if (delegateOrNull != null) {
            delegateOrNull.onClick(dialog, which);
        }
    }

    public void clearOnDetach(Dialog dialog) {
        // Window attach listeners exist only from API 18. On older versions, or when the dialog
        // has no window yet, the delegate is never cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                viewTreeObserver.addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        // The reference is dropped when the dialog's window detaches, so the
                        // wrapper no longer holds the delegate after the dialog is gone.
                        delegateOrNull = null;
                    }
                });
            }
        }
    }
}
