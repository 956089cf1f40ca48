/*
 * Registers an account once, on first use. It asks the server for an account name, registers that
 * name with a random six-digit password, and on success stores a flag and the password in
 * AppConfig and posts a LoadEventBus event. When the account request fails, it calls itself again
 * on the same instance, limited by the retry counter that the calls share.
 */
package com.peldevia.cartoon.util;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.activity.setting.RegisterAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.JustStringData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;

import java.security.SecureRandom;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 首次登陆自动注册
 */

public class AutoRegisterUtil {

    private final String TAG = "AutoRegisterUtil";

    /**
     * 未自动注册过时自动注册账号，失败最多尝试3次
     * @param baseActivity
     */
    public void autoRegister(final BaseActivity baseActivity) {
        // After a successful registration the stored flag makes every later call return at once.
        if (AppConfig.getHasAutoRegister()) {
            LL.i(TAG, "已自动注册，无需重新注册");
            return;
        }
        baseActivity.sendWithoutLoading(NetWorkApi.getApi().getOneAccount(), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
            @Override
            public void onSuccess(final JustStringData data) {
                // The password is generated before the register call so that the same value can be
                // saved in the success callback.
                final String randPass = getRandomPassword();
                RegisterAcitivity.register(baseActivity, true, data.getAcc(), randPass, new RegisterAcitivity.OnRegisterSuccessListener() {
                    @Override
                    public void success() {
                        LL.i(TAG, "自动注册账号成功,acc:" + data.getAcc());
                        // The flag and password are saved only on success, so a failed
                        // registration leaves the next call free to try again.
                        AppConfig.setHasAutoRegister(true);
                        AppConfig.setAutoRegisterPassword(randPass);
                        EventBus.getDefault().post(new LoadEventBus());
                    }

                    @Override
                    public void fail() {

                    }
                });
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // retry counts failed account requests on this instance and is never reset, so at
                // most three requests are made: the first and second failures retry, the third
                // stops.
                retry ++;
                if (retry < 3) {
                    LL.i(TAG, "自动注册失败，准备重试...");
                    autoRegister(baseActivity);
                }else{
                    LL.e(TAG, "尝试自动注册3次，皆以失败告终");
                }
            }
        });
    }

    /**
     * Shared across the recursive retries; a new AutoRegisterUtil starts again from zero.
     */
    private int retry = 0;

    /**
     * 获取随机密码
     * @return
     */
    public String getRandomPassword() {
        // nextInt(1000000) gives 0..999999, padded with leading zeros, so the password is
        // always six digits.
        return String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
    }
}
