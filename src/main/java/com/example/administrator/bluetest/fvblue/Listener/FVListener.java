/*
 * Abstract event listener whose callbacks have empty bodies, so a subclass overrides only the
 * events it cares about and ignores the rest. Data arrives as device lists, raw byte arrays,
 * device info, key lists, or boolean success flags.
 */
package com.example.administrator.bluetest.fvblue.Listener;

import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;
import com.example.administrator.bluetest.fvblue.http.State;
import com.example.administrator.bluetest.fvblue.http.bean.DeviceInfo;
import com.example.administrator.bluetest.fvblue.http.bean.Key;

import java.util.List;

/**
 * 蓝牙设备事件监听器,默认实现为空
 **/
public abstract class FVListener {

    /**
     * 得到设备列表
     **/
    public void onGetDeviceList(List<BleDevice> mediaDevices){}

    //得到蓝牙设备返回的数据
    public void get(byte[] data){}

    //得到手机端向蓝牙设备发送的数据
    public void send(byte[] data){}

    //设备连接是否成功
    public void onConnectionChanged(boolean isConnected){}

    /**
     * Because args is varargs, a call may pass no doubles at all, so an override should check
     * args.length before reading any entry.
     */
    public void onGetLocation(State state, double... args){}

    /**
     *获取设备信息
     *
     **/
    public void onLoadDeviceInfo(DeviceInfo info){}

    /**
     *监听app设置设备信息
     *
     **/
    public void onSetDeviceInfo(boolean success){}

    /**
     * 监听获取的密匙
     *
     **/
    public void onGetKeyPackage(List<Key> keys){};

    public void onDeviceUnLock(boolean state){};

    /**
     * This name starts with an upper-case O, unlike the other callbacks, so an override must match
     * it exactly; a misspelled override would leave this empty default in place.
     */
    public void OnReSetDevice(boolean state){};
}
