/*
 * Holds one community record as strings: identity, names and codes for province, city, area,
 * committee, road and business district, property phone, status, default flags and audit data. It
 * extends com.library.doubletoggle.BaseBean and overrides getName and getValue, mapping them to
 * housingName and housingId, so these beans can be handed to code that works on that base type.
 * Every other member is a plain getter or setter with no checks or conversion.
 */
package com.melreza.xch.bean.response.community;

import com.library.doubletoggle.BaseBean;

/**
 * Community record that also serves as an entry of com.library.doubletoggle.BaseBean through
 * getName and getValue. That BaseBean is a different class from com.melreza.xch.bean.BaseBean,
 * which the request and response beans extend.
 */
public class CommunityBean extends BaseBean {
    /**
     * Constant label equal to the class's simple name, shared by all instances.
     */
    public static final String TAG = "CommunityBean";

    /**
     * defaultHousing
     * 是否默认小区
     */
    private String defaultHousing;

    /**
     * attr1
     */
    private String attr1;

    /**
     * attr2
     */
    private String attr2;

    /**
     * attr3
     */
    private String attr3;

    /**
     * attr4
     */
    private String attr4;

    /**
     * createdTime
     * 创建时间
     */
    private String createdTime;

    /**
     * creatorIp
     * 创建者ip
     */
    private String creatorIp;

    /**
     * housingId
     * 小区ID
     */
    private String housingId;

    /**
     * status
     * 状态
     */
    private String status;

    /**
     * propertyTel
     * 物业电话
     */
    private String propertyTel;

    /**
     * isDefault
     * 是否是默认小区
     */
    private String isDefault;

    /**
     * housingArea
     * 小区所在区域编码
     */
    private String housingArea;

    /**
     * housingAreaCode
     */
    private String housingAreaCode;

    /**
     * housingBusinessId
     */
    private String housingBusinessId;

    /**
     * housingBusinessName
     * 小区所属商圈
     */
    private String housingBusinessName;

    /**
     * housingCity
     * 小区所在城市编码
     */
    private String housingCity;

    /**
     * housingCityCode
     */
    private String housingCityCode;

    /**
     * housingCommittee
     * 小区所在居委会
     */
    private String housingCommittee;

    /**
     * housingCommitteeCode
     */
    private String housingCommitteeCode;

    /**
     * housingName
     * 小区名称
     */
    private String housingName;

    /**
     * housingProvince
     * 小区所在省份编码
     */
    private String housingProvince;

    /**
     * housingProvinceCode
     */
    private String housingProvinceCode;

    /**
     * housingRoad
     * 道路
     */
    private String housingRoad;

    /**
     * housingRoadCode
     * 道路编码
     */
    private String housingRoadCode;

    /**
     * housingVisibleRange
     * 可视范围
     */
    private String housingVisibleRange;

    /**
     * sendStatus
     * 配送状态
     */
    private String sendStatus;

    /**
     * isDefault and defaultHousing are separate fields; setting one leaves the other unchanged.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * The property phone is a raw string; nothing normalizes its digits or format.
     */
    public String getPropertyTel() {
        return propertyTel;
    }

    public void setPropertyTel(String propertyTel) {
        this.propertyTel = propertyTel;
    }

    public String getDefaultHousing() {
        return defaultHousing;
    }

    public void setDefaultHousing(String defaultHousing) {
        this.defaultHousing = defaultHousing;
    }

    /**
     * attr1 to attr4 are untyped spare strings; this class gives them no meaning.
     */
    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public String getAttr4() {
        return attr4;
    }

    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }

    /**
     * createdTime is stored as received text; compare or sort it only after parsing.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Held as text; no address parsing or format check happens here.
     */
    public String getCreatorIp() {
        return creatorIp;
    }

    public void setCreatorIp(String creatorIp) {
        this.creatorIp = creatorIp;
    }

    /**
     * housingArea and housingAreaCode are held apart and never derived from each other; the same
     * is true of the city, province, committee and road pairs below.
     */
    public String getHousingArea() {
        return housingArea;
    }

    public void setHousingArea(String housingArea) {
        this.housingArea = housingArea;
    }

    public String getHousingAreaCode() {
        return housingAreaCode;
    }

    public void setHousingAreaCode(String housingAreaCode) {
        this.housingAreaCode = housingAreaCode;
    }

    /**
     * housingBusinessId and housingBusinessName are independent too; changing the id does not
     * update the name.
     */
    public String getHousingBusinessId() {
        return housingBusinessId;
    }

    public void setHousingBusinessId(String housingBusinessId) {
        this.housingBusinessId = housingBusinessId;
    }

    public String getHousingBusinessName() {
        return housingBusinessName;
    }

    public void setHousingBusinessName(String housingBusinessName) {
        this.housingBusinessName = housingBusinessName;
    }

    public String getHousingCity() {
        return housingCity;
    }

    public void setHousingCity(String housingCity) {
        this.housingCity = housingCity;
    }

    public String getHousingCityCode() {
        return housingCityCode;
    }

    public void setHousingCityCode(String housingCityCode) {
        this.housingCityCode = housingCityCode;
    }

    public String getHousingCommittee() {
        return housingCommittee;
    }

    public void setHousingCommittee(String housingCommittee) {
        this.housingCommittee = housingCommittee;
    }

    public String getHousingCommitteeCode() {
        return housingCommitteeCode;
    }

    public void setHousingCommitteeCode(String housingCommitteeCode) {
        this.housingCommitteeCode = housingCommitteeCode;
    }

    /**
     * Reads the same field that getValue returns, so the id here and the doubletoggle value always
     * match.
     */
    public String getHousingId() {
        return housingId;
    }

    /**
     * Changes what getValue returns; for example, after setHousingId("12") getValue gives "12".
     */
    public void setHousingId(String housingId) {
        this.housingId = housingId;
    }

    public String getHousingName() {
        return housingName;
    }

    /**
     * Changes what getName returns; after setHousingName("Garden") getName gives "Garden", and a
     * null name makes getName return null.
     */
    public void setHousingName(String housingName) {
        this.housingName = housingName;
    }

    public String getHousingProvince() {
        return housingProvince;
    }

    public void setHousingProvince(String housingProvince) {
        this.housingProvince = housingProvince;
    }

    public String getHousingProvinceCode() {
        return housingProvinceCode;
    }

    public void setHousingProvinceCode(String housingProvinceCode) {
        this.housingProvinceCode = housingProvinceCode;
    }

    public String getHousingRoad() {
        return housingRoad;
    }

    public void setHousingRoad(String housingRoad) {
        this.housingRoad = housingRoad;
    }

    public String getHousingRoadCode() {
        return housingRoadCode;
    }

    public void setHousingRoadCode(String housingRoadCode) {
        this.housingRoadCode = housingRoadCode;
    }

    /**
     * Visible range is kept as text; any numeric use needs parsing by the caller.
     */
    public String getHousingVisibleRange() {
        return housingVisibleRange;
    }

    public void setHousingVisibleRange(String housingVisibleRange) {
        this.housingVisibleRange = housingVisibleRange;
    }

    /**
     * sendStatus and status are separate fields with their own setters.
     */
    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status is text, so any check against it must match the exact string with equals.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Supplies the display text the doubletoggle base type asks for by returning housingName
     * directly, with no fallback when it is null.
     */
    @Override
    public String getName() {
        return housingName;
    }

    /**
     * Supplies the value the doubletoggle base type asks for by returning housingId; with
     * housingName "Garden" and housingId "12", this bean yields name "Garden" and value "12".
     */
    @Override
    public String getValue() {
        return housingId;
    }
}
