// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): the notify response
// (onResponse: code 0 = notifications on; onNotify: one notified value).
package com.inuker.bluetooth.library.connect.c;

import java.util.UUID;

public interface c {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
