/*
 * Forwards the property home screen's data requests (banner, marquee notices, message detail, unit
 * help info and home lookup by housing id) to an HttpModel and routes each asynchronous result
 * back to a PropertyHomeView. Every method builds an anonymous OnHttpListener. Its onSuccess
 * passes the typed response to the matching view method, its onError hands the server message to
 * errorResult, and its onFailure calls error with no message. The presenter holds no state besides
 * the view and model references, so the methods can be called in any order and several may be in
 * flight at once.
 */
package com.melreza.xch.presenter.homepage.property;

import com.melreza.xch.bean.homepage.houseservice2.SelectHomeResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.property.UnitHelperResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.property.view.PropertyHomeView;

public class PropertyHomePresenter {

    /**
     * Created in the constructor as an HttpModelImple; every request in this class goes through
     * it.
     */
    HttpModel httpModel;
    /**
     * Receives every callback and is held for the presenter's lifetime, so responses that arrive
     * later are still delivered to it.
     */
    PropertyHomeView view;

    public PropertyHomePresenter(PropertyHomeView propertyHomeView){
        view = propertyHomeView;
        httpModel = new HttpModelImple();
    }

    public void getBanner(String appid, String userid) {
        httpModel.queryCmuAppLbpYDD(userid, new OnHttpListener<AppBannerResponse>() {
            @Override
            public void onSuccess(AppBannerResponse appBannerResponse) {
                view.getIndexBanner(appBannerResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // An empty banner result triggers no view call at all, so the view keeps whatever it
            // showed before.
            @Override
            public void noData(AppBannerResponse data) {

            }
        });
    }

    public void getMarqueeMessage(String appid, String userid, String userType, String userPhone , String userName,int pageNum) {
        httpModel.queryNoticeByPageWx(appid, userid, userPhone, userName, pageNum, new OnHttpListener<MessagesResponse>() {
            @Override
            public void onSuccess(MessagesResponse messagesResponse) {
                view.getMarqueeMessage(messagesResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(MessagesResponse data) {
                // Reports the empty case with code 102 and a fixed "no data" text through
                // indentifyNoData; getMessageDetail instead uses noData with 101.
                view.indentifyNoData(102, "没有数据");
            }
        });
    }

    /**
     * indentifyCode is never sent to the server. The listener captures it and passes it back
     * unchanged with the detail, so the view receives the same value it was called with.
     */
    public void getMessageDetail(String messageId, int indentifyCode) {
        httpModel.getMessageDetail(messageId, new OnHttpListener<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse messageResponse) {
                view.getMessageDetail(messageResponse, indentifyCode);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(MessageResponse data) {
                view.noData(101, "没有数据");
            }
        });
    }

    public void getUnitHelpInfo(String appid, String userid) {
        httpModel.getUnitHelpInfo(appid, userid, new OnHttpListener<UnitHelperResponse>() {
            @Override
            public void onSuccess(UnitHelperResponse unitHelperResponse) {
                view.getUnitHelpInfo(unitHelperResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // As with the banner, an empty help-info result here, and an empty home result below,
            // is dropped without notifying the view.
            @Override
            public void noData(UnitHelperResponse data) {

            }
        });
    }

    public void selectHomeByHousingId(String housingId) {
        httpModel.selectHomeByHousingId(housingId, new OnHttpListener<SelectHomeResponse>() {
            @Override
            public void onSuccess(SelectHomeResponse selectHomeResponse) {
                view.selectHomeByHousingId(selectHomeResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(SelectHomeResponse data) {

            }
        });
    }

}
