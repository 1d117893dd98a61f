package com.melreza.xch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the home page for connectivity and Wi-Fi changes. When the network comes back
 * after a loss, the home page is asked to resume the SIP intercom (HomeEvent 10102), whose
 * registration was lost with the network. The first broadcast after registering only records the
 * state.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkConnectChanged";

    private Boolean lastConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetUtil.isAvailable(context);
        KLog.d(TAG, intent.getAction() + " > connected: " + connected);
        Boolean previous = lastConnected;
        lastConnected = connected;
        if (connected && Boolean.FALSE.equals(previous)) {
            EventBus.getDefault().post(new HomeEvent(10102, "网络已恢复"));
        }
    }
}
