// Stand-in for the door-lock vendor's BLE manager library (unpublished): indication callback.
package com.example.administrator.bluetest.fvblue.bluemanager.callback;

import com.example.administrator.bluetest.fvblue.bluemanager.exception.BleException;

public abstract class BleIndicateCallback {
    public abstract void onIndicateFailure(BleException exception);
}
