/*
 * Receives push SDK callbacks as an intent service. Transmitted message data is parsed from JSON
 * into PushData, and HomepageActivity is opened with its url as the jump_url extra. Notification
 * clicks and the client id are only logged. The other callbacks do nothing.
 */
package com.peldevia.cartoon.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.peldevia.cartoon.activity.HomepageActivity;

public class MyPushReceiver extends GTIntentService {

    /**
     * Shared log tag for this service's output.
     */
    public static final String TAG = "PUSH";

    public MyPushReceiver() {
        Log.i(TAG, "MyPushReceiverService start");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.i(TAG, "onReceiveClientId -> clientid = " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The payload bytes are decoded with the platform default charset, then Gson maps the JSON
        // "url" key onto PushData. If the key is absent, jump_url carries null.
        String msg = new String(gtTransmitMessage.getPayload());
        Gson gson = new Gson();
        PushData pushData = gson.fromJson(msg, PushData.class);
        LL.i(TAG, "onReceiveMessageData");
        LL.i(TAG, msg);
        Intent intent = new Intent(context, HomepageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("jump_url", pushData.getUrl());
        intent.putExtras(bundle);
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If AppManager already tracks a HomepageActivity, SINGLE_TOP lets an instance at the top
        // of the stack receive this intent instead of a second instance being created.
        if (AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.i(TAG, "onNotificationMessageClicked");
        Log.i(TAG, gtNotificationMessage.getMessageId());
        Log.i(TAG, gtNotificationMessage.getContent());
        Log.i(TAG, gtNotificationMessage.getTaskId());
        Log.i(TAG, gtNotificationMessage.getTitle());
    }


    /**
     * Payload of a push message, parsed from JSON.
     */
    public static class PushData {

        /**
         * Filled by Gson through reflection from the payload's "url" key, so the field name must
         * match the JSON.
         */
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
