// Plain stand-in for Getui's GTNotificationMessage (com.igexin.sdk, not served): a notification push message.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
    private final String mTaskId;
    private final String mMessageId;
    private final String mTitle;
    private final String mContent;

    public GTNotificationMessage(String taskId, String messageId, String title, String content) {
        mTaskId = taskId;
        mMessageId = messageId;
        mTitle = title;
        mContent = content;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }
}
