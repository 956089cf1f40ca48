package com.peldevia.cartoon.activity.recharge;

import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * WeChat H5 pay page: the order page hands the weixin:// link to WeChat. Any return starts the order
 * check of the op.
 */
public class AibeiH5Activity extends WebActivity {

    /**
     * Opens the page for result, titled "微信支付"; requestCode returns in the caller's
     * onActivityResult.
     */
    public static void languch(RechargeAcitivity activity, String url, int requestCode) {
        NormalUtil.goActivityForResult(activity, AibeiH5Activity.class, params("微信支付", url), requestCode);
    }
}
