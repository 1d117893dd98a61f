/*
 * Holds the reply to a certification request. BaseResponse supplies the shared status fields, and
 * obj carries the matched house and person values as one nested bean. Nothing here parses or
 * checks values; each is stored exactly as the mapper hands it over.
 */
package com.melreza.xch.bean.response.myhome;

import com.melreza.xch.bean.BaseResponse;

// 认证对象


public class RzResultResponse extends BaseResponse {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * The field names are the JSON keys as they stand, upper case with underscores, so
         * renaming one silently stops it being filled.
         */
        private String HOUSE_ADDRESS;
        private String HOUSE_CODE;
        private String HOUSE_ID;
        private String NAME;
        private String PERSON_ID;
        private String USERNAME;

        public String getHOUSE_ADDRESS() {
            return HOUSE_ADDRESS;
        }

        public void setHOUSE_ADDRESS(String HOUSE_ADDRESS) {
            this.HOUSE_ADDRESS = HOUSE_ADDRESS;
        }

        public String getHOUSE_CODE() {
            return HOUSE_CODE;
        }

        public void setHOUSE_CODE(String HOUSE_CODE) {
            this.HOUSE_CODE = HOUSE_CODE;
        }

        public String getHOUSE_ID() {
            return HOUSE_ID;
        }

        public void setHOUSE_ID(String HOUSE_ID) {
            this.HOUSE_ID = HOUSE_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getPERSON_ID() {
            return PERSON_ID;
        }

        public void setPERSON_ID(String PERSON_ID) {
            this.PERSON_ID = PERSON_ID;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }
    }
}
