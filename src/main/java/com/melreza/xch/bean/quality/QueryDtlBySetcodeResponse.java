/*
 * Models a server reply whose obj field carries a list of value entries. Each entry is a flat
 * record of twelve string fields with getters and setters and no logic of its own. The outer class
 * adds only this list to whatever BaseResponse holds, so callers read getObj() and then each
 * entry's fields. Nothing here sorts, filters or checks the entries, so any link between them,
 * such as through a shared code, has to be worked out by the caller.
 */
package com.melreza.xch.bean.quality;

import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryDtlBySetcodeResponse extends BaseResponse {

    /**
     * Stays null until it is set or filled from data, so callers must check for null as well as
     * for an empty list before looping.
     */
    private List<QueryDtlBean> obj;

    public List<QueryDtlBean> getObj() {
        return obj;
    }

    public void setObj(List<QueryDtlBean> obj) {
        this.obj = obj;
    }

    /**
     * Only this entry type implements Serializable, so an entry can go through Java serialization
     * on its own; whether the outer response can depends on BaseResponse.
     */
    public static class QueryDtlBean implements Serializable {

        /**
         * Times and IPs are kept as raw strings with no parsing, so any date ordering or
         * comparison needs the caller to parse them first.
         */
        private String createdTime;
        private String creatorIp;
        private String modifiedTime;
        private String modifierIp;
        private String remark;
        private String status;
        private String upValueCode;
        private String valueCode;
        private String valueId;
        private String valueName;
        private String valueSetCode;
        private String valueValue;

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

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public String getModifierIp() {
            return modifierIp;
        }

        public void setModifierIp(String modifierIp) {
            this.modifierIp = modifierIp;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpValueCode() {
            return upValueCode;
        }

        public void setUpValueCode(String upValueCode) {
            this.upValueCode = upValueCode;
        }

        public String getValueCode() {
            return valueCode;
        }

        public void setValueCode(String valueCode) {
            this.valueCode = valueCode;
        }

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }

        public String getValueSetCode() {
            return valueSetCode;
        }

        public void setValueSetCode(String valueSetCode) {
            this.valueSetCode = valueSetCode;
        }

        public String getValueValue() {
            return valueValue;
        }

        public void setValueValue(String valueValue) {
            this.valueValue = valueValue;
        }
    }
}
