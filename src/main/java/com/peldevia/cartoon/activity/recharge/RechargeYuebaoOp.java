/*
 * Runs one Yuebao recharge. senYuebaoWx stores the price and channel, asks the server to make the
 * order, records it with Tracking (and with GDT on Yingyongbao builds), and opens the channel's
 * pay page for a result. The owner forwards onActivityResult here, and that call starts the
 * inherited order check.
 */
package com.peldevia.cartoon.activity.recharge;

import android.content.Intent;

import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;

/**
 * One recharge through Yuebao: place the order for the channel ("wxhtml" WeChat, "aliwap"
 * Alipay), open its H5 page for result, then check the order with the server when it returns.
 */
class RechargeYuebaoOp extends RechargeAbsOp {
    /**
     * These are kept from senYuebaoWx for the check after the page returns, because
     * onActivityResult receives only codes and the intent.
     */
    private String mPrice;
    private String mChannel;

    RechargeYuebaoOp(RechargeAcitivity baseActivity, boolean rechargeJinbi) {
        isRechargeJinbi = rechargeJinbi;
        mBaseActivity = baseActivity;
    }

    void senYuebaoWx(int id, String successInfo, String channel, String price) {
        this.successInfo = successInfo;
        this.mPrice = price;
        this.mChannel = channel;
        mBaseActivity.send(NetWorkApi.getApi().makeYuebaoOrder(String.valueOf(id), channel), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData makeOrderData) {
                // price must be a decimal string: "6.00" gives 6.0f, and a non-numeric string
                // makes parseFloat throw.
                Tracking.setOrder(makeOrderData.getOrder_id(), "CNY", Float.parseFloat(price));
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT");
                }
                mMakeOrderData = makeOrderData;
                // Only "aliwap" opens the Alipay page. Any other channel, "wxhtml" included, opens
                // the WeChat page.
                if ("aliwap".equals(channel)) {
                    AliH5Activity.languch(mBaseActivity, makeOrderData.getUrl(), RechargeAcitivity.REQUEST_CODE_YUEBAO_PAY);
                } else {
                    AibeiH5Activity.languch(mBaseActivity, makeOrderData.getUrl(), RechargeAcitivity.REQUEST_CODE_YUEBAO_PAY);
                }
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
        if (requestCode == RechargeAcitivity.REQUEST_CODE_YUEBAO_PAY) {
            // The pay type is "yuebao_" plus the channel, for example "yuebao_aliwap".
            checkOrder("yuebao_" + mChannel, mPrice);
        }
    }
}
