/*
 * Requests one page of money detail records for a user and hands the reply to a MoneyView. It uses
 * the same callback mapping as the integrals presenter: errorResult for messages, error() for
 * failures and nothing for no-data.
 */
package com.melreza.xch.presenter.mine.wallet;

import com.melreza.xch.bean.mine.wallet.MoneyDetailResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.view.MoneyView;

public class MoneyPresenter {
    private MoneyView view;
    private HttpModel httpModel;
    public MoneyPresenter(MoneyView view) {
       this.view=view;
        httpModel=new HttpModelImple();
    }

    public void  getMoneyDetail(String userId,String page,String size){
        // userId, page and size go through unchanged, and nothing is validated before the request.
        httpModel.getMoneyDetail(   userId,  page, size,new OnHttpListener<MoneyDetailResponse>() {
            @Override
            public void onSuccess(MoneyDetailResponse basebean) {
                    view.getMoneyDetail(basebean);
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
            public void noData(MoneyDetailResponse msg) {

            }
        });
    }
}
