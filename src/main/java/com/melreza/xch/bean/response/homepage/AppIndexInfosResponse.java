/*
 * Keeps a page of information items as the obj list of AppIndexInfoBean. Each item has id, name
 * and address strings, a content type, a type name, a top flag, a remark and a target URL.
 * jpContentType decides how an item opens, and isTop is an int flag, not a boolean.
 */
package com.melreza.xch.bean.response.homepage;

import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of community information (news) items.
 */
public class AppIndexInfosResponse extends BaseResponse {

    private List<AppIndexInfoBean> obj;

    public List<AppIndexInfoBean> getObj() {
        return obj;
    }

    /**
     * Serializable: lists of them go into fragment arguments.
     */
    public static class AppIndexInfoBean implements Serializable {
        /**
         * Serializable without a serialVersionUID; every field must stay a Serializable type, as
         * String and int are, for argument lists of these beans to be written.
         */
        private String jpsId;
        private String jpsName;
        private String jpsAddress;
        // 0 opens toUrl, 1 opens the detail page
        private int jpContentType;
        private String nrTypeName;
        private int isTop;
        private String remark;
        private String toUrl;

        public String getJpsId() {
            return jpsId;
        }

        public String getJpsName() {
            return jpsName;
        }

        public String getJpsAddress() {
            return jpsAddress;
        }

        public int getJpContentType() {
            return jpContentType;
        }

        public String getNrTypeName() {
            return nrTypeName;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getRemark() {
            return remark;
        }

        public String getToUrl() {
            return toUrl;
        }
    }
}
