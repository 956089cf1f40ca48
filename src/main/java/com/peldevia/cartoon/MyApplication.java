/*
 * Process-wide setup: keeps a static reference to the Application, tracks the live activities in
 * AppManager through lifecycle callbacks, and starts Umeng analytics and push registration. It
 * also supplies a device id that is looked up once, from the phone's id when allowed and from
 * ANDROID_ID otherwise.
 */
package com.peldevia.cartoon;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.LL;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {

    /**
     * Set at the start of onCreate, and null before it runs.
     */
    private static MyApplication sInstance;

    private String mIMEI;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Activities are added to AppManager when created and removed when destroyed, so its list
        // holds exactly the activities not yet destroyed; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
        initUmeng();
    }

    /**
     * App key and channel come from the manifest's UMENG_APPKEY and UMENG_CHANNEL; the device
     * token that registration yields is read back by SetPushDeviceTokenUtil.
     */
    private void initUmeng() {
        // Analytics is started for the phone device type with the push message secret before push
        // registration uses the SDK.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // Registration runs asynchronously, and both outcomes are only logged.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LL.i("友盟", "推送注册成功：" + deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LL.i("友盟", "推送注册失败：" + errorCode + "," + errorMessage);
            }
        });
    }

    /**
     * The device id when READ_PHONE_STATE is granted and the system still hands it out, otherwise
     * ANDROID_ID; looked up once.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEI() {
        // The result is cached once it is non-empty; an empty result is looked up again on the
        // next call.
        if (TextUtils.isEmpty(mIMEI)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    // getDeviceId can throw SecurityException or return null on systems that no
                    // longer hand out the id; either case falls through to ANDROID_ID.
                    mIMEI = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    LL.i("getIMEI " + e.getMessage());
                }
            }
            if (TextUtils.isEmpty(mIMEI)) {
                mIMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return mIMEI;
    }
}
