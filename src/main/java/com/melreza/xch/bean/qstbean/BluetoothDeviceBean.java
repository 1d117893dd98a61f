/*
 * Holds the state of one device as a mutable record of ten fields, each with a getter and a setter
 * and no other logic, so nothing here checks or links the values. A new instance starts with null
 * strings, 0 for the village ID and false for both flags.
 */
package com.melreza.xch.bean.qstbean;

public class BluetoothDeviceBean {

    /**
     * MACAddress and BluetoothModuleAddress are separate fields, so a caller matching a device
     * must pick the right one; neither setter checks the address format.
     */
    private String MACAddress;//设备MAC地址
    private String BluetoothModuleAddress;//蓝牙模块的MAC地址
    private int VillageID;//小区ID号
    private String VillageName;//小区名称
    private String LocalDirectory;//本操作系统上的传输路径
    private boolean IsOnline;//该设备是否已经在线
    private String DeviceName;//该设备的名称
    private String DevDigest;//设备数据摘要
    private String AppDigest;//APP数据摘要
    private boolean HasBluetooth;//是否具备蓝牙功能

    public String getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(String MACAddress) {
        this.MACAddress = MACAddress;
    }

    public String getBluetoothModuleAddress() {
        return BluetoothModuleAddress;
    }

    public void setBluetoothModuleAddress(String BluetoothModuleAddress) {
        this.BluetoothModuleAddress = BluetoothModuleAddress;
    }

    public int getVillageID() {
        return VillageID;
    }

    public void setVillageID(int VillageID) {
        this.VillageID = VillageID;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String VillageName) {
        this.VillageName = VillageName;
    }

    public String getLocalDirectory() {
        return LocalDirectory;
    }

    public void setLocalDirectory(String LocalDirectory) {
        this.LocalDirectory = LocalDirectory;
    }

    /**
     * Under JavaBeans naming this getter exposes a property called isOnline, and isHasBluetooth
     * below exposes hasBluetooth, so tools that bind by property name see those names and not the
     * field names.
     */
    public boolean isIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(boolean IsOnline) {
        this.IsOnline = IsOnline;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    public String getDevDigest() {
        return DevDigest;
    }

    public void setDevDigest(String DevDigest) {
        this.DevDigest = DevDigest;
    }

    public String getAppDigest() {
        return AppDigest;
    }

    public void setAppDigest(String AppDigest) {
        this.AppDigest = AppDigest;
    }

    public boolean isHasBluetooth() {
        return HasBluetooth;
    }

    public void setHasBluetooth(boolean HasBluetooth) {
        this.HasBluetooth = HasBluetooth;
    }
}
