package com.melreza.xch.bean.property;

import com.melreza.xch.bean.BaseResponse;

/**
 * Answer to rating a repair: "obj" is the id the rating's photos are uploaded under.
 */
public class AddEvaluationResponse extends BaseResponse {

    private String obj;

    public String getObj() {
        return obj;
    }
}
