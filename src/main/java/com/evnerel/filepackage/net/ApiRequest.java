/*
 * Builds signed JSON request bodies, sends Volley requests through one shared queue, and turns
 * each reply into calls on a ToastCallback. The constructor gives Volley the address from
 * PreferenceStore.serverUrl and keeps the caller's path, which is handed back to onSuccess. A
 * reply is decoded to a string in parseNetworkResponse. handleResponse then reads its "code" and
 * "content" fields to choose between onSuccess and onFailure, while transport errors are mapped to
 * numeric codes for showError. onReply runs first on both paths, and the first call to send needs
 * a Context because it creates the queue.
 */
package com.evnerel.filepackage.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.ImeiReader;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends JsonRequest {

    /**
     * Path as the caller gave it, before serverUrl resolves it. It is passed back as the action
     * argument of onSuccess.
     */
    private String url;
    /**
     * Shared by every request of this class. It is created on the first send and reused
     * afterwards, so cancel before any send finds no queue and does nothing.
     */
    private static RequestQueue requestQueue;
    private ToastCallback listener;
    /**
     * enabled decides, through isEnabled, whether deliverError lets the listener show the error.
     */
    private boolean cacheable = true, enabled = true;

    public ApiRequest(String url, String body, ToastCallback listener) {
        // Method 1 is Volley's POST constant.
        this(1, url, body, listener);
    }

    public ApiRequest(int method, String requestUrl, String requestBody, ToastCallback listener) {
        // The success and error listeners are null because deliverResponse and deliverError are
        // overridden and call the ToastCallback instead.
        super(method, PreferenceStore.serverUrl(requestUrl), requestBody, null, null);
        url = requestUrl;
        this.listener = listener;
        // First attempt waits 8000 ms, with one retry. Backoff 1.0 adds the current timeout again,
        // so the retry waits 16000 ms.
        setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
    }

    /**
     * A null map is replaced by a new one. A map passed in is filled in place, so the caller sees
     * the added fields. User ids are added only when stored and non-empty.
     */
    public static String buildRequestBody(Map<String, Object> data, boolean imei, Context mContext) {
        data = data == null ? new HashMap<String, Object>() : data;
        String empAutoId = PreferenceStore.getUserString("userAutoId");
        String loginName = PreferenceStore.getUserString("userLoginName");
        String empGuid = PreferenceStore.getUserString("userGuid");
        String userToken = PreferenceStore.getUserString("userToken");
        if (!TextUtils.isEmpty(empGuid)) data.put("empGuid", empGuid);
        if (!TextUtils.isEmpty(empAutoId)) data.put("empAutoId", empAutoId);
        if (!TextUtils.isEmpty(loginName)) data.put("loginName", loginName);
        String devModel = Build.MODEL;
        // For example, a model of "Note 9+ " becomes "Note 9".
        if (devModel != null) devModel = devModel.replace("+", "").trim();
        data.put("channelCode", "100");
        data.put("tmnNum", "0825");
        data.put("keep", DeviceUtil.generateSerial());
        data.put("vender", Build.BRAND);
        data.put("model", devModel);
        data.put("clientVersion", DeviceUtil.getVersionName(mContext));
        data.put("softwareType", "巡航管家");
        data.put("systemVersion", Build.VERSION.RELEASE);
        data.put("systemType", "Android");
        data.put("bisChannel", "01");
        data.put("imsi", DeviceUtil.getSubscriberId2(mContext));
        data.put("imei", new ImeiReader(mContext).getImei());
        data.put("signType", "RSA");
        // The signature covers every field put so far, so it must stay the last put. It is added
        // only when a token is stored, and the upper-cased token is passed to SignUtil.sign.
        if (!TextUtils.isEmpty(userToken))
            data.put("sign", SignUtil.sign(data, userToken.toUpperCase()));
        return new Gson().toJson(data);
    }

    /**
     * The tag is set before queuing so that cancel(tag) can find the request. The Context is used
     * only on the first call, to create the queue.
     */
    public static void send(Context mContext, Request request, String tagRequest) {
        request.setTag(tagRequest);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext);
        }
        requestQueue.add(request);
    }

    /**
     * Drops every queued request whose tag equals this one. A null tag, or a queue not yet
     * created, leaves it a no-op.
     */
    public static synchronized void cancel(Object tag) {
        if (tag != null && requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Both keys are read before either setter runs. If the body is not JSON, or either key is
     * missing, the trace is printed and the BaseData keeps its defaults.
     */
    private BaseData parseBaseData(String strData) {
        BaseData data = new BaseData();
        try {
            JSONObject obj = new JSONObject(strData);
            String code = obj.getString("code");
            String content = obj.getString("content");
            data.setCode(code);
            data.setContent(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        String result = "";
        try {
            result = new String(response.data, HttpHeaderParser.parseCharset(
                    response.headers));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setShouldCache(true);
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void deliverError(VolleyError error) {
        // onReply runs before any error handling, even when errors are disabled.
        listener.onReply();
        int errorCode = 1;
        // NoConnectionError extends NetworkError in Volley, so it must be tested first or it would
        // map to 4. 1 is left for any other error type.
        if (error instanceof NoConnectionError) {
            errorCode = 2;
        } else if (error instanceof TimeoutError) {
            errorCode = 3;
        } else if (error instanceof NetworkError) {
            errorCode = 4;
        } else if (error instanceof ServerError) {
            errorCode = 5;
        }
        String tipMsg;
        // For example, an HTTP 500 yields "ServerError code=500". Without a response, the
        // exception message is used instead.
        if (error.networkResponse != null) {
            tipMsg = error.getClass().getSimpleName() + " code=" + error.networkResponse.statusCode;
        } else {
            tipMsg = error.getClass().getSimpleName() + " " + error.getMessage();
        }
        if (isEnabled()) listener.showError(errorCode, tipMsg);
    }

    @Override
    protected void deliverResponse(Object response) {
        handleResponse((String) response);
    }

    /**
     * Success only when code is exactly "000000"; the whole raw response string goes to onSuccess.
     * Otherwise the code and content go to onFailure.
     */
    protected void handleResponse(String response) {
        listener.onReply();
        BaseData data = parseBaseData(response);
        if (TextUtils.equals(data.getCode(), "000000"))
            listener.onSuccess(url, response);
        else
            listener.onFailure(data.getCode(), data.getContent());
    }
}
