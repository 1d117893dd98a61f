// Stand-in for the door-lock vendor's BLE manager library (unpublished): callback of a scan that connects to the
// first match (onScanFinished gets null when nothing matched).
package com.example.administrator.bluetest.fvblue.bluemanager.callback;

import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;

public abstract class BleScanAndConnectCallback extends BleGattCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanFinished(BleDevice scanResult);
}
