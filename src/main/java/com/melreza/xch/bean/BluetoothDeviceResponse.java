/*
 * Response type extending BaseResponse that carries a list of Bluetooth device beans through a
 * plain getter and setter.
 */
package com.melreza.xch.bean;

import com.melreza.xch.bean.qstbean.BluetoothDeviceBean;

import java.util.ArrayList;

public class BluetoothDeviceResponse extends BaseResponse {

    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private ArrayList<BluetoothDeviceBean> bluetoothDeviceBeans;

    public ArrayList<BluetoothDeviceBean> getBluetoothDeviceBeans() {
        return bluetoothDeviceBeans;
    }

    public void setBluetoothDeviceBeans(ArrayList<BluetoothDeviceBean> bluetoothDeviceBeans) {
        this.bluetoothDeviceBeans = bluetoothDeviceBeans;
    }
}
