/*
 * Models the reply for one house service's detail. Gson maps "obj" to ServiceDetail, whose
 * "photoList" and "specsList" arrays become a string list and a list of ServiceSpecs. Only
 * ServiceSpecs is Parcelable: a spec can be written to an Android Parcel and rebuilt through
 * CREATOR. ServiceDetail and its photo list have no Parcel support.
 */
package com.melreza.xch.bean.homepage.houseservice2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class HouseServiceDetail2Response extends BaseResponse {

    @SerializedName("obj")
    private ServiceDetail serviceDetail;

    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(ServiceDetail serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    public static class ServiceDetail {

        private String id;
        private String serviceContent;
        private String serviceName;
        private String serviceSysopsis;
        private int servicePayAmount;
        private String servicePhoto;
        /**
         * This field binds to JSON key "photoList" and the one below to "specsList". Both lists
         * stay null when their keys are absent.
         */
        @SerializedName("photoList")
        private List<String> photos;
        @SerializedName("specsList")
        private List<ServiceSpecs> specses;

        public String getServicePhoto() {
            return servicePhoto;
        }

        public void setServicePhoto(String servicePhoto) {
            this.servicePhoto = servicePhoto;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public void setServiceContent(String serviceContent) {
            this.serviceContent = serviceContent;
        }

        public String getServiceSysopsis() {
            return serviceSysopsis;
        }

        public void setServiceSysopsis(String serviceSysopsis) {
            this.serviceSysopsis = serviceSysopsis;
        }

        public int getServicePayAmount() {
            return servicePayAmount;
        }

        public void setServicePayAmount(int servicePayAmount) {
            this.servicePayAmount = servicePayAmount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public List<ServiceSpecs> getSpecses() {
            return specses;
        }

        public void setSpecses(List<ServiceSpecs> specses) {
            this.specses = specses;
        }
    }
    /**
     * Gson fills each spec from a "specsList" element by field name. Parcel support is separate:
     * it uses writeToParcel and the Parcel constructor, and those two must stay in step with each
     * other.
     */
    public static class ServiceSpecs implements Parcelable{
        private String specsName;
        private int specsPrice;
        private String specsMemo;
        private int specsPriceType;
        private String id;
        /**
         * Android looks up a public static final field named CREATOR to rebuild parcelled objects,
         * so its name and modifiers must not change. newArray returns an array whose slots are all
         * null.
         */
        public static final Creator<ServiceSpecs> CREATOR = new Creator<ServiceSpecs>() {
            @Override
            public ServiceSpecs createFromParcel(Parcel in) {
                return new ServiceSpecs(in);
            }

            @Override
            public ServiceSpecs[] newArray(int size) {
                return new ServiceSpecs[size];
            }
        };

        public String getSpecsName() {
            return specsName;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

        public int getSpecsPrice() {
            return specsPrice;
        }

        public void setSpecsPrice(int specsPrice) {
            this.specsPrice = specsPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpecsMemo() {
            return specsMemo;
        }

        public void setSpecsMemo(String specsMemo) {
            this.specsMemo = specsMemo;
        }

        public int getSpecsPriceType() {
            return specsPriceType;
        }

        public void setSpecsPriceType(int specsPriceType) {
            this.specsPriceType = specsPriceType;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.specsName);
            dest.writeInt(this.specsPrice);
            dest.writeString(this.specsMemo);
            dest.writeInt(this.specsPriceType);
            dest.writeString(this.id);
        }

        /**
         * Declaring the Parcel constructor removes the implicit default one. This no-arg
         * constructor is kept so Gson and other code can build a ServiceSpecs directly.
         */
        public ServiceSpecs() {
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them. For example, swapping
         * the two int reads would put specsPriceType into specsPrice and the reverse, with no
         * error raised.
         */
        protected ServiceSpecs(Parcel in) {
            this.specsName = in.readString();
            this.specsPrice = in.readInt();
            this.specsMemo = in.readString();
            this.specsPriceType = in.readInt();
            this.id = in.readString();
        }
    }
}
