// Stand-in for the door-lock vendor's BLE manager library (unpublished): the devices whose links are
// up, by MAC. A link joins when it comes up and leaves when it goes down (BleBluetooth); a
// disconnect ends the link.
package com.example.administrator.bluetest.fvblue.bluemanager.bluetooth;

import com.example.administrator.bluetest.fvblue.bluemanager.data.BleConnectState;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleBluetoothController {
    private final Map<String, BleBluetooth> connected = new HashMap<>();

    private static String key(BleDevice device) {
        return device == null || device.getDevice() == null ? null : device.getDevice().getAddress();
    }

    synchronized void add(BleBluetooth link) {
        connected.put(key(link.getDevice()), link);
    }

    synchronized void remove(BleBluetooth link) {
        connected.remove(key(link.getDevice()), link);
    }

    public synchronized BleBluetooth getBleBluetooth(BleDevice device) {
        return connected.get(key(device));
    }

    public synchronized boolean isContainDevice(BleDevice device) {
        return connected.containsKey(key(device));
    }

    public BleConnectState getConnectState(BleDevice device) {
        return isContainDevice(device) ? BleConnectState.CONNECT_CONNECTED : BleConnectState.CONNECT_IDLE;
    }

    public synchronized List<BleDevice> getDeviceList() {
        List<BleDevice> devices = new ArrayList<>();
        for (BleBluetooth link : connected.values()) {
            devices.add(link.getDevice());
        }
        return devices;
    }

    public void disconnect(BleDevice device) {
        BleBluetooth link = getBleBluetooth(device);
        if (link != null) {
            link.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (BleBluetooth link : new ArrayList<>(connected.values())) {
            link.disconnect();
        }
    }

    public void destroy() {
        disconnectAllDevice();
    }
}
