/*
 * Response for a parking lot list: a list of ParkingLotBean entries, each a car position code and
 * uuid, stored in a field named obj.
 */
package com.melreza.xch.bean.car;

import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * @Description: 查询小区停车位列表
 */

public class QueryParkingsLotsResponse extends BaseResponse {

    private List<ParkingLotBean> obj;

    public List<ParkingLotBean> getObj() {
        return obj;
    }

    public void setObj(List<ParkingLotBean> obj) {
        this.obj = obj;
    }

    public static class ParkingLotBean {

        private String carPosCode;
        private String uuid;

        public String getCarPosCode() {
            return carPosCode;
        }

        public void setCarPosCode(String carPosCode) {
            this.carPosCode = carPosCode;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

}
