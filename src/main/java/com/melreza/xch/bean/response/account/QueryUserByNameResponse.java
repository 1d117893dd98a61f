/*
 * Models a response whose payload is a list of user records. The outer class adds a List of
 * ObjBean to com.melreza.xch.bean.BaseResponse, and each ObjBean carries the same account fields
 * as LoginResponse.ObjBean plus a landline number and a real name. The two ObjBean classes are
 * separate types, so a record of one cannot be passed where the other is expected.
 */
package com.melreza.xch.bean.response.account;

import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class QueryUserByNameResponse extends BaseResponse {

    /**
     * Can be null or empty; getObj returns this same list object, so changes made through it show
     * up in the response.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Every field is a String with a plain getter and setter; no field is checked or converted, so
     * gdTel and relname may be null.
     */
    public static class ObjBean {

        /**
         * appPwd
         * 登录密码
         */
        private String appPwd;

        /**
         * appUsername
         * 登录用户名
         */
        private String appUsername;

        /**
         * createdTime
         * 创建时间
         */
        private String createdTime;

        /**
         * creatorIp
         * ip地址
         */
        private String creatorIp;

        /**
         * gdTel
         * 座机
         */
        private String gdTel;

        /**
         * relname
         * 真实姓名
         */
        private String relname;

        /**
         * uuid
         * 主键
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

        public String getGdTel() {
            return gdTel;
        }

        public void setGdTel(String gdTel) {
            this.gdTel = gdTel;
        }

        public String getRelname() {
            return relname;
        }

        public void setRelname(String relname) {
            this.relname = relname;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
