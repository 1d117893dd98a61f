// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): the read-RSSI
// response (code 0 = read, with the RSSI).
package com.inuker.bluetooth.library.connect.c;

public interface e {
    void onResponse(int code, Integer data);
}
