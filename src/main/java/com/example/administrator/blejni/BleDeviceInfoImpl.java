/*
 * Wraps a native device-info object held by its pointer so BLE device fields can be read from
 * Java. Each getter passes the stored pointer to a matching native accessor and returns its result
 * unchanged. When the garbage collector finalizes the wrapper, the pointer goes to destroy.
 */
package com.example.administrator.blejni;

public class BleDeviceInfoImpl implements BleDeviceInfo {
    private static final String TAG = BleDeviceInfoImpl.class.getSimpleName();
    /**
     * Handle given to every native accessor and to destroy; being final, one wrapper stays bound
     * to one native object for its whole life.
     */
    private final long nativePtr;

    /**
     * Stores the pointer unchecked; wrapping the same pointer in two instances would pass it to
     * destroy twice.
     */
    public BleDeviceInfoImpl(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    @Override
    public String getTenantCode() {
        return tenantCode(nativePtr);
    }

    @Override
    public String getDeviceLoacation() {
        return deviceLocation(nativePtr);
    }

    @Override
    public String getCustomeridentity() {
        return customerIdentity(nativePtr);
    }

    @Override
    public String getSerialNumber() {
        return serialNumber(nativePtr);
    }

    @Override
    public String getMacAddress() {
        return macAddress(nativePtr);
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion(nativePtr);
    }

    @Override
    public int getDeviceType() {
        // Device and encryption types come back as raw ints from native code; getProtocolVersion
        // returns a String.
        return deviceType(nativePtr);
    }

    @Override
    public int getEncryptType() {
        return encryptType(nativePtr);
    }

    @Override
    public String getProtocolVersion() {
        return protocolVersion(nativePtr);
    }

    private native String tenantCode(long nativePtr);
    private native String deviceLocation(long nativePtr);
    private native String customerIdentity(long nativePtr);
    private native String serialNumber(long nativePtr);
    private native String macAddress(long nativePtr);
    private native String firmwareVersion(long nativePtr);
    private native int deviceType(long nativePtr);
    private native int encryptType(long nativePtr);
    private native String protocolVersion(long nativePtr);
    private native void destroy(long nativePtr);

    /**
     * Runs only when the collector reclaims this wrapper, at a time it alone decides; destroy
     * comes before super.finalize so the native object is released even if the superclass step
     * throws.
     */
    @Override
    protected void finalize() throws Throwable {
        destroy(nativePtr);
        super.finalize();
    }
}
