/*
 * Plain holder for shared-password values: the validity start and end, a usage cap, the device
 * directory and the device user name, all kept as strings.
 */
package com.melreza.xch.bean.response.myhome.sharepwd;

public class SharePwdBean {

    /**
     * Four fields start upper case and devUserName does not. Under name-based mapping each must
     * match its key exactly, so keep the casing as it is.
     */
    private String DeviceLocalDirectory;
    private String ValidStartTime;
    private String ValidEndTime;
    /**
     * This is held as text, so any count check needs the caller to parse it first.
     */
    private String MaxAvailableTimes;
    private String devUserName;

    public String getDevUserName() {
        return devUserName;
    }

    public void setDevUserName(String devUserName) {
        this.devUserName = devUserName;
    }

    public String getDeviceLocalDirectory() {
        return DeviceLocalDirectory;
    }

    public void setDeviceLocalDirectory(String DeviceLocalDirectory) {
        this.DeviceLocalDirectory = DeviceLocalDirectory;
    }

    public String getValidStartTime() {
        return ValidStartTime;
    }

    public void setValidStartTime(String ValidStartTime) {
        this.ValidStartTime = ValidStartTime;
    }

    public String getValidEndTime() {
        return ValidEndTime;
    }

    public void setValidEndTime(String ValidEndTime) {
        this.ValidEndTime = ValidEndTime;
    }

    public String getMaxAvailableTimes() {
        return MaxAvailableTimes;
    }

    public void setMaxAvailableTimes(String MaxAvailableTimes) {
        this.MaxAvailableTimes = MaxAvailableTimes;
    }
}
