// Stand-in for the door-lock vendor's BLE manager library (unpublished): RSSI callback.
package com.example.administrator.bluetest.fvblue.bluemanager.callback;

import com.example.administrator.bluetest.fvblue.bluemanager.exception.BleException;

public abstract class BleRssiCallback {
    public abstract void onRssiFailure(BleException exception);
}
