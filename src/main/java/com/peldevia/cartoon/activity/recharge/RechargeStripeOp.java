/*
 * Runs a Stripe payment for the recharge screen. sendPay asks the server for an order, records
 * tracking data and opens StripeWebActivity on the returned URL with request code 445. The host
 * activity must pass its result to onActivityResult. On success, that method shows a waiting
 * dialog and polls the order status through checkOrder, with up to two delayed retries. The order
 * data, price, retry counter, dialog and both subscriptions are shared between these calls, and
 * destory cancels whatever is still pending and releases the activity reference.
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

public class RechargeStripeOp extends RechargeAbsOp {

    /**
     * Waiting dialog shown while the order is polled; its button and destory both cancel the
     * pending query and any scheduled retry.
     */
    private AlertDialog mCheckOrderDialog;

    private String mPrice;
    /**
     * Pending order-status request, kept so it can be unsubscribed from the dialog button or from
     * destory.
     */
    private Subscriber mCheckSubscriber;
    /**
     * Pending delayed retry of checkOrder, cancelled the same way as the status request.
     */
    private Subscriber<Long> mDelaySubscriber;

    RechargeStripeOp(RechargeAcitivity mBaseActivity, boolean isRechargeJinbi) {
        this.isRechargeJinbi = isRechargeJinbi;
        this.mBaseActivity = mBaseActivity;
    }

    public void sendPay(int goodsId, String successInfo, final String price) {
        // Kept because checkOrder later copies the price into the result passed to
        // showSuccessDialog.
        mPrice = price;
        this.successInfo = successInfo;
        mBaseActivity.send(NetWorkApi.getApi().getStripeOrder(String.valueOf(goodsId)), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData mMakeOrderData) {
                if (Constants.isYingyongbao()) {
                    //开始支付
                    GDTAction.logAction("INITIATE_CHECKOUT");
                }
                // Float.parseFloat throws on a price that is not a plain number, so price must be
                // numeric text such as "30.00".
                Tracking.setOrder(mMakeOrderData.getOrder_id(), "CNY", Float.parseFloat(price));

                // Stored before the web page opens because checkOrder needs its order id once the
                // page returns.
                RechargeStripeOp.this.mMakeOrderData = mMakeOrderData;
                StripeWebActivity.languch(mBaseActivity, mMakeOrderData.getUrl(), 445);
            }

            @Override
            public void onFail(int code, String message) {
                showFailDialog(message);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the request code used in sendPay are handled; the fail and cancel
        // results just show a toast and refresh the coin balance.
        if (requestCode == 445) {
            if (resultCode == StripeWebActivity.CODE_SUCCESS) {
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
                // With mTimes at 2, the first two failed queries see 2 and then 1 and each
                // schedules a retry; the third sees 0 and gives up, so at most three queries run.
                mTimes = 2;
                checkOrder(); //支付完成后会主动跳回
            } else if (resultCode == StripeWebActivity.CODE_FAIL) {
                ToastUtil.show("支付失败");
                mBaseActivity.updateJinbi();
            } else if (resultCode == StripeWebActivity.CODE_CANCEL) {
                ToastUtil.show("您已取消支付");
                mBaseActivity.updateJinbi();
            }
        }
    }

    private void checkOrder() {
        // Without an order from sendPay there is nothing to query, so the waiting dialog is closed
        // rather than left open.
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData data) {
                data.setOrderId(mMakeOrderData.getOrder_id());
                data.setPayType("stripe");
                data.setMoney(mPrice);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id() + ", err:" + data
                        .getError());
                showSuccessDialog(data);


                if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                    mCheckOrderDialog.dismiss();
                }
            }

            @Override
            public void onFail(int code, final String message) {
                // The post-decrement compares the old value, so the count set in onActivityResult
                // is the number of retries, not the number of queries.
                if (mTimes-- > 0) {
                    //重试查询支付
                    mDelaySubscriber = NormalUtil.postDelayed(3000, new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            checkOrder();
                        }
                    });
                } else {

                    // Once the retries are used up, close the dialog, refresh the balance and show
                    // the server's last message.
                    if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                        mCheckOrderDialog.dismiss();
                    }
                    mBaseActivity.updateJinbi();
                    showFailDialog(message);
                }
            }
        });
    }

    /**
     * Called when the host goes away: cancels the query and the retry, closes the dialog and drops
     * the activity reference.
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
        mBaseActivity = null;
    }
}
