// Stand-in for the vendor's BLE elevator SDK entity (unpublished): the device info a controller
// reports (code, type, model, version, MAC, time).
package com.alroza.blue.newblueapi.entity;

public class BlueInfoEntity {
    private String code;
    private String type;
    private String dev_type;
    private String versionCode;
    private String mac;
    private String time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
