/*
 * Keeps a MyHomeView and an HTTP model in package-private fields set in the constructor; it
 * defines no requests.
 */
package com.melreza.xch.presenter.myhome;

import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.MyHomeView;

public class MyHomePresenter {
    MyHomeView myHomeView;
    HttpModel httpModel;

    public MyHomePresenter(MyHomeView myHomeView) {
        this.myHomeView = myHomeView;
        this.httpModel = new HttpModelImple();
    }

}
