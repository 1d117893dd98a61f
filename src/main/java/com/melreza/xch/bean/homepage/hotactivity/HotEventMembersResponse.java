/*
 * Models a reply whose "obj" member is one hot activity together with its enrollment list.
 * JoinedBean repeats most activity fields of HotEventInfoResponse.HotEventInfo but maps the
 * hotActivityEnrollList key to members and types it as a list of MemberBean, so entries arrive as
 * typed beans instead of untyped maps. Each MemberBean holds two name strings, a mobile number,
 * adult and children counts and an order status.
 */
package com.melreza.xch.bean.homepage.hotactivity;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class HotEventMembersResponse extends BaseResponse{

    /**
     * Bound to JSON key "obj"; null when the reply lacks it.
     */
    @SerializedName("obj")
    private JoinedBean joinedBean;

    public JoinedBean getJoinedBean() {
        return joinedBean;
    }

    public void setJoinedBean(JoinedBean joinedBean) {
        this.joinedBean = joinedBean;
    }

    /**
     * Does not implement Serializable, unlike HotEventInfo and MemberBean, so only the MemberBean
     * elements, not this bean, meet the Serializable contract.
     */
    public static class JoinedBean {
        /**
         * Numeric fields stay 0 when their key is missing; the four long time fields are kept raw
         * with no unit applied.
         */
        private long actId;
        private String userId;
        private String actTitle;
        private String actImg;
        private String actContent;
        private long actBegindate;
        private long actEnddate;
        private long actStartDate;
        private long actFinishDate;
        /**
         * actAddress is Object here while HotEventInfo types it as String, so this field may hold
         * a Map, List, Double, String, Boolean or null depending on the JSON.
         */
        private Object actAddress;
        private int adultAmount;
        private int childrenAmount;
        /**
         * actStatus and the count fields are raw ints with no interpretation in this class.
         */
        private int actStatus;
        private int enrollCount;
        private int enrollAdultCount;
        private int enrollChildrenCount;
        /**
         * remark, hotActivityHousingList and hotActivityEnrollInfoVO are untyped; callers must
         * check their runtime type before use.
         */
        private Object remark;
        private Object hotActivityHousingList;
        private Object hotActivityEnrollInfoVO;
        private int enrollNumber;

        /**
         * The JSON key hotActivityEnrollList is mapped to members; the field can be renamed
         * freely, but the annotation value must keep matching that key.
         */
        @SerializedName("hotActivityEnrollList")
        private List<MemberBean> members;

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

        /**
         * Returns the untyped address; a caller expecting text must test for String first.
         */
        public Object getActAddress() {
            return actAddress;
        }

        public void setActAddress(Object actAddress) {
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

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getHotActivityHousingList() {
            return hotActivityHousingList;
        }

        public void setHotActivityHousingList(Object hotActivityHousingList) {
            this.hotActivityHousingList = hotActivityHousingList;
        }

        public Object getHotActivityEnrollInfoVO() {
            return hotActivityEnrollInfoVO;
        }

        public void setHotActivityEnrollInfoVO(Object hotActivityEnrollInfoVO) {
            this.hotActivityEnrollInfoVO = hotActivityEnrollInfoVO;
        }

        /**
         * enrollNumber arrives next to enrollCount and the adult and children counts; nothing in
         * this class checks them against the members list.
         */
        public int getEnrollNumber() {
            return enrollNumber;
        }

        public void setEnrollNumber(int enrollNumber) {
            this.enrollNumber = enrollNumber;
        }

        /**
         * Null when the key is absent or null; an empty JSON array yields an empty list.
         */
        public List<MemberBean> getMembers() {
            return members;
        }

        public void setMembers(List<MemberBean> members) {
            this.members = members;
        }
    }

    /**
     * Serializable, so a member can be passed on by Java serialization; field names must match
     * JSON keys because none is annotated.
     */
    public static class MemberBean implements Serializable{
        /**
         * checkUserName and enrollRealName are separate name fields; this class does not choose
         * between them.
         */
        private String checkUserName;
        private String enrollRealName;
        // 预定手机号
        private String enrollMobile;
        // 成人数量
        private int adultCount;
        // 儿童数量
        private int childrenCount;
        /**
         * orderStatus is an int read as sent, 0 when missing; its codes are not defined here.
         */
        private int orderStatus;

        public String getCheckUserName() {
            return checkUserName;
        }

        public void setCheckUserName(String checkUserName) {
            this.checkUserName = checkUserName;
        }

        public String getEnrollRealName() {
            return enrollRealName;
        }

        public void setEnrollRealName(String enrollRealName) {
            this.enrollRealName = enrollRealName;
        }

        public String getEnrollMobile() {
            return enrollMobile;
        }

        public void setEnrollMobile(String enrollMobile) {
            this.enrollMobile = enrollMobile;
        }

        /**
         * No total is computed here; a caller wanting one adds the two counts, for example 2 and 1
         * give 3.
         */
        public int getAdultCount() {
            return adultCount;
        }

        public void setAdultCount(int adultCount) {
            this.adultCount = adultCount;
        }

        public int getChildrenCount() {
            return childrenCount;
        }

        public void setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
