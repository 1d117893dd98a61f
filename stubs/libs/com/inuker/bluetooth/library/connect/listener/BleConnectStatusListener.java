// Stand-in for the vendor's modified BluetoothKit (unpublished): listener for a device's connect
// status.
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
