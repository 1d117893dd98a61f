// Stand-in for the door-lock vendor's BLE manager library (unpublished): the scanner. No door lock is
// reachable here: a scan reports its start, finds nothing, and finishes when its time is up (or
// when stopped) with an empty list, or with null for scan-and-connect.
package com.example.administrator.bluetest.fvblue.bluemanager.scan;

import android.os.Handler;
import android.os.Looper;

import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleScanAndConnectCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleScanCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleScanState;

import java.util.ArrayList;
import java.util.UUID;

public class BleScanner {
    private static final BleScanner INSTANCE = new BleScanner();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanState state = BleScanState.STATE_IDLE;
    private Runnable finish;

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    public void scan(UUID[] serviceUuids, String[] deviceNames, String deviceMac, boolean fuzzy, long timeOut,
                     final BleScanCallback callback) {
        start(timeOut, new Runnable() {
            @Override
            public void run() {
                callback.onScanFinished(new ArrayList<BleDevice>());
            }
        });
        callback.onScanStarted(true);
    }

    public void scanAndConnect(UUID[] serviceUuids, String[] deviceNames, String deviceMac, boolean fuzzy, long timeOut,
                               final BleScanAndConnectCallback callback) {
        start(timeOut, new Runnable() {
            @Override
            public void run() {
                callback.onScanFinished(null);
            }
        });
        callback.onScanStarted(true);
    }

    public void stopLeScan() {
        if (finish != null) {
            handler.removeCallbacks(finish);
            finish.run();
        }
    }

    public BleScanState getScanState() {
        return state;
    }

    private void start(long timeOut, final Runnable onFinished) {
        stopLeScan();
        state = BleScanState.STATE_SCANNING;
        finish = new Runnable() {
            @Override
            public void run() {
                finish = null;
                state = BleScanState.STATE_IDLE;
                onFinished.run();
            }
        };
        handler.postDelayed(finish, timeOut);
    }
}
