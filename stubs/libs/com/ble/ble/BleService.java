// Stand-in for the BLE vendor jar's (obfuscated, unpublished) Bluetooth LE service, with the method
// names LeProxy calls. No Bluetooth lock or controller is reachable here: nothing connects, no GATT
// exists, and writes and notifications are refused (false); the callback is never called.
package com.ble.ble;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BleService extends Service {

    private static final String TAG = "BleService";

    /** Binder handed to bindService callers: a(callback) sets the callback and returns the service. */
    public class a extends Binder {
        public BleService a(a_2 callback) {
            BleService.this.callback = callback;
            return BleService.this;
        }
    }

    private final a binder = new a();
    private a_2 callback;
    private boolean encrypt;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Starts the service's work (scanning state, connection bookkeeping). */
    public void a() {
        Log.i(TAG, "started; no Bluetooth LE device reachable");
    }

    /** Sets the maximum number of connections. */
    public void a(int maxConnections) {
    }

    /** Sets the connection timeout in ms. */
    public void b(int timeoutMs) {
    }

    /** Sets whether commands are sent encrypted. */
    public void a(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /** Connection state of a device (BluetoothProfile.STATE_*). */
    public int a(String address) {
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    /** The GATT of a connected device, or null. */
    public BluetoothGatt b(String address) {
        return null;
    }

    public List<BluetoothDevice> b() {
        return new ArrayList<>();
    }

    /** Connects to a device; no device is reachable, so this fails. */
    public boolean a(String address, boolean autoConnect) {
        Log.i(TAG, "cannot connect to " + address + ": no Bluetooth LE device reachable");
        return false;
    }

    /** Requests an MTU on a connected device. */
    public boolean a(String address, int mtu) {
        return false;
    }

    /** Sets the connection priority/interval after connecting. */
    public void b(String address, int value) {
    }

    public void d(String address) {
    }

    /** Enables notifications on a characteristic. */
    public boolean a(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        return false;
    }

    /** Writes a value to a characteristic. */
    public boolean a(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, boolean encrypt) {
        return false;
    }
}
