/*
 * Gson fills this response from the house-service home page reply. The "obj" object becomes a
 * SelectService holding four lists: banners, service types, and two lists of HouseServiceBean for
 * hot and common services. Callers read selectService and then each list through plain getters,
 * and nothing is computed here. A list missing from the JSON stays null, so a caller has to check
 * before iterating.
 */
package com.melreza.xch.bean.homepage.houseservice2;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * House-service home page: banners, service types, hot services and common services.
 */
public class SelectServiceResponse extends BaseResponse {

    /**
     * The server wraps the payload under "obj". This annotation maps that key to selectService, so
     * renaming the Java field does not change the key.
     */
    @SerializedName("obj")
    private SelectService selectService;

    public SelectService getSelectService() {
        return selectService;
    }

    public static class SelectService {
        private List<HouseServceBannerBean> listBanner;
        private List<HouseServceTypeBean> listServiceType;
        private List<HouseServiceBean> listHot;
        /**
         * listHot and listCommon share one element type, so any change to HouseServiceBean affects
         * both lists.
         */
        private List<HouseServiceBean> listCommon;

        public List<HouseServceBannerBean> getListBanner() {
            return listBanner;
        }

        public List<HouseServceTypeBean> getListServiceType() {
            return listServiceType;
        }

        public List<HouseServiceBean> getListHot() {
            return listHot;
        }

        public List<HouseServiceBean> getListCommon() {
            return listCommon;
        }
    }

    /** A banner that opens the service it names. */
    public static class HouseServceBannerBean {
        private String id;
        private String serviceName;
        private String servicePhoto;

        public String getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePhoto() {
            return servicePhoto;
        }
    }

    /**
     * A type entry carries only an id and a name, unlike the types in QueryServiceTypeResponse,
     * which also hold a photo and their services.
     */
    public static class HouseServceTypeBean {
        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /** One service; servicePayAmount is the prepayment in fen. */
    public static class HouseServiceBean {
        private String id;
        private String serviceName;
        private String servicePhoto;
        private String serviceSysopsis;
        /**
         * An int amount: a value of 1500 stands for 15.00 yuan, and a missing value reads as 0.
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
