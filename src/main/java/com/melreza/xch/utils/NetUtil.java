/*
 * Reports whether the active network is connected, and treats a missing ConnectivityManager or no
 * active network as offline.
 */
package com.melreza.xch.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtil {

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected is true only when traffic can pass, not while a connection is still being
        // set up.
        return info != null && info.isConnected();
    }
}
