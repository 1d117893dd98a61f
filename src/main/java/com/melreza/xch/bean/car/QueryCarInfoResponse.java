/*
 * Gson answer that lists the user's cars under obj. Each CarBean carries the plate, make, model
 * and colour, plus the owner and customer contact pairs, all as plain strings.
 */
package com.melreza.xch.bean.car;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The user's cars (APP_USER_CARS).
 */
public class QueryCarInfoResponse extends BaseResponse {
    /**
     * Null when obj is absent, so callers must check it before iterating.
     */
    @SerializedName("obj")
    private List<CarBean> cars;

    public List<CarBean> getCars() {
        return cars;
    }

    /**
     * Serializable, so one car can be put into an Intent or Bundle as it is.
     */
    public static class CarBean implements Serializable {
        private String licenseNum;
        private String brand;
        private String model;
        private String carBodyColor;
        /**
         * Kept as the raw string the backend sends; nothing here parses it into a boolean or a
         * number.
         */
        private String havePosition;
        private String useProperties;
        private String ownerName;
        private String ownerPhone;
        /**
         * The customer's name and phone are a separate pair from the owner's and are read from
         * their own JSON keys.
         */
        private String customerName;
        private String customerPhone;
        private String remark;

        public String getLicenseNum() {
            return licenseNum;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getCarBodyColor() {
            return carBodyColor;
        }

        public String getHavePosition() {
            return havePosition;
        }

        public String getUseProperties() {
            return useProperties;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getRemark() {
            return remark;
        }
    }
}
