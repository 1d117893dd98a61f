// Stand-in for the door-lock vendor's SDK bean (unpublished): the settings a door lock reports.
package com.example.administrator.bluetest.fvblue.http.bean;

public class DeviceInfo {
    public String ProtocolVersion;
    public String EncryptType;
    public int DeviceType;
    public String FirmwareVersion;
    public String MACAddress;
    public String SerialNumber;
    public String DeviceLocation;
    public String TenantCode;
    public String Customeridentity;
}
