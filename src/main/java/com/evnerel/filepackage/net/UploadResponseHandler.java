/*
 * Turns AsyncHttpClient upload replies into UploadCallback calls. An HTTP success counts only when
 * the JSON body's code is "000000". Otherwise, or when the body cannot be parsed, onFailure gets
 * the body or a fixed message.
 */
package com.evnerel.filepackage.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evnerel.filepackage.data.BaseData;

import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.Header;

final class UploadResponseHandler extends AsyncHttpResponseHandler {
    /**
     * May be null, in which case both handlers report nothing.
     */
    final UploadCallback callback;

    UploadResponseHandler(UploadCallback callback){
        this.callback=callback;
    }
    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
          // Fixed message kept when the body cannot be decoded. A null body makes new String
          // throw, and the catch leaves this value.
          String result = "图片上传失败";
        try {
             result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback!=null){
            callback.onFailure(result);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (callback != null) {
            try {
                String resultStr = new String(bytes, "UTF-8");
                // Gson returns null for an empty body, which goes to onFailure with that empty
                // text.
                BaseData baseData = new Gson().fromJson(resultStr, BaseData.class);
                if (baseData != null && TextUtils.equals(baseData.getCode(), "000000")) {
                    callback.onSuccess(new String(bytes, "UTF-8"));
                } else {
                    callback.onFailure(resultStr);
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (JsonParseException e2) {
                e2.printStackTrace();
                callback.onFailure("图片上传失败");
            }
        }

    }
}
