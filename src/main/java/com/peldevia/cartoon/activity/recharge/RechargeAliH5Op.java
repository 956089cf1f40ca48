/*
 * Runs one Alipay web-page payment. sendAliH5 requests an order through getAlipayOrderH5, reports
 * it to tracking, keeps it in mMakeOrderData and opens AliH5Activity with request code 448. A
 * return from that page starts checkH5Order under a waiting dialog. checkH5Order queries the order
 * status and, after failures, re-queries up to twice with a 3 s gap. The dialog's cancel button
 * and destory both unsubscribe the running check and the pending delay; destory nulls
 * mBaseActivity, so nothing may be called after it.
 */
package com.peldevia.cartoon.activity.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;

import rx.Subscriber;

public class RechargeAliH5Op extends RechargeAbsOp {
    /**
     * Waiting dialog shown during the status check; it is closed on success, after the last
     * failure, or when no order was made.
     */
    private AlertDialog mCheckOrderDialog;
    /**
     * Current status request, unsubscribed by cancel and by destory.
     */
    private Subscriber mCheckSubscriber;
    /**
     * Delay before the next retry; unsubscribing it cancels that retry.
     */
    private Subscriber<Long> mDelaySubscriber;
    /**
     * Price from sendAliH5, copied into the checked result.
     */
    private String mPrice;

    RechargeAliH5Op(RechargeAcitivity baseActivity, boolean rechargeJinbi) {
        isRechargeJinbi = rechargeJinbi;
        mBaseActivity = baseActivity;
    }

    void sendAliH5(int id, String successInfo, String price) {
        this.successInfo = successInfo;
        this.mPrice = price;
        // The item id is sent as a string; the callbacks run only while the activity is set.
        mBaseActivity.send(NetWorkApi.getApi().getAlipayOrderH5(String.valueOf(id)), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData makeOrderData) {
                // A price that Float.parseFloat cannot parse throws here, before the order is
                // stored or the page opened.
                Tracking.setOrder(makeOrderData.getOrder_id(), "CNY", Float.parseFloat(price));
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT");
                }
                mMakeOrderData = makeOrderData;
                // 448 is the request code that onActivityResult tests for.
                AliH5Activity.languch(mBaseActivity, makeOrderData.getUrl(), 448);
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                showFailDialog(errorInfo);
            }
        });
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from the 448 page triggers the check.
        if (requestCode == 448) {
            mCheckOrderDialog = NormalUtil.showCancelDialog(mBaseActivity, false, (dialog, which) -> {
                if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
                    mCheckSubscriber.unsubscribe();
                }
                if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
                    mDelaySubscriber.unsubscribe();
                }
            });
            mCheckOrderDialog.show();
            // Two retries on top of the first query: three queries at most.
            mTimes = 2;
            checkH5Order();
        }
    }

    private void checkH5Order() {
        // Reached when the page returns but sendAliH5 never stored an order; only the dialog is
        // closed.
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                // Whatever comes back is stamped with the order id, "ali_h5" and the price, then
                // shown through showSuccessDialog.
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType("ali_h5");
                checkOrderData.setMoney(mPrice);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id() + ", err:" + checkOrderData.getError());
                showSuccessDialog(checkOrderData);
                //检查订单成功
                if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                    mCheckOrderDialog.dismiss();
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                // mTimes goes 2→1 and 1→0 on the first two failures, each scheduling a retry; on
                // the third failure the test 0 > 0 fails and the error is shown.
                if (mTimes-- > 0) {
                    mDelaySubscriber = NormalUtil.postDelayed(3000, new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            checkH5Order();
                        }
                    });
                } else {
                    if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                        mCheckOrderDialog.dismiss();
                    }
                    mBaseActivity.updateJinbi();
                    showFailDialog(errorInfo);
                }
            }
        });
    }

    /**
     * Order matters: both subscriptions are stopped and the dialog is dismissed before
     * mBaseActivity is cleared.
     */
    void destory() {
        if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
            mCheckSubscriber.unsubscribe();
        }
        if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
            mDelaySubscriber.unsubscribe();
        }
        if (mCheckOrderDialog != null) {
            mCheckOrderDialog.dismiss();
            mCheckOrderDialog = null;
        }
        this.mBaseActivity = null;
    }
}
