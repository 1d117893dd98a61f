/*
 * Parses the list of past payment records under "obj". Each PaymentRecord holds an order number, a
 * pay time string, the paid amount realMoney, house label and identifier strings, a count proCount
 * and a name proName. It implements Parcelable, so a whole record can be handed between Android
 * components. Its fifteen fields are written and read in one fixed order.
 */
package com.melreza.xch.bean.property.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class PropertyPaymentRecordResponse extends BaseResponse {

    /**
     * Null when the reply lacks "obj" or sends null. An empty array gives an empty list.
     */
    @SerializedName("obj")
    private List<PaymentRecord> records;

    public List<PaymentRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PaymentRecord> records) {
        this.records = records;
    }

    public static class PaymentRecord implements Parcelable {

        /**
         * Android locates this CREATOR by name. createFromParcel rebuilds a record through the
         * protected Parcel constructor, and newArray backs parcelled lists.
         */
        public static final Creator<PaymentRecord> CREATOR = new Creator<PaymentRecord>() {
            @Override
            public PaymentRecord createFromParcel(Parcel source) {
                return new PaymentRecord(source);
            }

            @Override
            public PaymentRecord[] newArray(int size) {
                return new PaymentRecord[size];
            }
        };

        /**
         * Gives Gson and callers an empty record. No field has an initializer, so strings start
         * null and numbers start at 0 until they are filled.
         */
        public PaymentRecord() {

        }


        /**
         * Placing these fields after the constructors has no effect on initialization in Java.
         * Each one binds to a JSON key spelled like its name.
         */
        private String orderNo;
        private String houseId;
        /**
         * Kept as the raw string the server sends. No parsing or time-zone handling happens in
         * this class.
         */
        private String payTime;
        private int houseType;
        private String housingName;
        /**
         * The paid amount as a double, 0.0 when the key is missing. Sums of several records pick
         * up binary rounding and should be formatted before display.
         */
        private double realMoney;
        private String facilitiesUnitName;
        private String facilitiesName;
        private String name;
        private String houseCode;
        private String periods;
        /**
         * proCount and houseType are ints that Gson leaves at 0 when their keys are absent.
         */
        private int proCount;
        private String personId;
        private String proName;
        private String id;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public String getHousingName() {
            return housingName;
        }

        public void setHousingName(String housingName) {
            this.housingName = housingName;
        }

        public double getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(double realMoney) {
            this.realMoney = realMoney;
        }

        public String getFacilitiesUnitName() {
            return facilitiesUnitName;
        }

        public void setFacilitiesUnitName(String facilitiesUnitName) {
            this.facilitiesUnitName = facilitiesUnitName;
        }

        public String getFacilitiesName() {
            return facilitiesName;
        }

        public void setFacilitiesName(String facilitiesName) {
            this.facilitiesName = facilitiesName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public int getProCount() {
            return proCount;
        }

        public void setProCount(int proCount) {
            this.proCount = proCount;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fifteen values. The ints are houseType at position 4 and proCount at position
            // 12, and the double realMoney is at position 6; every other value is a string. The
            // Parcel constructor must read the same types in the same positions, or later fields
            // receive shifted data.
            dest.writeString(this.orderNo);
            dest.writeString(this.houseId);
            dest.writeString(this.payTime);
            dest.writeInt(this.houseType);
            dest.writeString(this.housingName);
            dest.writeDouble(this.realMoney);
            dest.writeString(this.facilitiesUnitName);
            dest.writeString(this.facilitiesName);
            dest.writeString(this.name);
            dest.writeString(this.houseCode);
            dest.writeString(this.periods);
            dest.writeInt(this.proCount);
            dest.writeString(this.personId);
            dest.writeString(this.proName);
            dest.writeString(this.id);
        }

        /**
         * Reads the fifteen values in exactly the writeToParcel order, which restores every field,
         * including houseType, realMoney and proCount, to its parcelled value.
         */
        protected PaymentRecord(Parcel in) {
            this.orderNo = in.readString();
            this.houseId = in.readString();
            this.payTime = in.readString();
            this.houseType = in.readInt();
            this.housingName = in.readString();
            this.realMoney = in.readDouble();
            this.facilitiesUnitName = in.readString();
            this.facilitiesName = in.readString();
            this.name = in.readString();
            this.houseCode = in.readString();
            this.periods = in.readString();
            this.proCount = in.readInt();
            this.personId = in.readString();
            this.proName = in.readString();
            this.id = in.readString();
        }
    }
}
