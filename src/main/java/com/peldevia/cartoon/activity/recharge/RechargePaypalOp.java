/*
 * Runs one PayPal payment in a web page. sendPay creates an order through getPaypalOrder, reports
 * it to tracking, keeps it in mMakeOrderData and opens PaypalWebActivity with request code 444.
 * onActivityResult starts the status check only when the page reports CODE_SUCCESS; any other
 * result shows a cancel toast and calls updateJinbi. checkOrder polls the order status under a
 * waiting dialog and makes up to two more attempts, 3 s apart, before it shows the failure dialog.
 * Cancel and destory both stop the pending request and delay, and destory leaves the op unusable
 * by clearing mBaseActivity.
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
import com.peldevia.cartoon.util.ToastUtil;

import rx.Subscriber;

public class RechargePaypalOp extends RechargeAbsOp {

    /**
     * Waiting dialog for checkOrder; closed on success, on final failure or when no order exists.
     */
    private AlertDialog mCheckOrderDialog;
    /**
     * Status request in flight, kept for cancel and destory.
     */
    private Subscriber mCheckSubscriber;
    /**
     * Delay before the next checkOrder, kept so it can be cancelled.
     */
    private Subscriber<Long> mDelaySubscriber;
    /**
     * Price from sendPay, passed on to checkOrder and written into the checked result.
     */
    private String mPrice;

    RechargePaypalOp(RechargeAcitivity baseActivity, boolean rechargeJinbi) {
        this.isRechargeJinbi = rechargeJinbi;
        this.mBaseActivity = baseActivity;
    }

    public void sendPay(final int money, String successInfo, final String price) {
        this.successInfo = successInfo;
        this.mPrice = price;
        // The amount is sent as a string; on failure the server's message goes to showFailDialog.
        mBaseActivity.send(NetWorkApi.getApi().getPaypalOrder(String.valueOf(money)), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData makeOrderData) {
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT");
                }
                // A non-numeric price makes Float.parseFloat throw, and then no order is stored
                // and no page is opened.
                Tracking.setOrder(makeOrderData.getOrder_id(), "CNY", Float.parseFloat(price));
                mMakeOrderData = makeOrderData;
                // 444 must stay equal to the request code checked in onActivityResult.
                PaypalWebActivity.languch(mBaseActivity, makeOrderData.getUrl(), 444);
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                showFailDialog(errorInfo);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 444) {
            // Only CODE_SUCCESS starts polling; every other result is treated as a cancelled
            // payment.
            if (resultCode == PaypalWebActivity.CODE_SUCCESS) {
                mCheckOrderDialog = NormalUtil.showCancelDialog(mBaseActivity, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
                            mCheckSubscriber.unsubscribe();
                        }
                        if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
                            mDelaySubscriber.unsubscribe();
                        }
                    }
                });
                mCheckOrderDialog.show();
                // Gives three queries at most: the first plus two retries.
                mTimes = 2;
                checkOrder(mPrice);
            } else {
                ToastUtil.show("您已取消支付");
                mBaseActivity.updateJinbi();
            }
        }
    }

    private void checkOrder(final String price) {
        // No order was stored by sendPay, so the dialog is closed and nothing is queried.
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                // The server's result is tagged with the order id, "paypal" and the price before
                // showSuccessDialog gets it.
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType("paypal");
                checkOrderData.setMoney(price);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id() + ", err:" + checkOrderData.getError());
                showSuccessDialog(checkOrderData);
                //检查订单成功
                if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                    mCheckOrderDialog.dismiss();
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                // With mTimes at 2, failures one and two retry (2→1, 1→0); the third sees 0,
                // closes the dialog, calls updateJinbi and shows the error.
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
                            // Re-queries with the same price after the 3 s delay.
                            checkOrder(price);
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
     * Subscriptions are stopped and the dialog is dismissed before mBaseActivity is set to null,
     * so no late callback reaches a null activity.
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
