// Stand-in for the door-lock vendor's JNI callback interface (unpublished): the events its native
// protocol library reports.
package com.example.administrator.blejni;

public interface BleCharacteristicChangeListener {
    void onDeviceInfo(String TenantCode, String DeviceLoacation, String Customeridentity, String SerialNumber,
                      String MacAddress, String FirmwareVersion, int DeviceType, int EncryptType, int ProtocolVersion);

    void onDeviceInfo(BleDeviceInfo info);

    void onRequestPublicKey(int ret);

    void onRequestOpenDoor(int ret);

    void onOfflineLoadDeviceInfo(int ret);

    void onOfflineDeviceReset(int ret);

    void onOfflineDeviceUnlock(int ret);

    void onOfflineSetDeviceInfo(int ret);

    void onUnlockFinish(int ret);

    void requestOpenDoor(int ret);
}
