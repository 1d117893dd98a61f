/*
 * Sends three requests through an HttpModelImple built in the constructor and reports each outcome
 * to the AllFunctionView given there. Every method passes its arguments unchanged to the model
 * method of the same name, together with a new anonymous OnHttpListener. That listener routes
 * onSuccess to the view method named like the request, onError to view.errorResult with the
 * message, and onFailure to view.error. The view is called without any null or context check, so
 * it must be non-null and able to take callbacks for as long as a request can still answer.
 */
package com.melreza.xch.presenter.homepage;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.AllMenuResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.view.AllFunctionView;

public class AllFunctionPresenter {
    /**
     * Shared by all three requests; nothing else is stored between calls, so the methods can be
     * called in any order and more than once.
     */
    private HttpModel httpModel;
    private AllFunctionView view;

    public AllFunctionPresenter(AllFunctionView view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    public void queryCmuAppMenuMore(String cmuCode) {
        httpModel.queryCmuAppMenuMore(cmuCode, new OnHttpListener<AllMenuResponse>() {
            @Override
            public void onSuccess(AllMenuResponse allMenuResponse) {
                view.queryCmuAppMenuMore(allMenuResponse);
            }
            // An empty result leaves the view untouched.
            @Override
            public void noData(AllMenuResponse allMenuResponse) {
            }

            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }


    /**
     * The four codes are forwarded in the order received.
     */
    public void emoteUnlockApp(String cmuCode,String doorCode,String appUserCode,String unlockMode){
        httpModel.emoteUnlockApp(cmuCode, doorCode, appUserCode, unlockMode, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse allMenuResponse) {
                view.emoteUnlockApp(allMenuResponse);
            }
            @Override
            public void noData(BaseResponse allMenuResponse) {
            }

            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    public void preGetRedPacket(String key,String userId){
        // A result, an error message or a failure reaches the view. noData does nothing.
        httpModel.preGetRedPacket(key, userId, new OnHttpListener<PreGetRedPacketResponse>() {
            @Override
            public void onSuccess(PreGetRedPacketResponse allMenuResponse) {
                view.preGetRedPacket(allMenuResponse);
            }

            @Override
            public void noData(PreGetRedPacketResponse httpResult) {

            }


            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }
}
