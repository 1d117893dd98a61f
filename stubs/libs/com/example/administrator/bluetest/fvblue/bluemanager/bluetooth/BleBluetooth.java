// Stand-in for the door-lock vendor's BLE manager library (unpublished): the link to one device. No door
// lock is reachable here: a connect reports failure, so no link is ever made.
package com.example.administrator.bluetest.fvblue.bluemanager.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleGattCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;
import com.example.administrator.bluetest.fvblue.bluemanager.exception.OtherException;

public class BleBluetooth {
    private final BleDevice bleDevice;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BluetoothGatt connect(BleDevice bleDevice, boolean autoConnect, final BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFail(new OtherException("Gatt Exception Occurred! no device reachable"));
            }
        });
        return null;
    }

    public BleConnector newBleConnector() {
        return new BleConnector();
    }

    public BluetoothGatt getBluetoothGatt() {
        return null;
    }

    public void removeConnectGattCallback() {
    }

    public void removeNotifyCallback(String uuid) {
    }

    public void removeIndicateCallback(String uuid) {
    }

    public void removeWriteCallback(String uuid) {
    }

    public void removeReadCallback(String uuid) {
    }

    public void removeRssiCallback() {
    }

    public void removeMtuChangedCallback() {
    }

    public void clearCharacterCallback() {
    }
}
