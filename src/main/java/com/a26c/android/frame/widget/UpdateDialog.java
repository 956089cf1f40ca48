package com.a26c.android.frame.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Offers a new version. "Update" calls the OnUpdateListener, or starts the download when there is
 * none; the download opens the package URL for the system to fetch. An automatic check shows the
 * offer at most once per setSpaceTimeHour hours.
 */
public class UpdateDialog {

    private static final String PREFERENCES_NAME = "a26c_update_dialog";
    private static final String KEY_LAST_SHOW_TIME = "last_show_time";
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    private final Activity mActivity;
    private String mTitleName = "";
    private String mDescName = "";
    private String mDownloadUrl;
    private boolean mNeedUpdate;
    private boolean mIsAutoCheck;
    private int mSpaceTimeHour;
    private OnUpdateListener mOnUpdateListener;
    private AlertDialog mAlertDialog;

    public UpdateDialog(Activity activity) {
        mActivity = activity;
    }

    public UpdateDialog setTitleName(String titleName) {
        mTitleName = titleName;
        return this;
    }

    public UpdateDialog setDescName(String descName) {
        mDescName = descName;
        return this;
    }

    public UpdateDialog setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    /**
     * Whether there is a version to offer; without one show does nothing.
     */
    public UpdateDialog setNeedUpdate(boolean needUpdate) {
        mNeedUpdate = needUpdate;
        return this;
    }

    /**
     * An automatic check honours the interval of setSpaceTimeHour; a manual one always shows.
     */
    public UpdateDialog setIsAutoCheck(boolean isAutoCheck) {
        mIsAutoCheck = isAutoCheck;
        return this;
    }

    public UpdateDialog setSpaceTimeHour(int spaceTimeHour) {
        mSpaceTimeHour = spaceTimeHour;
        return this;
    }

    public UpdateDialog setOnUpdateListener(OnUpdateListener onUpdateListener) {
        mOnUpdateListener = onUpdateListener;
        return this;
    }

    /**
     * Does nothing unless setNeedUpdate(true) was called; a new dialog is built on each call.
     */
    public void show() {
        if (!mNeedUpdate) {
            return;
        }
        SharedPreferences preferences = mActivity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Hours are turned into milliseconds as a long; with 24 hours the offer is skipped until
        // 86,400,000 ms have passed since the last show. A zero interval never skips.
        if (mIsAutoCheck && now - preferences.getLong(KEY_LAST_SHOW_TIME, 0) < mSpaceTimeHour * HOUR_MILLIS) {
            return;
        }
        // Recorded before the dialog appears, so an offer counts as shown even if the user
        // dismisses it; a manual check also restarts the interval.
        preferences.edit().putLong(KEY_LAST_SHOW_TIME, now).apply();
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitleName)
                .setMessage(mDescName)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // A listener takes over the whole update; the download dialog and
                    // startDownload run only when there is none.
                    if (mOnUpdateListener != null) {
                        mOnUpdateListener.onUpdate(UpdateDialog.this);
                    } else {
                        // The download dialog is shown first, then the package URL is handed to
                        // the system.
                        getAlertDialog().show();
                        startDownload();
                    }
                })
                .show();
    }

    /**
     * The dialog shown while the download runs.
     */
    public Dialog getAlertDialog() {
        // Built once and reused, so it keeps the title that was set at first use.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mActivity)
                    .setTitle(mTitleName)
                    .setMessage("正在下载新版本，下载完成后请安装")
                    .setPositiveButton("确定", null)
                    .create();
        }
        return mAlertDialog;
    }

    public void startDownload() {
        // Hands the URL to whichever app handles ACTION_VIEW; if none does, startActivity throws
        // ActivityNotFoundException.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl)));
    }

    public interface OnUpdateListener {
        void onUpdate(UpdateDialog dialog);
    }
}
