/*
 * Gson reads the "obj" array into KeyAuthsBean items, one per application. Each holds the
 * applicant's details, a status, two counts and a list of KeyAuthBean doors. Both bean classes are
 * Serializable, so an application can travel whole, doors included, in an Intent or Bundle.
 */
package com.melreza.xch.bean.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Key applications an owner can approve or reject. status: 0 pending, 1 authorised, 2 rejected.
 */
public class GetKeyAuthsResponse extends BaseResponse {
    @SerializedName("obj")
    private List<KeyAuthsBean> keyAuth;

    public List<KeyAuthsBean> getKeyAuth() {
        return keyAuth;
    }

    public static class KeyAuthsBean implements Serializable {
        private String applyUserId;
        private String houseId;
        private String name;
        private String tel;
        private String idNumber;
        private String houseAddress;
        private String remark;
        /**
         * If it is missing from the JSON it reads as 0, which cannot be told apart from pending.
         */
        private int status;
        private String createTime;
        /**
         * authCount and authedCount are two separate counts from the server. Nothing here relates
         * them or checks that authedCount stays within authCount.
         */
        private int authCount;
        private int authedCount;
        /**
         * KeyAuthBean implements Serializable. Without that, serialising a bean whose door list is
         * not empty would throw NotSerializableException.
         */
        private List<KeyAuthBean> keyAuths;

        public String getApplyUserId() {
            return applyUserId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAuthCount() {
            return authCount;
        }

        public int getAuthedCount() {
            return authedCount;
        }

        public List<KeyAuthBean> getKeyAuths() {
            return keyAuths;
        }
    }

    public static class KeyAuthBean implements Serializable {
        private String facilitiesType;
        private String doorName;

        public String getFacilitiesType() {
            return facilitiesType;
        }

        public String getDoorName() {
            return doorName;
        }
    }
}
