// Plain stand-in for the Umeng SDK's analytics service (MobclickAgent, not rebuilt; the served SDK cannot run under
// Robolectric). It lets the app's code run: no statistics are collected or sent, events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, String label) {
    }
}
