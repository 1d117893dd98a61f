/*
 * Response model for order creation: Gson reads the JSON "obj" member into a PropertyPayment
 * carrying the payment page link and total amount. PropertyPayment is Parcelable so it can travel
 * in an Intent or Bundle, with writeToParcel and the Parcel constructor forming a matched pair.
 */
package com.melreza.xch.mvpImpl.entity.property;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class PropertyGenerateOrderResponse extends BaseResponse {
    @SerializedName("obj")
    private PropertyPayment order;

    public PropertyPayment getOrder() {
        return order;
    }

    public void setOrder(PropertyPayment order) {
        this.order = order;
    }

    public static class PropertyPayment implements Parcelable {
        private String webH5Url; // 支付链接
        private double totalMoney; // 总支付金额

        public String getWebH5Url() {
            return webH5Url;
        }

        public void setWebH5Url(String webH5Url) {
            this.webH5Url = webH5Url;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: the String
            // first, then the double; swapping either side would misread the data.
            dest.writeString(this.webH5Url);
            dest.writeDouble(this.totalMoney);
        }

        public PropertyPayment() {
        }

        protected PropertyPayment(Parcel in) {
            this.webH5Url = in.readString();
            this.totalMoney = in.readDouble();
        }

        /**
         * Android looks up this static CREATOR field by name when unparceling, so it must stay
         * public static final.
         */
        public static final Creator<PropertyPayment> CREATOR = new Creator<PropertyPayment>() {
            @Override
            public PropertyPayment createFromParcel(Parcel source) {
                return new PropertyPayment(source);
            }

            @Override
            public PropertyPayment[] newArray(int size) {
                return new PropertyPayment[size];
            }
        };
    }
}
