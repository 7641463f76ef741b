/*
 * Stand-in for the push SDK's PushManager, written for this app. It connects to no push service:
 * as the SDK does, it broadcasts to the app's push receiver (action ACTION, in the app's package)
 * the device's client id when initialized, and each payload that a run or test hands to deliver().
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    private static final PushManager INSTANCE = new PushManager();
    private static final String CLIENT_ID = UUID.randomUUID().toString().replace("-", "");
    private int messageCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        context.sendBroadcast(intent(context, 10002).putExtra("clientid", CLIENT_ID));
    }

    /** Hands a pass-through message to the app's receiver, as the SDK does when one arrives. */
    public void deliver(Context context, byte[] payload) {
        messageCount++;
        context.sendBroadcast(intent(context, 10001).putExtra("payload", payload)
                .putExtra("taskid", "TASK-" + messageCount).putExtra("messageid", "MSG-" + messageCount));
    }

    /** Would report to the push service that the message was handled; here it reports nothing. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }

    private static Intent intent(Context context, int action) {
        return new Intent(ACTION).setPackage(context.getPackageName()).putExtra("action", action);
    }
}
