/*
 * Receives the WeChat SDK's callback intents and turns login and share results into EventBus
 * events. onCreate and onNewIntent both pass the current intent to the shared IWXAPI from
 * WxHandle, which calls back onResp. onResp picks a branch by the transaction tag that WxHandle
 * put on the request, then closes the activity.
 */
package com.peldevia.cartoon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.peldevia.cartoon.data.eventbus.ShareSuccessEventBus;
import com.peldevia.cartoon.data.eventbus.WxLoginEventBus;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the window gets content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initData would still return the intent that first
        // started the activity, and the new response would be lost.
        setIntent(intent);
        initData();
    }

    private void initData() {
        WxHandle.getInstance().getApi().handleIntent(getIntent(), this);
    }

    /**
     * Requests that WeChat starts are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LL.i("拉起微信结果：" + baseResp.errCode + "," + "transaction:" + baseResp.transaction);
        // Transaction values other than the two WxHandle tags post nothing and only finish.
        switch (baseResp.transaction) {
            case WxHandle.TYPE_LOGIN:
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        LL.i("wxEntryActivity", "获取到的微信 code:" + resp.code);
                        // The code is posted on success; cancel and denial post an empty code so
                        // listeners can stop waiting, while other error codes post nothing.
                        EventBus.getDefault().post(new WxLoginEventBus(resp.code));
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        EventBus.getDefault().post(new WxLoginEventBus(""));
                        ToastUtil.show("您已取消登录");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        EventBus.getDefault().post(new WxLoginEventBus(""));
                        ToastUtil.show("登录失败");
                        break;
                    default:
                        break;
                }
                break;
            case WxHandle.TYPE_COMMON_SHARE:
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // Unlike the QQ path, no type is set on this event.
                        EventBus.getDefault().post(new ShareSuccessEventBus());
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        ToastUtil.show("分享失败");
                        break;
                    default:
                        break;
                }
        }
        // Runs after every response, matched or not, so the activity does not stay open.
        finish();
    }
}
