package com.peldevia.cartoon.util;

import android.app.Activity;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;

/**
 * Starts the customer-service SDK with the home screen and closes its service with it; the chat
 * itself is opened through MQIntentBuilder (NormalUtil.goSuggestionActivity).
 */
public class MeiqiaUtil {

    private static final String TAG = "美洽";

    private Activity mActivity;

    public void init(Activity activity) {
        // Kept so that destory closes the service with the same context.
        mActivity = activity;
        // The callbacks only log, so a failed start is not shown to the user.
        MQConfig.init(activity, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                LL.i(TAG, "初始化成功：" + clientId);
            }

            @Override
            public void onFailure(int code, String message) {
                LL.i(TAG, "初始化失败：" + code + "," + message);
            }
        });
    }

    public void destory() {
        // Does nothing unless init ran; clearing the field makes a second call do nothing.
        if (mActivity != null) {
            MQManager.getInstance(mActivity).closeMeiqiaService();
            mActivity = null;
        }
    }
}
