// Plain stand-in for Reyun's tracking SDK class Tracking (com.reyun.tracking.sdk, not served): registrations, logins
// and orders are not reported anywhere; the calls only return.
package com.reyun.tracking.sdk;

public class Tracking {
    private Tracking() {
    }

    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }

    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
    }

    public static void exitSdk() {
    }
}
