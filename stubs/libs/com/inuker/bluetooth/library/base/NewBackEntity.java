// Stand-in for the vendor's BLE elevator SDK (unpublished): a controller's reply (code, type,
// message), sent on as JSON.
package com.inuker.bluetooth.library.base;

public class NewBackEntity {
    private String code;
    private String type;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
