// Stand-in for the vendor's BLE elevator SDK entity (unpublished): a record to sync to a
// controller. The same vendor's com.inuker.bluetooth.library.base.Register (in the app tree)
// holds the record; this one adds the passwords and the new id.
package com.alroza.blue.newblueapi.entity;

public class Register extends com.inuker.bluetooth.library.base.Register {
    public String newId;
    private String pwd;
    private String oldPwd;

    public String getPwd() {
        return pwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }
}
