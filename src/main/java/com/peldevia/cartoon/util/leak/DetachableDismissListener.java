package com.peldevia.cartoon.util.leak;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Wraps a dialog dismiss listener so that the delegate can be dropped once the dialog window
 * detaches, letting it be collected.
 */
public final class DetachableDismissListener implements DialogInterface.OnDismissListener {
    public static DetachableDismissListener wrap(DialogInterface.OnDismissListener delegate) {
        return new DetachableDismissListener(delegate);
    }

    private DialogInterface.OnDismissListener delegateOrNull;
    /**
     * Not volatile; the attach callbacks and onDismiss all run on the main thread.
     */
    private boolean detached;

    private DetachableDismissListener(DialogInterface.OnDismissListener delegate) {
        this.delegateOrNull = delegate;
    }

    /**
     * A dialog's window detaches before its dismiss message is handled, so after a detach the
     * delegate still gets this one call and is dropped afterwards.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener delegate = delegateOrNull;
        if (detached) {
            delegateOrNull = null;
        }
        if (delegate != null) {
            delegate.onDismiss(dialog);
        }
    }

    /**
     * On API levels below 18, and when the dialog has no window, no listener is registered and the
     * delegate is kept.
     */
    public void clearOnDetach(Dialog dialog) {
        // OnWindowAttachListener exists from API 18 (JELLY_BEAN_MR2).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The listener is never removed, so it lives as long as the decor view's observer.
                window.getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                        // Reset on reattach, so a dismiss while attached does not drop the
                        // delegate.
                        detached = false;
                    }

                    @Override
                    public void onWindowDetached() {
                        detached = true;
                    }
                });
            }
        }
    }
}
