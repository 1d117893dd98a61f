/*
 * Backs the list of payment houses. queryPaymentHouse loads the houses for a token, and
 * deletePaymentHouse removes one house by houseId; each makes one request through the presenter's
 * own HttpModelImple. Success goes to the same-named PropertyPaymentIndexView method, onError
 * sends its message to view.errorResult, onFailure calls view.error(), and noData is ignored.
 */
package com.melreza.xch.presenter.property.payment;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.payment.PropertyIndexHouseResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.paymentre.PropertyPaymentIndexView;

public class PaymentHouseIndexPresenter {

    /**
     * Package-private, like httpModel, so other classes in this package can read or replace either
     * field after construction.
     */
    PropertyPaymentIndexView view;
    HttpModel httpModel;
    public PaymentHouseIndexPresenter(PropertyPaymentIndexView view){

        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryPaymentHouse(String token){
        httpModel.queryPaymentHouse(token, new OnHttpListener<PropertyIndexHouseResponse>() {
            @Override
            public void onSuccess(PropertyIndexHouseResponse response) {
                view.queryPaymentHouse(response);
            }

            @Override
            public void onError(String errorStr) {
                view.errorResult(errorStr);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(PropertyIndexHouseResponse response) {

            }
        });
    }

    public void deletePaymentHouse(String houseId){
        // The BaseResponse is passed on as is. Nothing here calls queryPaymentHouse again after a
        // delete, so the shown list is not reloaded by this presenter.
        httpModel.deletePaymentHouse(houseId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.deletePaymentHouse(response);
            }

            @Override
            public void onError(String errorStr) {
                view.errorResult(errorStr);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse response) {

            }
        });
    }


}
