/*
 * Models a reply whose "obj" member describes one hot activity, read by Gson into HotEventInfo.
 * The bean mixes typed fields (String text, long times, int counts and flags) with four Object
 * fields whose JSON shape is left open, so callers must check their runtime type. HotEventInfo
 * implements Serializable, so a parsed detail can be passed on whole by Java serialization.
 */
package com.melreza.xch.bean.homepage.hotactivity;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;

public class HotEventInfoResponse extends BaseResponse{

    /**
     * Gson binds JSON key "obj" here; it stays null when absent, so check before reading the
     * detail.
     */
    @SerializedName("obj")
    private HotEventInfo hotdetail;

    public HotEventInfo getHotdetail() {
        return hotdetail;
    }

    public void setHotdetail(HotEventInfo hotdetail) {
        this.hotdetail = hotdetail;
    }

    public static class HotEventInfo implements Serializable {
        /**
         * Missing numeric keys leave these primitives at 0, so an id of 0 cannot be told apart
         * from an absent one.
         */
        private long actId;
        private String userId;
        private String actTitle;
        private String actImg;
        private String actContent;
        /**
         * Four long time fields; they hold the numbers exactly as sent and no unit conversion
         * happens here.
         */
        private long actBegindate;
        private long actEnddate;
        private long actStartDate;
        private long actFinishDate;
        private String actAddress;
        /**
         * Counts and flags are ints; an absent key leaves 0, so 0 cannot be told apart from a
         * missing value, and their meanings are not set in this class.
         */
        private int adultAmount;
        private int childrenAmount;
        private int actStatus;
        private int enrollCount;
        private int enrollAdultCount;
        private int enrollChildrenCount;
        /**
         * The Object fields take whatever Gson builds for untyped JSON: a Map for an object, a
         * List for an array, a Double for a number, a String, a Boolean or null.
         */
        private Object remark;
        private Object hotActivityHousingList;
        private Object hotActivityEnrollList;
        private Object hotActivityEnrollInfoVO;
        private int enrollNumber;
        /**
         * actBanner, contentUrl, actEnrollFlag and applyStatus appear here but not in
         * HotEventMembersResponse.JoinedBean.
         */
        private String actBanner;
        private String contentUrl;
        private int actEnrollFlag;
        private int applyStatus;

        public String getActBanner() {
            return actBanner;
        }

        public void setActBanner(String actBanner) {
            this.actBanner = actBanner;
        }

        /**
         * Raw int flag from the JSON, 0 when absent; no value is interpreted here.
         */
        public int getActEnrollFlag() {
            return actEnrollFlag;
        }

        public void setActEnrollFlag(int actEnrollFlag) {
            this.actEnrollFlag = actEnrollFlag;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public long getActId() {
            return actId;
        }

        public void setActId(long actId) {
            this.actId = actId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getActTitle() {
            return actTitle;
        }

        public void setActTitle(String actTitle) {
            this.actTitle = actTitle;
        }

        public String getActImg() {
            return actImg;
        }

        public void setActImg(String actImg) {
            this.actImg = actImg;
        }

        public String getActContent() {
            return actContent;
        }

        public void setActContent(String actContent) {
            this.actContent = actContent;
        }

        /**
         * Returns the raw long as parsed; turning it into a date is left to the caller.
         */
        public long getActBegindate() {
            return actBegindate;
        }

        public void setActBegindate(long actBegindate) {
            this.actBegindate = actBegindate;
        }

        public long getActEnddate() {
            return actEnddate;
        }

        public void setActEnddate(long actEnddate) {
            this.actEnddate = actEnddate;
        }

        public long getActStartDate() {
            return actStartDate;
        }

        public void setActStartDate(long actStartDate) {
            this.actStartDate = actStartDate;
        }

        public long getActFinishDate() {
            return actFinishDate;
        }

        public void setActFinishDate(long actFinishDate) {
            this.actFinishDate = actFinishDate;
        }

        public String getActAddress() {
            return actAddress;
        }

        public void setActAddress(String actAddress) {
            this.actAddress = actAddress;
        }

        public int getAdultAmount() {
            return adultAmount;
        }

        public void setAdultAmount(int adultAmount) {
            this.adultAmount = adultAmount;
        }

        public int getChildrenAmount() {
            return childrenAmount;
        }

        public void setChildrenAmount(int childrenAmount) {
            this.childrenAmount = childrenAmount;
        }

        public int getActStatus() {
            return actStatus;
        }

        public void setActStatus(int actStatus) {
            this.actStatus = actStatus;
        }

        public int getEnrollCount() {
            return enrollCount;
        }

        public void setEnrollCount(int enrollCount) {
            this.enrollCount = enrollCount;
        }

        public int getEnrollAdultCount() {
            return enrollAdultCount;
        }

        public void setEnrollAdultCount(int enrollAdultCount) {
            this.enrollAdultCount = enrollAdultCount;
        }

        public int getEnrollChildrenCount() {
            return enrollChildrenCount;
        }

        public void setEnrollChildrenCount(int enrollChildrenCount) {
            this.enrollChildrenCount = enrollChildrenCount;
        }

        /**
         * Callers must cast or instanceof-check the returned Object, since its type depends on the
         * JSON shape.
         */
        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * A JSON array here comes back as a List of untyped elements, not of a bean type, so each
         * element needs its own type check.
         */
        public Object getHotActivityHousingList() {
            return hotActivityHousingList;
        }

        public void setHotActivityHousingList(Object hotActivityHousingList) {
            this.hotActivityHousingList = hotActivityHousingList;
        }

        public Object getHotActivityEnrollList() {
            return hotActivityEnrollList;
        }

        public void setHotActivityEnrollList(Object hotActivityEnrollList) {
            this.hotActivityEnrollList = hotActivityEnrollList;
        }

        public Object getHotActivityEnrollInfoVO() {
            return hotActivityEnrollInfoVO;
        }

        public void setHotActivityEnrollInfoVO(Object hotActivityEnrollInfoVO) {
            this.hotActivityEnrollInfoVO = hotActivityEnrollInfoVO;
        }

        /**
         * enrollNumber is kept apart from enrollCount and the adult and children counts; this
         * class does not relate them.
         */
        public int getEnrollNumber() {
            return enrollNumber;
        }

        public void setEnrollNumber(int enrollNumber) {
            this.enrollNumber = enrollNumber;
        }

        /**
         * applyStatus is passed through unchanged; 0 also covers a missing key.
         */
        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }
    }
}
