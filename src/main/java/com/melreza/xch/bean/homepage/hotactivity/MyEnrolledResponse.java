/*
 * Gson answer that lists the activities the user enrolled in, inside obj.
 */
package com.melreza.xch.bean.homepage.hotactivity;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * The activities the user enrolled in.
 */
public class MyEnrolledResponse extends BaseResponse {

    @SerializedName("obj")
    private MyJoined myJoined;

    public MyJoined getMyJoined() {
        return myJoined;
    }

    public static class MyJoined {
        /**
         * Reuses EventBean, so the enrolment fields myActId, orderNo and orderStatus get filled
         * here.
         */
        private List<HotEventsResponse.EventBean> activities;

        public List<HotEventsResponse.EventBean> getActivities() {
            return activities;
        }
    }
}
