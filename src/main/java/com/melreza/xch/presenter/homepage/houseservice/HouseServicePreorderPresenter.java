/*
 * Backs the booking flow for a home service: it fetches the available time slots for a day and the
 * user's default address, uploads files, creates the housekeeping order and fetches payment
 * information for an order. Each method wraps one HttpModel call and forwards a successful reply
 * to the HouseServicePreorderView method of the same name. Nothing here chains the steps, and no
 * ids are kept between them, so getOrderInfo needs the order id passed in by the caller. Errors
 * from all five requests go to errorResult and error, which do not say which step failed.
 */
package com.melreza.xch.presenter.homepage.houseservice;

import com.melreza.xch.bean.common.OrderPaymentResponse;
import com.melreza.xch.bean.common.UploadFileResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryHousePretimeResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryUserDefaultAddrResponse;
import com.melreza.xch.bean.homepage.houseservice.ServicePrepayOrderResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs.view.HouseServicePreorderView;

import java.io.File;
import java.util.List;

public class HouseServicePreorderPresenter {

    HouseServicePreorderView view;
    HttpModel httpModel;

    public HouseServicePreorderPresenter(HouseServicePreorderView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * houseId and day go to the model unchanged; no date format is checked here, so day must
     * already be in the form the server expects.
     */
    public void queryHousePreTimeList(String houseId, String day) {
        httpModel.queryHousePreTimeList(houseId, day,
                new OnHttpListener<QueryHousePretimeResponse>() {

                    @Override
                    public void onSuccess(QueryHousePretimeResponse response) {
                        view.queryHousePreTimeList(response);
                    }

                    @Override
                    public void noData(QueryHousePretimeResponse response) {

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
     * The address reply goes to queryDefaultAddress and nothing from it is stored, so any address
     * id needed later for addHousekeepingOrder must be kept by the view.
     */
    public void queryDefaultAddress(String chainId) {
        httpModel.queryDefaultAddress(chainId,
                new OnHttpListener<QueryUserDefaultAddrResponse>() {

                    @Override
                    public void onSuccess(QueryUserDefaultAddrResponse response) {
                        view.queryDefaultAddress(response);
                    }

                    @Override
                    public void noData(QueryUserDefaultAddrResponse response) {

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
     * The ten strings, price included, are forwarded in the same order to the model. Because they
     * share one type, two swapped arguments at the call site still compile and go unnoticed.
     */
    public void addHousekeepingOrder(String houseId, String chainId, String day, String hourAndMinu,
                                     String addrId, String name, String phone, String memo, String price, String housekeepingCode) {
        httpModel.addHousekeepingOrder(houseId, chainId, day, hourAndMinu
                , addrId, name, phone, memo, price, housekeepingCode,
                new OnHttpListener<ServicePrepayOrderResponse>() {

                    @Override
                    public void onSuccess(ServicePrepayOrderResponse response) {
                        view.addHousekeepingOrder(response);
                    }

                    @Override
                    public void noData(ServicePrepayOrderResponse response) {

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
     * Only the file list comes from the caller; the other three arguments are fixed constants, so
     * every upload from this screen uses the same settings. The reply goes to commonUploadFile.
     */
    public void commonUploadFile(List<File> list) {
        httpModel.commonUploadFile(list, 0, "zhsq", "",
                new OnHttpListener<UploadFileResponse>() {

                    @Override
                    public void onSuccess(UploadFileResponse response) {
                        view.commonUploadFile(response);
                    }


                    @Override
                    public void noData(UploadFileResponse response) {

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
     * The payment details arrive at the view's getOrderInfo as an OrderPaymentResponse; errors
     * follow the same two callbacks as the other steps.
     */
    public void getOrderInfo(String orderId) {
        httpModel.getOrderInfo(orderId, new OnHttpListener<OrderPaymentResponse>() {

            @Override
            public void onSuccess(OrderPaymentResponse response) {
                view.getOrderInfo(response);
            }


            @Override
            public void noData(OrderPaymentResponse response) {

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
