/*
 * Requests one page of integral detail records for a user and forwards the reply to an
 * IntegralsView. Errors with a message go to errorResult, failures go to error(), and no-data
 * replies are dropped.
 */
package com.melreza.xch.presenter.mine.wallet;

import com.melreza.xch.bean.mine.wallet.IntegralDetailResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.view.IntegralsView;

public class IntegralsPresenter {
    private IntegralsView view;
    private HttpModel httpModel;
    public IntegralsPresenter(IntegralsView view) {
        this.view=view;
        httpModel=new HttpModelImple();
    }

    public void  getIntegralDetail(String userId,String page,String size){
        // page and size are passed as strings with no parsing or range check, so the server
        // decides what an empty or non-numeric value means.
        httpModel.getIntegralDetail(   userId,  page,size,new OnHttpListener<IntegralDetailResponse>() {
            @Override
            public void onSuccess(IntegralDetailResponse basebean) {
                view.getIntegralDetail(basebean);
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
            public void noData(IntegralDetailResponse msg) {

            }
        });
    }
}
