// Plain stand-in for the Meiqia customer-service SDK's MQIntentBuilder (com.meiqia.meiqiasdk, not served). There is no
// Meiqia chat screen here: build() returns an Intent with the conversation action and the customized id as an extra.
// No activity in the app answers it; under Robolectric startActivity only records it.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

public class MQIntentBuilder {
    public static final String ACTION_CONVERSATION = "com.meiqia.meiqiasdk.CONVERSATION";
    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";

    private final Context mContext;
    private String mCustomizedId;

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        mCustomizedId = customizedId;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(ACTION_CONVERSATION);
        intent.setPackage(mContext.getPackageName());
        if (mCustomizedId != null) {
            intent.putExtra(EXTRA_CUSTOMIZED_ID, mCustomizedId);
        }
        return intent;
    }
}
