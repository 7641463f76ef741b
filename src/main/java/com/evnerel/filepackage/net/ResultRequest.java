package com.evnerel.filepackage.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.ad;
import com.android.volley.ae;
import com.android.volley.af;
import com.android.volley.f;
import com.android.volley.m;
import com.android.volley.n;
import com.android.volley.o;
import com.android.volley.r;
import com.android.volley.toolbox.j;
import com.android.volley.y;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultRequest extends r {

    private String url;
    private ToastCallback callback;
    private boolean cacheable = true, enabled = true;
    private Context context;
    private Map<String, String> mHeader;

    public ResultRequest(Context context, String url, ToastCallback callback) {
        this(context, false, url, callback);
    }

    public ResultRequest(Context context, boolean post, String url, ToastCallback callback) {
        this(context, post, url, callback, 8000);
    }

    public ResultRequest(Context context, boolean post, String url, ToastCallback callback, int timeout) {
        super(post ? 1 : 0, url, null);
        this.callback = callback;
        this.url = url;
        this.context = context;
        a(new f(timeout, 1, 1.0f));
    }

    public static String buildUrl(String url, Map<String, ?> params, boolean needSign) {

        Object[] key_arr = params.keySet().toArray();
        Arrays.sort(key_arr);
        StringBuffer sb = new StringBuffer();
        StringBuffer result = new StringBuffer(url + "?");
        for (Object key : key_arr) {
            if (params.get(key) != null) {
                sb.append(key).append(params.get(key));
                String params_data = params.get(key).toString();
                result.append(key)
                        .append("=")
                        .append(params_data)
                        .append("&");
            }
        }
        return result.toString();
    }

    @Override
    protected y a(n response) {
        String result = "UTF-8";
        try {
            result = new String(response.b, j.a(
                    response.c));
        } catch (UnsupportedEncodingException e) {

        }
        a(true);
        return y.a(result, j.a(response));
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void b(af error) {
        callback.onStart();
        int errorCode = 1;
        if (error instanceof o) {
            errorCode = 2;
        } else if (error instanceof ae) {
            errorCode = 3;
        } else if (error instanceof m) {
            errorCode = 4;
        } else if (error instanceof ad) {
            errorCode = 5;
        }
        String tipMsg;
        if (error.a != null) {
            tipMsg = error.getClass().getSimpleName() + " code=" + error.a.a;
        } else {
            tipMsg = error.getClass().getSimpleName() + " " + error.getMessage();
        }
        if (isEnabled()) callback.showError(errorCode, tipMsg);
    }

    @Override
    protected void b(Object response) {
        handleResponse((String) response);
    }

    protected void handleResponse(String response) {
        callback.onStart();
        String code = "";
        String error = "";
        try {
            JSONArray jsonarray = new JSONObject(response).getJSONArray("Result");
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            if (jsonobject.has("state")) {
                code = jsonobject.getString("state");
                error = jsonobject.getString("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.equals(code, "1")) {
            callback.onSuccess(url, response);
        } else {
            callback.onFailure(error, code);
        }
    }

    @Override
    protected Map<String, String> p() {
        return mHeader != null ? mHeader : super.p();
    }
}
