/*
 * Runs one Aibei web-page payment. sendWeixinH5 asks the server for an order, reports it to
 * tracking, stores it in mMakeOrderData and opens AibeiH5Activity with request code 447. When that
 * page returns, onActivityResult shows a waiting dialog and checkWeixinH5Order polls the order
 * status. After a failure it retries twice, 3 s apart, and then shows the failure dialog. The
 * dialog, the in-flight check and the pending delay are kept in fields so that the dialog's cancel
 * button and destory can stop them; destory must be the last call, because the other methods
 * dereference mBaseActivity.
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

class RechargeAibeiH5Op extends RechargeAbsOp {

    /**
     * Waiting dialog for the status check; it is dismissed on success, on the final failure or
     * when there is no order to check.
     */
    private AlertDialog mCheckOrderDialog;
    /**
     * The status request in flight, kept so that cancel and destory can unsubscribe it.
     */
    private Subscriber mCheckSubscriber;
    /**
     * The pending 3 s retry delay; unsubscribing it stops the next check from starting.
     */
    private Subscriber<Long> mDelaySubscriber;
    /**
     * Price string from sendWeixinH5, written into the checked result as its money.
     */
    private String mPrice;

    RechargeAibeiH5Op(RechargeAcitivity baseActivity, boolean rechargeJinbi) {
        isRechargeJinbi = rechargeJinbi;
        mBaseActivity = baseActivity;
    }

    void sendWeixinH5(int id, String successInfo, String price) {
        this.successInfo = successInfo;
        this.mPrice = price;
        mBaseActivity.send(NetWorkApi.getApi().makeAibeiOrderInfo(id), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData makeOrderData) {
                // Float.parseFloat throws NumberFormatException for a non-numeric price, and then
                // the order is neither stored nor opened.
                Tracking.setOrder(makeOrderData.getOrder_id(), "CNY", Float.parseFloat(price));
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT");
                }
                mMakeOrderData = makeOrderData;
                // 447 must match the request code tested in onActivityResult.
                AibeiH5Activity.languch(mBaseActivity, makeOrderData.getUrl(), 447);
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                showFailDialog(errorInfo);
            }
        });
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not examined, so a return from the 447 page without paying still
        // polls the server.
        if (requestCode == 447) {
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
            // Reset before the first check so that each return from the page gets the full two
            // retries.
            mTimes = 2;
            checkWeixinH5Order();
        }
    }

    private void checkWeixinH5Order() {
        // With no order from sendWeixinH5 there is nothing to query, so only the dialog is closed.
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                // The server's result is filled with the order id, "weixin_h5" and the stored
                // price, then passed to showSuccessDialog.
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType("weixin_h5");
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
                // Post-decrement from 2: the first failure goes 2→1 and retries, the second goes
                // 1→0 and retries, and the third sees 0 and gives up, so at most three checks run.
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
                            // Starts the next check once the 3 s delay fires; onError and
                            // onCompleted do nothing.
                            checkWeixinH5Order();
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
     * Stops both subscriptions before it drops the dialog and the activity, so no callback runs
     * against a null mBaseActivity.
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
