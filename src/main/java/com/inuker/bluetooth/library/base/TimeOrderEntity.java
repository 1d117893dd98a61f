package com.inuker.bluetooth.library.base;

import java.io.Serializable;

/**
 * @Description：时间指令类
 */
public class TimeOrderEntity implements Serializable {
    /**
     * Serializable with the default UID; changing the fields breaks older serialized data.
     */
    private String psw;

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}
