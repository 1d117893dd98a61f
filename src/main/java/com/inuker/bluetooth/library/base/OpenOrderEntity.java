/*
 * Carries one open-elevator instruction (password digits, floor and door type) as strings, and is
 * serializable and mapped to JSON by Gson.
 */
package com.inuker.bluetooth.library.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description：开梯指令实体
 */
public class OpenOrderEntity implements Serializable {
    private String cellPsw; //开梯密码位
    /**
     * Gson reads and writes this field under the JSON key etFloors, not floor.
     */
    @SerializedName("etFloors")
    private String floor; //楼层
    private String doorType ; //开门方式
    /**
     * Starts as an empty string, unlike the other fields, so getBPsw returns "" rather than null
     * until it is set.
     */
    private String BPsw = "";
    public String getCellPsw() {
        return cellPsw;
    }

    public void setCellPsw(String cellPsw) {
        this.cellPsw = cellPsw;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getBPsw() {
        return BPsw;
    }

    public void setBPsw(String BPsw) {
        this.BPsw = BPsw;
    }
}
