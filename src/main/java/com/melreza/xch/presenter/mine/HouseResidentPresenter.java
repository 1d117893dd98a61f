/*
 * Lists the residents of a house and removes a resident through HttpModel, reporting results to
 * HouseResidentsView. Both requests use the same view and model, set once in the constructor. A
 * removal does not reload the list itself, so the view must call getHouseResidents again to show
 * the change.
 */
package com.melreza.xch.presenter.mine;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHouseResidentsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.view.HouseResidentsView;

public class HouseResidentPresenter {

    private HouseResidentsView view;
    private HttpModel httpModel;

    public HouseResidentPresenter(HouseResidentsView view) {
        this.view = view;
        // The braces create an anonymous subclass of HttpModelImple that overrides nothing, so it
        // behaves like a plain HttpModelImple instance.
        httpModel = new HttpModelImple() {
        };
    }


    //查询住户列表
    public void getHouseResidents(String houseId) {
        httpModel.getHouseResidents(houseId, new OnHttpListener<UserHouseResidentsResponse>() {
            @Override
            public void onSuccess(UserHouseResidentsResponse userHouseResidentsResponse) {
                view.getHouseResidents(userHouseResidentsResponse);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // An empty resident list causes no view call.
            @Override
            public void noData(UserHouseResidentsResponse response) {

            }
        });
    }

    //删除住户
    public void removeResidents(String personId, String houseId) {
        // Arguments go to the model in the same order, personId before houseId. Since both are
        // Strings, swapping them would still compile.
        httpModel.removeResidents(personId, houseId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                view.removeResidents(baseResponse);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse baseResponse) {

            }
        });
    }
}
