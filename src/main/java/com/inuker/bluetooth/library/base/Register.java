/*
 * Holds the data for one registration request: card number, phone MAC and its earlier value,
 * floors, validity dates, daily time window, weekday limits and several flags. Each field is
 * public and also has a getter and setter that reach the same storage. Nothing here validates or
 * formats the values; they are carried as given.
 */
package com.inuker.bluetooth.library.base;

public class Register {
    /**
     * Starts at -1, so -1 shows that setType was never called, unless a caller stores -1 itself.
     */
    public int type = -1;//登记类型
    public String note;
    public String register; //卡号
    public String PhoneMac;//手机mac码
    public String oldPhoneMac;//更新前mac码
    public String mark;
    public String call_method;
    public String floors;
    /**
     * second and range are primitive ints that default to 0, so an unset group value cannot be
     * told from an explicit 0.
     */
    public int second; //组 秒
    public int range; //组 计数
    /**
     * These three flags are Boolean objects that start as null; unboxing a getter's result into
     * boolean without a null check throws NullPointerException.
     */
    public Boolean isSjxz;
    public Boolean isDirect; //直呼
    public Boolean isManager; //登管
    /**
     * The dates, time window and weekday limits are plain strings whose format is not enforced
     * here.
     */
    public String yxqStart;//有效期开始
    public String yxqEnd;//有效期结束
    public String timeStart;//时间段开始
    public String timeEnd;//时间段结束
    public String weeks;//周段限制
    public String roomnum; //房号
    /**
     * Unlike the three flags above, this is a primitive boolean and defaults to false.
     */
    public boolean registerAndLoss = false;
    public String UTCTime;


    public boolean isRegisterAndLoss() {
        return registerAndLoss;
    }

    public void setRegisterAndLoss(boolean registerAndLoss) {
        this.registerAndLoss = registerAndLoss;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        PhoneMac = phoneMac;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public Boolean getIsSjxz() {
        return isSjxz;
    }

    public void setIsSjxz(Boolean sjxz) {
        isSjxz = sjxz;
    }

    public Boolean getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(Boolean direct) {
        isDirect = direct;
    }

    public Boolean getIsManager() {
        return isManager;
    }

    public void setIsManager(Boolean manager) {
        isManager = manager;
    }

    public String getYxqStart() {
        return yxqStart;
    }

    public void setYxqStart(String yxqStart) {
        this.yxqStart = yxqStart;
    }

    public String getYxqEnd() {
        return yxqEnd;
    }

    public void setYxqEnd(String yxqEnd) {
        this.yxqEnd = yxqEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getUTCTime() {
        return UTCTime;
    }

    public void setUTCTime(String UTCTime) {
        this.UTCTime = UTCTime;
    }

    public String getOldPhoneMac() {
        return oldPhoneMac;
    }

    public void setOldPhoneMac(String oldPhoneMac) {
        this.oldPhoneMac = oldPhoneMac;
    }
}
