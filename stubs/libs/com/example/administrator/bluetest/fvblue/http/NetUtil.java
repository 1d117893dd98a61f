// Stand-in for the door-lock vendor's SDK network helper (unpublished): the active network's type
// (ConnectivityManager.TYPE_*), or -1 when there is no connected network.
package com.example.administrator.bluetest.fvblue.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
