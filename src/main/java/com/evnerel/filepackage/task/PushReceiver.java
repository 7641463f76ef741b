/*
 * Receives push broadcasts and branches on the bundle's action code. For a message action it
 * acknowledges receipt through PushManager, splits the payload on '|' and opens one of three
 * screens, chosen by the first field. For a client id action it posts the id to the server, and a
 * counter kept on App caps the number of uploads.
 */
package com.evnerel.filepackage.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.evnerel.filepackage.App;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.MessageShowActivity;
import com.evnerel.filepackage.ui.QfilePushDetailActivity;
import com.evnerel.filepackage.ui.RepairTaskPushDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class PushReceiver extends BroadcastReceiver {

    public static StringBuilder logBuffer = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            // 透传消息
            case 10001:
                byte[] data = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // The feedback is sent before the payload is checked, so it goes out even when the
                // payload is missing.
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                if (data != null) {
                    String msg = new String(data);
                    // The split always returns at least one element, so strs[0] exists. For
                    // example, payload 500|abc gives 500 and abc, while an empty payload gives one
                    // empty field and falls to the last branch.
                    String[] strs = msg.split("\\|");
                    if (strs != null && strs.length>0) {
                        if ("1000".equals(strs[0])) {
                            Intent in = new Intent(context, MessageShowActivity.class);
                            // Each screen receives the whole payload, not just the fields after
                            // the code.
                            in.putExtra("message", msg.toString());
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(in);
                        }else if ("500".equals(strs[0])) {
                            Intent in = new Intent(context, QfilePushDetailActivity.class);
                            in.putExtra("message", msg.toString());
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(in);
                        }else {
                            Intent in = new Intent(context, RepairTaskPushDetailActivity.class);
                            in.putExtra("message", msg.toString());
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(in);
                        }

                    }
                }
                break;

            // 获取cid
            case 10002:
                String clientid = bundle.getString("clientid");
                // A null or empty id is ignored and not counted. Uploads stop once
                // App.clientIdUploadCount reaches 2.
                if (clientid != null && !"".equals(clientid) && App.clientIdUploadCount < 2) {
                    uploadClientId(context, clientid);
                    App.clientIdUploadCount++;
                }
                break;

            default:
                break;
        }

    }

    
    /**
     * 上传cid
     * @param context
     * @param clientid
     */
    private void uploadClientId(Context context, String clientid) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("purClientid", clientid);
        String param = ApiRequest.buildRequestBody(params, true, context);

        PushCallback callback = new PushCallback(this, context);
        ApiRequest.send(context,
                new ApiRequest("http://203.0.113.10:7999/push/savePushInfo.shtml", param, callback),
                "push_request");
    }
}
