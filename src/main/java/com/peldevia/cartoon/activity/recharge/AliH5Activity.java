package com.peldevia.cartoon.activity.recharge;

import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * Alipay H5 pay page: the order page hands the alipays:// link to Alipay. Any return starts the
 * order check of the op.
 */
public class AliH5Activity extends WebActivity {

    /**
     * Opens the page for result, titled "支付宝支付"; requestCode returns in the caller's
     * onActivityResult.
     */
    public static void languch(RechargeAcitivity activity, String url, int requestCode) {
        NormalUtil.goActivityForResult(activity, AliH5Activity.class, params("支付宝支付", url), requestCode);
    }
}
