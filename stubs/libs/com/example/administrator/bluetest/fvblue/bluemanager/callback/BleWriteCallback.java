// Stand-in for the door-lock vendor's BLE manager library (unpublished): write callback.
package com.example.administrator.bluetest.fvblue.bluemanager.callback;

import com.example.administrator.bluetest.fvblue.bluemanager.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess();

    public abstract void onWriteFailure(BleException exception);
}
