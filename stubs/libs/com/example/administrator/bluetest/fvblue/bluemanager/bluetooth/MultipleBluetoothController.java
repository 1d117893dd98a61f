// Stand-in for the door-lock vendor's BLE manager library (unpublished): the connected devices, by MAC.
// No connect succeeds here, so it stays empty.
package com.example.administrator.bluetest.fvblue.bluemanager.bluetooth;

import com.example.administrator.bluetest.fvblue.bluemanager.data.BleConnectState;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleBluetoothController {
    private final Map<String, BleBluetooth> connected = new HashMap<>();
    private final Map<String, BleDevice> devices = new HashMap<>();

    private static String key(BleDevice device) {
        return device == null || device.getDevice() == null ? null : device.getDevice().getAddress();
    }

    public BleBluetooth getBleBluetooth(BleDevice device) {
        return connected.get(key(device));
    }

    public boolean isContainDevice(BleDevice device) {
        return connected.containsKey(key(device));
    }

    public BleConnectState getConnectState(BleDevice device) {
        return isContainDevice(device) ? BleConnectState.CONNECT_CONNECTED : BleConnectState.CONNECT_IDLE;
    }

    public List<BleDevice> getDeviceList() {
        return new ArrayList<>(devices.values());
    }

    public void disconnect(BleDevice device) {
        connected.remove(key(device));
        devices.remove(key(device));
    }

    public void disconnectAllDevice() {
        connected.clear();
        devices.clear();
    }

    public void destroy() {
        disconnectAllDevice();
    }
}
