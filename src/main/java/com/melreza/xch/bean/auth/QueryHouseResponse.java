/*
 * Gson answer whose obj array becomes a list of houses, each with an id and a display name.
 */
package com.melreza.xch.bean.auth;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import java.util.List;

/**
 * Houses that can be added for payment.
 */
public class QueryHouseResponse extends BaseResponse {
    /**
     * Maps the JSON key obj to this field. The field is null when the answer carries no obj.
     */
    @SerializedName("obj")
    private List<HouseBean> houses;

    public List<HouseBean> getHouses() {
        return houses;
    }

    public static class HouseBean {
        private String houseId;
        private String houseName;

        public String getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }
    }
}
