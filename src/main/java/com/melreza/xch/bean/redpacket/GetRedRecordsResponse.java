/*
 * Maps "obj" to a plain List<Object>, so Gson fills it with generic maps, lists, strings and
 * doubles rather than typed records.
 */
package com.melreza.xch.bean.redpacket;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import java.util.List;

/**
 * Red packet records of a person.
 */
public class GetRedRecordsResponse extends BaseResponse {
    @SerializedName("obj")
    private List<Object> redRecords;

    public List<Object> getRedRecords() {
        return redRecords;
    }
}
