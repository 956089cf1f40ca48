package com.peldevia.cartoon.activity.recharge;

import android.net.Uri;
import android.os.Bundle;

import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * Stripe pay page. Stripe sends the buyer back to the order page's return URL
 * (url + "/return?result=success|fail|cancel"); that answer only starts the op's server check,
 * which alone decides whether the order is paid. Leaving the page otherwise is CODE_CANCEL.
 */
public class StripeWebActivity extends WebActivity {
    /**
     * The codes start at RESULT_FIRST_USER, so none of them clashes with RESULT_OK or
     * RESULT_CANCELED.
     */
    public static final int CODE_SUCCESS = RESULT_FIRST_USER;
    public static final int CODE_FAIL = RESULT_FIRST_USER + 1;
    public static final int CODE_CANCEL = RESULT_FIRST_USER + 2;

    public static void languch(RechargeAcitivity activity, String url, int requestCode) {
        NormalUtil.goActivityForResult(activity, StripeWebActivity.class, params("Stripe", url), requestCode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The default is CODE_CANCEL, so back or any exit without the return URL reports a cancel.
        setResult(CODE_CANCEL);
    }

    @Override
    protected boolean onPageUrl(String url) {
        if (!url.startsWith(getIntent().getStringExtra("url") + "/return")) {
            return false;
        }
        String result = Uri.parse(url).getQueryParameter("result");
        // A result other than "success" or "fail", or none at all, gives CODE_CANCEL.
        setResult("success".equals(result) ? CODE_SUCCESS : "fail".equals(result) ? CODE_FAIL : CODE_CANCEL);
        finish();
        return true;
    }
}
