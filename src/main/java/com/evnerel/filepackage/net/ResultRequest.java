/*
 * A Volley GET or POST whose reply JSON carries a "Result" array. A "state" of "1" in the first
 * element counts as success. Transport errors map to the same numeric codes that
 * ToastCallback.showError uses. buildUrl builds a query string with sorted keys, and getHeaders
 * uses mHeader when it is set, otherwise Volley's defaults.
 */
package com.evnerel.filepackage.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;

import com.evnerel.filepackage.util.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultRequest extends Request {

    /**
     * Path before serverUrl resolves it, handed back as the action of onSuccess.
     */
    private String url;
    private ToastCallback callback;
    private boolean cacheable = true, enabled = true;
    private Context context;
    private Map<String, String> mHeader;

    public ResultRequest(Context context, String url, ToastCallback callback) {
        // Defaults to GET with an 8000 ms timeout.
        this(context, false, url, callback);
    }

    public ResultRequest(Context context, boolean post, String url, ToastCallback callback) {
        this(context, post, url, callback, 8000);
    }

    public ResultRequest(Context context, boolean post, String url, ToastCallback callback, int timeout) {
        // true gives method 1 (POST), false gives 0 (GET). The error listener is null because
        // deliverError is overridden.
        super(post ? 1 : 0, PreferenceStore.serverUrl(url), null);
        this.callback = callback;
        this.url = url;
        this.context = context;
        // timeout is in ms for the first attempt, with one retry. Backoff 1.0 doubles it, so 8000
        // becomes 16000 on the retry.
        setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1.0f));
    }

    /**
     * Keys are sorted in natural order, so they must be mutually comparable, as Strings are. Null
     * values are skipped, and each pair ends with "&". For example, url "a" with {b:"x y", a:1}
     * gives "a?a=1&b=x+y&".
     */
    public static String buildUrl(String url, Map<String, ?> params, boolean needSign) {

        Object[] key_arr = params.keySet().toArray();
        Arrays.sort(key_arr);
        StringBuffer sb = new StringBuffer();
        StringBuffer result = new StringBuffer(url + "?");
        for (Object key : key_arr) {
            if (params.get(key) != null) {
                sb.append(key).append(params.get(key));
                String params_data = params.get(key).toString();
                try {
                    // URLEncoder turns spaces into "+" and escapes other reserved characters as
                    // UTF-8 bytes.
                    params_data = URLEncoder.encode(params_data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                result.append(key)
                        .append("=")
                        .append(params_data)
                        .append("&");
            }
        }
        return result.toString();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        String result = "UTF-8";
        try {
            result = new String(response.data, HttpHeaderParser.parseCharset(
                    response.headers));
        } catch (UnsupportedEncodingException e) {

        }
        // Turns caching on for this request. The cache entry is built from the response headers.
        setShouldCache(true);
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void deliverError(VolleyError error) {
        callback.onReply();
        int errorCode = 1;
        // NoConnectionError is a NetworkError subclass, so it is tested before NetworkError.
        // Otherwise it would get code 4.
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
        // For example, an HTTP 404 gives "ServerError code=404" when Volley reports it as a
        // ServerError.
        if (error.networkResponse != null) {
            tipMsg = error.getClass().getSimpleName() + " code=" + error.networkResponse.statusCode;
        } else {
            tipMsg = error.getClass().getSimpleName() + " " + error.getMessage();
        }
        if (isEnabled()) callback.showError(errorCode, tipMsg);
    }

    @Override
    protected void deliverResponse(Object response) {
        handleResponse((String) response);
    }

    protected void handleResponse(String response) {
        callback.onReply();
        String code = "";
        String error = "";
        try {
            // Only the first element of "Result" is read. Bad JSON or an empty array leaves code
            // "", so onFailure gets ("", "").
            JSONArray jsonarray = new JSONObject(response).getJSONArray("Result");
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            if (jsonobject.has("state")) {
                code = jsonobject.getString("state");
                // code is set before this read, so if "error" is missing code keeps its value. For
                // example, {"Result":[{"state":"1"}]} still succeeds.
                error = jsonobject.getString("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.equals(code, "1")) {
            callback.onSuccess(url, response);
        } else {
            callback.onFailure(code, error);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Uses mHeader when it is non-null, otherwise Volley's default headers.
        return mHeader != null ? mHeader : super.getHeaders();
    }
}
