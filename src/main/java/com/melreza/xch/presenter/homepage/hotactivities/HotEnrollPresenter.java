/*
 * Submits an activity enrollment and requests a prepayment for a HotEnrollView, through an
 * HttpModel built as HttpModelImple. Each request wraps the view in an OnHttpListener: a response
 * goes to the matching view method, a message goes to errorResult and a failure goes to error. The
 * two requests are independent here, and any order between them is up to the caller.
 */
package com.melreza.xch.presenter.homepage.hotactivities;

import com.melreza.xch.bean.homepage.hotactivity.HotEnrollResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.activities.view.HotEnrollView;

public class HotEnrollPresenter {
    private HttpModel httpModel;
    private HotEnrollView view;

    public HotEnrollPresenter(HotEnrollView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void applyAppActivity(String userId, String actyId, String count, String mobile, String realNm, String email, String unitNm) {
        // count arrives as a String and is forwarded unchecked with the contact fields, in this
        // order: userId, actyId, count, mobile, realNm, email, unitNm.
        httpModel.applyAppActivity(userId, actyId, count, mobile, realNm, email, unitNm, new OnHttpListener<HotEnrollResponse>() {
            @Override
            public void onSuccess(HotEnrollResponse hotEnrollResponse) {
                view.applyAppActivity(hotEnrollResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // noData is ignored, so the view hears nothing for that outcome.
            @Override
            public void noData(HotEnrollResponse object) {

            }
        });
    }

    public void prePayAppActivity(String token, String actPsnId) {
        // Uses the same model call as HotDetailPresenter.prePayAppActivity; here the second
        // argument is the actPsnId value, passed through unchanged.
        httpModel.prePayAppActivity(token, actPsnId, new OnHttpListener<PrePayAppResponse>() {
            @Override
            public void onSuccess(PrePayAppResponse hotEnrollResponse) {
                view.prePayAppActivity(hotEnrollResponse);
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
            public void noData(PrePayAppResponse object) {

            }
        });
    }
}
