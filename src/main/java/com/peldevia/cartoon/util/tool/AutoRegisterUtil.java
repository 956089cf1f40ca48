/*
 * Registers an account at most once per install: when AppConfig already marks auto-registration as
 * done, it reports fail() at once. Otherwise it fetches an account name from the server and
 * registers it with a random six-digit password. On success it stores the flag and password, posts
 * a LoadEventBus event and calls success(). A failed fetch calls autoRegister again until this
 * instance's retry count reaches 3. A failed registration goes straight to fail() without a retry.
 * The listener may be null at every step.
 */
package com.peldevia.cartoon.util.tool;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.activity.setting.RegisterAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.JustStringData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;

import java.security.SecureRandom;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AutoRegisterUtil {

    public interface OnAutoRegisterCompleteListener {
        void success();
        void fail();
    }

    private final String TAG = "AutoRegisterUtil";
    /**
     * Counts failed account fetches across every autoRegister call on this instance; only the
     * constructor sets it to zero.
     */
    private int retry;

    public AutoRegisterUtil(){
        retry = 0;
    }

    public void autoRegister(final BaseActivity baseActivity, final OnAutoRegisterCompleteListener completeListener){
        // An earlier completed auto-registration is reported through fail(), the same callback
        // that real errors use.
        if (AppConfig.getHasAutoRegister()) {
            LL.i(TAG, "已自动注册，无需重新注册");
            if (completeListener != null) {
                completeListener.fail();
            }
            return;
        }

        baseActivity.sendWithoutLoading(NetWorkApi.getApi().getOneAccount(), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
            @Override
            public void onSuccess(final JustStringData data) {
                // The password is made before registering, so the exact value sent is the one
                // saved in AppConfig on success.
                final String randomPassword = getRandomPassword();
                RegisterAcitivity.register(baseActivity, true, data.getAcc(), randomPassword, new RegisterAcitivity.OnRegisterSuccessListener() {
                    @Override
                    public void success() {
                        LL.i(TAG, "自动注册账号成功,acc:" + data.getAcc());
                        // The flag is set only after registration succeeds, so a failed
                        // registration leaves later calls free to try again.
                        AppConfig.setHasAutoRegister(true);
                        AppConfig.setAutoRegisterPassword(randomPassword);
                        EventBus.getDefault().post(new LoadEventBus());
                        if (completeListener != null) {
                            completeListener.success();
                        }
                    }

                    @Override
                    public void fail() {
                        if (completeListener != null) {
                            completeListener.fail();
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                retry++;
                // Traced: the first failure makes retry 1 and the second makes it 2, and both
                // retry; the third makes it 3 and calls fail(), so there are at most three
                // fetches.
                if (retry < 3) {
                    LL.i(TAG, "自动注册失败，准备重试...");
                    autoRegister(baseActivity, completeListener);
                } else {
                    LL.e(TAG, "尝试自动注册3次，皆以失败告终");
                    if (completeListener != null) {
                        completeListener.fail();
                    }
                }
            }
        });
    }

    /**
     * Always six digits: a value in 0..999999, padded with leading zeros.
     */
    public String getRandomPassword(){
        // Locale.US keeps the digits ASCII whatever the device locale is; for example, nextInt
        // returning 42 gives "000042".
        return String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
    }
}
