// Stand-in for the parking-lock vendor's GATT client service (unpublished). No parking lock is
// reachable here: connecting reports an error to the listener, so no notification, indication or
// write ever runs on a link.
package com.lanvatec.locksdk.csr;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class BtSmartService extends Service {
    private static final String TAG = "BtSmartService";

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface IBLEListener {
        void onBLEConnected();

        void onBLEDisconnected();

        void onBLEError();
    }

    public class LocalBinder extends Binder {
        public BtSmartService getService() {
            return BtSmartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void connectAsClient(BluetoothDevice device, final IBLEListener listener) {
        Log.i(TAG, "connect " + (device == null ? null : device.getAddress()) + ": no device reachable");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBLEError();
            }
        });
    }

    public void requestCharacteristicNotification(int requestId, UUID service, UUID characteristic, Handler notifyHandler) {
        Log.i(TAG, "notification " + characteristic + ": not connected");
    }

    public void requestCharacteristicIndication(int requestId, UUID service, UUID characteristic, Handler notifyHandler) {
        Log.i(TAG, "indication " + characteristic + ": not connected");
    }

    public void writeCharacteristicValue(int requestId, UUID service, UUID characteristic, byte[] value, Handler notifyHandler) {
        Log.i(TAG, "write " + characteristic + ": not connected");
    }

    public void disconnect() {
    }
}
