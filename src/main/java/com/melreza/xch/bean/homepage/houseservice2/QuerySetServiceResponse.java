/*
 * Wraps a page of services under "obj". SetService carries counts, startRow and endRow as sent,
 * plus a "list" array parsed into SelectServiceResponse.HouseServiceBean items. That is the same
 * item type HouseServiceMoreResponse uses, taken from this package without an import.
 */
package com.melreza.xch.bean.homepage.houseservice2;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class QuerySetServiceResponse extends BaseResponse {

    @SerializedName("obj")
    private SetService setService;

    public SetService getSetService() {
        return setService;
    }

    public void setSetService(SetService setService) {
        this.setService = setService;
    }

    public static class SetService {

        private int counts;
        private int endRow;
        private int startRow;
        /**
         * Bound to JSON key "list". If that key is absent, setServices is null rather than empty.
         * The accessors are named getSetServices and setSetServices because the field itself is
         * named setServices.
         */
        @SerializedName("list")
        private List<SelectServiceResponse.HouseServiceBean> setServices;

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

        public List<SelectServiceResponse.HouseServiceBean> getSetServices() {
            return setServices;
        }

        public void setSetServices(List<SelectServiceResponse.HouseServiceBean> setServices) {
            this.setServices = setServices;
        }
    }
}
