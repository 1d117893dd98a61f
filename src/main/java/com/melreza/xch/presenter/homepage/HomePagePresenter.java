/*
 * Stores a PageView and a new HttpModelImple set in the constructor, and makes no requests of its
 * own.
 */
package com.melreza.xch.presenter.homepage;

import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.view.PageView;

public class HomePagePresenter {
        PageView view;
        HttpModel httpModel;
    public HomePagePresenter(PageView view){
        this.view=view;
        this.httpModel=new HttpModelImple();
    }

}
