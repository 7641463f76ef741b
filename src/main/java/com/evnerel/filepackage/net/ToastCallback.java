/*
 * Base callback that both request classes call. It shows toasts for transport errors and failure
 * messages through the Context given at construction. Subclasses override onReply, onSuccess and
 * onFailure to act on results.
 */
package com.evnerel.filepackage.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.experience.filepackage.R;

public class ToastCallback<T> {

    private Context context;

    public ToastCallback(Context context) {
        this.context = context;
    }

    /** Runs when the reply or the error arrives, before onSuccess, onFailure or showError. */
    public void onReply() {
    }

    protected void showError(int type, String msg) {
        // With no Context, nothing is shown.
        if (context == null) return;
        // Codes come from deliverError: 2 means no connection, 3 and 4 share the timeout text, and
        // 5 adds the error detail. Code 1 and any others show nothing.
        switch (type) {
            case 2:
                Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(context, context.getString(R.string.timeout_tip), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(context, context.getString(R.string.timeout_tip), Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(context, "SERVER ERR : " + msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    protected void showToast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg) && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing by default. Both request classes pass the raw response string as data.
     */
    protected void onSuccess(String action, T data) {
    }

    /**
     * action holds the server's code here ("code" in ApiRequest, "state" in ResultRequest), not a
     * path. By default only the message is toasted.
     */
    protected void onFailure(String action, String msg) {
        showToast(msg);
    }
}
