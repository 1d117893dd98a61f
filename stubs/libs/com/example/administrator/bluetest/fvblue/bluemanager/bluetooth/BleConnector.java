// Stand-in for the door-lock vendor's BLE manager library (unpublished): operations on a link's
// characteristic, through the link's GATT: notifications switched on (the characteristic's client
// configuration written) and writes, their results coming back through the link (BleBluetooth).
// Indications, reads, RSSI and MTU, which the manager never starts, are not carried.
package com.example.administrator.bluetest.fvblue.bluemanager.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;

import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleIndicateCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleMtuChangedCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleNotifyCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleReadCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleRssiCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleWriteCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.exception.OtherException;

import java.util.UUID;

public class BleConnector {
    private static final String NOT_CARRIED = "not carried by this stand-in";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleBluetooth bleBluetooth;
    private final BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    BleConnector(BleBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
        this.gatt = bleBluetooth.getBluetoothGatt();
    }

    public BleConnector withUUIDString(String serviceUUID, String characteristicUUID) {
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
        characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUUID));
        return this;
    }

    public void enableCharacteristicNotify(BleNotifyCallback callback, String uuid) {
        BluetoothGattDescriptor config = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG);
        if (config == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new OtherException("this characteristic not support notify!"));
            return;
        }
        bleBluetooth.notifyCallbacks.put(uuid, callback);
        if (gatt.writeDescriptor(config, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) != BluetoothStatusCodes.SUCCESS) {
            bleBluetooth.notifyCallbacks.remove(uuid);
            callback.onNotifyFailure(new OtherException("gatt writeDescriptor fail"));
        }
    }

    public void enableCharacteristicIndicate(BleIndicateCallback callback, String uuid) {
        callback.onIndicateFailure(new OtherException(NOT_CARRIED));
    }

    public boolean disableCharacteristicNotify() {
        return characteristic != null && gatt.setCharacteristicNotification(characteristic, false);
    }

    public boolean disableCharacteristicIndicate() {
        return false;
    }

    public void writeCharacteristic(byte[] data, BleWriteCallback callback, String uuid) {
        if (characteristic == null) {
            callback.onWriteFailure(new OtherException("this characteristic not support write!"));
            return;
        }
        bleBluetooth.writeCallbacks.put(uuid, callback);
        if (gatt.writeCharacteristic(characteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) != BluetoothStatusCodes.SUCCESS) {
            bleBluetooth.writeCallbacks.remove(uuid);
            callback.onWriteFailure(new OtherException("gatt writeCharacteristic fail"));
        }
    }

    public void readCharacteristic(BleReadCallback callback, String uuid) {
        callback.onReadFailure(new OtherException(NOT_CARRIED));
    }

    public void readRemoteRssi(BleRssiCallback callback) {
        callback.onRssiFailure(new OtherException(NOT_CARRIED));
    }

    public void setMtu(int requiredMtu, BleMtuChangedCallback callback) {
        callback.onSetMTUFailure(new OtherException(NOT_CARRIED));
    }
}
