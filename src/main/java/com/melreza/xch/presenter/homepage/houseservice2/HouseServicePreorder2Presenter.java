/*
 * Backs the screen for placing a house service order: it loads appointment times and the user's
 * default address, uploads attached files, creates the order, and fetches order payment info.
 * Every method uses the view and the HttpModelImple made in the constructor and reports success
 * through a view method of matching name. All methods share errorResult and error. The presenter
 * keeps no state between calls, so values from earlier requests, such as a time id or an address
 * id, must be held by the view and passed back into addHousekeepingOrder2.
 */
package com.melreza.xch.presenter.homepage.houseservice2;

import com.melreza.xch.bean.common.OrderPaymentResponse;
import com.melreza.xch.bean.common.UploadFileResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryHousePretimeResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryUserDefaultAddrResponse;
import com.melreza.xch.bean.homepage.houseservice2.ServicePrepayOrder2Response;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs2.view.HouseServicePreorder2View;

import java.io.File;
import java.util.List;

public class HouseServicePreorder2Presenter {
    HouseServicePreorder2View view;
    HttpModel httpModel;

    public HouseServicePreorder2Presenter(HouseServicePreorder2View view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * Both the token and the house id are needed, and the returned time list reaches the view
     * through queryHousePreTimeList.
     */
    public void queryHousePreTimeList(String token, String houseId) {
        httpModel.queryHousePreTimeList(token, houseId, new OnHttpListener<QueryHousePretimeResponse>() {
            @Override
            public void onSuccess(QueryHousePretimeResponse result) {
                view.queryHousePreTimeList(result);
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
            public void noData(QueryHousePretimeResponse result) {
            }
        });
    }

    /**
     * Only the token is sent, so unlike the time list this request is not tied to a house id.
     */
    public void queryDefaultAddress(String token) {
        httpModel.queryDefaultAddress(token, new OnHttpListener<QueryUserDefaultAddrResponse>() {
            @Override
            public void onSuccess(QueryUserDefaultAddrResponse result) {
                view.queryDefaultAddress(result);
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
            public void noData(QueryUserDefaultAddrResponse result) {
            }
        });
    }

    /**
     * All eleven values are strings passed to the model in the same order, with no checks or
     * conversion here, so a swapped argument would reach the request unnoticed. serviceConfigInfo,
     * businessPic and businessVoice travel as single strings, not as lists or files.
     */
    public void addHousekeepingOrder2(String userId,String houseId,String addressType,String serviceTypeId,String addrId,String preTimeId,String contactName,String contactPhone,String serviceConfigInfo,String businessPic,String businessVoice){
        httpModel.addHousekeepingOrder2(userId, houseId, addressType, serviceTypeId, addrId, preTimeId, contactName, contactPhone, serviceConfigInfo, businessPic, businessVoice, new OnHttpListener<ServicePrepayOrder2Response>() {
            @Override
            public void onSuccess(ServicePrepayOrder2Response result) {
                view.addHousekeepingOrder2(result);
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
            public void noData(ServicePrepayOrder2Response result) {
            }
        });
    }

    /**
     * The file list is sent with three fixed middle arguments, so every upload from this presenter
     * uses the same settings. The view receives the UploadFileResponse and decides what to do with
     * it.
     */
    public void commonUploadFile(List<File> files) {
        httpModel.commonUploadFile(files, 0, "zhsq", "", new OnHttpListener<UploadFileResponse>() {
            @Override
            public void onSuccess(UploadFileResponse result) {
                view.commonUploadFile(result);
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
            public void noData(UploadFileResponse result) {
            }
        });

    }

    /**
     * The token is the only input. Payment data comes back to the view as an OrderPaymentResponse
     * through getOrderInfo.
     */
    public void getOrderInfo(String token) {
        httpModel.getOrderInfo(token, new OnHttpListener<OrderPaymentResponse>() {
            @Override
            public void onSuccess(OrderPaymentResponse result) {
                view.getOrderInfo(result);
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
            public void noData(OrderPaymentResponse result) {
            }
        });

    }
}
