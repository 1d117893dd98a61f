/*
 * Models a reply whose obj becomes an AuthOwnerBean bundling three record ids, an integer flag and
 * an applicant's phone, id number and name. ApplyInfoBean and OwnerInfoBean are declared at the
 * outer level but referenced here only from AuthOwnerBean's fields. Gson fills the whole tree in
 * one pass, and nothing here validates values, so any String or nested field may be null and the
 * flag may be 0.
 */
package com.melreza.xch.bean.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;

/**
 * 认证业主
 */

public class AuthOwnerResponse extends BaseResponse {

    @SerializedName("obj")
    private AuthOwnerBean authOwner;

    public AuthOwnerBean getAuthOwner() {
        return authOwner;
    }

    public void setAuthOwner(AuthOwnerBean authOwner) {
        this.authOwner = authOwner;
    }

    public static class AuthOwnerBean {
        /**
         * The JSON key is hzJson, not ownerInfo; the annotation makes Gson read that key into this
         * field.
         */
        @SerializedName("hzJson")
        private OwnerInfoBean ownerInfo;
        /**
         * A primitive, so a missing or null value reads as 0 rather than null, and callers cannot
         * tell an absent flag from an explicit 0.
         */
        private int idNumberFlag;
        /**
         * The explicit null matches the default, so the field stays null when the reply has no
         * applyInfo key.
         */
        private ApplyInfoBean applyInfo = null;

        public OwnerInfoBean getOwnerInfo() {
            return ownerInfo;
        }

        public void setOwnerInfo(OwnerInfoBean ownerInfo) {
            this.ownerInfo = ownerInfo;
        }

        public int getIdNumberFlag() {
            return idNumberFlag;
        }

        public void setIdNumberFlag(int idNumberFlag) {
            this.idNumberFlag = idNumberFlag;
        }

        public ApplyInfoBean getApplyInfo() {
            return applyInfo;
        }

        public void setApplyInfo(ApplyInfoBean applyInfo) {
            this.applyInfo = applyInfo;
        }

    }

    /**
     * Implements Serializable, unlike AuthOwnerBean, so an instance can be written with Java
     * serialization on its own.
     */
    public static class ApplyInfoBean implements Serializable {
        private String appUserPhone;
        private String idNumber;
        private String appUserName;

        public String getAppUserPhone() {
            return appUserPhone;
        }

        public void setAppUserPhone(String appUserPhone) {
            this.appUserPhone = appUserPhone;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getAppUserName() {
            return appUserName;
        }

        public void setAppUserName(String appUserName) {
            this.appUserName = appUserName;
        }
    }

    public static class OwnerInfoBean implements Serializable {
        private String facilitiesId;
        private String houseId;
        private String personId;

        public String getFacilitiesId() {
            return facilitiesId;
        }

        public void setFacilitiesId(String facilitiesId) {
            this.facilitiesId = facilitiesId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }
    }
}
