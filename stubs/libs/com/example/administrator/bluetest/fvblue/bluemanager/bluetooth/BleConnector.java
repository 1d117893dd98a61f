// Stand-in for the door-lock vendor's BLE manager library (unpublished): operations on a link's
// characteristics. No link exists here, so each operation reports failure.
package com.example.administrator.bluetest.fvblue.bluemanager.bluetooth;

import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleIndicateCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleMtuChangedCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleNotifyCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleReadCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleRssiCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleWriteCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.exception.OtherException;

public class BleConnector {
    private static final String NOT_CONNECTED = "This device not connect!";

    public BleConnector withUUIDString(String serviceUUID, String characteristicUUID) {
        return this;
    }

    public void enableCharacteristicNotify(BleNotifyCallback callback, String uuid) {
        callback.onNotifyFailure(new OtherException(NOT_CONNECTED));
    }

    public void enableCharacteristicIndicate(BleIndicateCallback callback, String uuid) {
        callback.onIndicateFailure(new OtherException(NOT_CONNECTED));
    }

    public boolean disableCharacteristicNotify() {
        return false;
    }

    public boolean disableCharacteristicIndicate() {
        return false;
    }

    public void writeCharacteristic(byte[] data, BleWriteCallback callback, String uuid) {
        callback.onWriteFailure(new OtherException(NOT_CONNECTED));
    }

    public void readCharacteristic(BleReadCallback callback, String uuid) {
        callback.onReadFailure(new OtherException(NOT_CONNECTED));
    }

    public void readRemoteRssi(BleRssiCallback callback) {
        callback.onRssiFailure(new OtherException(NOT_CONNECTED));
    }

    public void setMtu(int requiredMtu, BleMtuChangedCallback callback) {
        callback.onSetMTUFailure(new OtherException(NOT_CONNECTED));
    }
}
