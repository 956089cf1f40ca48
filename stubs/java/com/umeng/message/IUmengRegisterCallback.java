// Plain stand-in for the Umeng SDK's push registration callback (IUmengRegisterCallback, not rebuilt; the served SDK
// cannot run under Robolectric). It lets the app's code run.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
