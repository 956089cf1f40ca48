package com.peldevia.cartoon.activity.recharge;

import android.net.Uri;

import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * PayPal pay page. PayPal sends the buyer back to the order page's return URL
 * (url + "/return?result=success|cancel"); that answer only starts the op's server check, which
 * alone decides whether the order is paid. Leaving the page otherwise is a cancel.
 */
public class PaypalWebActivity extends WebActivity {
    /**
     * RESULT_FIRST_USER keeps this code apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int CODE_SUCCESS = RESULT_FIRST_USER;

    public static void languch(RechargeAcitivity activity, String url, int requestCode) {
        NormalUtil.goActivityForResult(activity, PaypalWebActivity.class, params("PayPal", url), requestCode);
    }

    @Override
    protected boolean onPageUrl(String url) {
        // The return URL is matched as a prefix of the launch url plus "/return". Every other page
        // loads normally.
        if (!url.startsWith(getIntent().getStringExtra("url") + "/return")) {
            return false;
        }
        // A result other than "success", or none at all, gives RESULT_CANCELED.
        setResult("success".equals(Uri.parse(url).getQueryParameter("result")) ? CODE_SUCCESS : RESULT_CANCELED);
        finish();
        return true;
    }
}
