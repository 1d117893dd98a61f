/*
 * Models the detail reply for one house-service order. Gson maps "obj" to HServiceOrder and fills
 * its fields by their own names, including refund details, the chosen spec's name, price and price
 * type, and a problemPhoto string array. The class only stores values: getOrder() and the getters
 * return what was parsed, and the setters overwrite it. Absent keys leave strings and the list
 * null and numbers 0.
 */
package com.melreza.xch.bean.homepage.houseservice2;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class HouseServiceOrderDetail2Response extends BaseResponse {

    /**
     * Bound to JSON key "obj". A missing or null value leaves order null, so callers should test
     * getOrder() first.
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
     * A separate type from HServiceOrderDetailResponse.HServiceOrder in the other package,
     * although both share a simple name. This one adds refund, spec price, type and user fields,
     * so imports must pick the right one.
     */
    public static class HServiceOrder {

        private String contactAddr;
        private String contactName;
        private String contactPhone;
        private long createTime;
        private String helpCallPhone;
        private String id;
        private String orderNo;
        /**
         * A raw int status with no mapping to named states in this class. An absent key and a 0
         * sent by the server look the same.
         */
        private int orderStatus;
        private long preTime;
        private String problemDesc;
        /**
         * refundAmount, refundTime and refundOrderNo fall back to 0 or null when their keys are
         * absent. A zero amount alone therefore does not show whether a refund exists.
         */
        private int refundAmount;
        private String refundOrderNo;
        private long refundTime;
        private String serviceName;
        private String serviceWorkerName;
        private String serviceWorkerPhone;
        /**
         * servicePayAmount, specsPrice and refundAmount are ints, so the JSON must send whole
         * numbers. A fractional value makes Gson's parse fail.
         */
        private int servicePayAmount;
        private String specsName;
        private int specsPrice;
        /**
         * Kept as a plain int. Nothing in this class links it to how specsPrice should be shown.
         */
        private int specsPriceType;
        private String typeName;
        private String userId;
        /**
         * Filled from a JSON array of strings. The getter returns this same list, so a caller's
         * edits change the stored order.
         */
        private List<String> problemPhoto;

        public String getHelpCallPhone() {
            return helpCallPhone;
        }

        public void setHelpCallPhone(String helpCallPhone) {
            this.helpCallPhone = helpCallPhone;
        }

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

        public String getServiceWorkerName() {
            return serviceWorkerName;
        }

        public void setServiceWorkerName(String serviceWorkerName) {
            this.serviceWorkerName = serviceWorkerName;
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

        public long getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(long refundTime) {
            this.refundTime = refundTime;
        }

        public String getServiceWorkerPhone() {
            return serviceWorkerPhone;
        }

        public void setServiceWorkerPhone(String serviceWorkerPhone) {
            this.serviceWorkerPhone = serviceWorkerPhone;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getRefundOrderNo() {
            return refundOrderNo;
        }

        public void setRefundOrderNo(String refundOrderNo) {
            this.refundOrderNo = refundOrderNo;
        }

        public int getSpecsPrice() {
            return specsPrice;
        }

        public void setSpecsPrice(int specsPrice) {
            this.specsPrice = specsPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSpecsPriceType() {
            return specsPriceType;
        }

        public void setSpecsPriceType(int specsPriceType) {
            this.specsPriceType = specsPriceType;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public int getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(int refundAmount) {
            this.refundAmount = refundAmount;
        }

        public List<String> getProblemPhoto() {
            return problemPhoto;
        }

        public void setProblemPhoto(List<String> problemPhoto) {
            this.problemPhoto = problemPhoto;
        }
    }
}
