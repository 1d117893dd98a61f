/*
 * Declares the static JNI entry points that build or parse BLE request packets from byte arrays,
 * and acts as a BleCharacteristicChangeListener that relays results to an app-supplied
 * JNI_Listener. The native library is loaded when the class initializes, so every native method
 * here is usable after that. Each listener callback logs and then forwards to the matching
 * JNI_Listener method. The one exception is the string-based onDeviceInfo, which first packs its
 * arguments into a DeviceInfo bean.
 */
package com.example.administrator.blejni;

import android.util.Log;

import com.example.administrator.bluetest.fvblue.http.bean.DeviceInfo;

public class unit implements BleCharacteristicChangeListener {
    /**
     * These natives are static, so callers need no instance, only the class loaded.
     */
    public static native void parseCharacteristicChanged(byte[] data, byte[] firstKey, byte[] secondKey, byte type);

    public static native byte[] ble_send_request_public_key(byte[] data);

    public static native byte[] ble_send_request_open_door(byte[] data, byte[] key, byte type);

    public static native byte[] BLESetDeviceInfo(byte[] data, byte[] deviceInfo);

    public static native byte[] BLELoadDeviceInfo(byte[] data);

    public static native byte[] BLEUnLock(byte[] data, byte[] firstKey, byte[] secondKey);

    public static native byte[] BLEDeviceReSet(byte[] data);

    private static final String TAG = "Unit";
    private JNI_Listener jni_listener;
    static {
        System.loadLibrary("offal-lib");

    }
    /**
     * The listener is stored without a null check; every callback dereferences it, so a null
     * listener fails with NullPointerException on the first callback.
     */
    public unit(unit.JNI_Listener jni_listener) {
        this.jni_listener = jni_listener;
    }
    @Override
    public void onDeviceInfo(String TenantCode, String DeviceLoacation, String Customeridentity, String SerialNumber, String MacAddress, String FirmwareVersion, int DeviceType, int EncryptType, int ProtocolVersion) {
        Log.e(TAG, "tenantCode = " + TenantCode + " location = " + DeviceLoacation + " identity = " + Customeridentity + " serial = " + SerialNumber + " mac = " + MacAddress + " fw = " + FirmwareVersion + " type = " + DeviceType + " encypt = " + EncryptType + " protocol = " + ProtocolVersion);
        DeviceInfo deviceInfo = new DeviceInfo();
        // Protocol and encryption numbers become strings, for example 3 becomes "3", while
        // DeviceType keeps its int form.
        deviceInfo.ProtocolVersion = String.valueOf(ProtocolVersion);
        deviceInfo.EncryptType = String.valueOf(EncryptType);
        deviceInfo.DeviceType = DeviceType;
        deviceInfo.FirmwareVersion = FirmwareVersion;
        deviceInfo.MACAddress = MacAddress;
        deviceInfo.SerialNumber = SerialNumber;
        deviceInfo.DeviceLocation = DeviceLoacation;
        deviceInfo.TenantCode = TenantCode;
        deviceInfo.Customeridentity = Customeridentity;
        this.jni_listener.onDeviceInfo(deviceInfo);
    }

    @Override
    public void onDeviceInfo(BleDeviceInfo info) {
    }

    /**
     * The receiving side of every callback; onRequestOpenDoor and onrequestOpenDoor are separate
     * methods, fed by onRequestOpenDoor and requestOpenDoor respectively.
     */
    public interface JNI_Listener{
        public void onDeviceInfo(DeviceInfo deviceInfo);
        public void onRequestPublicKey (int ret);
        public void onRequestOpenDoor (int ret);
        public void onOfflineLoadDeviceInfo (int ret);
        public void onOfflineDeviceReset (int ret);
        public void onOfflineDeviceUnlock (int ret);
        public void onOfflineSetDeviceInfo (int ret);
        public void onUnlockFinish (int ret);
        public void onrequestOpenDoor (int ret);

    }
    @Override
    public void onRequestPublicKey(int ret) {
        // Only this callback logs the ret value; the others log just their name.
        Log.e("e","onRequestPublicKey = "+ret);
        this.jni_listener.onRequestPublicKey(ret);
    }
    @Override
    public void onRequestOpenDoor(int ret) {
        Log.e("e","onRequestOpenDoor");
        this.jni_listener.onRequestOpenDoor(ret);
    }
    @Override
    public void onOfflineLoadDeviceInfo(int ret) {
        Log.e("e","onOfflineLoadDeviceInfo");
        this.jni_listener.onOfflineLoadDeviceInfo(ret);
    }
    @Override
    public void onOfflineDeviceReset(int ret) {
        Log.e("e","onOfflineDeviceReset");
        this.jni_listener.onOfflineDeviceReset(ret);
    }
    @Override
    public void onOfflineDeviceUnlock(int ret) {
        Log.e("e","onOfflineDeviceUnlock");
        this.jni_listener.onOfflineDeviceUnlock(ret);
    }

    @Override
    public void onOfflineSetDeviceInfo(int ret) {
        Log.e("e","onOfflineSetDeviceInfo");
        this.jni_listener.onOfflineSetDeviceInfo(ret);
    }
    @Override
    public void onUnlockFinish(int ret) {
        Log.e("e","onUnlockFinish");
        this.jni_listener.onUnlockFinish(ret);
    }

    @Override
    public void requestOpenDoor(int ret) {
        Log.e("e","requestOpenDoor");
        // Forwards to the lower-case onrequestOpenDoor, not to onRequestOpenDoor.
        this.jni_listener.onrequestOpenDoor(ret);
    }

    /**
     * Unlike the static packet functions, these are instance natives, so JNI passes this object to
     * the native side.
     */
    public native int nativeInit();
    public native int nativeDeinit();

}
