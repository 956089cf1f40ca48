// Plain stand-in for the Umeng SDK's push service callback (IUmengCallback, not rebuilt; the served SDK cannot run
// under Robolectric). It lets the app's code run.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
