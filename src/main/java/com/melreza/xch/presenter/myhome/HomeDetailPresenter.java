/*
 * Holds a HomeDetailView and an HTTP model created in the constructor, but defines no methods that
 * use them.
 */
package com.melreza.xch.presenter.myhome;

import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.baseview.HomeDetailView;

public class HomeDetailPresenter {
    private HttpModel httpModel;
    private HomeDetailView view;
    public HomeDetailPresenter(HomeDetailView view) {
        this.view=view;
        httpModel=new HttpModelImple();

    }



}
