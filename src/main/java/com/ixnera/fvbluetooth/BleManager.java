/*
 * Wraps one Android BLE GATT connection to a single device, shared through a lazily created
 * singleton. A caller initializes the adapter and connects by address, and the system callback
 * then drives the rest. After connecting, it waits 500 ms and starts service discovery. Only a
 * successful discovery marks the link connected and resets the retry counter. Disconnects before
 * that point, and failures with status 133, trigger up to five reconnect attempts. Writes,
 * descriptor writes and incoming notifications go to the registered listener interfaces, and
 * enableNotification subscribes to the fixed data characteristic once services are known.
 */
package com.ixnera.fvbluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.UUID;

/**
 * Manages connection and data communication with a GATT server hosted on a
 * given Bluetooth LE device.
 */
public class BleManager {
    private final static String tag = BleManager.class.getSimpleName();
    /**
     * Fixed service and characteristic UUIDs that getCharacteristic2 resolves against the
     * discovered services.
     */
    public final static UUID serviceUuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public final static UUID characteristicUuid = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * The Client Characteristic Configuration descriptor from the Bluetooth standard, which
     * enableNotification writes to subscribe.
     */
    public final static UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile BleManager instance;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothManager bluetoothManager;
    private DataCallback eventListener;
    private DisconnectCallback disconnectListener;
    private ServiceDiscoverCallback servicesListener;
    private String deviceAddress;
    /**
     * Created on the constructing thread, so the delayed discovery and reconnect runnables run on
     * that thread's looper.
     */
    private Handler handler = new Handler();
    private Context appContext;
    /**
     * Counts reconnect attempts since the last successful service discovery; the retry paths stop
     * once it reaches 5.
     */
    private int reconnectCount = 0;
    /**
     * True only after services were discovered; a clean disconnect while this is false is treated
     * as a failed setup and retried.
     */
    private boolean connected = false;

    public BleManager(Context ctx) {
        // Keeps the application context, so the singleton holds no Activity and connectGatt gets a
        // long-lived context.
        appContext = ctx.getApplicationContext();
    }

    /**
     * Lazy singleton: the first caller's context is kept, and contexts passed later are ignored.
     */
    public static BleManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Initializes on first use, but still returns null when initialize fails.
     */
    public BluetoothAdapter getAdapter() {
        if (adapter == null) {
            initialize();
        }
        return adapter;
    }

    /**
     * The caller must set the characteristic's value first; the boolean only says whether the
     * write was queued, and the outcome arrives later in onCharacteristicWrite.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (adapter == null || gatt == null) {
            Log.w(tag, "BluetoothAdapter not initialized");
            return;
        }
        boolean mWriteResult = gatt.writeCharacteristic(characteristic);
        Log.e(tag, "writeResult  = " + mWriteResult);
    }

    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // GATT_SUCCESS means a normal state transition; any other status is handled below as a
        // failed link.
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) { //连接成功status=0 connected= 2
                    Log.i(tag, "Connected to GATT server.");
                    /* 发现服务延时调用 */
                    connected = false;
                    // Discovery runs 500 ms later through the field, not the callback argument, so
                    // it uses whatever handle is current when the runnable fires.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Attempts to discover services after successful connection.
                            boolean flag = BleManager.this.gatt.discoverServices(); // 异步
                            Log.e(tag, "Attempting to start service discovery:" + flag);
                        }
                    }, 500);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) { //断开连接status=0 disconnect= 0
                    // This reuses the existing handle, because connect sees the same address and
                    // calls gatt.connect(); the return skips close so that handle stays alive.
                    if (reconnectCount < 5 && connected == false) {
                        Log.e(tag, "reconnect device ######");
                        connect(deviceAddress);
                        reconnectCount++;
                        return;
                    }
                    // Either services were already discovered or the five retries are spent, so
                    // the handle is released and no further retry happens.
                    Log.w(tag, "\u6536\u5230\u8bbe\u5907\u5df2\u65ad\u8fde\u63a5\u7684\u72b6\u6001");
                    close();
                    Log.i(tag, "Disconnected from GATT server.");
                }
            } else {
                // The disconnect listener is notified only for failure statuses, never on a clean
                // disconnect.
                if (disconnectListener != null) {
                    Log.w(tag, "onDisconnect");
                    disconnectListener.onDisconnected(gatt);
                }
                Log.w(tag, "status=" + status);
                close();
                Log.i(tag, "Disconnected from GATT server.");
                // close() has already cleared the handle, so this retry goes through connectGatt
                // and opens a fresh connection.
                if (status == 133 && reconnectCount < 5) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() { //重连机制
                            Log.e(tag, "reconnect device ######");
                            connect(deviceAddress);
                            reconnectCount++;
                        }
                    }, 100);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.e(tag, "-->onServicesDiscovered call");
            // Success with no servicesListener registered is treated like a failure and
            // disconnects.
            if (status == BluetoothGatt.GATT_SUCCESS && servicesListener != null) {
                servicesListener.onServicesDiscovered2(gatt); //发现新服务
                Log.e(tag, "\u53d1\u73b0\u670d\u52a1\u6210\u529f\uff0cstatus=: " + status);
                // Marks setup as complete and refills the retry budget for later drops.
                connected = true;
                reconnectCount = 0;
            } else {
                Log.e(tag, "\u53d1\u73b0\u670d\u52a1\u51fa\u9519\uff0cstatus=: " + status);
                disconnect();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            Log.e(tag, "-->onCharacteristicWrite call");
            // Forwarded whatever the status is; the listener never sees the write status.
            if (eventListener != null) {
                eventListener.onCharacteristicWritten(gatt, characteristic);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e(tag, "-->onDescriptorWrite status:" + status);
            if (eventListener != null) {
                eventListener.onDescriptorWritten(gatt, descriptor, status);
            }
        }

        // Notifications switched on by enableNotification arrive here, and the characteristic
        // carries the received value.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.e(tag, "-->onCharacteristicChanged call");
            if (eventListener != null) {
                eventListener.onCharacteristicChanged2(gatt, characteristic);
            }
        }
    };

    /**
     * Callbacks read the listener fields when each event arrives, so a listener set later takes
     * effect for later events.
     */
    public void setEventListener(DataCallback listener) {
        this.eventListener = listener;
    }

    public void setDisconnectListener(DisconnectCallback listener) {
        this.disconnectListener = listener;
    }

    public void setServicesListener(ServiceDiscoverCallback listener) {
        this.servicesListener = listener;
    }

    /* 连接设备 */
    public boolean connect(final String address) {
        // Requires initialize() or getAdapter() to have run first; connect never initializes the
        // adapter itself.
        if (adapter == null || address == null) {
            Log.w(tag, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(tag, "Device not found.  Unable to connect.");
            return false;
        }
        // Previously connected device.  Try to reconnect.
        if (gatt != null && gatt.getDevice().getAddress().equals(address)) {
            Log.e(tag, "just reconnect.");
            return gatt.connect();
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        close();
        // Any previous handle was closed just before, so one GATT client is open at a time; the
        // stored address is what the callback's retry paths reconnect to.
        gatt = device.connectGatt(appContext, false, gattCallback);
        Log.d(tag, "Trying to create a new connection.");
        deviceAddress = address;
        return true;
    }

    /**
     * @return Return {@code true} if bluetooth is currently enabled and ready for use.
     */
    public boolean isEnabled() {
        // getAdapter lazily initializes the adapter; the same holds for enable and disable.
        adapter = getAdapter();
        return adapter.isEnabled();
    }

    /**
     * Turn on the local Bluetooth adapter.
     */
    public void enable() {
        adapter = getAdapter();
        adapter.enable();
    }

    /**
     * Turn off the local Bluetooth adapter.
     */
    public void disable() {
        adapter = getAdapter();
        adapter.disable();
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // The manager is cached, but the adapter is read again on every call.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(tag, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        adapter = bluetoothManager.getAdapter();
        if (adapter == null) {
            Log.e(tag, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {
        Log.e(tag, "!!!!!          disconnect           !!!!!!");
        // The result arrives later in onConnectionStateChange, which reconnects instead of closing
        // if service discovery never succeeded.
        if (gatt == null) {
            Log.e(tag, "BluetoothAdapter not initialized");
            return;
        }
        Log.e(tag, "\u5173\u8fde\u63a5");
        gatt.disconnect();
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public void close() {
        // Clearing the field makes a later connect build a new handle and makes repeated close
        // calls do nothing.
        if (gatt == null) {
            return;
        }
        Log.e(tag, "\u5173\u8bbe\u5907\uff0c\u91ca\u653e\u8d44\u6e90");
        gatt.close();
        gatt = null;
    }

    /**
     * Enables notification on the data characteristic.
     */
    public void enableNotification() {
        // Call this only after onServicesDiscovered2, because the characteristic is looked up
        // among the discovered services.
        if (adapter == null || gatt == null) {
            Log.w(tag, "BluetoothAdapter not initialized");
            return;
        }
        BluetoothGattCharacteristic characteristic = getCharacteristic2();

        //调用setCharacteristicNotification方法让ANDROID APP监听手机蓝牙模块收到的数据。
        gatt.setCharacteristicNotification(characteristic, true);

        //获取该characteristic的descriptor
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
        // When the descriptor exists, the result of its write comes back through onDescriptorWrite
        // to the DataCallback listener; otherwise only local notification routing is switched on.
        if (descriptor != null) {
            //给该descriptor赋值为启用通知
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            //调用writeDescriptor把更改后的descriptor写入设备
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Returns null when there is no handle.
     */
    public BluetoothGattCharacteristic getCharacteristic2() {
        if (this.gatt == null) {
            return null;
        }
        BluetoothGattService gattService = this.gatt.getService(serviceUuid);
        return gattService.getCharacteristic(characteristicUuid);
    }

    /**
     * Raised after a successful discovery, the earliest point where enableNotification can find
     * the characteristic.
     */
    public interface ServiceDiscoverCallback {
        void onServicesDiscovered2(BluetoothGatt gatt);
    }

    /**
     * Raised only for non-success statuses in onConnectionStateChange.
     */
    public interface DisconnectCallback {
        void onDisconnected(BluetoothGatt gatt);
    }

    /**
     * Receives per-operation results and incoming notifications forwarded from the GATT callback.
     */
    public interface DataCallback {
        void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        void onDescriptorWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

        void onCharacteristicChanged2(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic);
    }
}
