// Plain stand-in for the Meiqia SDK's MQConfig (com.meiqia.meiqiasdk, not served): there is no customer-service
// backend to connect to, so init reports failure at once.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {
    private static final int ERROR_NO_SERVICE = -1;

    private MQConfig() {
    }

    public static void init(Context context, String appKey, OnInitCallback onInitCallback) {
        if (onInitCallback != null) {
            onInitCallback.onFailure(ERROR_NO_SERVICE, "no customer service available");
        }
    }
}
