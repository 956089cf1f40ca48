// Plain stand-in for the Meiqia SDK's MQManager (com.meiqia.core, not served): there is no customer-service
// connection to close.
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static final MQManager INSTANCE = new MQManager();

    private MQManager() {
    }

    public static MQManager getInstance(Context context) {
        return INSTANCE;
    }

    public void closeMeiqiaService() {
    }
}
