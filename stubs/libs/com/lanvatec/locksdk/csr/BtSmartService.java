// Stand-in for the parking-lock vendor's GATT client service (unpublished). connectAsClient opens a
// GATT connection (Android's BluetoothGatt) to the chosen lock and reports connected once its
// services are discovered, disconnected when the link drops, an error when it can't be made.
// Notification / indication requests switch the characteristic's notifications on and write its
// client configuration descriptor; writes go to the characteristic. GATT operations run one at a
// time, in order. The requester's handler hears: 3 = a characteristic's value arrived ("CVALUE",
// "CHARUUID"), 9 = a descriptor was written, 5 = a request failed ("CLIENTREQUESTID" the request).
package com.lanvatec.locksdk.csr;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BtSmartService extends Service {
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int MESSAGE_CHARACTERISTIC_VALUE = 3;
    private static final int MESSAGE_REQUEST_FAILED = 5;
    private static final int MESSAGE_DESCRIPTOR_WRITE = 9;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Runnable> operations = new ArrayDeque<>();
    private final Map<UUID, Handler> notifyHandlers = new HashMap<>();
    private BluetoothGatt gatt;
    private IBLEListener listener;
    private boolean connected;
    private boolean busy;
    private int requestId;
    private Handler requestHandler;

    public interface IBLEListener {
        void onBLEConnected();

        void onBLEDisconnected();

        void onBLEError();
    }

    public class LocalBinder extends Binder {
        public BtSmartService getService() {
            return BtSmartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void connectAsClient(BluetoothDevice device, final IBLEListener listener) {
        disconnect();
        this.listener = listener;
        if (device == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBLEError();
                }
            });
            return;
        }
        gatt = device.connectGatt(this, false, callback);
    }

    public void requestCharacteristicNotification(int requestId, UUID service, UUID characteristic, Handler notifyHandler) {
        enable(requestId, service, characteristic, notifyHandler, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    public void requestCharacteristicIndication(int requestId, UUID service, UUID characteristic, Handler notifyHandler) {
        enable(requestId, service, characteristic, notifyHandler, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    public void writeCharacteristicValue(final int requestId, final UUID service, final UUID characteristic, final byte[] value,
                                         final Handler notifyHandler) {
        queue(new Runnable() {
            @Override
            public void run() {
                BluetoothGattCharacteristic target = characteristic(service, characteristic);
                start(requestId, notifyHandler);
                if (target == null || !target.setValue(value) || !gatt.writeCharacteristic(target)) {
                    failed();
                }
            }
        });
    }

    public void disconnect() {
        operations.clear();
        busy = false;
        notifyHandlers.clear();
        connected = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private void enable(final int requestId, final UUID service, final UUID characteristic, final Handler notifyHandler,
                        final byte[] configuration) {
        queue(new Runnable() {
            @Override
            public void run() {
                BluetoothGattCharacteristic target = characteristic(service, characteristic);
                start(requestId, notifyHandler);
                BluetoothGattDescriptor descriptor = target == null ? null : target.getDescriptor(CLIENT_CONFIGURATION);
                if (descriptor == null || !gatt.setCharacteristicNotification(target, true)) {
                    failed();
                    return;
                }
                notifyHandlers.put(characteristic, notifyHandler);
                if (!descriptor.setValue(configuration) || !gatt.writeDescriptor(descriptor)) {
                    failed();
                }
            }
        });
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID characteristic) {
        BluetoothGattService found = gatt == null ? null : gatt.getService(service);
        return found == null ? null : found.getCharacteristic(characteristic);
    }

    private void queue(Runnable operation) {
        operations.add(operation);
        next();
    }

    private void next() {
        if (!busy && connected && !operations.isEmpty()) {
            busy = true;
            operations.poll().run();
        }
    }

    private void start(int requestId, Handler requestHandler) {
        this.requestId = requestId;
        this.requestHandler = requestHandler;
    }

    private void done(int what) {
        Message message = requestHandler.obtainMessage(what);
        message.getData().putInt("CLIENTREQUESTID", requestId);
        message.sendToTarget();
        busy = false;
        next();
    }

    private void failed() {
        done(MESSAGE_REQUEST_FAILED);
    }

    /** Runs a callback's body on the main thread, if its link is still the current one. */
    private void onLink(BluetoothGatt link, Runnable body) {
        handler.post(() -> {
            if (link == gatt) {
                body.run();
            }
        });
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt link, int status, int newState) {
            onLink(link, () -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    link.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = connected;
                    disconnect();
                    if (wasConnected) {
                        listener.onBLEDisconnected();
                    } else {
                        listener.onBLEError();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt link, int status) {
            onLink(link, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    listener.onBLEConnected();
                } else {
                    disconnect();
                    listener.onBLEError();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt link, BluetoothGattDescriptor descriptor, int status) {
            onLink(link, () -> done(status == BluetoothGatt.GATT_SUCCESS ? MESSAGE_DESCRIPTOR_WRITE : MESSAGE_REQUEST_FAILED));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt link, BluetoothGattCharacteristic characteristic, int status) {
            onLink(link, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    busy = false;
                    next();
                } else {
                    failed();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt link, BluetoothGattCharacteristic characteristic) {
            UUID uuid = characteristic.getUuid();
            byte[] value = characteristic.getValue().clone();
            handler.post(() -> {
                Handler target = notifyHandlers.get(uuid);
                if (target == null) {
                    return;
                }
                Message message = target.obtainMessage(MESSAGE_CHARACTERISTIC_VALUE);
                Bundle data = message.getData();
                data.putByteArray("CVALUE", value);
                data.putParcelable("CHARUUID", new ParcelUuid(uuid));
                message.sendToTarget();
            });
        }
    };
}
