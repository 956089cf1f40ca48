/*
 * show starts the camera or the gallery picker with one of two request codes. The activity must
 * pass every result to onActivityResult, which drops results with other codes. Each accepted
 * result ends in exactly one success or fail call on the listener.
 */
package com.a26c.android.frame.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.a26c.android.frame.adapter.OnGetImageSuccessAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one from the gallery. The owning activity forwards its
 * onActivityResult here; the image is scaled down to setImageHeight (when set), saved as a JPEG in
 * the cache directory and passed to the listener with its width and path.
 */
public class UploadPhotoDialog {

    /**
     * These codes tell the two sources apart and must not match any other request code the
     * activity uses.
     */
    public static final int REQUEST_CODE_CAMERA = 0x5A01;
    public static final int REQUEST_CODE_ALBUM = 0x5A02;

    private final Activity mActivity;
    private final OnGetImageSuccessAdapter mListener;
    private int mImageHeight;

    public UploadPhotoDialog(Activity activity, OnGetImageSuccessAdapter listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * The height in pixels that larger images are scaled down to; 0 keeps the size.
     */
    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        mActivity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a request code from elsewhere or a missing intent returns without
        // calling the listener.
        if ((requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM)
                || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            // The camera is started without an output file, so the camera path reads the bitmap
            // from the "data" extra. If the extras are missing, the NullPointerException is caught
            // below.
            Bitmap bitmap = requestCode == REQUEST_CODE_CAMERA ? (Bitmap) data.getExtras().get("data") : decode(data);
            // A missing bitmap is turned into an exception so that it also ends in fail.
            if (bitmap == null) {
                throw new IOException("no image in the result");
            }
            if (mImageHeight > 0 && bitmap.getHeight() > mImageHeight) {
                // The width keeps the aspect ratio. For example, 1000x2000 with height 500 becomes
                // 250x500; the max with 1 stops a very narrow image from getting width 0.
                int width = Math.max(1, bitmap.getWidth() * mImageHeight / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, width, mImageHeight, true);
            }
            // The timestamp gives each result its own file in the cache directory.
            File file = new File(mActivity.getCacheDir(), "upload_photo_" + System.currentTimeMillis() + ".jpg");
            // Try-with-resources closes the stream before the path is handed out, so the file is
            // complete when the listener reads it.
            try (OutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            }
            // The width passed on is the width after scaling.
            mListener.success(bitmap.getWidth(), file.getAbsolutePath());
        } catch (Exception e) {
            // Any failure in reading, scaling or writing is reported together with the request
            // code, so the caller knows which source failed.
            mListener.fail(requestCode, e);
        }
    }

    private Bitmap decode(Intent data) throws IOException {
        // The picker returns a content URI, and the stream is closed once decoding ends.
        try (InputStream inputStream = mActivity.getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(inputStream);
        }
    }
}
