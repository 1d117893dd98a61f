/*
 * Wraps one page of services. The "obj" object becomes ServiceMore, whose "list" array is parsed
 * into SelectServiceResponse.HouseServiceBean items, alongside counts, startRow and endRow copied
 * unchecked. That item type comes from this same package, so no import is needed.
 */
package com.melreza.xch.bean.homepage.houseservice2;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class HouseServiceMoreResponse extends BaseResponse {

    @SerializedName("obj")
    private ServiceMore serviceMore;

    public ServiceMore getServiceMore() {
        return serviceMore;
    }

    public void setServiceMore(ServiceMore serviceMore) {
        this.serviceMore = serviceMore;
    }

    public static class ServiceMore {
        private int startRow;

        private int counts;
        private int endRow;
        /**
         * Reuses SelectServiceResponse's item type, so a change to that class also changes how
         * this list is parsed. A missing "list" key leaves services null.
         */
        @SerializedName("list")
        private List<SelectServiceResponse.HouseServiceBean> services;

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

        public List<SelectServiceResponse.HouseServiceBean> getServices() {
            return services;
        }

        public void setServices(List<SelectServiceResponse.HouseServiceBean> services) {
            this.services = services;
        }
    }


}
