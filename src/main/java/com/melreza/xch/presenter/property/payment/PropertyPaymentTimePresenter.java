/*
 * Supports picking a payment period for a house and placing the order. queryPaymentTimeClips
 * fetches the periods for a house and year, queryHouseByHouseId loads the house details, and
 * makePropertyOrder creates the order. The three calls share only the view and one HttpModelImple,
 * and the presenter enforces no order among them. Each success goes to a PropertyPaymentTimeView
 * method, server errors to errorResult, failures to error(), and noData is ignored.
 */
package com.melreza.xch.presenter.property.payment;

import com.melreza.xch.bean.property.payment.HouseDetailResponse;
import com.melreza.xch.bean.property.payment.PaymentTimeClipsResponse;
import com.melreza.xch.bean.property.payment.PropertyMakeOrderResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.paymentre.PropertyPaymentTimeView;

public class PropertyPaymentTimePresenter {
    PropertyPaymentTimeView view;
    HttpModel httpModel;
    public PropertyPaymentTimePresenter(PropertyPaymentTimeView view){

        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * year is a String passed through as is; no parsing or range check happens here.
     */
    public void queryPaymentTimeClips(String houseId,String year){
        httpModel.queryPaymentTimeClips(houseId, year, new OnHttpListener<PaymentTimeClipsResponse>() {
            @Override
            public void onSuccess(PaymentTimeClipsResponse response) {
                view.queryPaymentTimeClips(response);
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
            public void noData(PaymentTimeClipsResponse response) {

            }
        });
    }

    /**
     * Takes a parameter named paymentId and passes it as the id to
     * httpModel.propertyQueryHouseByHouseId. The result reaches view.propertyQueryHouseByHouseId,
     * not a method named after queryHouseByHouseId.
     */
    public void queryHouseByHouseId(String paymentId){
        httpModel.propertyQueryHouseByHouseId(paymentId, new OnHttpListener<HouseDetailResponse>() {
            @Override
            public void onSuccess(HouseDetailResponse response) {
                view.propertyQueryHouseByHouseId(response);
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
            public void noData(HouseDetailResponse response) {

            }
        });
    }

    public void makePropertyOrder(String period,String houseId){
        // period comes first and houseId second, the reverse of
        // AddPaymentHousePresenter.addPaymentHouse. Swapping them at a call site would still
        // compile, because both are Strings.
        httpModel.makePropertyOrder(period,houseId, new OnHttpListener<PropertyMakeOrderResponse>() {
            @Override
            public void onSuccess(PropertyMakeOrderResponse response) {
                view.makePropertyOrder(response);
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
            public void noData(PropertyMakeOrderResponse response) {

            }
        });
    }
}
