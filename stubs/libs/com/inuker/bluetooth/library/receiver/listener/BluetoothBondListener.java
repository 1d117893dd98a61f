// Stand-in for the vendor's modified BluetoothKit (unpublished): listener for a device's bond
// state.
package com.inuker.bluetooth.library.receiver.listener;

public interface BluetoothBondListener {
    void onBondStateChanged(String mac, int bondState);
}
