/*
 * Gson reads the "obj" array into RepairType items, each a numeric typeId and a display typeName.
 */
package com.melreza.xch.bean.homepage.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * Repair types offered for public-area repairs.
 */
public class RepairTypeResponse extends BaseResponse {

    @SerializedName("obj")
    private List<RepairType> repairTypes;

    public List<RepairType> getRepairTypes() {
        return repairTypes;
    }

    public static class RepairType {
        /**
         * An int, unlike most ids in these responses; if it is missing from the JSON it reads as
         * 0.
         */
        private int typeId;
        private String typeName;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
