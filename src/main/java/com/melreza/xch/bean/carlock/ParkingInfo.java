package com.melreza.xch.bean.carlock;

import java.io.Serializable;

/**
 * A parking lock to drive over BLE; passed to CarLockActivity as the "parkingInfo" extra.
 */
public class ParkingInfo implements Serializable {
    private String mac;
    private String offlineKey;
    private String snCode;

    public ParkingInfo(String mac, String offlineKey, String snCode) {
        this.mac = mac;
        this.offlineKey = offlineKey;
        this.snCode = snCode;
    }

    public String getMac() {
        return mac;
    }

    public String getOfflineKey() {
        return offlineKey;
    }

    public String getSnCode() {
        return snCode;
    }
}
