// Plain stand-in for the Umeng SDK's common configuration (UMConfigure, not rebuilt; the served SDK cannot run under
// Robolectric). It lets the app's code run: init contacts nothing and sets nothing up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
