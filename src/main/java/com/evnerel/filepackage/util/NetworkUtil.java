/*
 * Answers connectivity questions from ConnectivityManager's active network, which is null when no
 * network is active; both checks treat null as false.
 */
package com.evnerel.filepackage.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the phone's active network.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Checks only the network type, not isConnected, so this can be true while isConnected is
        // false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
