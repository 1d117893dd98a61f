package com.melreza.xch.bean.elevator.bt;

/**
 * JSON answer of the elevator controller over BLE: code "0" ok, type names the step, msg its data.
 */
public class NewBluetoothBackEntity {
    private String code;
    private String type;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
