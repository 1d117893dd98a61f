// Stand-in for the door-lock vendor's BLE manager library (unpublished): logs a BLE failure.
package com.example.administrator.bluetest.fvblue.bluemanager.exception.hanlder;

import com.example.administrator.bluetest.fvblue.bluemanager.exception.BleException;
import com.example.administrator.bluetest.fvblue.bluemanager.utils.BleLog;

public class DefaultBleExceptionHandler {
    public void handleException(BleException exception) {
        BleLog.e(String.valueOf(exception));
    }
}
