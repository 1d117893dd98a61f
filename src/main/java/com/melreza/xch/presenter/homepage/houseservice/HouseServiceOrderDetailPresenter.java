/*
 * Drives one housekeeping order's detail screen: loading it by id, cancelling it, and confirming
 * it with a status value. All three calls go through the same HttpModel and return an
 * HServiceOrderDetailResponse, each to a different view method, so the view learns which action
 * succeeded from the method that is called. Errors from any of them share errorResult and error,
 * and noData is dropped for all three.
 */
package com.melreza.xch.presenter.homepage.houseservice;

import com.melreza.xch.bean.homepage.houseservice.HServiceOrderDetailResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs.view.HouseServiceOrderDetailView;

public class HouseServiceOrderDetailPresenter {

    /**
     * The request callbacks read this field when a reply arrives, not when the request starts, so
     * replacing it sends replies still in flight to the new view.
     */
    HouseServiceOrderDetailView view;
    HttpModel httpModel;

    public HouseServiceOrderDetailPresenter(HouseServiceOrderDetailView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void housekeepingOrderGetById(String orderId) {
        httpModel.housekeepingOrderGetById(orderId,
                new OnHttpListener<HServiceOrderDetailResponse>() {

                    @Override
                    public void onSuccess(HServiceOrderDetailResponse response) {
                        view.housekeepingOrderGetById(response);
                    }

                    @Override
                    public void noData(HServiceOrderDetailResponse response) {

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
     * The cancel reply lands in the view's staffCancelHousekeepingOrder rather than a method named
     * after cancel alone; a rename on either side must keep this pairing.
     */
    public void cancelHousekeepingOrder(String orderId) {
        httpModel.cancelHousekeepingOrder(orderId,
                new OnHttpListener<HServiceOrderDetailResponse>() {
                    @Override
                    public void onSuccess(HServiceOrderDetailResponse response) {
                        view.staffCancelHousekeepingOrder(response);
                    }

                    @Override
                    public void noData(HServiceOrderDetailResponse response) {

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
     * status is forwarded as given; this presenter holds no list of allowed values, so the caller
     * must pass one the server accepts. Success goes to confirmHousekeepingOrder.
     */
    public void confirmHousekeepingOrder(String orderId, int status) {
        httpModel.confirmHousekeepingOrder(orderId, status,
                new OnHttpListener<HServiceOrderDetailResponse>() {
                    @Override
                    public void onSuccess(HServiceOrderDetailResponse response) {
                        view.confirmHousekeepingOrder(response);
                    }

                    @Override
                    public void noData(HServiceOrderDetailResponse response) {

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
