/*
 * Holds a page of house-service orders. Gson maps "obj" to HServiceBean and its "list" array to
 * HouseServiceOrder items, with counts, startRow and endRow taken as sent. Unlike the order type
 * nested in HServiceOrderResponse, HouseServiceOrder sits directly under the reply class and adds
 * orderStatus, serveTime and contactAddr.
 */
package com.melreza.xch.bean.homepage.houseservice2;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class HouseServiceOrder2Response extends BaseResponse {

    /**
     * Null when "obj" is missing or null, so check getHservice() before reading the page.
     */
    @SerializedName("obj")
    private HServiceBean hservice;

    public HServiceBean getHservice() {
        return hservice;
    }

    public void setHservice(HServiceBean hservice) {
        this.hservice = hservice;
    }

    public static class HServiceBean {

        private int counts;
        private int endRow;
        private int startRow;
        /**
         * Bound to JSON key "list". If that key is absent the field is null rather than an empty
         * list.
         */
        @SerializedName("list")
        private List<HouseServiceOrder> orders;

        public int getStartRow() {
            return startRow;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getEndRow() {
            return endRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public List<HouseServiceOrder> getOrders() {
            return orders;
        }

        public void setOrders(List<HouseServiceOrder> orders) {
            this.orders = orders;
        }

    }

    /**
     * Static and nested directly in the reply class, so its name is
     * HouseServiceOrder2Response.HouseServiceOrder. Gson binds each of its fields by its own name.
     */
    public static class HouseServiceOrder {

        private int ROW_ID;
        /**
         * createTime, preTime and serveTime are JSON numbers held as longs, with no unit applied
         * here. Missing keys read as 0.
         */
        private long createTime;
        private String id;
        private long preTime;
        private String problemDesc;
        private String serviceName;
        private long serveTime;
        private int servicePayAmount;
        private String servicePhoto;
        /**
         * A raw int with no named states in this class. A value of 0 also stands for an absent
         * key.
         */
        private int orderStatus;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getServicePhoto() {
            return servicePhoto;
        }

        public void setServicePhoto(String servicePhoto) {
            this.servicePhoto = servicePhoto;
        }

        public int getServicePayAmount() {
            return servicePayAmount;
        }

        public void setServicePayAmount(int servicePayAmount) {
            this.servicePayAmount = servicePayAmount;
        }

        public long getPreTime() {
            return preTime;
        }

        public void setPreTime(long preTime) {
            this.preTime = preTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getProblemDesc() {
            return problemDesc;
        }

        public void setProblemDesc(String problemDesc) {
            this.problemDesc = problemDesc;
        }

        public int getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(int ROW_ID) {
            this.ROW_ID = ROW_ID;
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

        /**
         * Declaring this after the methods changes nothing. Gson reads all declared fields
         * wherever they appear in the source, so this binds to the "contactAddr" key like the
         * others.
         */
        private String contactAddr;

        public long getServeTime() {
            return serveTime;
        }

        public void setServeTime(long serveTime) {
            this.serveTime = serveTime;
        }
    }
}
