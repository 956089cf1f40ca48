package com.peldevia.cartoon.activity.recharge;

import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * PayPal pay page. The page reports no payment: leaving it returns a plain cancel and the order
 * status is the server's to tell.
 */
public class PaypalWebActivity extends WebActivity {
    public static final int CODE_SUCCESS = RESULT_FIRST_USER;

    public static void languch(RechargeAcitivity activity, String url, int requestCode) {
        NormalUtil.goActivityForResult(activity, PaypalWebActivity.class, params("PayPal", url), requestCode);
    }
}
