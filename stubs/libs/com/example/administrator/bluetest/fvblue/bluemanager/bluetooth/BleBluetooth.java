// Stand-in for the door-lock vendor's BLE manager library (unpublished): the link to one device, a
// GATT connection through the phone's Bluetooth. A link that does not come up (or drops) reports
// the connect as failed; a link that comes up is reported, but the controller does not hold it, so
// the operations that would follow on it report "not connected" (the lock's protocol is absent).
package com.example.administrator.bluetest.fvblue.bluemanager.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.example.administrator.bluetest.fvblue.bluemanager.FVBuleManager;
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
        return bleDevice.getDevice().connectGatt(FVBuleManager.getInstance().getContext(), autoConnect, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onConnectSuccess(BleBluetooth.this.bleDevice, gatt, status);
                        }
                    });
                } else {
                    gatt.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onConnectFail(new OtherException("Gatt Exception Occurred! status " + status));
                        }
                    });
                }
            }
        });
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
