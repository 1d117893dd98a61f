/*
 * Requests one page of payment records and passes the PropertyPaymentRecordResponse to
 * PropertyPaymentRecordView. Server errors go to errorResult with their message, and failed
 * requests go to error().
 */
package com.melreza.xch.presenter.property.payment;

import com.melreza.xch.bean.property.payment.PropertyPaymentRecordResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.paymentre.PropertyPaymentRecordView;

public class PropertyPaymentRecordPresenter {
    PropertyPaymentRecordView view;
    HttpModel httpModel;
    public PropertyPaymentRecordPresenter(PropertyPaymentRecordView view){

        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * The argument is named paymentId and is passed unchanged, with the page asked for, to
     * queryPaymentRecord.
     */
    public void queryPaymentRecord(String paymentId, int curPage, int itemsPerPage){
        // curPage and itemsPerPage go through unchecked, so zero or negative values reach the
        // model as given. The presenter keeps no page counter, so the caller must track and
        // advance curPage itself. An empty page triggers no view callback.
        httpModel.queryPaymentRecord(paymentId, curPage, itemsPerPage, new OnHttpListener<PropertyPaymentRecordResponse>() {
            @Override
            public void onSuccess(PropertyPaymentRecordResponse response) {
                view.queryPaymentRecord(response);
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
            public void noData(PropertyPaymentRecordResponse response) {

            }
        });
    }

}
