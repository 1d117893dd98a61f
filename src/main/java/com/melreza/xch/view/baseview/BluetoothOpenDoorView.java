/*
 * Extends BaseView with two result callbacks: one takes an access-token response, the other a list
 * of Bluetooth device beans.
 */
package com.melreza.xch.view.baseview;

import com.melreza.xch.bean.qstbean.AccessTokenResponse;
import com.melreza.xch.bean.qstbean.BluetoothDeviceBean;

import java.util.ArrayList;

public interface BluetoothOpenDoorView extends BaseView {

    void QSTappaccesstoken(AccessTokenResponse accessTokenResponse);

    void QSTRemoteUnlock_GetDoors(ArrayList<BluetoothDeviceBean> bluetoothDeviceBeans);

}
