// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): the unnotify response
// (code 0 = notifications off).
package com.inuker.bluetooth.library.connect.c;

public interface h {
    void onResponse(int code);
}
