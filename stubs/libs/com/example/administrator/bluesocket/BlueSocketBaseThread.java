// Stand-in for the door-lock vendor's Bluetooth SPP socket library (unpublished): the socket
// states it reports.
package com.example.administrator.bluesocket;

public class BlueSocketBaseThread {
    public enum BlueSocketStatus {
        CONNECTIONING,
        CONNEDTIONED,
        DISCONNECTION
    }
}
