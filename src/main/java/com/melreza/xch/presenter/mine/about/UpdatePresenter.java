/*
 * Asks the HTTP model for the latest version information and passes the reply to an UpdateView.
 * Success goes to getUpdate, an error message goes to errorResult and a failure goes to error(). A
 * no-data reply calls no view method, so the view gets no answer in that case.
 */
package com.melreza.xch.presenter.mine.about;

import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.view.UpdateView;

/**检查版本更新
 */
public class UpdatePresenter {
    private UpdateView updateView;
    private HttpModel httpModel;
    public UpdatePresenter(UpdateView updateView) {
        this.updateView = updateView;
        httpModel=new HttpModelImple();
    }
    /*  查询最新版本号
             */
    public void getUpdate(){
        // The result comes back only through this listener; the method itself returns nothing to
        // the caller.
        httpModel.getUpdate(new OnHttpListener<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse basebean) {
                updateView.getUpdate(basebean);
            }

            @Override
            public void onError(String msg) {
                updateView.errorResult(msg);
            }

            @Override
            public void onFailure() {
                updateView.error();
            }

            @Override
            public void noData(UpdateResponse msg) {

            }
        });
    }

}
