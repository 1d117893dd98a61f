// Stand-in for the door-lock vendor's Bluetooth SPP socket helper (unpublished). No door lock is
// reachable here: a connect reports DISCONNECTION to the listener, so no message is ever written
// or received.
package com.example.administrator.bluesocket;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.administrator.bluesocket.message.IMessage;

public class BluetoothSppHelper {
    private static final String TAG = "BluetoothSppHelper";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BlueSocketListener listener;

    public interface BlueSocketListener {
        void onBlueSocketStatusChange(BlueSocketBaseThread.BlueSocketStatus status, BluetoothDevice device);

        void onBlueSocketMessageReceiver(IMessage message);
    }

    public void setBlueSocketListener(BlueSocketListener listener) {
        this.listener = listener;
    }

    // starts listening for the socket
    public void strat() {
    }

    public void connect(final BluetoothDevice device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBlueSocketStatusChange(BlueSocketBaseThread.BlueSocketStatus.DISCONNECTION, device);
                }
            }
        });
    }

    public void write(IMessage message) {
        Log.i(TAG, "not connected, message dropped: " + message);
    }

    public void stop() {
    }
}
