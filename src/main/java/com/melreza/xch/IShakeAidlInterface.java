package com.melreza.xch;

/**
 * Binder interface of the shake service, as the aidl tool would emit it. The home pages only hold
 * a field of this type and call nothing on it, so it declares no methods and no Stub/Proxy.
 */
public interface IShakeAidlInterface extends android.os.IInterface {
}
