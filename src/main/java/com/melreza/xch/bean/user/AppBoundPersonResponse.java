/*
 * Maps the bound person: "obj" becomes an AppBoundInfo holding the account's identifiers (uuid,
 * username, personId), name, phone, sex, nation and birthday. It also holds the home region names
 * and the identity document's type, number, address, issuer and start and end times. Every field,
 * dates and codes included, is a string. Nothing here parses or validates them, so callers must
 * interpret the formats themselves.
 */
package com.melreza.xch.bean.user;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * The person record bound to the account; stored under TAG.
 */
public class AppBoundPersonResponse extends BaseResponse {

    /**
     * Fixed key for storing this reply. It equals the simple class name, but as a literal it does
     * not follow a class rename, so stored data stays findable only while the string itself is
     * unchanged.
     */
    public static final String TAG = "AppBoundPersonResponse";

    @SerializedName("obj")
    private AppBoundInfo boundInfo;

    public AppBoundInfo getBoundInfo() {
        return boundInfo;
    }

    public static class AppBoundInfo {
        /**
         * uuid and personId are separate fields that the class does not relate, so use whichever
         * one the receiving request expects.
         */
        private String uuid;
        private String username;
        private String name;
        private String telephone;
        private String sexy;
        private String nation;
        private String birthday;
        private String personProName;
        private String personCityName;
        private String personAreaName;
        private String certificateType;
        private String idNumber;
        private String certificateAddress;
        private String issuingAuthority;
        private String idStartTime;
        private String idEndTime;
        private String personId;

        public String getUuid() {
            return uuid;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getSexy() {
            return sexy;
        }

        public String getNation() {
            return nation;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPersonProName() {
            return personProName;
        }

        public String getPersonCityName() {
            return personCityName;
        }

        public String getPersonAreaName() {
            return personAreaName;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getCertificateAddress() {
            return certificateAddress;
        }

        public String getIssuingAuthority() {
            return issuingAuthority;
        }

        public String getIdStartTime() {
            return idStartTime;
        }

        public String getIdEndTime() {
            return idEndTime;
        }

        public String getPersonId() {
            return personId;
        }
    }
}
