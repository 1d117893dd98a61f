/*
 * Carries one password string for a password command, with no validation.
 */
package com.inuker.bluetooth.library.base;

import java.io.Serializable;

/**
 * @Description：密码指令类
 */
public class PswOrderEntity implements Serializable {
    private String psw;

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}
