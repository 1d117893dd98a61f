/*
 * Requests one page of additional house services and returns the response to a
 * HouseServiceMoreView. The constructor keeps the view and builds its own HttpModelImple.
 * getHouseServiceMore passes its paging and filter arguments unchanged to the model.
 */
package com.melreza.xch.presenter.homepage.houseservice2;

import com.melreza.xch.bean.homepage.houseservice2.HouseServiceMoreResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceMoreView;

public class HouseServiceMorePresenter {
    HouseServiceMoreView view;
    HttpModel httpModel;

    public HouseServiceMorePresenter(HouseServiceMoreView view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * size, currentPage and type reach the model in the same order with no checks. The presenter
     * stores no page state, so a caller that wants the next page must track and increase
     * currentPage itself.
     */
    public void getHouseServiceMore(String token, int size, int currentPage, int type) {
        httpModel.getHouseServiceMore(token, size, currentPage, type, new OnHttpListener<HouseServiceMoreResponse>() {
            @Override
            public void onSuccess(HouseServiceMoreResponse result) {
                view.getHouseServiceMore(result);
            }

            @Override
            public void onError(String msg) {
                view.errorResult(msg);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(HouseServiceMoreResponse result) {
            }
        });
    }
}
