/*
 * Wraps the QQ SDK client as one shared instance for QQ login and for sharing links or local
 * images to QQ or Qzone. Each share method records its channel in type, fills a Bundle with SDK
 * keys, and hands it to the SDK with a fresh listener from getIUiListener. When a share completes,
 * that listener reads type back from the shared instance and posts it in a ShareSuccessEventBus.
 * Errors become a toast, and cancelling is only logged.
 */
package com.peldevia.cartoon.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.eventbus.ShareSuccessEventBus;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QQHandle {

    private static final String TAG = "QQHandle";
    public static final String QQ = "qq";
    public static final String QZONE = "qzone";
    /**
     * Created on first use by getInstance; the static listener reads type through it.
     */
    private static QQHandle tencentHandle;
    private Tencent mTencent;
    private String mAppName;
    /**
     * Set by every share method and read only in onComplete, so it always holds the channel of the
     * latest share call, not of the share that is completing.
     */
    private String type;//分享渠道

    /**
     * The constructor reads from MyApplication.getInstance(), so the application object must exist
     * before the first call.
     */
    public static QQHandle getInstance() {
        if (tencentHandle == null) {
            synchronized (QQHandle.class) {
                tencentHandle = new QQHandle();
            }
        }
        return tencentHandle;
    }

    /**
     * Reads the app name once for the appName key of every share, and builds the SDK client on the
     * application context rather than on an Activity.
     */
    private QQHandle() {
        if (mTencent == null) {
            mAppName = MyApplication.getInstance().getString(R.string.app_name);
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.getInstance());
        }
    }

    /**
     * With a session that is still valid this returns without touching the SDK, so iUiListener is
     * not called at all.
     */
    public void login(Activity activity, IUiListener iUiListener) {
        if (mTencent == null) {
            throw new NullPointerException("mTencent can not be null");
        }
        if (!isSessionValid()) {
            mTencent.login(activity, "all", iUiListener);
        }
    }

    /**
     * 分享链接到QQ
     */
    public void shareToQQ(Activity activity, String url, String thumbUrl, String title, String description) {
        // type is set before the null check below, so it changes even when the method then throws.
        type = QQ;
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        params.putString("imageUrl", thumbUrl);
        params.putString("appName", mAppName);
        params.putInt("cflag", 2);
        if (mTencent == null) {
            throw new NullPointerException("mTencent can not be null");
        }
        // Each call gets its own listener; the channel is taken from type when the SDK reports
        // completion.
        mTencent.shareToQQ(activity, params, getIUiListener());
    }


    /**
     * 分享图片到QQ上
     *
     * @param activity  Activity 自己传吧
     * @param imagePath 本地路径
     */
    public void shareImageToQQ(Activity activity, String imagePath) {
        type = QQ;
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", mAppName);
        params.putInt("cflag", 2); //默认隐藏分享到qzone
        if (mTencent == null) {
            throw new NullPointerException("mTencent can not be null");
        }
        mTencent.shareToQQ(activity, params, getIUiListener());
    }

    /**
     * 分享图片到qQzone
     *
     * @param activity  Activity 自己传吧
     * @param imagePath 本地路径
     */
    public void shareImageToQzone(Activity activity, String imagePath) {
        // Same as shareImageToQQ except for the channel and cflag value; it still goes through
        // shareToQQ, not shareToQzone.
        type = QZONE;
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", mAppName);
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);
        if (mTencent == null) {
            throw new NullPointerException("mTencent can not be null");
        }
        mTencent.shareToQQ(activity, params, getIUiListener());
    }

    /**
     * 分享链接到qqzone上
     *
     * @param url         link
     */
    public void shareToQzone(Activity activity, String url, String thumbUrl, String title, String description) {
        type = QZONE;
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        params.putString("appName", mAppName);
        // Qzone takes image URLs as a list under imageUrl, unlike the single string that shareToQQ
        // uses; thumbUrl is added even when it is null.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(thumbUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        if (mTencent == null) {
            throw new NullPointerException("mTencent can not be null");
        }
        mTencent.shareToQzone(activity, params, getIUiListener());
    }

    /**
     * Static and the same for every channel; nothing is bound to the share that created it.
     */
    public static IUiListener getIUiListener() {
        return new IUiListener() {
            @Override
            public void onError(UiError e) {
                LL.d(TAG, "TencentHandle :onError");
                ToastUtil.show(e.errorMessage);
            }

            @Override
            public void onComplete(Object response) {
                LL.d(TAG, "TencentHandle :onComplete");
                ShareSuccessEventBus shareSuccessEventBus = new ShareSuccessEventBus();
                // Example: shareToQzone followed by shareImageToQQ before the first finishes
                // leaves type as qq, so both completions post qq.
                shareSuccessEventBus.setType(getInstance().type);
                EventBus.getDefault().post(shareSuccessEventBus);
            }

            @Override
            public void onCancel() {
                LL.d(TAG, "TencentHandle :onCancel");
            }
        };
    }

    /**
     * login uses this to skip authentication when a session already exists.
     */
    public boolean isSessionValid() {
        return mTencent.isSessionValid();
    }

    public Tencent getTencent() {
        return mTencent;
    }
}
