// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): one GATT service of a
// profile; a() is its UUID.
package com.inuker.bluetooth.library.c;

import java.util.UUID;

public class d {
    private final UUID uuid;

    public d(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID a() {
        return uuid;
    }
}
