/*
 * Gson answer that maps obj onto the ServiceBean of QueryServiceResponse, sharing that shape
 * instead of defining its own.
 */
package com.melreza.xch.bean.homepage.houseservice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.QueryServiceResponse;

/**
 * A page of the services of one service type.
 */
public class QueryServiceInTypeResponse extends BaseResponse {

    /**
     * Null when the answer carries no obj.
     */
    @SerializedName("obj")
    private QueryServiceResponse.ServiceBean serviceBean;

    public QueryServiceResponse.ServiceBean getServiceBean() {
        return serviceBean;
    }
}
