/*
 * Answer listing the community's parkings, each with a uuid and a display name.
 */
package com.melreza.xch.bean.car;

import com.melreza.xch.bean.BaseResponse;
import java.util.List;

/**
 * Parkings of the community (APP_COMMUNITY_PARKINGS).
 */
public class QueryParkingResponse extends BaseResponse {
    private List<ParkingBean> obj;

    public List<ParkingBean> getObj() {
        return obj;
    }

    public static class ParkingBean {
        private String uuid;
        private String parkingName;

        public String getUuid() {
            return uuid;
        }

        public String getParkingName() {
            return parkingName;
        }
    }
}
