package com.peldevia.cartoon.activity.recharge;

import android.content.Intent;

import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;

/**
 * One recharge through the WeChat H5 page: place the order, open the page for result, then check
 * the order with the server when it returns.
 */
class RechargeWeixinH5Op extends RechargeAbsOp {
    private String mPrice;

    /**
     * The caller owns the activity. destory() drops this reference.
     */
    RechargeWeixinH5Op(RechargeAcitivity baseActivity, boolean rechargeJinbi) {
        isRechargeJinbi = rechargeJinbi;
        mBaseActivity = baseActivity;
    }

    void sendWeixinH5(int id, String successInfo, String price) {
        this.successInfo = successInfo;
        // The price is kept because onActivityResult gets no price, and the order check needs one.
        this.mPrice = price;
        mBaseActivity.send(NetWorkApi.getApi().makeWeixinH5OrderInfo(id), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData makeOrderData) {
                // Float.parseFloat throws on a non-numeric price, before the order is stored or
                // the page opened.
                Tracking.setOrder(makeOrderData.getOrder_id(), "CNY", Float.parseFloat(price));
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT");
                }
                // The order is stored before the page opens. queryOrder reads it when the page
                // returns.
                mMakeOrderData = makeOrderData;
                AibeiH5Activity.languch(mBaseActivity, makeOrderData.getUrl(), RechargeAcitivity.REQUEST_CODE_WEIXIN_H5);
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                showFailDialog(errorInfo);
            }
        });
    }

    /**
     * Any result code starts the check; the server status decides the outcome.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this op's request code starts the check, whatever the result code.
        if (requestCode == RechargeAcitivity.REQUEST_CODE_WEIXIN_H5) {
            checkOrder("weixin_h5", mPrice);
        }
    }
}
