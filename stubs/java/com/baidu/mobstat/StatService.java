// Plain stand-in for Baidu Mobile Statistics' StatService (com.baidu.mobstat, not served): page statistics are not
// sent anywhere; the calls only return.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private StatService() {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
