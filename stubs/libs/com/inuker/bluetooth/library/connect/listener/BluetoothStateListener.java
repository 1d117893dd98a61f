// Stand-in for the vendor's modified BluetoothKit (unpublished): listener for the Bluetooth
// adapter being switched on or off.
package com.inuker.bluetooth.library.connect.listener;

public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean openOrClosed);
}
