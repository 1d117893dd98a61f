/*
 * Gson reads the "obj" object into ServiceInfoBean: a list of service types, each carrying its own
 * list of services, plus a list of banners. ServiceTypeBean and its nested ServiceBean are
 * Parcelable, so a type and its services can be handed between screens; BannerBean is not
 * Parcelable. ServiceTypeBean writes its three strings and then its list through writeTypedList.
 * It rebuilds that list with ServiceBean.CREATOR, so the two classes must be changed together.
 */
package com.melreza.xch.bean.homepage.property;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * House-service menu: the service types, each with its services, and the banners.
 */
public class QueryServiceTypeResponse extends BaseResponse {

    @SerializedName("obj")
    private ServiceInfoBean serviceInfo;

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public static class ServiceInfoBean {
        private List<ServiceTypeBean> serviceTypes;
        private List<BannerBean> banners;

        public List<ServiceTypeBean> getServiceTypes() {
            return serviceTypes;
        }

        public List<BannerBean> getBanners() {
            return banners;
        }
    }

    /** A banner that opens the service it names. */
    public static class BannerBean {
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
     * A service type and its services. Parcelable because the type list is handed to the
     * service-set screen and the type picker.
     */
    public static class ServiceTypeBean implements Parcelable {
        private String id;
        private String typeName;
        private String typePhoto;
        /**
         * The element type is the nested ServiceBean, which must stay Parcelable for
         * writeTypedList and createTypedArrayList to work.
         */
        private List<ServiceBean> list;

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypePhoto() {
            return typePhoto;
        }

        public List<ServiceBean> getList() {
            return list;
        }

        @Override
        public int describeContents() {
            // Returns 0 because this class writes no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(typeName);
            dest.writeString(typePhoto);
            // writeTypedList writes the size and then each element through
            // ServiceBean.writeToParcel. A null list is written as -1 and read back as null.
            dest.writeTypedList(list);
        }

        /**
         * A no-arg constructor that Gson can use; any field missing from the JSON stays null.
         */
        public ServiceTypeBean() {
        }

        /**
         * Mirrors writeToParcel step for step: three strings, then the list. createTypedArrayList
         * needs ServiceBean.CREATOR to build each element.
         */
        protected ServiceTypeBean(Parcel in) {
            id = in.readString();
            typeName = in.readString();
            typePhoto = in.readString();
            list = in.createTypedArrayList(ServiceBean.CREATOR);
        }

        /**
         * Android uses this to rebuild a ServiceTypeBean from a Parcel; newArray serves typed
         * arrays.
         */
        public static final Creator<ServiceTypeBean> CREATOR = new Creator<ServiceTypeBean>() {
            @Override
            public ServiceTypeBean createFromParcel(Parcel source) {
                return new ServiceTypeBean(source);
            }

            @Override
            public ServiceTypeBean[] newArray(int size) {
                return new ServiceTypeBean[size];
            }
        };

        /**
         * One service under a type, with the same three fields as BannerBean: id, name and photo,
         * parcelled in that order.
         */
        public static class ServiceBean implements Parcelable {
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(serviceName);
                dest.writeString(servicePhoto);
            }

            public ServiceBean() {
            }

            /**
             * Reads id, serviceName and servicePhoto in writeToParcel's order; a mismatch would
             * swap the values without raising any error.
             */
            protected ServiceBean(Parcel in) {
                id = in.readString();
                serviceName = in.readString();
                servicePhoto = in.readString();
            }

            public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
                @Override
                public ServiceBean createFromParcel(Parcel source) {
                    return new ServiceBean(source);
                }

                @Override
                public ServiceBean[] newArray(int size) {
                    return new ServiceBean[size];
                }
            };
        }
    }
}
