/*
 * Pays through the Alipay SDK inside the app. sendAliPay fetches an order whose payload goes to
 * PayTask.payV2; because that call blocks, it runs on the io scheduler and its result map is
 * handled on the main thread. Only resultStatus "9000" leads to checkAliOrder, which asks the
 * server to confirm the order and retries through the activity's handler. If those retries run
 * out, it shows a dialog that offers the suggestion screen. mPaySubscription ties the SDK call to
 * this op so that destory can stop its result from arriving.
 */
package com.peldevia.cartoon.activity.recharge;

import android.text.TextUtils;

import com.a26c.android.frame.util.AndroidScheduler;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class RechargeAlipaySDKOp extends RechargeAbsOp {
    /**
     * Subscription to the payV2 call, set only once an order has been made.
     */
    private Subscription mPaySubscription;

    RechargeAlipaySDKOp(RechargeAcitivity baseActivity, boolean rechargeJinbi) {
        this.isRechargeJinbi = rechargeJinbi;
        mBaseActivity = baseActivity;
    }

    public void sendAliPay(int money, String successInfo, final String price) {
        this.successInfo = successInfo;
        // The amount goes out as a string, and the price is kept only in the listeners, not in a
        // field.
        mBaseActivity.send(NetWorkApi.getApi().getAlipayOrder(String.valueOf(money)), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData makeOrderData) {
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT");
                }
                // Float.parseFloat throws on a non-numeric price, which stops the order from being
                // stored or paid.
                Tracking.setOrder(makeOrderData.getOrder_id(), "CNY", Float.parseFloat(price));
                mMakeOrderData = makeOrderData;
                // payV2 blocks until the Alipay flow returns, so it runs on Schedulers.io;
                // observeOn brings the map back to the main thread for dialogs and toasts.
                mPaySubscription = Observable.just(makeOrderData)
                        .subscribeOn(Schedulers.io())
                        .map(data -> new PayTask(mBaseActivity).payV2(data.getData(), false))
                        .observeOn(AndroidScheduler.mainThread())
                        .subscribe(new Observer<Map>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure inside payV2 or the map step ends here as a generic
                                // failure dialog.
                                e.printStackTrace();
                                showFailDialog("未知异常");
                            }

                            @Override
                            public void onNext(Map map) {
                                LL.i("支付宝支付返回", new Gson().toJson(map));
                                String memo = (String) map.get("memo");
                                String resultStatus = (String) map.get("resultStatus");
                                // A map without a resultStatus is treated as a failure and not
                                // checked on the server.
                                if (TextUtils.isEmpty(resultStatus)) {
                                    showFailDialog("未知异常");
                                    return;
                                }
                                switch (resultStatus) {
                                    case "9000"://支付成功
                                        // Resets the retry budget before the server check, because
                                        // checkAliOrder only counts it down.
                                        mTimes = 2;
                                        checkAliOrder(price);
                                        break;
                                    case "6001"://交易取消
                                        ToastUtil.show("您已取消支付");
                                        break;
                                    default:
                                        // Any other status shows the SDK's memo as a toast; no
                                        // server check is made.
                                        ToastUtil.show(memo);
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                showFailDialog(errorInfo);
            }
        });
    }

    /**
     * 支付宝订单结果查询
     */
    final void checkAliOrder(final String price) {
        // With no stored order it returns without any dialog.
        if (mMakeOrderData == null) {
            return;
        }
        mBaseActivity.send(NetWorkApi.getApi().checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType("alipay");
                checkOrderData.setMoney(price);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id() + ", err:" + checkOrderData.getError());
                // Only error 0 counts as confirmed; any other value goes into the retry path.
                if (checkOrderData.getError() == 0) {
                    //检查订单成功
                    showSuccessDialog(checkOrderData);
                } else {
                    // Post-decrement from 2 allows two retries 3 s apart through the activity's
                    // handler, which drops them when the activity is destroyed.
                    if (mTimes-- > 0) {
                        mBaseActivity.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkAliOrder(price);
                            }
                        }, 3000);
                    } else {
                        // Retries are used up while the order is still unconfirmed, so updateJinbi
                        // runs and a dialog offers the suggestion screen in place of a failure
                        // dialog.
                        mBaseActivity.updateJinbi();

                        CartoonDialog dialog = new CartoonDialog(mBaseActivity, "提示", "您的订单已支付成功，若未到账请联系客服处理~", new CartoonDialog.OnDialogSubmitListener() {
                            @Override
                            public void submit() {
                                NormalUtil.goSuggestionActivity(mBaseActivity);
                            }
                        });
                        dialog.setSubmitName("联系客服");
                        dialog.setHintImageResId(R.mipmap.img_jinbi_1);
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                // A failed request is not retried; it goes straight to the failure dialog.
                mBaseActivity.updateJinbi();
                showFailDialog(errorInfo);
            }
        });
    }

    /**
     * Stops the payment's result from arriving and drops the activity; a retry posted to its
     * handler is dropped by the activity's own onDestroy.
     */
    void destory() {
        // Unsubscribing drops the payV2 result, but a payment already shown in Alipay goes on
        // outside this code.
        if (mPaySubscription != null) {
            mPaySubscription.unsubscribe();
        }
        this.mBaseActivity = null;
    }
}
