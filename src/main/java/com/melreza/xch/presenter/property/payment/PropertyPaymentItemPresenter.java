/*
 * Loads the payment items of one house and forwards them to PropertyPaymentItemView. Each
 * presenter builds its own HttpModelImple.
 */
package com.melreza.xch.presenter.property.payment;

import com.melreza.xch.bean.property.payment.PropertyPaymentItemsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.paymentre.PropertyPaymentItemView;

public class PropertyPaymentItemPresenter {
    private PropertyPaymentItemView view;
    private HttpModel httpModel;
    public PropertyPaymentItemPresenter(PropertyPaymentItemView view){
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryPaymentItems(String houseId){
        // Only onSuccess, onError and onFailure reach the view. noData is empty, so a house with
        // no items gives the view no callback, and any reaction to that case must come from
        // elsewhere.
        httpModel.queryPaymentItems(houseId, new OnHttpListener<PropertyPaymentItemsResponse>() {
            @Override
            public void onSuccess(PropertyPaymentItemsResponse response) {
                view.queryPaymentItems(response);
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
            public void noData(PropertyPaymentItemsResponse response) {

            }
        });
    }

}
