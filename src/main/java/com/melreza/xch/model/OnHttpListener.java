/*
 * Reports one request outcome: a typed response, an empty result, an error message or a failure.
 */
package com.melreza.xch.model;

import com.melreza.xch.bean.BaseResponse;

public interface OnHttpListener<T extends BaseResponse> {

    void onSuccess(T response);
    void noData(T response);
    void onError(String message);
    void onFailure();
}
