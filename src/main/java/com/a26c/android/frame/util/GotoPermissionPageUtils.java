/*
 * Keeps an activity and a package name from construction. jump builds a "package:" URI for that
 * name and starts the system application-details screen from the activity.
 */
package com.a26c.android.frame.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of a package, where its permissions are granted.
 */
public class GotoPermissionPageUtils {

    private final Activity mActivity;
    private final String mPackageName;

    public GotoPermissionPageUtils(Activity activity, String packageName) {
        mActivity = activity;
        mPackageName = packageName;
    }

    public void jump() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mPackageName));
        // Starts the settings screen in its own task, apart from this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
