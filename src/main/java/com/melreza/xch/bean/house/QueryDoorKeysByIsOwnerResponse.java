/*
 * Gson fills the obj field straight from the JSON key of the same name, so no annotation is
 * needed; it holds one DoorKeys per key. Each DoorKeys is read-only: eleven strings naming the
 * holder of the key and where the house is.
 */
package com.melreza.xch.bean.house;

import com.melreza.xch.bean.BaseResponse;
import java.util.List;

/**
 * Keys of the owner's house that wait for authorisation (old AuthoizeActivity).
 */
public class QueryDoorKeysByIsOwnerResponse extends BaseResponse {
    private List<DoorKeys> obj;

    public List<DoorKeys> getObj() {
        return obj;
    }

    public static class DoorKeys {
        private String uuid;
        private String personId;
        private String houseId;
        private String housingId;
        private String username;
        private String name;
        private String tel;
        /**
         * A string, not a boolean, so its values are compared as text.
         */
        private String isOwner;
        private String periods;
        private String building;
        private String unit;

        public String getUuid() {
            return uuid;
        }

        public String getPersonId() {
            return personId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getHousingId() {
            return housingId;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getIsOwner() {
            return isOwner;
        }

        public String getPeriods() {
            return periods;
        }

        public String getBuilding() {
            return building;
        }

        public String getUnit() {
            return unit;
        }
    }
}
