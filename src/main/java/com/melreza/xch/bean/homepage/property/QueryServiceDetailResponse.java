/*
 * Gson reads the "obj" object into ServiceDetail: the service's name, serviceSysopsis, content and
 * pay amount, plus two lists renamed from their JSON keys. Each spec is a ServiceSpecs with an id
 * and a name. Because ServiceSpecs is Serializable, a spec can go whole into a Bundle.
 */
package com.melreza.xch.bean.homepage.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one house service with its photos and its specs (JSON keys as in
 * HouseServiceDetail2Response).
 */
public class QueryServiceDetailResponse extends BaseResponse {

    @SerializedName("obj")
    private ServiceDetail serviceDetail;

    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    public static class ServiceDetail {
        private String serviceName;
        private String serviceSysopsis;
        private String serviceContent;
        private int servicePayAmount;
        /**
         * The JSON key "photoList" maps to photos; each string is one photo reference, exactly as
         * sent.
         */
        @SerializedName("photoList")
        private List<String> photos;
        /**
         * The JSON key "specsList" maps to specses, so renaming the field keeps the key.
         */
        @SerializedName("specsList")
        private List<ServiceSpecs> specses;

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceSysopsis() {
            return serviceSysopsis;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public int getServicePayAmount() {
            return servicePayAmount;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public List<ServiceSpecs> getSpecses() {
            return specses;
        }
    }

    /** A spec of the service; Serializable because the spec picker gets the specs in its arguments. */
    public static class ServiceSpecs implements Serializable {
        private String id;
        private String specsName;

        public String getId() {
            return id;
        }

        public String getSpecsName() {
            return specsName;
        }
    }
}
