// Stand-in for the door-lock vendor's BLE manager library (unpublished): the link to one device, a
// GATT connection through the phone's Bluetooth. A link that comes up has its services discovered,
// is held by the manager's MultipleBluetoothController and reported; one that does not come up
// reports the connect as failed; one that goes down leaves the controller and is reported. The
// device's notifications and write results go to the callbacks its BleConnectors set.
package com.example.administrator.bluetest.fvblue.bluemanager.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.example.administrator.bluetest.fvblue.bluemanager.FVBuleManager;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleGattCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleNotifyCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleWriteCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;
import com.example.administrator.bluetest.fvblue.bluemanager.exception.OtherException;

import java.util.HashMap;
import java.util.Map;

public class BleBluetooth {
    private final BleDevice bleDevice;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    final Map<String, BleWriteCallback> writeCallbacks = new HashMap<>();
    private BluetoothGatt gatt;
    private boolean connected;
    private boolean activeDisconnect;

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    BleDevice getDevice() {
        return bleDevice;
    }

    public BluetoothGatt connect(BleDevice bleDevice, boolean autoConnect, final BleGattCallback callback) {
        callback.onStartConnect();
        gatt = bleDevice.getDevice().connectGatt(FVBuleManager.getInstance().getContext(), autoConnect, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!gatt.discoverServices()) {
                        gatt.disconnect();
                    }
                    return;
                }
                gatt.close();
                final boolean wasConnected = connected;
                connected = false;
                FVBuleManager.getInstance().getMultipleBluetoothController().remove(BleBluetooth.this);
                handler.post(() -> {
                    if (wasConnected) {
                        callback.onDisConnected(activeDisconnect, BleBluetooth.this.bleDevice, gatt, status);
                    } else {
                        callback.onConnectFail(new OtherException("Gatt Exception Occurred! status " + status));
                    }
                });
            }

            @Override
            public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    gatt.disconnect();
                    return;
                }
                connected = true;
                FVBuleManager.getInstance().getMultipleBluetoothController().add(BleBluetooth.this);
                handler.post(() -> callback.onConnectSuccess(BleBluetooth.this.bleDevice, gatt, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
                final BleNotifyCallback notify = notifyCallbacks.get(descriptor.getCharacteristic().getUuid().toString());
                if (notify != null) {
                    handler.post(() -> {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            notify.onNotifySuccess();
                        } else {
                            notify.onNotifyFailure(new OtherException("notify descriptor write status " + status));
                        }
                    });
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final byte[] value) {
                final BleNotifyCallback notify = notifyCallbacks.get(characteristic.getUuid().toString());
                if (notify != null) {
                    handler.post(() -> notify.onCharacteristicChanged(value));
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
                final BleWriteCallback write = writeCallbacks.remove(characteristic.getUuid().toString());
                if (write != null) {
                    handler.post(() -> {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            write.onWriteSuccess();
                        } else {
                            write.onWriteFailure(new OtherException("write status " + status));
                        }
                    });
                }
            }
        });
        return gatt;
    }

    /** Ends the link; its end is reported as the device going away, made by the app. */
    void disconnect() {
        activeDisconnect = true;
        gatt.disconnect();
    }

    public BleConnector newBleConnector() {
        return new BleConnector(this);
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    public void removeConnectGattCallback() {
    }

    public void removeNotifyCallback(String uuid) {
        notifyCallbacks.remove(uuid);
    }

    public void removeIndicateCallback(String uuid) {
    }

    public void removeWriteCallback(String uuid) {
        writeCallbacks.remove(uuid);
    }

    public void removeReadCallback(String uuid) {
    }

    public void removeRssiCallback() {
    }

    public void removeMtuChangedCallback() {
    }

    public void clearCharacterCallback() {
        notifyCallbacks.clear();
        writeCallbacks.clear();
    }
}
