// Stand-in for the BLE vendor jar's (obfuscated, unpublished) service callback, with the names the
// app's LeProxy overrides. Events come from BleService.
package com.ble.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class a_2 {

    public void onConnected(String address) {
    }

    public void onDisconnected(String address) {
    }

    public void onServicesDiscovered(String address) {
    }

    public void onCharacteristicChanged(String address, byte[] value) {
    }

    public void onCharacteristicChanged(String address, BluetoothGattCharacteristic characteristic) {
    }

    public void onCharacteristicWrite(String address, BluetoothGattCharacteristic characteristic, int status) {
    }
}
