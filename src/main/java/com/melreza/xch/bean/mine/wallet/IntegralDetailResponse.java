package com.melreza.xch.bean.mine.wallet;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * One page of the user's points history; laid out like MoneyDetailResponse ("obj" holds the page,
 * its "rows" the entries).
 */
public class IntegralDetailResponse extends BaseResponse {

    @SerializedName("obj")
    private IntegralDetail detail;

    public IntegralDetail getDetail() {
        return detail;
    }

    public static class IntegralDetail {
        @SerializedName("rows")
        private List<IntegralIO> integrals;

        public List<IntegralIO> getIntegrals() {
            return integrals;
        }
    }

    public static class IntegralIO {
        private int pointOperateValue;
        /**
         * "获取" for points gained; anything else is a spending.
         */
        private String pointChange;
        private String eventName;
        private String takeEffectTime;

        public int getPointOperateValue() {
            return pointOperateValue;
        }

        public String getPointChange() {
            return pointChange;
        }

        public String getEventName() {
            return eventName;
        }

        public String getTakeEffectTime() {
            return takeEffectTime;
        }
    }
}
