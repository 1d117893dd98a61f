/*
 * Presenter that keeps a RefreshDoorsView and an HttpModel created in the constructor. Its two
 * public methods take door-key arguments but have empty bodies, so calls return without using the
 * view or the model.
 */
package com.melreza.xch.presenter.basepresenter;

import com.melreza.xch.bean.house.SyncDoorKeysBean;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.baseview.RefreshDoorsView;

public class RefreshDoorsPresenter {

    RefreshDoorsView view;
    HttpModel httpModel;

    public RefreshDoorsPresenter(RefreshDoorsView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryDoorKeysByHousingId(String id, String housingId, String userId) {


    }

    public void xiaFaXNDoorKeys(SyncDoorKeysBean syncDoorKeysBean) {


    }

}
