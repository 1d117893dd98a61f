/*
 * Holds the fields of one repair order as Strings plus an int type code, which Gson turns into or
 * out of JSON through the fields themselves. Most String setters trim surrounding whitespace and
 * pass null through unchanged. The person id, housing id, both times, the other-contacts value and
 * the disposition way are stored exactly as given. Because Gson reads and writes fields directly,
 * the trimming happens only when values go in through the setters, not when an instance is filled
 * from JSON.
 */
package com.melreza.xch.bean.property;

import com.google.gson.annotations.SerializedName;

/**
 * 发布维修单
 */
public class AddRevisionsBean {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 居民id
     */
    private String personId;
    /**
     * 房屋id
     */
    private String housingId;
    /**
     * 维修Id
     */
    private String revisionId;
    /**
     * 维修类型
     */
    private String revisionType;
    /**
     *  维修报修人姓名
     */
    private String revisionName;
    /**
     * 维修人电话
     */
    private String revisionPhone;
    /**
     * 报修人地址
     */
    private String revisionAddress;
    /**
     * 报事时间
     */
    private String revisionTime;
    /**
     * 报事内容
     */
    private String revisionContent;
    /**
     * 接单人
     */
    private String receiver;
    /**
     * 出勤人数
     */
    private String attendantNumber;
    /**
     * 处理类型
     */
    private String handleType;
    /**
     * 期望时间
     */
    private String wantTime;
    /**
     * 其他联系人
     */
    @SerializedName(value = "contactListOther")
    private String othersContacts;
    /**
     *  处置方式
     */
    private String dispositionWay;

    /**
     * 报修类型
     */
    private  int repairType;

    public String getPersonId() {
        return personId;
    }

    /**
     * Stores the value untrimmed, unlike the revision setters below, so a padded id such as " 7 "
     * keeps its spaces.
     */
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getHousingId() {
        return housingId;
    }

    public void setHousingId(String housingId) {
        this.housingId = housingId;
    }

    public String getRevisionId() {
        return revisionId;
    }

    public void setRevisionId(String revisionId) {
        // Null stays null and anything else is trimmed, so " R01 " becomes "R01"; an all-blank
        // value becomes the empty string rather than null.
        this.revisionId = revisionId == null ? null : revisionId.trim();
    }

    public String getRevisionType() {
        return revisionType;
    }

    public void setRevisionType(String revisionType) {
        this.revisionType = revisionType == null ? null : revisionType.trim();
    }

    public String getRevisionName() {
        return revisionName;
    }

    public void setRevisionName(String revisionName) {
        this.revisionName = revisionName == null ? null : revisionName.trim();
    }

    public String getRevisionPhone() {
        return revisionPhone;
    }

    public void setRevisionPhone(String revisionPhone) {
        this.revisionPhone = revisionPhone == null ? null : revisionPhone.trim();
    }

    public String getRevisionAddress() {
        return revisionAddress;
    }

    public void setRevisionAddress(String revisionAddress) {
        this.revisionAddress = revisionAddress == null ? null : revisionAddress.trim();
    }

    public String getRevisionTime() {
        return revisionTime;
    }

    public void setRevisionTime(String revisionTime) {
        // Stored verbatim: the time string is neither trimmed nor parsed, so its format is
        // whatever the caller supplies.
        this.revisionTime = revisionTime;
    }

    public String getRevisionContent() {
        return revisionContent;
    }

    public void setRevisionContent(String revisionContent) {
        this.revisionContent = revisionContent == null ? null : revisionContent.trim();
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver == null ? null : receiver.trim();
    }

    public String getAttendantNumber() {
        return attendantNumber;
    }

    public void setAttendantNumber(String attendantNumber) {
        // Kept as a String, not a number, so no range or numeric check happens here; " 3 " is
        // stored as "3".
        this.attendantNumber = attendantNumber == null ? null : attendantNumber.trim();
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType == null ? null : handleType.trim();
    }

    public String getWantTime() {
        return wantTime;
    }

    public void setWantTime(String wantTime) {
        this.wantTime = wantTime;
    }

    public String getOthersContacts() {
        return othersContacts;
    }

    /**
     * The value behind this accessor travels under the JSON key contactListOther because of the
     * field's SerializedName annotation, so renaming the field does not change the wire name.
     */
    public void setOthersContacts(String othersContacts) {
        this.othersContacts = othersContacts;
    }

    public String getDispositionWay() {
        return dispositionWay;
    }

    public void setDispositionWay(String dispositionWay) {
        this.dispositionWay = dispositionWay;
    }

    public int getRepairType() {
        return repairType;
    }

    /**
     * A primitive int, so an instance never set here holds 0, and Gson writes 0 rather than
     * leaving the field out.
     */
    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }
}
