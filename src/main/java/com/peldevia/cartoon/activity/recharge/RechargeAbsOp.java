/*
 * Shared base for the recharge channels. A subclass sets mBaseActivity, isRechargeJinbi and
 * successInfo, stores the placed order in mMakeOrderData, and calls checkOrder once the pay page
 * returns. queryOrder asks the server for that order's status. A reply goes to showSuccessDialog.
 * A failure is retried after a 3 s delay while mTimes lasts, and the last failure refreshes coins
 * and shows the fail dialog. The check dialog, the running request and the pending delay are held
 * in fields, so the dialog's cancel action and destory can stop them.
 */
package com.peldevia.cartoon.activity.recharge;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.widget.dialog.RechargeResultDialog;
import com.peldevia.cartoon.widget.dialog.SpecialGiftDialog;

import rx.Subscriber;

/**
 * Base of the pay channels: the order in progress, the server check of it and the result dialogs.
 * A success is shown only for an order the server reports paid.
 */
abstract class RechargeAbsOp {
    /*是否为金币充值*/
    protected boolean isRechargeJinbi;
    protected RechargeAcitivity mBaseActivity;
    /*支付成功的提示*/
    protected String successInfo;
    protected MakeOrderData mMakeOrderData;
    /*订单查询剩余的重试次数*/
    protected int mTimes;

    private AlertDialog mCheckOrderDialog;
    private Subscriber mCheckSubscriber;
    private Subscriber<Long> mDelaySubscriber;

    /**
     * Asks the server about mMakeOrderData behind a cancellable "正在查询订单" dialog: up to three
     * queries 3 s apart, then the fail dialog.
     */
    protected void checkOrder(String payType, String price) {
        mCheckOrderDialog = NormalUtil.showCancelDialog(mBaseActivity, false, (dialog, which) -> cancelCheck());
        mCheckOrderDialog.show();
        // This counts retries left, not queries. With 2, the first query plus two retries gives
        // three queries.
        mTimes = 2;
        queryOrder(payType, price);
    }

    private void queryOrder(String payType, String price) {
        // With no stored order there is nothing to ask, so only the dialog is closed.
        if (mMakeOrderData == null) {
            dismissCheckDialog();
            return;
        }
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                // The order id, pay type and price are copied onto the reply, so the success and
                // gift dialogs receive the whole CheckOrderData.
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType(payType);
                checkOrderData.setMoney(price);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id() + ", err:" + checkOrderData.getError());
                showSuccessDialog(checkOrderData);
                dismissCheckDialog();
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                // The decrement happens after the test. With mTimes at 2 the check retries and
                // leaves 1; at 1 it retries and leaves 0; at 0 it takes the fail path. The delay
                // subscription is kept so cancelCheck can drop a pending retry.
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
                            queryOrder(payType, price);
                        }
                    });
                } else {
                    dismissCheckDialog();
                    // Coins are refreshed on this path as well as on success, before the fail
                    // dialog appears.
                    mBaseActivity.updateJinbi();
                    showFailDialog(errorInfo);
                }
            }
        });
    }

    private void dismissCheckDialog() {
        if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
            mCheckOrderDialog.dismiss();
        }
    }

    private void cancelCheck() {
        // Unsubscribing both the request and the delay stops the retry chain, whichever step it is
        // waiting on.
        if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
            mCheckSubscriber.unsubscribe();
        }
        if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
            mDelaySubscriber.unsubscribe();
        }
    }

    protected void showFailDialog(String msg) {
        new RechargeResultDialog(mBaseActivity, true, null)
                .setTitleName("支付失败")
                .setDescName(msg)
                .show();
    }

    /**
     * Refreshes coins and VIP date, then shows the purchase and, when the order carries one, its
     * gift.
     */
    protected void showSuccessDialog(CheckOrderData checkOrderData) {
        mBaseActivity.updateJinbi();
        new RechargeResultDialog(mBaseActivity, true, null)
                .setTitleName(isRechargeJinbi ? "充值成功" : "购买成功")
                .setDescName(successInfo)
                .setHintImageResId(isRechargeJinbi ? R.mipmap.img_jinbi_1 : R.mipmap.icon_xiangqing_huiyuan)
                .show();
        // The gift dialog is added only when the reply has a non-empty gift title.
        if (!TextUtils.isEmpty(checkOrderData.getGift_title())) {
            new SpecialGiftDialog(mBaseActivity).show(checkOrderData);
        }
    }

    /**
     * The owner calls this when it goes away. It stops any running check, closes the check dialog
     * and drops the dialog and activity references.
     */
    void destory() {
        cancelCheck();
        dismissCheckDialog();
        mCheckOrderDialog = null;
        mBaseActivity = null;
    }
}
