// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): the connect response
// (code 0 = connected, with the device's profile).
package com.inuker.bluetooth.library.connect.c;

public interface a {
    void onResponse(int code, com.inuker.bluetooth.library.c.c data);
}
