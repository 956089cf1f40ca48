package com.peldevia.cartoon.activity.recharge;

import android.os.Bundle;

import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * Stripe pay page. The page reports no payment: leaving it returns CODE_CANCEL and the order status
 * is the server's to tell.
 */
public class StripeWebActivity extends WebActivity {
    public static final int CODE_SUCCESS = RESULT_FIRST_USER;
    public static final int CODE_FAIL = RESULT_FIRST_USER + 1;
    public static final int CODE_CANCEL = RESULT_FIRST_USER + 2;

    public static void languch(RechargeAcitivity activity, String url, int requestCode) {
        NormalUtil.goActivityForResult(activity, StripeWebActivity.class, params("Stripe", url), requestCode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setResult(CODE_CANCEL);
    }
}
