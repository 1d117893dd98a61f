// Stand-in for the door-lock vendor's BLE manager library (unpublished): a device's connect state.
package com.example.administrator.bluetest.fvblue.bluemanager.data;

public enum BleConnectState {
    CONNECT_IDLE,
    CONNECT_CONNECTED
}
