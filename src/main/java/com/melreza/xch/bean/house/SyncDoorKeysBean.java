/*
 * Plain holder for one person's record together with the housing it belongs to and that housing's
 * province, city and district, each stored as a name plus a code. Every field is a String and
 * every accessor only reads or writes its field, so no call order or shared state is involved.
 */
package com.melreza.xch.bean.house;

/**
 * Unlike the response classes, it has no annotations, does not extend BaseResponse and is not
 * Serializable, so a mapper that uses field names reads and writes keys exactly as spelled here,
 * such as housingProvinceCode.
 */
public class SyncDoorKeysBean {
    private String personId;//人员ID
    private String username;//用户名
    private String name;//姓名
    private String mobile;//手机
    private String housingId;//小区唯一标识
    private String housingName;//小区名字
    private String housingProvince;//小区所属省份
    private String housingProvinceCode;//小区所属省份唯一标识
    private String housingCity;//小区所属城市
    private String housingCityCode;//小区所属城市唯一标识
    private String housingArea;//小区所属区县
    private String housingAreaCode;//小区所属区县唯一标识
    private String remark;//钥匙备注
    /**
     * A String, not a boolean, so whatever text is sent is kept as is; compare it as text and
     * expect null when it is absent.
     */
    private String isOwner;//是否业主

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHousingId() {
        return housingId;
    }

    public void setHousingId(String housingId) {
        this.housingId = housingId;
    }

    public String getHousingName() {
        return housingName;
    }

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Named getIsOwner because the field is isOwner; a tool deriving property names from getters
     * sees isOwner, which matches the field.
     */
    public String getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }
}
