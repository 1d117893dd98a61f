/*
 * Gson reads the "obj" array into HousingHelpInfo rows, each a name and a phone number, both kept
 * as strings.
 */
package com.melreza.xch.bean.homepage.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * Help numbers (yellow pages) of the housing estate.
 */
public class HousingHelpInfoResponse extends BaseResponse {

    @SerializedName("obj")
    private List<HousingHelpInfo> helps;

    public List<HousingHelpInfo> getHelps() {
        return helps;
    }

    public static class HousingHelpInfo {
        private String helpName;
        /**
         * Kept as a string, so leading zeros, dashes or extensions survive exactly as the server
         * sends them.
         */
        private String helpPhone;

        public String getHelpName() {
            return helpName;
        }

        public String getHelpPhone() {
            return helpPhone;
        }
    }
}
