/*
 * Wraps the WeChat IWXAPI as one shared instance for login, sharing web pages and images, and
 * payment. Login and share requests carry a transaction tag that WXEntryActivity matches when
 * WeChat's response comes back. Web-page shares build their thumbnail on a background thread, from
 * a supplied bitmap or by downloading thumbUrl with a fallback to the app logo. Image shares scale
 * the source bitmap to a 40x40 thumbnail. Each share records its target in mCurrentShareScene for
 * getCurrentShareScene.
 */
package com.peldevia.cartoon.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.data.PayData;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WxHandle {

    /**
     * WXEntryActivity compares against these values, so both sides must keep using the same
     * strings.
     */
    public static final String TYPE_LOGIN = "leo_Login_wx";
    public static final String TYPE_COMMON_SHARE = "leo_wx_common_share";
    public static final String WX_SESSION = "wxsession";//分享给好友
    public static final String WX_TIMELINE = "wxtimeline";//分享到朋友圈

    private static WxHandle sInstance;

    /**
     * Created on first use; the constructor registers the app with WeChat there.
     */
    public static WxHandle getInstance() {
        if (sInstance == null) {
            synchronized (WxHandle.class) {
                sInstance = new WxHandle();
            }
        }
        return sInstance;
    }

    private IWXAPI mApi;
    private String mCurrentShareScene;

    /**
     * The app is registered right after the API is created, so every later sendReq goes through a
     * registered API.
     */
    private WxHandle() {
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WX_APP_ID");
            mApi.registerApp("YOUR_WX_APP_ID");
        }
    }

    public IWXAPI getApi() {
        return mApi;
    }

    /**
     * Note the argument order: this overload takes thumbData before thumbUrl, while the full
     * version takes thumbUrl first. The type is always TYPE_COMMON_SHARE.
     */
    public void sendShare(Context context, String url, String title,
                          String description, Bitmap thumbData, String thumbUrl, int scene) {
        sendShare(context, url, title, description, thumbUrl, thumbData, scene, TYPE_COMMON_SHARE);
    }


    /**
     * No install check here. The TYPE_LOGIN transaction makes WXEntryActivity cast the response to
     * SendAuth.Resp and post its code.
     */
    public void sendLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        req.transaction = TYPE_LOGIN;
        mApi.sendReq(req);
    }

    /**
     * 通过 transaction 区分请求/返回
     */
    public void sendShare(final Context context, final String url, final String title,
                          final String description, final String thumbUrl, final Bitmap thumbData,
                          final int scene, final String type) {
        // Without WeChat installed this shows a toast and returns before any thumbnail work.
        if (!isAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        final WXWebpageObject webShareObject = new WXWebpageObject();
        webShareObject.webpageUrl = url;
        // observeOn(newThread) makes the body below, including any download, run on a new thread,
        // so this method returns before the request is sent.
        Observable.just(thumbUrl)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String thumbUrl) {
                        final WXMediaMessage msg = new WXMediaMessage(webShareObject);
                        // A supplied bitmap takes priority; thumbUrl is used only when thumbData
                        // is null.
                        if (thumbData != null) {
                            msg.setThumbImage(NormalUtil.compress(NormalUtil.centerSquareScaleBitmap(thumbData, thumbData.getHeight()), 50d));
                        } else {
                            msg.setThumbImage(downloadBitmap(thumbUrl));
                        }
                        msg.title = title;
                        msg.description = description;

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction lets WXEntryActivity route the response; a type other
                        // than its two tags gets no event.
                        req.transaction = type;
                        req.message = msg;
                        req.scene = scene;
                        // Both branches send the same request; only the recorded scene differs,
                        // WX_SESSION for WXSceneSession and WX_TIMELINE for any other scene.
                        if (scene == SendMessageToWX.Req.WXSceneSession) {
                            mApi.sendReq(req);
                            mCurrentShareScene = WX_SESSION;
                        } else {
                            mApi.sendReq(req);
                            mCurrentShareScene = WX_TIMELINE;
                        }
                    }
                });
    }

    /**
     * @param timeline  是否分享到朋友圈 true 朋友圈，false 好友
     */
    public void sendImageToWx(final String imagePath, final boolean timeline) {
        // Checked before the file is decoded, so a missing WeChat never costs a decode.
        if (!isAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        final WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imagePath);
        final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // A missing or undecodable file gives no bitmap to make the thumbnail from.
        if (bitmap == null) {
            ToastUtil.show("分享失败");
            return;
        }
        sendImage(timeline, bitmap, imageObject);
    }

    public void sendImageToWx(Bitmap bitmap, final boolean timeline) {
        if (!isAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        // The same bitmap is the image payload and, in sendImage, the source of the thumbnail.
        final WXImageObject imageObject = new WXImageObject(bitmap);
        sendImage(timeline, bitmap, imageObject);
    }


    /**
     * 发送图片
     *
     * @param timeline    是否分享到朋友圈 true 朋友圈，false 好友
     */
    private void sendImage(boolean timeline, Bitmap bitmap, WXImageObject imageObject) {
        final WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        // Scaled to 40x40 whatever the source shape, e.g. 800x600 becomes 40x40.
        final Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 40, 40, true);
        // The caller's bitmap is released here, so callers must not draw it after this call.
        bitmap.recycle();
        mediaMessage.thumbData = NormalUtil.bitmapToBytes(bmp);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = TYPE_COMMON_SHARE;
        req.message = mediaMessage;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Recorded before sending, unlike sendShare, which records it after sendReq on its
        // background thread.
        mCurrentShareScene = timeline ? WX_TIMELINE : WX_SESSION;
        mApi.sendReq(req);
    }

    /**
     * 下载图片
     */
    private Bitmap downloadBitmap(String bitmapUrl) {
        // Called on sendShare's background thread. A null or empty URL, or a download that returns
        // null, gives the app logo instead, so a thumbnail is always attempted.
        final int drawableRes = Constants.getLogo();
        Bitmap thumbBmp;
        if (TextUtils.isEmpty(bitmapUrl)) {
            thumbBmp = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), drawableRes);
        } else {
            thumbBmp = NormalUtil.downloadBitmap(bitmapUrl);
            if (thumbBmp == null) {
                thumbBmp = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), drawableRes);
            }
        }
        return thumbBmp;
    }

    /**
     * The payment fields come from the server's PayData, and packageValue is fixed. There is no
     * install check and no transaction tag, so WXEntryActivity posts nothing for the response.
     */
    public void sendWxPay(PayData payData) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = payData.getData().getPartnerId();
        req.prepayId = payData.getData().getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payData.getData().getNonceStr();
        req.timeStamp = payData.getData().getTimeStamp();
        req.sign = payData.getData().getPaySign();
        getInstance().mApi.sendReq(req);
    }

    /**
     * 判断 微信是否安装
     *
     * @return true 为安装
     */
    private boolean isAppInstalled() {
        return mApi.isWXAppInstalled();
    }

    /**
     * Null until a share runs. After sendShare it changes only once the background thread has sent
     * the request, so reading it right away may still give the previous scene.
     */
    public String getCurrentShareScene() {
        return mCurrentShareScene;
    }
}
