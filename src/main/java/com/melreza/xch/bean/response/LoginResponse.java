/*
 * Models a response whose payload is one account record. LoginResponse adds a single obj field to
 * com.melreza.xch.bean.BaseResponse, and the nested ObjBean holds that record's password,
 * username, creation time, creator IP and id as strings.
 */
package com.melreza.xch.bean.response;

import com.melreza.xch.bean.BaseResponse;

public class LoginResponse extends BaseResponse {

    /**
     * Holds one ObjBean, not a list; it stays null until setObj assigns it, so callers must check
     * it before reading its fields.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested, so an ObjBean needs no outer LoginResponse instance; createdTime is kept as
     * raw text and must be parsed before any date comparison.
     */
    public static class ObjBean {

        /**
         * appPwd
         */
        private String appPwd;

        /**
         * appUsername
         */
        private String appUsername;

        /**
         * createdTime
         * 创建时间
         */
        private String createdTime;

        /**
         * creatorIp
         * 创建者ip
         */
        private String creatorIp;

        /**
         * uuid
         * 生产id
         */
        private String uuid;

        public String getAppPwd() {
            return appPwd;
        }

        public void setAppPwd(String appPwd) {
            this.appPwd = appPwd;
        }

        public String getAppUsername() {
            return appUsername;
        }

        public void setAppUsername(String appUsername) {
            this.appUsername = appUsername;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getCreatorIp() {
            return creatorIp;
        }

        public void setCreatorIp(String creatorIp) {
            this.creatorIp = creatorIp;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
