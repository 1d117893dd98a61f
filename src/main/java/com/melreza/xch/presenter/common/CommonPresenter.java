/*
 * Looks up owner information by telephone number through HttpModel and gives the
 * QueryPersonInfoByTelResponse to CommonView. A server error string goes to errorResult, a failure
 * without a message goes to error, and an empty result sends no callback.
 */
package com.melreza.xch.presenter.common;

import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.common.view.CommonView;

public class CommonPresenter {

    private CommonView view;
    private HttpModel httpModel;

    public CommonPresenter(CommonView view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * 查询业主信息
     * @param tel
     */
    public void queryPersonInfoByTel(String tel) {
        // tel is sent unchanged, so any formatting, such as removing spaces, has to happen before
        // this call.
        httpModel.queryPersonInfoByTel(tel, new OnHttpListener<QueryPersonInfoByTelResponse>() {
            @Override
            public void onSuccess(QueryPersonInfoByTelResponse response) {
                view.queryPersonInfoByTel(response);
            }

            @Override
            public void noData(QueryPersonInfoByTelResponse response) {

            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }
}
