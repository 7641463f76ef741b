package com.evnerel.filepackage.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Reads the phone's IMEI for the request body; like DeviceUtil.getSubscriberId2, an unknown one
 * is the text "null".
 */
public class ImeiReader {

    private final Context context;

    public ImeiReader(Context context) {
        this.context = context;
    }

    public String getImei() {
        String imei = null;
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            // Without READ_PHONE_STATE the IMEI stays unknown.
        }
        return TextUtils.isEmpty(imei) ? "null" : imei;
    }
}
