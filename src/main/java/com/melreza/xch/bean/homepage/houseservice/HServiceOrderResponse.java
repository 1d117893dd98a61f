/*
 * Carries one page of house-service orders. Gson maps the reply's "obj" object to HServiceBean,
 * whose "list" array becomes HServiceOrder items, alongside counts, startRow and endRow copied as
 * sent. Nothing here checks those numbers against the list's size, so any paging logic relies on
 * the server's values.
 */
package com.melreza.xch.bean.homepage.houseservice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class HServiceOrderResponse extends BaseResponse {

    /**
     * Bound to "obj". If that key is absent or null, hservice stays null and getHservice() returns
     * null.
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

        /**
         * counts, endRow and startRow bind by field name and default to 0 when missing. A 0 may
         * therefore mean either a sent zero or no value at all.
         */
        private int counts;
        private int endRow;
        private int startRow;
        /**
         * The JSON key is "list" while the field is named orders. If the array is absent the field
         * is null, not empty, so callers should iterate only after a null check.
         */
        @SerializedName("list")
        private List<HServiceOrder> orders;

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

        public List<HServiceOrder> getOrders() {
            return orders;
        }

        public void setOrders(List<HServiceOrder> orders) {
            this.orders = orders;
        }

        /**
         * Nested two levels deep, its full name is
         * HServiceOrderResponse.HServiceBean.HServiceOrder. It is a separate type from the detail
         * reply's HServiceOrder and holds fewer fields.
         */
        public static class HServiceOrder {

            /**
             * Under Gson's default naming this binds to a JSON key spelled exactly ROW_ID, so its
             * capitals must stay as they are.
             */
            private int ROW_ID;
            private long createTime;
            private String id;
            private long preTime;
            private String problemDesc;
            private String serviceName;
            private int servicePayAmount;
            private String servicePhoto;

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
        }
    }
}
