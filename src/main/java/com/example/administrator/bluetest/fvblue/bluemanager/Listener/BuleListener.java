/*
 * Interface for device events in which, unlike an abstract class with empty defaults, every
 * implementer must supply a body for each callback.
 */
package com.example.administrator.bluetest.fvblue.bluemanager.Listener;

import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;
import com.example.administrator.bluetest.fvblue.http.bean.DeviceInfo;
import com.example.administrator.bluetest.fvblue.http.bean.Key;

import java.util.List;

public interface BuleListener {


    /**
     * 得到设备列表
     **/
    void DEVICES(List<BleDevice> ble);

    //得到设备返回的数据
    void get(byte[] data);

    /**
     * 得到手机端向设备发送的数据
     **/
    void Send(byte[] data);

    /**
     * 获取设备信息
     **/
    void Load(DeviceInfo info);

    /**
     * 监听app设置设备信息
     **/
    void Set(boolean success);

    /**
     * This callback delivers three values together in one call: an open-or-close flag, the Key
     * involved, and an int length.
     */
    void UnLock(boolean OpenOrClose, Key key, int length);

    void ReSet(boolean success);
}
