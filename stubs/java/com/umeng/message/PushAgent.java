// Plain stand-in for the Umeng SDK's push service (PushAgent, not rebuilt; the served SDK cannot run under
// Robolectric). It lets the app's code run; there is no push channel and nothing is contacted. register hands out a
// locally generated device token (a random id, kept in SharedPreferences so it stays the same across starts) through
// the callback and getRegistrationId; enable and disable only answer onSuccess.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static final String PREFERENCES_NAME = "umeng_push_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final SharedPreferences mPreferences;

    private PushAgent(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    /**
     * This calls back at once on the caller's thread, whereas the SDK registers over the network
     * and answers later.
     */
    public void register(IUmengRegisterCallback callback) {
        String registrationId;
        synchronized (PushAgent.class) {
            registrationId = getRegistrationId();
            if (registrationId.isEmpty()) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
                mPreferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
            }
        }
        if (callback != null) {
            callback.onSuccess(registrationId);
        }
    }

    /**
     * The device token register handed out, or "" before registration.
     */
    public String getRegistrationId() {
        return mPreferences.getString(KEY_REGISTRATION_ID, "");
    }

    public void enable(IUmengCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
