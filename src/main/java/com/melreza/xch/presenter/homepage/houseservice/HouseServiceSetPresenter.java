/*
 * Searches the services within one type, scoped by community, with a text filter and paging, and
 * returns each page to HouseServiceSetView's queryServiceListByTypeId. Errors go to errorResult or
 * error, and a noData reply produces no callback.
 */
package com.melreza.xch.presenter.homepage.houseservice;

import com.melreza.xch.bean.homepage.houseservice.QueryServiceInTypeResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs.view.HouseServiceSetView;

public class HouseServiceSetPresenter {

    HouseServiceSetView view;
    HttpModel httpModel;

    public HouseServiceSetPresenter(HouseServiceSetView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }


    /**
     * All five arguments pass through unchanged. The presenter keeps no page counter or previous
     * filter, so the caller tracks pageIndex across calls and decides when a new typeId or content
     * starts over from the first page.
     */
    public void queryServiceListByTypeId(String communityId, String typeId, String content, int pageIndex, int pageSize) {
        httpModel.queryServiceListByTypeId(communityId, typeId, content, pageIndex, pageSize,
                new OnHttpListener<QueryServiceInTypeResponse>() {


                    @Override
                    public void onSuccess(QueryServiceInTypeResponse response) {
                        view.queryServiceListByTypeId(response);
                    }


                    @Override
                    public void noData(QueryServiceInTypeResponse response) {

                    }

                    @Override
                    public void onError(String msg) {
                        view.errorResult(msg);
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }

                });
    }
}
