/*
 * Stand-in for the push SDK's PushManager, written for this app. It connects to no push service
 * and delivers nothing: messages reach the app only as broadcasts sent to its push receiver.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** Would report to the push service that the message was handled; here it reports nothing. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }
}
