/*
 * Confirms that an image was saved and offers follow-ups: opening the saved file in an image
 * viewer, or launching one of three share targets through NormalUtil. The view, its click handlers
 * and the AlertDialog are built on the first show(path) call. Every call stores the path first,
 * and the viewer handler reads mPath only when clicked. The share icons and the close icon dismiss
 * the dialog, but the viewer link leaves it open. dismiss() lets callers close it from outside.
 */
package com.peldevia.cartoon.widget.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.NormalUtil;

import java.io.File;

public class SaveImageSuccessDialog {

    private BaseActivity mActivity;
    private AlertDialog mAlertDialog;
    private ImageView mCloseImageView;
    private ImageView mQq;
    private ImageView mWeixin;
    private ImageView mWeibo;
    private TextView mDescTextView;
    /**
     * Overwritten on every show(path) call and read only inside the gallery link's click handler.
     */
    private String mPath;

    public SaveImageSuccessDialog(BaseActivity activity) {
        mActivity = activity;

    }

    /**
     * Later calls reuse the dialog; the gallery link opens the path of the latest call.
     */
    public void show(final String path) {
        mPath = path;
        if (null == mAlertDialog) {
            View view = View.inflate(mActivity, R.layout.dialog_save_image_success, null);

            // Must run before the listeners below, because they use the fields it assigns.
            initView(view);

            mCloseImageView.setOnClickListener(v -> {
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            });

            // Underlining the whole text marks the description as a tappable link.
            SpannableString content = new SpannableString("在相册中查看");
            content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDescTextView.setText(content);

            mDescTextView.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".myfileprovider", new File(mPath));
                } else {
                    uri = Uri.fromFile(new File(mPath));
                }
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // NEW_TASK starts the viewer in its own task. The read grant lets the viewer open
                // the content Uri without holding its own storage permission.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "image/*");
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });

            mQq.setOnClickListener(v -> {
                // Each share icon opens its target through NormalUtil and then dismisses the
                // dialog.
                NormalUtil.goQQ(mActivity);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            });

            mWeixin.setOnClickListener(v -> {
                NormalUtil.goWeixin(mActivity);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            });

            mWeibo.setOnClickListener(v -> {
                NormalUtil.goWeibo(mActivity);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            });

            mAlertDialog = new AlertDialog.Builder(mActivity, R.style.DefaultDialogStyle)
                    .setView(view)
                    .show();
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    private void initView(View view) {
        mCloseImageView = view.findViewById(R.id.closeImageView);
        mQq = view.findViewById(R.id.qq);
        mWeixin = view.findViewById(R.id.weixin);
        mWeibo = view.findViewById(R.id.weibo);
        mDescTextView = view.findViewById(R.id.descTextView);
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

}
