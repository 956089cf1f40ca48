/*
 * Polls the push SDK for its registration id and, once it is non-empty, uploads it through the
 * activity's network helper without a loading view. start begins the polling. destory cancels both
 * the polling and any upload in flight, and is meant to run when the owning activity goes away.
 * The two subscription fields are the only shared state; start assigns the first and each upload
 * assigns the second.
 */
package com.peldevia.cartoon.util;

import android.text.TextUtils;

import com.a26c.android.frame.util.AndroidScheduler;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.umeng.message.PushAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Sends the push device token of a logged-in user to the server.
 */
public class SetPushDeviceTokenUtil {

    private static final String TAG = "友盟";
    /**
     * Push registration finishes in the background, so the token is looked for once a second for
     * this many seconds.
     */
    private static final int MAX_TIMES = 30;

    private BaseActivity mBaseActivity;
    private Subscription mSubscription;
    private Subscriber mSubscriber;

    public SetPushDeviceTokenUtil(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    /**
     * Does nothing while logged out; otherwise sends setPushId once the token is known.
     */
    public void start() {
        // Logged out: no polling starts, and mSubscription stays as it was.
        if (!AppConfig.isLogin()) {
            LL.i(TAG, "未登录，不上传推送id");
            return;
        }
        final PushAgent pushAgent = PushAgent.getInstance(mBaseActivity);
        // interval fires at once and then each second; take stops after 30 ticks, the last at 29
        // seconds. takeFirst ends the stream at the first non-empty id, so each start sends at
        // most one upload, and none if the id stays empty.
        mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(MAX_TIMES)
                .map(times -> pushAgent.getRegistrationId())
                .takeFirst(deviceToken -> !TextUtils.isEmpty(deviceToken))
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(this::sendDeviceToken, throwable -> LL.e(TAG, throwable.toString()));
    }

    private void sendDeviceToken(String deviceToken) {
        LL.i(TAG, "上传推送id：" + deviceToken);
        // The returned subscriber is kept so destory can cancel a request still in flight.
        mSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().setPushId(1, deviceToken), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData data) {
                LL.i(TAG, "上传推送id成功");
            }

            @Override
            public void onFail(int code, String desc) {
                LL.i(TAG, "上传推送id失败：" + desc);
            }
        });
    }

    public void destory() {
        // The isUnsubscribed checks and the null checks let destory run before start or more than
        // once without error.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscription = null;
        mSubscriber = null;
    }
}
