/*
 * Runs as a started-only service that listens for Wi-Fi network state broadcasts and logs whether
 * Wi-Fi is connected or disconnected. onCreate registers the receiver and onDestroy unregisters
 * it, so the receiver is active only while the service exists. For each broadcast, the receiver
 * re-reads network information from ConnectivityManager rather than trusting cached state. A
 * separate branch re-reads the active network and uses the flag field so the network type is
 * logged only once per connected period.
 */
package com.melreza.xch.utils.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

public class NetworkStateService extends Service {
    private static int count;
    private static final String TAG = "NetworkStateService";
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    private NetworkInfo info;
    /**
     * Starts true. It becomes false after the network type is logged for a connected result, and
     * true again on a disconnected one, so the type name is logged once per connected period.
     */
    private boolean flag = true;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // info is read here, and the receiver reads it again each time it runs.
        info = connectivityManager.getActiveNetworkInfo();
        IntentFilter intentFilter = new IntentFilter();
        // 监听wifi的连接状态即是否连上了一个有效无线路由
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // 注册广播
        registerReceiver(mReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                //相应网络连接变化的操作
                Log.e(TAG, "网络状态已经改变");
                info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable() && info.isConnected()) {
                    if (flag) {
                        Log.e(TAG,"当前网络名字是："+info.getTypeName());
                        flag = false;
                    }
                } else {
                    Log.e(TAG,"else");
                    flag=true;
                }

            }else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
                Log.e(TAG,"WifiManager.NETWORK_STATE_CHANGED_ACTION");
                // This local variable shadows the field and is taken from the broadcast's context
                // instead.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                android.net.NetworkInfo networkInfo = connectivityManager .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo.getState() != null && android.net.NetworkInfo.State.CONNECTED == networkInfo .getState()){
                    Log.e(TAG,"NetworkInfo.State.CONNECTED");
                }else if (android.net.NetworkInfo.State.DISCONNECTED == networkInfo.getState()){
                    Log.e(TAG,"NetworkInfo.State.DISCONNECTED");
                }
            }
        }
    };

}
