/*
 * Response model for the payment menu: Gson reads the JSON "obj" array into PaymentMenu groups,
 * and each group's "data" array becomes a list of PaymentItem charge entries. Both nested types
 * are Parcelable; PaymentMenu parcels its items through PaymentItem's writeToParcel and CREATOR,
 * so changing one class's parcel layout affects the other.
 */
package com.melreza.xch.mvpImpl.entity.property;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class PropertyPaymentMenuResponse extends BaseResponse {
    @SerializedName("obj")
    private List<PaymentMenu> menus;

    public List<PaymentMenu> getMenus() {
        return menus;
    }

    public void setMenus(List<PaymentMenu> menus) {
        this.menus = menus;
    }

    public static class PaymentMenu implements Parcelable{
        /**
         * The JSON key is "data", not "items"; without this annotation Gson would find no match
         * and leave the list null.
         */
        @SerializedName("data")
        private List<PaymentItem> items;

        public List<PaymentItem> getItems() {
            return items;
        }

        public void setItems(List<PaymentItem> items) {
            this.items = items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each element is written by PaymentItem.writeToParcel; a null list is written as a -1
            // marker and read back as null by createTypedArrayList.
            dest.writeTypedList(this.items);
        }

        public PaymentMenu() {
        }

        protected PaymentMenu(Parcel in) {
            // PaymentItem.CREATOR is needed here so that each element is rebuilt by PaymentItem's
            // Parcel constructor.
            this.items = in.createTypedArrayList(PaymentItem.CREATOR);
        }

        public static final Creator<PaymentMenu> CREATOR = new Creator<PaymentMenu>() {
            @Override
            public PaymentMenu createFromParcel(Parcel source) {
                return new PaymentMenu(source);
            }

            @Override
            public PaymentMenu[] newArray(int size) {
                return new PaymentMenu[size];
            }
        };
    }

    /**
     * Its fields carry no annotations, so the JSON keys must equal the field names; proId is
     * numeric here and is read into a long.
     */
    public static class PaymentItem implements Parcelable{
        private String houseId; // 房号ID
        private long proId; // 项目ID
        private String housingId; // 楼栋ID
        private String chargeName; // 计费项名称
        private String chargeRemarks; // 备注

        public String getChargeRemarks() {
            return chargeRemarks;
        }

        public void setChargeRemarks(String chargeRemarks) {
            this.chargeRemarks = chargeRemarks;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public long getProId() {
            return proId;
        }

        public void setProId(long proId) {
            this.proId = proId;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is String, long, String, String, String and must match the Parcel
            // constructor exactly; writing chargeName before housingId, for example, would swap
            // those two values on read.
            dest.writeString(this.houseId);
            dest.writeLong(this.proId);
            dest.writeString(this.housingId);
            dest.writeString(this.chargeName);
            dest.writeString(this.chargeRemarks);
        }

        public PaymentItem() {
        }

        protected PaymentItem(Parcel in) {
            this.houseId = in.readString();
            this.proId = in.readLong();
            this.housingId = in.readString();
            this.chargeName = in.readString();
            this.chargeRemarks = in.readString();
        }

        /**
         * Android needs this to rebuild items, and PaymentMenu also passes it to
         * createTypedArrayList.
         */
        public static final Creator<PaymentItem> CREATOR = new Creator<PaymentItem>() {
            @Override
            public PaymentItem createFromParcel(Parcel source) {
                return new PaymentItem(source);
            }

            @Override
            public PaymentItem[] newArray(int size) {
                return new PaymentItem[size];
            }
        };
    }
}
