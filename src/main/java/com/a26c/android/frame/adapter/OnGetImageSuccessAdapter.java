package com.a26c.android.frame.adapter;

/**
 * Receives the image picked or taken through UploadPhotoDialog; override only what is needed.
 */
public class OnGetImageSuccessAdapter {

    /**
     * Both callbacks do nothing by default, so a subclass overrides only the one it needs.
     */
    public void success(int width, String path) {
    }

    public void fail(int code, Throwable throwable) {
    }
}
