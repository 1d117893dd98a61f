package com.melreza.xch.bean.property;

import com.melreza.xch.bean.BaseResponse;

/**
 * Answer to posting a repair: "obj" is the saved repair order, whose revisionId the photos are
 * uploaded under.
 */
public class AddRevisionsResponse extends BaseResponse {

    private AddRevisionsBean obj;

    public AddRevisionsBean getObj() {
        return obj;
    }
}
