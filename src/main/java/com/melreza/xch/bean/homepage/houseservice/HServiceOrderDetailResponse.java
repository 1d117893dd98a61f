/*
 * Holds the JSON reply for one house-service order's details. Gson fills the fields inherited from
 * BaseResponse and turns the object under key "obj" into a single HServiceOrder, whose fields bind
 * by their own names. The classes only store values: callers read the order through getOrder() and
 * its getters, and each setter just overwrites one field. Any key missing from the reply leaves
 * its field at null or zero.
 */
package com.melreza.xch.bean.homepage.houseservice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class HServiceOrderDetailResponse extends BaseResponse {

    /**
     * The JSON key "obj" binds here, so the Java field can be renamed but the annotation value
     * must match the server key. When "obj" is missing or null, order stays null and getOrder()
     * returns null, so callers must check it before use.
     */
    @SerializedName("obj")
    private HServiceOrder order;

    public HServiceOrder getOrder() {
        return order;
    }

    public void setOrder(HServiceOrder order) {
        this.order = order;
    }

    /**
     * Being static lets Gson create it without an enclosing instance. It is a separate type from
     * the nested HServiceOrder in HServiceOrderResponse despite the shared simple name, so imports
     * must say which one they mean.
     */
    public static class HServiceOrder {

        private String contactAddr;
        private String contactName;
        private String contactPhone;
        /**
         * createTime and preTime arrive as JSON numbers held in longs. No unit or zone is applied
         * here, so any formatting is left to the reader.
         */
        private long createTime;
        private String helpCallPhone;
        private String id;
        /**
         * Kept as a raw int with no mapping to named states in this class. An absent key reads as
         * 0, which the getter cannot tell apart from a 0 the server sent.
         */
        private int orderStatus;
        private long preTime;
        private String problemDesc;
        private String serviceName;
        private String serviceWorkerName;
        private int servicePayAmount;
        /**
         * Gson builds this list from a JSON array of strings. The getter hands back this same
         * list, so a caller's edits change the order's stored data.
         */
        private List<String> problemPhoto;
        private String orderNo;
        private String serviceWorkerPhone;
        private String specsName;

        public String getSpecsName() {
            return specsName;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getServicePayAmount() {
            return servicePayAmount;
        }

        public void setServicePayAmount(int servicePayAmount) {
            this.servicePayAmount = servicePayAmount;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public long getPreTime() {
            return preTime;
        }

        public void setPreTime(long preTime) {
            this.preTime = preTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getProblemDesc() {
            return problemDesc;
        }

        public void setProblemDesc(String problemDesc) {
            this.problemDesc = problemDesc;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceWorkerName() {
            return serviceWorkerName;
        }

        public void setServiceWorkerName(String serviceWorkerName) {
            this.serviceWorkerName = serviceWorkerName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getContactAddr() {
            return contactAddr;
        }

        public void setContactAddr(String contactAddr) {
            this.contactAddr = contactAddr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public List<String> getProblemPhoto() {
            return problemPhoto;
        }

        public void setProblemPhoto(List<String> problemPhoto) {
            this.problemPhoto = problemPhoto;
        }

        public String getServiceWorkerPhone() {
            return serviceWorkerPhone;
        }

        public void setServiceWorkerPhone(String serviceWorkerPhone) {
            this.serviceWorkerPhone = serviceWorkerPhone;
        }

        public String getHelpCallPhone() {
            return helpCallPhone;
        }

        public void setHelpCallPhone(String helpCallPhone) {
            this.helpCallPhone = helpCallPhone;
        }
    }
}
