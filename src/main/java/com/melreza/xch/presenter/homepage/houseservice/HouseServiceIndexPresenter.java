/*
 * Loads the home-service index screen: a list of service types and a paged top list, both scoped
 * by community id and chain id. The two requests are independent, so they can be issued in either
 * order, and their replies reach HouseServiceIndexView separately. Both share the view's
 * errorResult and error callbacks, so those alone do not say which request failed.
 */
package com.melreza.xch.presenter.homepage.houseservice;

import com.melreza.xch.bean.homepage.property.QueryServiceResponse;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs.view.HouseServiceIndexView;

public class HouseServiceIndexPresenter {

    HouseServiceIndexView view;
    HttpModel httpModel;

    public HouseServiceIndexPresenter(HouseServiceIndexView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }


    /**
     * The type list arrives at the view's queryServiceType; a noData reply leaves the view
     * untouched.
     */
    public void queryServiceType(String communityId, String chainId) {
        httpModel.queryServiceType(communityId, chainId,
                new OnHttpListener<QueryServiceTypeResponse>() {

                    @Override
                    public void onSuccess(QueryServiceTypeResponse response) {
                        view.queryServiceType(response);
                    }

                    @Override
                    public void noData(QueryServiceTypeResponse response) {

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

    /**
     * pageIndex and pageSize pass through with no range check, so a zero or negative size reaches
     * the model as given; the presenter keeps no page counter.
     */
    public void queryServiceTopList(String communityId, String chainId, int pageIndex, int pageSize) {
        httpModel.queryServiceTopList(communityId, chainId, pageIndex, pageSize,
                new OnHttpListener<QueryServiceResponse>() {

                    @Override
                    public void onSuccess(QueryServiceResponse response) {
                        view.queryServiceTopList(response);
                    }

                    @Override
                    public void noData(QueryServiceResponse response) {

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
