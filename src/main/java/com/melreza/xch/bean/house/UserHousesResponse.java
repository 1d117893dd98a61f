/*
 * Maps the house-list reply: Gson reads the JSON key "obj" into houses through @SerializedName,
 * while each HouseBean field takes its JSON key from its own name. Every value, floor included, is
 * a string, and a house is located by community id and name, period, building and unit codes,
 * floor and house code.
 */
package com.melreza.xch.bean.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import java.util.List;

/**
 * The user's houses.
 */
public class UserHousesResponse extends BaseResponse {
    /**
     * The annotation, not the field name, fixes the JSON key, so the field may be renamed but the
     * "obj" literal must stay as it is.
     */
    @SerializedName("obj")
    private List<HouseBean> houses;

    public List<HouseBean> getHouses() {
        return houses;
    }

    public static class HouseBean {
        private String housingId;
        private String housingName;
        private String periods;
        private String facilitiesCode;
        private String facilitiesUnitCode;
        private String floor;
        private String houseCode;

        public String getHousingId() {
            return housingId;
        }

        public String getHousingName() {
            return housingName;
        }

        public String getPeriods() {
            return periods;
        }

        public String getFacilitiesCode() {
            return facilitiesCode;
        }

        public String getFacilitiesUnitCode() {
            return facilitiesUnitCode;
        }

        public String getFloor() {
            return floor;
        }

        public String getHouseCode() {
            return houseCode;
        }
    }
}
