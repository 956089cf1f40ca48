// Plain stand-in for the Meiqia SDK's OnInitCallback (com.meiqia.core, not served).
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
