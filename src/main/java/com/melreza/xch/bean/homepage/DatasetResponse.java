/*
 * Models a reply whose "obj" array holds value-set entries, each exposed to the doubletoggle
 * library through BaseBean. Each entry answers getName with valueName and getValue with valueCode,
 * so the display text and the chosen value come from those two JSON keys.
 */
package com.melreza.xch.bean.homepage;

import com.google.gson.annotations.SerializedName;
import com.library.doubletoggle.BaseBean;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class DatasetResponse extends BaseResponse {

    /**
     * Bound to JSON key "obj"; null when the reply omits it.
     */
    @SerializedName("obj")
    private List<DatasetEntity > mEntities;

    public void setEntities(List<DatasetEntity > entities) {
        mEntities = entities;
    }

    public List<DatasetEntity > getEntities() {
        return mEntities;
    }

    /**
     * Static nested so Gson can build it on its own; extending BaseBean lets the list be handed to
     * code that works on BaseBean.
     */
    public static class DatasetEntity  extends BaseBean {

        private String status;
        /**
         * upValueCode and valueSetCode are kept as read but neither override uses them.
         */
        private String upValueCode;
        private String valueCode;
        private String valueId;
        private String valueName;
        private String valueSetCode;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpValueCode(String upValueCode) {
            this.upValueCode = upValueCode;
        }

        public void setValueCode(String valueCode) {
            this.valueCode = valueCode;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }

        public void setValueSetCode(String valueSetCode) {
            this.valueSetCode = valueSetCode;
        }

        public String getStatus() {
            return status;
        }

        public String getUpValueCode() {
            return upValueCode;
        }

        public String getValueCode() {
            return valueCode;
        }

        public String getValueId() {
            return valueId;
        }

        public String getValueName() {
            return valueName;
        }

        public String getValueSetCode() {
            return valueSetCode;
        }

        /**
         * Returns valueName, so a null valueName in the JSON yields a null name.
         */
        @Override
        public String getName() {
            return valueName;
        }

        /**
         * Returns valueCode rather than valueId; for {"valueId":"7","valueCode":"A"} the value is
         * "A".
         */
        @Override
        public String getValue() {
            return valueCode;
        }
    }
}
