/*
 * Gson reads the "obj" object into ServiceBean, whose "list" array becomes Service items; callers
 * reach them through getServiceBean().getServices(). Service has the same five fields as
 * HouseServiceBean in the home-page reply.
 */
package com.melreza.xch.bean.homepage.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * A page of house services.
 */
public class QueryServiceResponse extends BaseResponse {

    @SerializedName("obj")
    private ServiceBean serviceBean;

    public ServiceBean getServiceBean() {
        return serviceBean;
    }

    public static class ServiceBean {
        /**
         * The JSON key is "list", and the annotation lets the field be called services.
         */
        @SerializedName("list")
        private List<Service> services;

        public List<Service> getServices() {
            return services;
        }
    }

    /** One service; servicePayAmount is the prepayment in fen. */
    public static class Service {
        private String id;
        private String serviceName;
        private String servicePhoto;
        private String serviceSysopsis;
        /**
         * An int amount: 2500 means 25.00 yuan, and a missing value reads as 0.
         */
        private int servicePayAmount;

        public String getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePhoto() {
            return servicePhoto;
        }

        public String getServiceSysopsis() {
            return serviceSysopsis;
        }

        public int getServicePayAmount() {
            return servicePayAmount;
        }
    }
}
