/*
 * Gson reads the "obj" object into PropertyMineInfo, whose "infos" array becomes PropertyInfo rows
 * of serviceName and serviceContent. A screen reads the rows in list order through the getters.
 */
package com.melreza.xch.bean.homepage.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * Community or parking information of the housing estate: a list of name / content rows.
 */
public class PropertyMineInfoResponse extends BaseResponse {

    @SerializedName("obj")
    private PropertyMineInfo propertyMineInfo;

    public PropertyMineInfo getPropertyMineInfo() {
        return propertyMineInfo;
    }

    public static class PropertyMineInfo {

        /**
         * There is no annotation here, so the JSON key must be exactly "infos".
         */
        private List<PropertyInfo> infos;

        public List<PropertyInfo> getInfos() {
            return infos;
        }

        public static class PropertyInfo {
            private String serviceName;
            private String serviceContent;

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceContent() {
                return serviceContent;
            }
        }
    }
}
