/*
 * Gson reads the "obj" array into UnReadStat entries, each holding one count in typeValue. An
 * entry carries no category name, so nothing inside it says which category it counts.
 */
package com.melreza.xch.bean.homepage.notice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * Unread message counts, one entry per message category.
 */
public class UnReadStatResponse extends BaseResponse {

    @SerializedName("obj")
    private List<UnReadStat> unReadStats;

    public List<UnReadStat> getUnReadStats() {
        return unReadStats;
    }

    public static class UnReadStat {
        // the unread count
        private int typeValue;

        public int getTypeValue() {
            return typeValue;
        }
    }
}
