// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): the write response
// (code 0 = written).
package com.inuker.bluetooth.library.connect.c;

public interface i {
    void onResponse(int code);
}
