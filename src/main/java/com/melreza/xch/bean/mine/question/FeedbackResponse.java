package com.melreza.xch.bean.mine.question;

import com.melreza.xch.bean.BaseResponse;

/**
 * Answer to a submitted feedback: "obj" is the new record, whose uuid the photos are uploaded for.
 */
public class FeedbackResponse extends BaseResponse {

    private FeedbackBean obj;

    public FeedbackBean getObj() {
        return obj;
    }

    public static class FeedbackBean {
        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
