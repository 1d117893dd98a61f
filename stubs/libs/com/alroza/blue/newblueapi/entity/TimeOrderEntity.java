// Stand-in for the vendor's BLE elevator SDK entity (unpublished): a time order. The same vendor's
// com.inuker.bluetooth.library.base.TimeOrderEntity (in the app tree) holds the password; this one
// adds the elevator number, sector and door.
package com.alroza.blue.newblueapi.entity;

public class TimeOrderEntity extends com.inuker.bluetooth.library.base.TimeOrderEntity {
    private String tiHao;
    private String shanQu;
    private String menjin;

    public String getTiHao() {
        return tiHao;
    }

    public String getShanQu() {
        return shanQu;
    }

    public String getMenjin() {
        return menjin;
    }
}
