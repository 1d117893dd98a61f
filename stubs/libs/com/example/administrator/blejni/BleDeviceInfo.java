// Stand-in for the door-lock vendor's JNI device-info interface (unpublished).
package com.example.administrator.blejni;

public interface BleDeviceInfo {
    String getTenantCode();

    String getDeviceLoacation();

    String getCustomeridentity();

    String getSerialNumber();

    String getMacAddress();

    String getFirmwareVersion();

    int getDeviceType();

    int getEncryptType();

    String getProtocolVersion();
}
