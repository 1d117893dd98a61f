// Stand-in for the vendor's BLE elevator SDK entity (unpublished): an open-elevator order. The
// same vendor's com.inuker.bluetooth.library.base.OpenOrderEntity (in the app tree) holds the
// order; this one adds the user id.
package com.alroza.blue.newblueapi.entity;

public class OpenOrderEntity extends com.inuker.bluetooth.library.base.OpenOrderEntity {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
