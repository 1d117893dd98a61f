// Stand-in for the vendor's BLE elevator SDK entity (unpublished): a finger-vein user record, or
// one packet of vein data (index, length, info).
package com.alroza.blue.newblueapi.entity;

public class VeinEntity {
    private String newId;
    private String floors;
    private String lcqx;
    private String sjxz;
    private String direct;
    private String manager;
    private String yxqStart;
    private String yxqEnd;
    private String timeStart;
    private String timeEnd;
    private String weeks;
    private String veinId;
    private String index;
    private String lenght;
    private byte[] info;

    public String getNewId() {
        return newId;
    }

    public String getFloors() {
        return floors;
    }

    public String getLcqx() {
        return lcqx;
    }

    public String getSjxz() {
        return sjxz;
    }

    public String getDirect() {
        return direct;
    }

    public String getManager() {
        return manager;
    }

    public String getYxqStart() {
        return yxqStart;
    }

    public String getYxqEnd() {
        return yxqEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getVeinId() {
        return veinId;
    }

    public String getIndex() {
        return index;
    }

    public String getLenght() {
        return lenght;
    }

    public byte[] getInfo() {
        return info;
    }
}
