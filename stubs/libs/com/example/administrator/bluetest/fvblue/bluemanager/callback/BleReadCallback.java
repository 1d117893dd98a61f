// Stand-in for the door-lock vendor's BLE manager library (unpublished): read callback.
package com.example.administrator.bluetest.fvblue.bluemanager.callback;

import com.example.administrator.bluetest.fvblue.bluemanager.exception.BleException;

public abstract class BleReadCallback {
    public abstract void onReadFailure(BleException exception);
}
