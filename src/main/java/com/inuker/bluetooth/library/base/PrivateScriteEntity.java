/*
 * Wraps a single key string for transfer; it is Serializable and puts no checks on the value.
 */
package com.inuker.bluetooth.library.base;

import java.io.Serializable;

/**
 * @Description：密钥传输
 */
public class PrivateScriteEntity implements Serializable {

    private String privateScriteStr;

    public String getPrivateScriteStr() {
        return privateScriteStr;
    }

    public void setPrivateScriteStr(String privateScriteStr) {
        this.privateScriteStr = privateScriteStr;
    }
}
