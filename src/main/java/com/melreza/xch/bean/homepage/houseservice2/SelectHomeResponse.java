/*
 * Reads a single int from the reply's "obj" key into isAvailable. A missing key gives 0, and no
 * meaning is attached to the number in this class.
 */
package com.melreza.xch.bean.homepage.houseservice2;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class SelectHomeResponse extends BaseResponse {

    @SerializedName("obj")
    private int isAvailable;

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }
}
