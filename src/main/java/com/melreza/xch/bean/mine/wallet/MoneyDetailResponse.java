/*
 * Maps a paged server reply. The "obj" object becomes a MoneyDetail holding paging numbers and,
 * under the JSON key "rows", a list of MoneyIO records. Gson fills both nested classes by field
 * name except where annotations rename keys. The accessors only pass values through, and no code
 * here checks that the rows match the stated page size or total.
 */
package com.melreza.xch.bean.mine.wallet;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class MoneyDetailResponse extends BaseResponse {
    /**
     * Read from the key "obj" and left null when that key is absent, so callers must check before
     * reading the paging values.
     */
    @SerializedName("obj")
    private MoneyDetail moneyDetail;

    public MoneyDetail getMoneyDetail() {
        return moneyDetail;
    }

    public void setMoneyDetail(MoneyDetail moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    /**
     * total, pageNumber and pageSize are ints, so absent keys read as 0. Any caller dividing by
     * pageSize must guard against 0.
     */
    public static class MoneyDetail {
        private int total;
        private int pageNumber;
        private int pageSize;
        /**
         * The JSON key "rows" fills moneyIOs. A missing key leaves it null, while an empty array
         * gives an empty list.
         */
        @SerializedName("rows")
        private List<MoneyIO> moneyIOs;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<MoneyIO> getMoneyIOs() {
            return moneyIOs;
        }

        public void setMoneyIOs(List<MoneyIO> moneyIOs) {
            this.moneyIOs = moneyIOs;
        }
    }

    /**
     * One entry in the rows list. happinessOperateValue is an int while happinessChange is a
     * String, so the two arrive in different types. Gson rejects a non-numeric string for the int
     * field with a JsonSyntaxException.
     */
    public static class MoneyIO {
        private int happinessOperateValue;
        private String opMemo;
        /**
         * Kept as plain text, and Gson parses no date from it.
         */
        private String takeEffectTime;
        private String happinessChange;
        private String eventName;
        private String operName;
        private String channelCode;

        public int getHappinessOperateValue() {
            return happinessOperateValue;
        }

        public void setHappinessOperateValue(int happinessOperateValue) {
            this.happinessOperateValue = happinessOperateValue;
        }

        public String getOpMemo() {
            return opMemo;
        }

        public void setOpMemo(String opMemo) {
            this.opMemo = opMemo;
        }

        public String getTakeEffectTime() {
            return takeEffectTime;
        }

        public void setTakeEffectTime(String takeEffectTime) {
            this.takeEffectTime = takeEffectTime;
        }

        public String getHappinessChange() {
            return happinessChange;
        }

        public void setHappinessChange(String happinessChange) {
            this.happinessChange = happinessChange;
        }

        public String getOperName() {
            return operName;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }
    }
}
