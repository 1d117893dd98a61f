/*
 * Response model for payment history: Gson reads the JSON "obj" array into PaymentRecord entries,
 * each describing one paid order. PaymentRecord is Parcelable so a record can be passed to another
 * screen, with writeToParcel and the Parcel constructor writing and reading the same six fields in
 * the same order.
 */
package com.melreza.xch.mvpImpl.entity.property;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class PropertyPaymentRecordsResponse extends BaseResponse{
    @SerializedName("obj")
    private List<PaymentRecord> records;

    public List<PaymentRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PaymentRecord> records) {
        this.records = records;
    }

    public static class PaymentRecord implements Parcelable{
        private String orderNo; // 订单号
        /**
         * Held as a String, while PaymentItem stores its project id as a long, so comparing the
         * two needs a conversion.
         */
        private String proId; // 项目ID
        private String proName; // 项目名称
        private String payTime; // 交费时间
        /**
         * With no annotation, Gson fills this field only from the exact upper-case JSON key
         * "TOTALMONEY".
         */
        private double TOTALMONEY; //实付金额
        private int nums;//件数

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public double getTOTALMONEY() {
            return TOTALMONEY;
        }

        public void setTOTALMONEY(double TOTALMONEY) {
            this.TOTALMONEY = TOTALMONEY;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence is four Strings, a double, then an int; the Parcel constructor must
            // keep this order, or payTime and TOTALMONEY, for example, would be read from the
            // wrong slots.
            dest.writeString(this.orderNo);
            dest.writeString(this.proId);
            dest.writeString(this.proName);
            dest.writeString(this.payTime);
            dest.writeDouble(this.TOTALMONEY);
            dest.writeInt(this.nums);
        }

        public PaymentRecord() {
        }

        protected PaymentRecord(Parcel in) {
            this.orderNo = in.readString();
            this.proId = in.readString();
            this.proName = in.readString();
            this.payTime = in.readString();
            this.TOTALMONEY = in.readDouble();
            this.nums = in.readInt();
        }

        /**
         * Android finds this public static field by name to recreate PaymentRecord objects and
         * arrays from a Parcel.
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
    }
}
