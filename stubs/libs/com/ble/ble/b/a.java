// Stand-in for the BLE vendor jar's (obfuscated, unpublished) GATT helper: looks up a characteristic
// of a service on a GATT (null if the GATT, service or characteristic is absent).
package com.ble.ble.b;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class a {

    public static BluetoothGattCharacteristic a(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }
}
