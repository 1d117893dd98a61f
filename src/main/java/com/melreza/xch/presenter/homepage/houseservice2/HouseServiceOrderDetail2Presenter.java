/*
 * Drives the house service order detail screen: it loads one order, cancels it, confirms it with a
 * status, and requests payment for it. All four methods share the view and an HttpModelImple built
 * in the constructor. Each method sends one model request and routes its outcome back to the view.
 * Error messages and failures from every request end in the same errorResult and error methods, so
 * from those the view cannot tell which action failed. Calls are independent, and the presenter
 * keeps no order state between them.
 */
package com.melreza.xch.presenter.homepage.houseservice2;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.houseservice.HServiceOrderDetailResponse;
import com.melreza.xch.bean.homepage.houseservice2.HouseServiceOrderDetail2Response;
import com.melreza.xch.bean.homepage.houseservice2.ServicePrepayOrder2Response;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceOrderDetail2View;

public class HouseServiceOrderDetail2Presenter {
    HouseServiceOrderDetail2View view;
    HttpModel httpModel;

    public HouseServiceOrderDetail2Presenter(HouseServiceOrderDetail2View view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * Unlike this method, the model call and the view callback carry a 2 suffix, and the result is
     * a HouseServiceOrderDetail2Response.
     */
    public void housekeepingOrderGetById(String orderId) {
        httpModel.housekeepingOrderGetById2(orderId, new OnHttpListener<HouseServiceOrderDetail2Response>() {
            @Override
            public void onSuccess(HouseServiceOrderDetail2Response result) {
                view.housekeepingOrderGetById2(result);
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
            public void noData(HouseServiceOrderDetail2Response result) {
            }
        });

    }

    /**
     * Success is reported through staffCancelHousekeepingOrder with a BaseResponse rather than a
     * detail response, so the view gets no updated order back from this call.
     */
    public void cancelHousekeepingOrder(String orderId) {
        httpModel.cancelHousekeepingOrder(orderId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.staffCancelHousekeepingOrder(result);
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
            public void noData(BaseResponse result) {
            }
        });

    }

    /**
     * status is passed to the model unchanged. On success the view gets an
     * HServiceOrderDetailResponse from the older houseservice bean package, not the 2 variant used
     * when loading.
     */
    public void confirmHousekeepingOrder(String orderId, int status) {
        httpModel.confirmHousekeepingOrder(orderId, status, new OnHttpListener<HServiceOrderDetailResponse>() {
            @Override
            public void onSuccess(HServiceOrderDetailResponse result) {
                view.confirmHousekeepingOrder(result);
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
            public void noData(HServiceOrderDetailResponse result) {
            }
        });

    }

    /**
     * payId is forwarded together with the order id. The reply is a ServicePrepayOrder2Response,
     * the same type the preorder presenter receives when it creates an order.
     */
    public void housekeepingOrderPay(String orderId, String payId) {
        httpModel.housekeepingOrderPay(orderId, payId, new OnHttpListener<ServicePrepayOrder2Response>() {
            @Override
            public void onSuccess(ServicePrepayOrder2Response result) {
                view.housekeepingOrderPay(result);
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
}
