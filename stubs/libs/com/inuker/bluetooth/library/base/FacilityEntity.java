// Stand-in for the vendor's BLE elevator SDK (unpublished): the device info a controller reports
// (type, version, MAC, time), sent on as JSON.
package com.inuker.bluetooth.library.base;

public class FacilityEntity {
    private String type;
    private String versinCode;
    private String mac;
    private String timeStr;

    public void setType(String type) {
        this.type = type;
    }

    public void setVersinCode(String versinCode) {
        this.versinCode = versinCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
