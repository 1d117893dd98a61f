/*
 * Fetches the detail of one payment record by paymentId and hands the PaymentRecordDetailResponse
 * to PropertyPaymentDetailView. A server error reaches errorResult with its message, and a failed
 * request reaches error().
 */
package com.melreza.xch.presenter.property.payment;

import com.melreza.xch.bean.property.payment.PaymentRecordDetailResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.paymentre.PropertyPaymentDetailView;

public class PaymentRecordDetailPresenter {
    PropertyPaymentDetailView view;
    HttpModel httpModel;
    public PaymentRecordDetailPresenter(PropertyPaymentDetailView view){

        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryRecordPaymentDetail(String paymentId){
        // The names differ across layers: queryRecordPaymentDetail calls
        // httpModel.queryPaymentRecordDetail and then view.queryPaymentRecordDetail. noData is
        // empty, so a missing record produces no callback to the view.
        httpModel.queryPaymentRecordDetail(paymentId, new OnHttpListener<PaymentRecordDetailResponse>() {
            @Override
            public void onSuccess(PaymentRecordDetailResponse response) {
                view.queryPaymentRecordDetail(response);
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
            public void noData(PaymentRecordDetailResponse response) {

            }
        });
    }

}
