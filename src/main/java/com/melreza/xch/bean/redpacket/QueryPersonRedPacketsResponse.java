/*
 * Models a paged reply listing one person's packets. The JSON key obj maps to a PersonRedBean,
 * which holds paging counters and, under the key list, the PersonRed rows. In each row the amount
 * is the only numeric field; ids, codes, times and names are all plain strings. The classes hold
 * no logic, so callers read getPersonRedBean(), then getReds(), then each row's getters. They must
 * check for null at each step, because a missing JSON object leaves its field null.
 */
package com.melreza.xch.bean.redpacket;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 查询个人红包列表数据bean
 */

public class QueryPersonRedPacketsResponse extends BaseResponse {

    /**
     * The annotation maps the server key obj to this field, so the Java name can change freely,
     * but the annotation value must keep matching the server key.
     */
    @SerializedName("obj")
    private PersonRedBean personRedBean;

    public PersonRedBean getPersonRedBean() {
        return personRedBean;
    }

    public void setPersonRedBean(PersonRedBean personRedBean) {
        this.personRedBean = personRedBean;
    }

    public static class PersonRedBean {

        /**
         * The five paging ints are stored as given, with no check that they agree with each other
         * or with the list size, so a caller working out whether more pages exist must trust or
         * verify them itself.
         */
        private int counts;
        private int curPage;
        private int endRow;
        private int itemsPerPage;
        private int startRow;

        /**
         * The annotation maps the JSON key list to reds; without it, Gson would look for a key
         * named reds and leave this field null.
         */
        @SerializedName("list")
        private List<PersonRed> reds;

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        public int getEndRow() {
            return endRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public int getItemsPerPage() {
            return itemsPerPage;
        }

        public void setItemsPerPage(int itemsPerPage) {
            this.itemsPerPage = itemsPerPage;
        }

        public int getStartRow() {
            return startRow;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * later caller.
         */
        public List<PersonRed> getReds() {
            return reds;
        }

        public void setReds(List<PersonRed> reds) {
            this.reds = reds;
        }
    }

    /**
     * These fields carry no annotations, so Gson reads each one from the JSON key with exactly the
     * same spelling; renaming a field stops it being filled.
     */
    public static class PersonRed {
        private String sponsorName;//发红包人的名称
        private String sponsorPic;//发红包人的头像图片
        private String sponsorUrl;//发红包人的链接地址

        /**
         * The amount is held as a double, so sums can pick up binary rounding; for example, 0.1
         * plus 0.2 gives 0.30000000000000004, so round sums before showing them.
         */
        private double amount;//领红包金额
        /**
         * The names batch and totleId also appear on RedPackageBean; any matching between rows of
         * the two replies is left to callers.
         */
        private String batch;
        private String businessId;//业主ID
        private String businessName;//业主名称
        /**
         * createdTime, like recivedTime, validityStart and validityEnd, is an unparsed string, so
         * time ordering or expiry tests need the caller to parse it in the format the server
         * sends.
         */
        private String createdTime;
        private String creatorId;
        private String creatorIp;
        private String creatorName;
        /**
         * Location comes as three name-and-code pairs (province, city and area) plus housingId and
         * housingName; nothing keeps a pair in step, so update a name and its code together.
         */
        private String housingArea;
        private String housingAreaCode;
        private String housingCity;
        private String housingCityCode;
        private String housingId;//小区ID
        private String housingName;
        private String housingProvince;
        private String housingProvinceCode;
        private String recivedFromType;//领红包的来源渠道
        private String recivedFromVersion;//领红包的来源渠道标识
        private String recivedIp;//领红包的IP地址
        private String recivedTime;//领红包的时间
        private String reciverId;//领红包人的ID
        private String reciverName;//领红包人的名称
        /**
         * status is a free string with no enumeration here, so callers compare it against whatever
         * values the server sends.
         */
        private String status;
        private String totleId;//红包总表的ID
        private String validityEnd;//有效期结束日期
        private String validityStart;//有效期开始日期

        public String getSponsorName() {
            return sponsorName;
        }

        public void setSponsorName(String sponsorName) {
            this.sponsorName = sponsorName;
        }

        public String getSponsorPic() {
            return sponsorPic;
        }

        public void setSponsorPic(String sponsorPic) {
            this.sponsorPic = sponsorPic;
        }

        public String getSponsorUrl() {
            return sponsorUrl;
        }

        public void setSponsorUrl(String sponsorUrl) {
            this.sponsorUrl = sponsorUrl;
        }

        public String getRecivedTime() {
            return recivedTime;
        }

        public void setRecivedTime(String recivedTime) {
            this.recivedTime = recivedTime;
        }

        /**
         * Returns 0.0 when the amount was absent from the data, the same value as a real zero
         * amount.
         */
        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorIp() {
            return creatorIp;
        }

        public void setCreatorIp(String creatorIp) {
            this.creatorIp = creatorIp;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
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

        public String getRecivedFromType() {
            return recivedFromType;
        }

        public void setRecivedFromType(String recivedFromType) {
            this.recivedFromType = recivedFromType;
        }

        public String getRecivedFromVersion() {
            return recivedFromVersion;
        }

        public void setRecivedFromVersion(String recivedFromVersion) {
            this.recivedFromVersion = recivedFromVersion;
        }

        public String getRecivedIp() {
            return recivedIp;
        }

        public void setRecivedIp(String recivedIp) {
            this.recivedIp = recivedIp;
        }

        public String getReciverId() {
            return reciverId;
        }

        public void setReciverId(String reciverId) {
            this.reciverId = reciverId;
        }

        public String getReciverName() {
            return reciverName;
        }

        public void setReciverName(String reciverName) {
            this.reciverName = reciverName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTotleId() {
            return totleId;
        }

        public void setTotleId(String totleId) {
            this.totleId = totleId;
        }

        /**
         * Returns the raw string, or null when the key was missing; no parsing and no range check
         * against validityStart happens here.
         */
        public String getValidityEnd() {
            return validityEnd;
        }

        public void setValidityEnd(String validityEnd) {
            this.validityEnd = validityEnd;
        }

        public String getValidityStart() {
            return validityStart;
        }

        public void setValidityStart(String validityStart) {
            this.validityStart = validityStart;
        }
    }
}
