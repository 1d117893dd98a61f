// Stand-in for the vendor's modified BluetoothKit (unpublished): byte array helpers.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    public static byte[] subBytes(byte[] bytes, int start, int length) {
        byte[] result = new byte[length];
        System.arraycopy(bytes, start, result, 0, length);
        return result;
    }
}
