// Stand-in for DevUtils (afkT DevApp, jcenter era): reports connectivity changes.
package dev.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dev.DevUtils;

public final class NetWorkReceiver extends BroadcastReceiver {

    private static final int NO_NETWORK = 0;
    private static final int NET_WIFI = 1;
    private static final int NET_MOBILE = 2;
    private static final int NET_OTHER = 3;

    public interface NetListener {
        /** 0 no network, 1 Wi-Fi, 2 mobile, 3 other. */
        void onNetworkState(int nType);
    }

    private static final NetWorkReceiver RECEIVER = new NetWorkReceiver();
    private static NetListener listener;
    private static boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkState(currentType());
        }
    }

    public static void setNetListener(NetListener netListener) {
        listener = netListener;
    }

    public static void registerReceiver() {
        if (!registered) {
            DevUtils.getContext().registerReceiver(RECEIVER, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public static void unregisterReceiver() {
        if (registered) {
            DevUtils.getContext().unregisterReceiver(RECEIVER);
            registered = false;
        }
    }

    public static boolean isConnectNetWork() {
        return currentType() != NO_NETWORK;
    }

    private static int currentType() {
        ConnectivityManager cm = (ConnectivityManager) DevUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NO_NETWORK;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NET_MOBILE;
            default:
                return NET_OTHER;
        }
    }
}
