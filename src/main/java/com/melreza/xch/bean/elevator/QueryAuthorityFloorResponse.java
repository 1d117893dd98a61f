/*
 * Answer listing the floors the user may reach, each with its floor and a start and end time.
 */
package com.melreza.xch.bean.elevator;

import com.melreza.xch.bean.BaseResponse;
import java.util.List;

/**
 * Floors the user may ride to with an elevator card (APP_ELEVATOR_AUTHED_FLOORS).
 */
public class QueryAuthorityFloorResponse extends BaseResponse {
    private List<FloorBean> obj;

    public List<FloorBean> getObj() {
        return obj;
    }

    public static class FloorBean {
        private String floor;
        /**
         * The times stay strings as sent; this class neither parses nor compares them.
         */
        private String startTime;
        private String endTime;

        public String getFloor() {
            return floor;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
