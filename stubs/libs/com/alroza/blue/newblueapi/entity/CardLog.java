// Stand-in for the vendor's BLE elevator SDK entity (unpublished): a card/phone swipe record. The
// same vendor's com.inuker.bluetooth.library.base.CardLog (in the app tree) holds the record; this
// one adds the reply code.
package com.alroza.blue.newblueapi.entity;

public class CardLog extends com.inuker.bluetooth.library.base.CardLog {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
