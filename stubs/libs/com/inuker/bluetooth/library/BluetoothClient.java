// Stand-in for the vendor's modified BluetoothKit client (unpublished). A search is a BLE scan on
// the phone's BluetoothAdapter that reports what it finds and stops after the requested time. A
// device so found can be connected (an empty profile), notified and written to, and keeps what it
// was written (received(mac)); other devices: connect, notify and write fail. Unnotify and
// read-RSSI report failure.
// Adapter state (on/off, switching on, BLE support) comes from the real BluetoothAdapter, and
// adapter-state and bond broadcasts reach the registered listeners.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.g;
import com.inuker.bluetooth.library.search.c.b;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {
    private static final int REQUEST_FAILED = -1;
    private static final int STATUS_CONNECTED = 16;
    private static final int STATUS_DISCONNECTED = 32;
    private static final Map<String, ByteArrayOutputStream> RECEIVED = new HashMap<>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private final Map<String, List<BleConnectStatusListener>> connectStatusListeners = new HashMap<>();
    private b searchResponse;
    private Runnable searchStop;
    private BluetoothAdapter.LeScanCallback scanCallback;
    private final Set<String> found = new HashSet<>();
    private final Set<String> connected = new HashSet<>();
    private boolean receiverRegistered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    for (BluetoothStateListener l : new ArrayList<>(stateListeners)) {
                        l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                for (BluetoothBondListener l : new ArrayList<>(bondListeners)) {
                    l.onBondStateChanged(device == null ? null : device.getAddress(), bondState);
                }
            }
        }
    };

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.enable();
    }

    public boolean isBleSupported() {
        return adapter() != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void search(g request, final b response) {
        stopSearch();
        searchResponse = response;
        response.onSearchStarted();
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                found.add(device.getAddress());
                response.onDeviceFounded(new SearchResult(device, rssi));
            }
        };
        if (adapter() != null) {
            adapter().startLeScan(scanCallback);
        }
        searchStop = new Runnable() {
            @Override
            public void run() {
                stopScan();
                searchStop = null;
                searchResponse = null;
                response.onSearchStopped();
            }
        };
        handler.postDelayed(searchStop, request.getDuration());
    }

    private void stopScan() {
        if (scanCallback != null && adapter() != null) {
            adapter().stopLeScan(scanCallback);
        }
        scanCallback = null;
    }

    public void stopSearch() {
        if (searchStop != null) {
            stopScan();
            handler.removeCallbacks(searchStop);
            searchStop = null;
            b response = searchResponse;
            searchResponse = null;
            response.onSearchCanceled();
        }
    }

    /**
     * No GATT link is opened in this stub: the call succeeds, with an empty profile, only for an
     * address seen in an earlier scan of this client, and fails for any other, whereas
     * BluetoothKit connects to the device.
     */
    public void connect(final String mac, com.inuker.bluetooth.library.connect.a.a options,
                        final com.inuker.bluetooth.library.connect.c.a response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (found.contains(mac)) {
                    connected.add(mac);
                    response.onResponse(0, new com.inuker.bluetooth.library.c.c());
                } else {
                    response.onResponse(REQUEST_FAILED, null);
                }
            }
        });
    }

    public void disconnect(String mac) {
        connected.remove(mac);
    }

    public int getConnectStatus(String mac) {
        return connected.contains(mac) ? STATUS_CONNECTED : STATUS_DISCONNECTED;
    }

    /** What the device with this address has been written so far. */
    public static byte[] received(String mac) {
        synchronized (RECEIVED) {
            ByteArrayOutputStream bytes = RECEIVED.get(mac);
            return bytes == null ? new byte[0] : bytes.toByteArray();
        }
    }

    /**
     * This always fails in the stub, whereas BluetoothKit reads the signal strength from the
     * connected device.
     */
    public void readRssi(String mac, final com.inuker.bluetooth.library.connect.c.e response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(REQUEST_FAILED, null);
            }
        });
    }

    public void notify(final String mac, UUID service, UUID character, final com.inuker.bluetooth.library.connect.c.c response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(connected.contains(mac) ? 0 : REQUEST_FAILED);
            }
        });
    }

    /**
     * This always reports failure in the stub, even after a successful notify, whereas
     * BluetoothKit turns notifications off.
     */
    public void unnotify(String mac, UUID service, UUID character, final com.inuker.bluetooth.library.connect.c.h response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(REQUEST_FAILED);
            }
        });
    }

    /**
     * The bytes reach no device in this stub: they are only appended to RECEIVED for an address
     * counted as connected here, whereas BluetoothKit writes them to the given characteristic.
     */
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value,
                           final com.inuker.bluetooth.library.connect.c.i response) {
        final boolean written = connected.contains(mac);
        if (written) {
            synchronized (RECEIVED) {
                ByteArrayOutputStream bytes = RECEIVED.get(mac);
                if (bytes == null) {
                    bytes = new ByteArrayOutputStream();
                    RECEIVED.put(mac, bytes);
                }
                bytes.write(value, 0, value.length);
            }
        }
        if (response == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(written ? 0 : REQUEST_FAILED);
            }
        });
    }

    /**
     * This method and clearRequest below do nothing in the stub, whereas BluetoothKit refreshes
     * the device's GATT cache and drops its queued requests.
     */
    public void refreshCache(String mac) {
    }

    public void clearRequest(String mac, int flag) {
    }

    /**
     * Listeners are stored but never called in this stub, since no device's link state ever
     * changes here; BluetoothKit reports connects and disconnects to them.
     */
    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = connectStatusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            connectStatusListeners.put(mac, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = connectStatusListeners.get(mac);
        if (list != null) list.remove(listener);
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
        updateReceiver();
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
        updateReceiver();
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        if (!bondListeners.contains(listener)) bondListeners.add(listener);
        updateReceiver();
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.remove(listener);
        updateReceiver();
    }

    private void updateReceiver() {
        boolean needed = !stateListeners.isEmpty() || !bondListeners.isEmpty();
        if (needed && !receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            context.registerReceiver(receiver, filter);
            receiverRegistered = true;
        } else if (!needed && receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }
}
