/*
 * The application is built by calling setters and then serialised. The class has no getters, so
 * its fields are reached only by the serialiser, and any field left unset stays null. Each level
 * of location (province, city, area) is sent twice, as a name and as a code. The unit is given by
 * three separate values: facilitiesCode, facilitiesUnitCode and unitId.
 */
package com.melreza.xch.bean.house;

/**
 * Door key application (old screens); sent as JSON, so the field names are the keys.
 */
public class ApplyKeysBean {
    private String personId;
    private String username;
    private String name;
    private String mobile;
    private String housingId;
    private String housingName;
    /**
     * Each place comes as a name and a code. Set both, because each pair is sent as given and
     * nothing here checks that the two match.
     */
    private String housingProvince;
    private String housingProvinceCode;
    private String housingCity;
    private String housingCityCode;
    private String housingArea;
    private String housingAreaCode;
    private String periods;
    /**
     * facilitiesCode, facilitiesUnitCode and unitId are independent keys, and each has to be set
     * on its own.
     */
    private String facilitiesCode;
    private String facilitiesUnitCode;
    private String unitId;
    private String houseAddress;
    private String hzName;
    private String hzTelephone;
    private String remark;
    /**
     * type is a free string, and nothing here limits its values.
     */
    private String type;

    /**
     * Every setter simply assigns; none validates, trims or rejects null.
     */
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHousingId(String housingId) {
        this.housingId = housingId;
    }

    public void setHousingName(String housingName) {
        this.housingName = housingName;
    }

    public void setHousingProvince(String housingProvince) {
        this.housingProvince = housingProvince;
    }

    public void setHousingProvinceCode(String housingProvinceCode) {
        this.housingProvinceCode = housingProvinceCode;
    }

    public void setHousingCity(String housingCity) {
        this.housingCity = housingCity;
    }

    public void setHousingCityCode(String housingCityCode) {
        this.housingCityCode = housingCityCode;
    }

    public void setHousingArea(String housingArea) {
        this.housingArea = housingArea;
    }

    public void setHousingAreaCode(String housingAreaCode) {
        this.housingAreaCode = housingAreaCode;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setFacilitiesCode(String facilitiesCode) {
        this.facilitiesCode = facilitiesCode;
    }

    public void setFacilitiesUnitCode(String facilitiesUnitCode) {
        this.facilitiesUnitCode = facilitiesUnitCode;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    /**
     * hzName and hzTelephone go out under exactly these keys, so renaming either field changes the
     * request.
     */
    public void setHzName(String hzName) {
        this.hzName = hzName;
    }

    public void setHzTelephone(String hzTelephone) {
        this.hzTelephone = hzTelephone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }
}
