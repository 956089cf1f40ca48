// Plain stand-in for Getui's GTIntentService (com.igexin.sdk, not served). No push channel exists here; the service
// hands a message put in its start Intent to the matching callback: EXTRA_MESSAGE holding a GTTransmitMessage,
// a GTNotificationMessage (with EXTRA_CLICKED true when the notification was tapped) or a GTCmdMessage, or
// EXTRA_CLIENT_ID holding the client id.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.EXTRA_MESSAGE";
    public static final String EXTRA_CLICKED = "com.igexin.sdk.EXTRA_CLICKED";
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.EXTRA_CLIENT_ID";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) message);
        } else if (message instanceof GTNotificationMessage) {
            if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
                onNotificationMessageClicked(this, (GTNotificationMessage) message);
            } else {
                onNotificationMessageArrived(this, (GTNotificationMessage) message);
            }
        } else if (message instanceof GTCmdMessage) {
            onReceiveCommandResult(this, (GTCmdMessage) message);
        } else if (intent.hasExtra(EXTRA_CLIENT_ID)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
    }

    /**
     * This stub never calls onReceiveServicePid or onReceiveOnlineState, which Getui's service
     * does.
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
