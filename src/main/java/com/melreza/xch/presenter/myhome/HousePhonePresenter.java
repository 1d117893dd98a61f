/*
 * Sends a housing id and a services string to the model to set the housing's phone, and reports
 * the result to a HousePhoneView.
 */
package com.melreza.xch.presenter.myhome;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.HousePhoneView;

public class HousePhonePresenter {
    private HttpModel httpModel;
    private HousePhoneView view;
    public HousePhonePresenter(HousePhoneView view) {
        this.view=view;
        httpModel=new HttpModelImple();
    }


    public void setHousePhone(String housingId,String services){
        httpModel.setHousePhone(housingId, services, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse basebean) {
                // A success is reported through addTopHomeTel. Errors go to errorResult and
                // failures to error(), while a no-data reply is ignored.
                view.addTopHomeTel(basebean);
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
            public void noData(BaseResponse msg) {

            }
        });

    }


}
