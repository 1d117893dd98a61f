// Stand-in for the vendor's modified BluetoothKit (obfuscated, unpublished): the GATT profile a
// connect response carries, i.e. the device's services.
package com.inuker.bluetooth.library.c;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<d> services = new ArrayList<>();

    public List<d> a() {
        return services;
    }
}
