/*
 * Unwraps one page of communities: "obj" maps to Communities, whose list field holds the
 * CommunityBean entries. Either level stays null when the reply omits it, so callers check both.
 */
package com.melreza.xch.bean.response.community;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * A page of the communities of an area.
 */
public class CommunityByAreaResponse extends BaseResponse {

    @SerializedName("obj")
    private Communities communities;

    public Communities getCommunities() {
        return communities;
    }

    public static class Communities {
        private List<CommunityBean> list;

        public List<CommunityBean> getList() {
            return list;
        }
    }
}
