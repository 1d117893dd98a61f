/*
 * Singleton that drives a BLE lock over one fixed service and characteristic. A public operation
 * (UnLock, ImmediateUnlock, Load, Set, Reset) stores the key and an operation code in Com, clears
 * isReady, and then either scans for the key's LocalDirectory name or connects by MAC. On
 * connection, bleScanAndConnectCallback enables notifications, and bleNotifyCallback sends the
 * command that unit builds for the current Com, through a write queue or as 20-byte chunks posted
 * to handler. Reply frames are deduplicated, reassembled and handed to unit, whose results come
 * back through jni_listener to the Finish methods. Those methods report to buleListener and
 * disconnect, and a 10-second OUTTIME_MSG ends a stalled operation.
 */
package com.example.administrator.bluetest.fvblue.bluemanager;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import com.example.administrator.blejni.unit;
import com.example.administrator.bluetest.fvblue.bluemanager.Listener.BuleListener;
import com.example.administrator.bluetest.fvblue.bluemanager.bluetooth.BleBluetooth;
import com.example.administrator.bluetest.fvblue.bluemanager.bluetooth.MultipleBluetoothController;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleGattCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleIndicateCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleMtuChangedCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleNotifyCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleReadCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleRssiCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleScanAndConnectCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleScanCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.callback.BleWriteCallback;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleConnectState;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleScanState;
import com.example.administrator.bluetest.fvblue.bluemanager.data.WriteQueue;
import com.example.administrator.bluetest.fvblue.bluemanager.exception.BleException;
import com.example.administrator.bluetest.fvblue.bluemanager.exception.NotFoundDeviceException;
import com.example.administrator.bluetest.fvblue.bluemanager.exception.OtherException;
import com.example.administrator.bluetest.fvblue.bluemanager.exception.hanlder.DefaultBleExceptionHandler;
import com.example.administrator.bluetest.fvblue.bluemanager.scan.BleScanRuleConfig;
import com.example.administrator.bluetest.fvblue.bluemanager.scan.BleScanner;
import com.example.administrator.bluetest.fvblue.bluemanager.utils.BleCmdProtocol;
import com.example.administrator.bluetest.fvblue.bluemanager.utils.BleLog;
import com.example.administrator.bluetest.fvblue.http.bean.DeviceInfo;
import com.example.administrator.bluetest.fvblue.http.bean.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

public class FVBuleManager {
    /**
     * Byte 2 of the last accepted notification frame; a frame that repeats it is dropped as a
     * duplicate. It is reset to -1 each time notifications are enabled.
     */
    private byte transn = -1;
    /**
     * Byte 1 of the last frame whose first byte was 0x80. Continuation frames are appended to
     * LoadByte only when their byte 1 matches it. LoadFinish resets it to -1.
     */
    private byte Vivid = -1;
    /**
     * Device of the current connection. It is set in onConnectSuccess and cleared in
     * onDisConnected, and write, disconnect and removeNotifyCallback all act on it.
     */
    private BleDevice device;
    private Application context;
    private unit jniUnit;
    /**
     * Busy guard that is true when no operation is running. Every public operation returns at once
     * while it is false. It goes back to true in onDisConnected, or in a Finish method when no
     * device is connected.
     */
    private boolean isReady = true;
    /**
     * Payload bytes collected across notification frames until a 0x82 frame completes them.
     */
    private List<Byte> LoadByte = new ArrayList<>();
    private BuleListener buleListener;
    private DefaultBleExceptionHandler bleExceptionHandler;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Code of the running operation: 1 for UnLock and the two-argument ImmediateUnlock, 4 for
     * Load, 6 for Set, 7 for Reset and 8 for the three-argument ImmediateUnlock. onNotifySuccess
     * uses it to pick the command to send, and the timeout handler uses it to pick the Finish
     * method.
     */
    private int Com = -1;

    private BleScanner bleScanner;
    private BleScanRuleConfig bleScanRuleConfig;
    private MultipleBluetoothController multipleBluetoothController;

    public static final int DEFAULT_SCAN_TIME = 10000;
    /**
     * Upper bound that setMaxConnectCount clamps to.
     */
    private static final int DEFAULT_MAX_MULTIPLE_DEVICE = 2;
    private static final int DEFAULT_OPERATE_TIME = 5000;
    /**
     * setMtu accepts values from DEFAULT_MTU to DEFAULT_MAX_MTU inclusive.
     */
    private static final int DEFAULT_MTU = 23;
    private static final int DEFAULT_MAX_MTU = 512;


    /**
     * Message codes for handler. WRITE_MGS writes the byte array stored under "data" in the
     * message bundle, and OUTTIME_MSG ends the current operation as failed.
     */
    private static final int WRITE_MGS = 0;
    private static final int OUTTIME_MSG = 1;


    /**
     * Identity and location strings sent inside the Load, Set, Reset and unlock commands.
     * Operations that take these values overwrite them, and the new values stay in place for later
     * calls.
     */
    private String Customeridentity = "999999999999999999999999999999999999";
    private String dDeviceLocation = "111111111111111111111111";
    /**
     * Value received in onRequestPublicKey. Its low byte is passed to unit when a frame whose byte
     * 5 is 0x03 is parsed.
     */
    private int publicKey;

    /**
     * Chunks of the open-door request still to be written. It is null until sendRequestOpenDoor
     * first runs, and bleWriteCallback drains it one chunk per successful write.
     */
    Queue<WriteQueue> writeQueues;
    private int maxConnectCount = DEFAULT_MAX_MULTIPLE_DEVICE;
    private int operateTimeout = DEFAULT_OPERATE_TIME;


    /**
     * Key of the running operation. Its LocalDirectory is the device name to scan for, and its
     * digests and SerialNumber go into the commands.
     */
    private Key key;
    /**
     * Receives results from the unit instance built in init. Each result either starts the next
     * step (a public key leads to the open-door request) or ends the operation through a Finish
     * method.
     */
    private unit.JNI_Listener jni_listener = new unit.JNI_Listener() {
        @Override
        public void onRequestPublicKey(int publickey) {
            // Stored so that a later frame with byte 5 equal to 0x03 can be parsed with it.
            publicKey = publickey;
            sendRequestOpenDoor(publickey);
        }

        @Override
        public void onrequestOpenDoor(int result) {

        }

        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo) {
            LoadFinish(deviceInfo);
        }

        @Override
        public void onRequestOpenDoor(int result) {

        }

        @Override
        public void onUnlockFinish(int code) {
            // Code 0 means the unlock failed; any other code counts as success.
            if (code == 0) {
                UnLockFinish(false, "回复开锁失败");
            } else {
                UnLockFinish(true, "");
            }
        }

        @Override
        public void onOfflineDeviceUnlock(int code) {

        }

        @Override
        public void onOfflineSetDeviceInfo(int code) {
            // Only code 1 counts as success, here and for reset.
            SetFinish(code == 1);
        }

        @Override
        public void onOfflineDeviceReset(int code) {
            ReSetFinish(code == 1);
        }

        @Override
        public void onOfflineLoadDeviceInfo(int code) {

        }
    };


    /**
     * Handles both the name-filtered scan started by Comment and the direct connect from
     * ImmediateUnlock, so every connection of an operation passes through here.
     */
    private BleScanAndConnectCallback bleScanAndConnectCallback = new BleScanAndConnectCallback() {
        @Override
        public void onScanStarted(boolean success) {

        }

        @Override
        public void onScanFinished(BleDevice scanResult) {
            // A null result means the scan ended without finding the device, so the timeout path
            // runs at once and ends the operation as failed.
            if ( scanResult==null  ){
                handler.sendEmptyMessage(OUTTIME_MSG);
            }
        }

        @Override
        public void onStartConnect() {

        }

        @Override
        public void onConnectFail(BleException exception) {
            // A failed connect ends the operation through the same timeout path, so the listener
            // still receives a result.
            handler.sendEmptyMessage(OUTTIME_MSG);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // If the device kept from an earlier connection is still connected, this new
            // connection is ignored and no notify is set up.
            if (isConnected(device)) {
                return;
            }
            device = bleDevice;
            // Notifications must be on before any command is written, because replies arrive only
            // as characteristic changes. onNotifySuccess then sends the command.
            FVBuleManager.this.notify(bleDevice, "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", bleNotifyCallback);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // Clearing device and isReady here is what frees the manager after a Finish method
            // disconnects.
            FVBuleManager.this.device = null;
            isReady = true;
        }
    };
    /**
     * Starts the command flow once notifications are on and receives every reply frame from the
     * lock.
     */
    private BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            // Reset so that the first reply frame is not taken as a duplicate of the previous
            // operation's last frame.
            transn = -1;
            switch (Com) {

                case 1:
                    // Com 1 starts the handshake. The first 10 characters of DevDigest go out in a
                    // single write, and the answer comes back as onRequestPublicKey. DevDigest
                    // needs at least 10 characters, or substring throws.
                    write(device, unit.ble_send_request_public_key(key.DevDigest.substring(0, 10).getBytes()), bleWriteCallback);
                    break;
                case 3:
                    break;
                case 4:
                    // These commands can be longer than 20 bytes, so SubcontractingWrite splits
                    // them and spaces the chunks 50 ms apart.
                    SubcontractingWrite(unit.BLELoadDeviceInfo(Customeridentity.getBytes()));
                    break;
                case 6:
                    SubcontractingWrite(unit.BLESetDeviceInfo(dDeviceLocation.getBytes(), Customeridentity.getBytes()));
                    break;
                case 7:
                    SubcontractingWrite(unit.BLEDeviceReSet(Customeridentity.getBytes()));
                    break;
                case 8:
                    SubcontractingWrite(unit.BLEUnLock(dDeviceLocation.getBytes(), key.SerialNumber.getBytes(), Customeridentity.getBytes()));
                    break;
            }
        }


        @Override
        public void onNotifyFailure(BleException exception) {
            handler.sendEmptyMessage(OUTTIME_MSG);
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            // Every frame goes to the listener and cancels the pending timeout, even when no
            // operation is running.
            buleListener.get(data);
            handler.removeMessages(OUTTIME_MSG);
            if (isReady) {
                return;
            }
            // The header needs 4 bytes: type, payload id, sequence and length.
            if (data == null || data.length < 4) {
                return;
            }
            // Byte 2 works as a sequence value, and a frame carrying the same value as the last
            // accepted one is dropped. For example, frames with byte 2 of 5, 5 and 6 give two
            // accepted frames.
            if (data[2] == transn) {
                return;
            } else {
                transn = data[2];
            }
            // A frame that is neither 0x80 nor 0x88 and carries the byte 1 recorded from the last
            // 0x80 frame continues a multi-frame payload.
            if (data[0] != (byte) 0x80 && data[0] != (byte) 0x88 && (Vivid == data[1])) {
                // Byte 3 gives the payload length, capped by what the frame holds. Byte 3 = 10 in
                // a 20-byte frame copies bytes 4 to 13, while byte 3 = 30 copies only 16 bytes. A
                // negative byte copies nothing.
                int count = Math.min(data[3], data.length - 4);
                for (int i = 0; i < count; i++) {
                    LoadByte.add(data[i + 4]);
                }
                // A 0x82 frame completes the payload: the collected bytes are prefixed with 0x84
                // and parsed without keys.
                if (data[0] == (byte) 0x82) {
                    byte[] Last = new byte[LoadByte.size() + 1];
                    Last[0] = (byte) 0x84;
                    for (int i = 1; i < Last.length; i++) {
                        Last[i] = LoadByte.get(i - 1);
                    }
                    unit.parseCharacteristicChanged(Last, null, null, (byte) 0);
                }
            } else {
                // A 0x80 frame starts a new payload. Its byte 1 becomes the value that later
                // frames must match, and the buffer starts again.
                if (data[0] == (byte) 0x80) {
                    Vivid = data[1];
                    LoadByte.clear();
                    // In this frame the payload starts at index 7, and byte 3 includes 3 header
                    // bytes. So byte 3 = 20 in a 20-byte frame gives min(17, 13) = 13 bytes.
                    int count = Math.min(data[3] - 3, data.length - 7);
                    for (int i = 0; i < count; i++) {
                        LoadByte.add(data[i + 7]);
                    }
                    // The rest of the payload must arrive within 10 seconds, or the operation ends
                    // as failed.
                    handler.sendEmptyMessageDelayed(OUTTIME_MSG, 10000);
                } else {
                    // Single-frame replies need byte 5 to exist, because it decides how the frame
                    // is parsed.
                    if (data.length < 6) {
                        return;
                    }
                    // When byte 5 is 0x03, the 12 bytes from index 7 are parsed along with the
                    // key's LocalDirectory and the public key. That slice needs a frame of at
                    // least 19 bytes.
                    if (data[5] == (byte) 0x03) {
                        if (data.length < 7 + 12) {
                            return;
                        }
                        byte[] keys = BleCmdProtocol.subBytes(data, 7, 12);
                        unit.parseCharacteristicChanged(data, keys, key.LocalDirectory.getBytes(), (byte) publicKey);
                    } else {
                        unit.parseCharacteristicChanged(data, null, null, (byte) 0);
                    }
                }

            }
        }
    };
    /**
     * Created with the looper of the thread that first calls getInstance, so that thread needs a
     * Looper, such as the main thread. Delayed chunk writes and timeouts run on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WRITE_MGS:
                    // Chunk posted by SubcontractingWrite. Each write also arms the 10-second
                    // timeout again.
                    write(device, msg.getData().getByteArray("data"), bleWriteCallback);
                    break;
                case OUTTIME_MSG:
                    // Com decides which listener result reports the timeout. Codes 1, 3 and 8 are
                    // reported as a failed unlock.
                    switch (Com) {
                        case 1:
                        case 3:
                        case 8:
                            UnLockFinish(false, "超时");
                            break;
                        case 4:
                            LoadFinish(null);
                            break;
                        case 6:
                            SetFinish(false);
                            break;
                        case 7:
                            ReSetFinish(false);
                            break;

                    }
                    break;

            }
        }
    };

    /**
     * Each successful write sends the next queued chunk, so the open-door request goes out one
     * chunk at a time, in order. A failed write is not retried here.
     */
    private BleWriteCallback bleWriteCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess() {
            if (writeQueues != null) {
                WriteQueue writeQueue = writeQueues.poll();
                if (writeQueue != null) {
                    write(device, writeQueue.getData(), bleWriteCallback);
                }
            }
        }

        @Override
        public void onWriteFailure(BleException exception) {

        }
    };

    private BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            // A scan that fails to start is reported as a null device list.
            if (!success) {
                buleListener.DEVICES(null);
            }
        }

        @Override
        public void onScanning(BleDevice result) {

        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            buleListener.DEVICES(scanResultList);
        }
    };


    /**
     * Holder class, so the single instance is built when getInstance first loads it.
     */
    private static class BleManagerHolder {
        private static final FVBuleManager sBleManager = new FVBuleManager();
    }


    public static FVBuleManager getInstance() {
        return BleManagerHolder.sBleManager;
    }

    public void init(Application context) {
        // Only the first call with a non-null Application does anything. Later calls keep the
        // first context and objects.
        if (this.context == null && context != null) {
            // The unit instance reports its results through jni_listener.
            jniUnit = new unit(jni_listener);
            jniUnit.nativeInit();
            this.context = context;
            BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            // bluetoothAdapter stays null when there is no Bluetooth service. isBlueEnable then
            // returns false, so no operation can start.
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }

            bleExceptionHandler = new DefaultBleExceptionHandler();
            multipleBluetoothController = new MultipleBluetoothController();
            bleScanRuleConfig = new BleScanRuleConfig();
            bleScanner = BleScanner.getInstance();
        }
    }

    /**
     * Must be called before any operation, because the callbacks call the listener without a null
     * check.
     */
    public void setBuleListener(BuleListener listener) {
        buleListener = listener;
    }

    private void Authority(Context context, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        // The request code is the number of permissions, and context must be an Activity or the
        // cast throws.
        ActivityCompat.requestPermissions((Activity) context, permissions, permissions.length);
    }


    /**
     * Starts an unlock that finds the lock by scanning for a device named key.LocalDirectory. It
     * does nothing while another operation is running.
     */
    public void UnLock(Key key) {
        if (!isReady) {
            return;
        }
        this.key = key;
        if (!isBlueEnable()) {
            // enable() returns before the adapter is on, so the unlock is reported as failed now
            // and is not started.
            enableBluetooth();
            UnLockFinish(false, "蓝牙未开启");
            return;
        }
        // The busy flag and Com are set before the scan, so the later callbacks know which command
        // to send.
        isReady = false;
        Com = 1;
        Comment();

    }


    /**
     * Same handshake as UnLock, but it connects straight to the given MAC address without
     * scanning. getRemoteDevice throws for a malformed address.
     */
    public void ImmediateUnlock(Key key, String mac) {
        if (!isReady) {
            return;
        }
        this.key = key;
        if (!isBlueEnable()) {
            enableBluetooth();
            UnLockFinish(false, "蓝牙未开启");
            return;
        }
        isReady = false;
        Com = 1;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
        connect(new BleDevice(device), bleScanAndConnectCallback);
    }


    /**
     * Sends the one-step unlock command (Com 8) to the given MAC, first storing the customer
     * string and key.LocalDirectory that the command carries.
     */
    public void ImmediateUnlock(Key key, String Customerstring, String mac) {
        if (!isReady) {
            return;
        }
        this.key = key;
        if (!isBlueEnable()) {
            enableBluetooth();
            UnLockFinish(false, "蓝牙未开启");
            return;
        }
        isReady = false;
        Customeridentity = Customerstring;
        dDeviceLocation = key.LocalDirectory;
        Com = 8;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
        connect(new BleDevice(device), bleScanAndConnectCallback);
    }

    /**
     * Reads device info from the lock named by the key. Unlike UnLock, a disabled adapter gives no
     * listener callback.
     */
    public void Load(Key key, String customeridentity) {
        if (!isReady) {
            return;
        }
        if (!isBlueEnable()) {
            enableBluetooth();
            return;
        } else {
            isReady = false;
        }
        this.key = key;
        Customeridentity = customeridentity;
        Com = 4;
        Comment();
    }

    /**
     * Resets the lock named by the key using the given identity. A disabled adapter gives no
     * listener callback.
     */
    public void Reset(Key key, String customeridentity) {
        if (!isReady) {
            return;
        }
        this.key = key;
        if (!isBlueEnable()) {
            enableBluetooth();
            return;
        } else {
            isReady = false;
        }
        Customeridentity = customeridentity;
        Com = 7;
        Comment();
    }

    /**
     * Writes a location and identity to the lock named by the key. A disabled adapter gives no
     * listener callback.
     */
    public void Set(Key key, String dDeviceLocation, String customeridentity) {
        if (!isReady) {
            return;
        }
        this.key = key;
        if (!isBlueEnable()) {
            enableBluetooth();
            return;
        } else {
            isReady = false;
        }
        Com = 6;
        this.dDeviceLocation = dDeviceLocation;
        Customeridentity = customeridentity;
        Comment();
    }


    /**
     * Scans with a default rule and reports the found list through bleScanCallback. It neither
     * checks nor changes isReady.
     */
    public void getDevices() {
        if (!isBlueEnable()) {
            enableBluetooth();
            return;
        }
        initScanRule(new BleScanRuleConfig.Builder().build());
        scan(bleScanCallback);
    }

    /**
     * Shared end of the unlock operations: report the result, then disconnect if connected. While
     * a device is connected, isReady stays false until onDisConnected resets it.
     */
    private void UnLockFinish(boolean isproess, String Error) {
        handler.removeMessages(OUTTIME_MSG);
        buleListener.UnLock(isproess, key, Com);
        if (isConnected(device)) {
            removeNotifyCallback();
            disconnect();
        } else {
            isReady = true;
        }
    }

    private void ReSetFinish(boolean isproess) {
        buleListener.ReSet(isproess);
        if (isConnected(device)) {
            removeNotifyCallback();
            disconnect();
        } else {
            isReady = true;
        }
    }

    /**
     * Also clears the reassembly state so the next payload starts fresh. deviceInfo is null after
     * a timeout.
     */
    private void LoadFinish(DeviceInfo deviceInfo) {
        LoadByte.clear();
        Vivid = -1;
        buleListener.Load(deviceInfo);
        if (isConnected(device)) {
            removeNotifyCallback();
            disconnect();
        } else {
            isReady = true;
        }
    }

    private void SetFinish(boolean isproess) {
        buleListener.Set(isproess);
        if (isConnected(device)) {
            removeNotifyCallback();
            disconnect();
        } else {
            isReady = true;
        }
    }

    /**
     * The scan rule matches the name key.LocalDirectory exactly (fuzzy false) with autoConnect
     * off. The rule is kept, so later connect calls also use it.
     */
    private void Comment() {
        initScanRule(new BleScanRuleConfig.Builder().setDeviceName(false, key.LocalDirectory).setAutoConnect(false).build());
        scanAndConnect(bleScanAndConnectCallback);
    }

    /**
     * 申请开门
     */
    private void sendRequestOpenDoor(int publickey) {
        // AppDigest is cut to at most 19 characters; for example, a 25-character digest sends only
        // its first 19.
        String AppDigest = key.AppDigest;
        String Digests;
        if (AppDigest.length() >= 19) {
            Digests = AppDigest.substring(0, 19);
        } else {
            Digests = AppDigest;
        }
        String LocalDirectory = key.LocalDirectory;
        byte[] datas = unit.ble_send_request_open_door(Digests.getBytes(), LocalDirectory.getBytes(), (byte) publickey);
        // The request is split into 20-byte chunks, so a 40-byte request gives 2 chunks. The
        // queue's capacity is exactly packageCount.
        int packageCount = (datas.length / 20);
        writeQueues = new ArrayBlockingQueue<>(packageCount);
        //分包发送
        for (int i = 0; i < packageCount; i++) {
            byte[] partData = BleCmdProtocol.subBytes(datas, i * 20, 20);
            WriteQueue writeQueue = new WriteQueue();
            writeQueue.setData(partData);
            writeQueues.add(writeQueue);
        }
        // Only the first chunk is written here; bleWriteCallback.onWriteSuccess sends the rest.
        WriteQueue writeQueue = writeQueues.poll();
        if (writeQueue != null) {
            write(device, writeQueue.getData(), bleWriteCallback);
        }
    }

    private void SubcontractingWrite(byte[] Last) {
        // Rounds up: a 45-byte command gives 3 chunks of 20, 20 and 5 bytes, posted at 0, 50 and
        // 100 ms.
        int packageCount = (Last.length / 20) + (Last.length % 20 == 0 ? 0 : 1);
        for (int i = 0; i < packageCount; i++) {
            byte[] partData;
            if ((i + 1) * 20 > Last.length) {
                partData = BleCmdProtocol.subBytes(Last, i * 20, Last.length - i * 20);
            } else {
                partData = BleCmdProtocol.subBytes(Last, i * 20, 20);
            }
            // Each chunk is shown to the listener when it is scheduled, before it is written.
            buleListener.Send(partData);
            Message instruct = new Message();
            instruct.what = WRITE_MGS;
            Bundle b = new Bundle();  //将要传递的数据封装到Bundle对象中
            b.putByteArray("data", partData);
            instruct.setData(b);
            // The delays space the writes apart, and each one reaches handleMessage in order and
            // is written on the handler's thread.
            handler.sendMessageDelayed(instruct, i * 50);
        }

    }

    /**
     * Ble操作相关方法
     */
    public Context getContext() {
        return context;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public BleScanner getBleScanner() {
        return bleScanner;
    }

    private BleScanRuleConfig getScanRuleConfig() {
        return bleScanRuleConfig;
    }

    private void handleException(BleException exception) {
        bleExceptionHandler.handleException(exception);
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return multipleBluetoothController;
    }

    /**
     * Replaces the rule that scan, scanAndConnect and connect read.
     */
    private void initScanRule(BleScanRuleConfig config) {
        this.bleScanRuleConfig = config;
    }

    public int getMaxConnectCount() {
        return maxConnectCount;
    }

    private FVBuleManager setMaxConnectCount(int maxConnectCount) {
        // Clamped to 2: 5 becomes 2, while 1 stays 1.
        this.maxConnectCount = maxConnectCount > DEFAULT_MAX_MULTIPLE_DEVICE ? DEFAULT_MAX_MULTIPLE_DEVICE : maxConnectCount;
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    private FVBuleManager setOperateTimeout(int operateTimeout) {
        this.operateTimeout = operateTimeout;
        return this;
    }

    private FVBuleManager enableLog(boolean enable) {
        BleLog.isPrint = enable;
        return this;
    }

    /**
     * Reads every filter from the current rule, so initScanRule must run first.
     */
    private void scan(BleScanCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanCallback can not be Null!");
        }
        if (!isBlueEnable()) {
            handleException(new OtherException("BlueTooth not enable!"));
            return;
        }

        UUID[] serviceUuids = bleScanRuleConfig.getServiceUuids();
        String[] deviceNames = bleScanRuleConfig.getDeviceNames();
        String deviceMac = bleScanRuleConfig.getDeviceMac();
        boolean fuzzy = bleScanRuleConfig.isFuzzy();
        long timeOut = bleScanRuleConfig.getScanTimeOut();


        bleScanner.scan(serviceUuids, deviceNames, deviceMac, fuzzy, timeOut, callback);
    }

    /**
     * Like scan, but the scanner also connects to the match and reports through the connect
     * callbacks.
     */
    private void scanAndConnect(BleScanAndConnectCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanAndConnectCallback can not be Null!");
        }

        if (!isBlueEnable()) {
            handleException(new OtherException("BlueTooth not enable!"));
            return;
        }

        UUID[] serviceUuids = bleScanRuleConfig.getServiceUuids();  //获取主动扫描设置的主服务的UUID数组
        String[] deviceNames = bleScanRuleConfig.getDeviceNames();    //获取指定扫描的设备名称
        String deviceMac = bleScanRuleConfig.getDeviceMac();   //获取指定扫描的Mac地址
        boolean fuzzy = bleScanRuleConfig.isFuzzy();   //获取是否模糊匹配搜索
        long timeOut = bleScanRuleConfig.getScanTimeOut();   //获取设置的扫描超时时间


        bleScanner.scanAndConnect(serviceUuids, deviceNames, deviceMac, fuzzy, timeOut, callback);
    }


    /**
     * Disabled Bluetooth goes to the exception handler and returns null without calling the
     * callback. A missing device calls onConnectFail, which this class's callback turns into a
     * timeout.
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback bleGattCallback) {
        if (bleGattCallback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }

        if (!isBlueEnable()) {
            handleException(new OtherException("BlueTooth not enable!"));
            return null;
        }

        if (bleDevice == null || bleDevice.getDevice() == null) {
            bleGattCallback.onConnectFail(new NotFoundDeviceException());
            return null;
        }

        // autoConnect comes from the last scan rule that was set.
        return new BleBluetooth(bleDevice).connect(bleDevice, bleScanRuleConfig.isAutoConnect(), bleGattCallback);
    }

    private void cancelScan() {
        bleScanner.stopLeScan();
    }

    /**
     * Enables notifications on a characteristic of a device the controller knows. An unknown
     * device reports failure through the callback, which in this class ends the operation through
     * the timeout path.
     */
    private void notify(BleDevice bleDevice, String uuid_service, String uuid_notify
            , BleNotifyCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onNotifyFailure(new OtherException("This device not connect!"));
        } else {
            bleBluetooth.newBleConnector()
                    .withUUIDString(uuid_service, uuid_notify)
                    .enableCharacteristicNotify(callback, uuid_notify);
        }
    }


    /**
     * Same lookup and failure handling as notify, but for indications.
     */
    private void indicate(BleDevice bleDevice, String uuid_service, String uuid_indicate
            , BleIndicateCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleIndicateCallback can not be Null!");
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onIndicateFailure(new OtherException("This device not connect!"));
        } else {
            bleBluetooth.newBleConnector()
                    .withUUIDString(uuid_service, uuid_indicate)
                    .enableCharacteristicIndicate(callback, uuid_indicate);
        }
    }

    /**
     * The stored callback is removed only when disabling succeeds. False means the device is not
     * connected or disabling failed.
     */
    private boolean stopNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            return false;
        } else {
            boolean result = bleBluetooth.newBleConnector()
                    .withUUIDString(uuid_service, uuid_notify)
                    .disableCharacteristicNotify();
            if (result) {
                bleBluetooth.removeNotifyCallback(uuid_notify);
            }
            return result;
        }
    }

    /**
     * 关闭特征值的Indicate接收通知功能，需要传入对应的Service和Characteristic的UUID
     */
    private boolean stopIndicate(BleDevice bleDevice, String uuid_service, String uuid_indicate) {
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            return false;
        } else {
            boolean result = bleBluetooth.newBleConnector()
                    .withUUIDString(uuid_service, uuid_indicate)
                    .disableCharacteristicIndicate();
            if (result) {
                bleBluetooth.removeIndicateCallback(uuid_indicate);
            }
            return result;
        }
    }


    /**
     * Arms the 10-second timeout on every call, before any checks, so OUTTIME_MSG follows unless a
     * reply frame cancels it.
     */
    private void write(BleDevice bleDevice, byte[] data, BleWriteCallback callback) {
        handler.sendEmptyMessageDelayed(OUTTIME_MSG, 10000);
        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }
        if (data == null) {
            BleLog.e("data is Null!");
            callback.onWriteFailure(new OtherException("data is Null !"));
            return;
        }
        // Longer data is only logged and is still sent.
        if (data.length > 20) {
            BleLog.w("data's length beyond 20!");
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onWriteFailure(new OtherException("This device not connect!"));
        } else {
            // Writes always go to the fixed characteristic that is also used for notifications,
            // whatever device is passed.
            bleBluetooth.newBleConnector()
                    .withUUIDString("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb")
                    .writeCharacteristic(data, callback, "0000ffe1-0000-1000-8000-00805f9b34fb");
        }
    }

    /**
     * Reads a characteristic of a connected device; an unknown device fails through the callback.
     */
    private void read(BleDevice bleDevice, String uuid_service, String uuid_read
            , BleReadCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleReadCallback can not be Null!");
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onReadFailure(new OtherException("this device not connect!"));
        } else {
            bleBluetooth.newBleConnector()
                    .withUUIDString(uuid_service, uuid_read)
                    .readCharacteristic(callback, uuid_read);
        }
    }

    private void readRssi(BleDevice bleDevice, BleRssiCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleRssiCallback can not be Null!");
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onRssiFailure(new OtherException("This device not connect!"));
        } else {
            bleBluetooth.newBleConnector().readRemoteRssi(callback);
        }
    }

    /**
     * Accepts 23 to 512 inclusive, so 517 and 20 are both refused through the callback.
     */
    private void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleMtuChangedCallback can not be Null!");
        }
        if (mtu > DEFAULT_MAX_MTU) {
            BleLog.e("requiredMtu should lower than 512 !");
            callback.onSetMTUFailure(new OtherException("requiredMtu should lower than 512 !"));
            return;
        }
        if (mtu < DEFAULT_MTU) {
            BleLog.e("requiredMtu should higher than 23 !");
            callback.onSetMTUFailure(new OtherException("requiredMtu should higher than 23 !"));
            return;
        }

        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onSetMTUFailure(new OtherException("This device not connect!"));
        } else {
            bleBluetooth.newBleConnector()
                    .setMtu(mtu, callback);
        }
    }

    /**
     * Needs API 18 or later and the BLE system feature, and context must already be set by init.
     */
    private boolean isSupportBle() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                context.getApplicationContext()
                        .getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Only a request; the adapter turns on later.
     */
    private void enableBluetooth() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }

    private void disableBluetooth() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
    }

    /**
     * False before init or when there is no adapter.
     */
    private boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    private BleDevice convertBleDevice(BluetoothDevice device) {
        return new BleDevice(device);
    }

    /**
     * The scan record bytes are null when the result has no record.
     */
    private BleDevice convertBleDevice(ScanResult scanResult) {
        if (scanResult == null) {
            throw new IllegalArgumentException("scanResult can not be Null!");
        }
        BluetoothDevice bluetoothDevice = scanResult.getDevice();
        int rssi = scanResult.getRssi();
        ScanRecord record = scanResult.getScanRecord();
        byte[] scanRecord = record != null ? record.getBytes() : null;
        long timestampNanos = scanResult.getTimestampNanos();
        return new BleDevice(bluetoothDevice, rssi, scanRecord, timestampNanos);
    }

    private BleBluetooth getBleBluetooth(BleDevice bleDevice) {
        if (multipleBluetoothController != null) {
            return multipleBluetoothController.getBleBluetooth(bleDevice);
        } else {
            return null;
        }
    }

    private List<BleDevice> getAllConnectedDevice() {
        if (multipleBluetoothController == null) {
            return null;
        } else {
            return multipleBluetoothController.getDeviceList();
        }
    }

    private BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            return bleBluetooth.getBluetoothGatt();
        } else {
            return null;
        }
    }

    private void removeConnectGattCallback(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.removeConnectGattCallback();
        }
    }

    private void removeRssiCallback(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.removeRssiCallback();
        }
    }

    private void removeMtuChangedCallback(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.removeMtuChangedCallback();
        }
    }

    /**
     * Removes the callback for the fixed characteristic on the current device.
     */
    private void removeNotifyCallback() {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        if (bleBluetooth != null) {
            bleBluetooth.removeNotifyCallback("0000ffe1-0000-1000-8000-00805f9b34fb");
        }
    }


    private void removeIndicateCallback(BleDevice bleDevice, String uuid) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.removeIndicateCallback(uuid);
        }
    }

    private void removeWriteCallback(BleDevice bleDevice, String uuid) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.removeWriteCallback(uuid);
        }
    }

    private void removeReadCallback(BleDevice bleDevice, String uuid) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.removeReadCallback(uuid);
        }
    }

    private void clearCharacterCallback(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.clearCharacterCallback();
        }
    }

    private BleScanState getScanSate() {
        return bleScanner.getScanState();
    }

    /**
     * Before init there is no controller, so the state reported is CONNECT_IDLE.
     */
    private BleConnectState getConnectState(BleDevice bleDevice) {
        if (multipleBluetoothController != null) {
            return multipleBluetoothController.getConnectState(bleDevice);
        }
        return BleConnectState.CONNECT_IDLE;
    }

    /**
     * Connected means the controller holds this device. It is false before init.
     */
    private boolean isConnected(BleDevice bleDevice) {
        if (multipleBluetoothController != null) {
            return multipleBluetoothController.isContainDevice(bleDevice);
        } else {
            return false;
        }
    }

    /**
     * Disconnects only the current device, which leads to onDisConnected.
     */
    private void disconnect() {
        if (multipleBluetoothController != null) {
            multipleBluetoothController.disconnect(device);
        }
    }

    private void disconnectAllDevice() {
        if (multipleBluetoothController != null) {
            multipleBluetoothController.disconnectAllDevice();
        }
    }

    /**
     * Disconnects every device and then destroys the controller.
     */
    public void destroy() {
        if (multipleBluetoothController != null) {
            disconnectAllDevice();
            multipleBluetoothController.destroy();
        }
    }
}
