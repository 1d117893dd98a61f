package com.melreza.xch.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * The phone's Bluetooth address, which elevator controllers register the phone by.
 */
public class BuletoothMac {

    /**
     * Address of the default Bluetooth adapter, e.g. "AA:BB:CC:DD:EE:FF"; "" when the phone has no
     * Bluetooth.
     */
    public static String getPhoneBlueMac() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return "";
        }
        String mac = adapter.getAddress();
        return mac == null ? "" : mac;
    }
}
