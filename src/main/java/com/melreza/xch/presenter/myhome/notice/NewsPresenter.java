/*
 * Binds a NewsView to its own HttpModelImple, created in the constructor, and exposes only that
 * constructor.
 */
package com.melreza.xch.presenter.myhome.notice;

import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.notice.view.NewsView;

public class NewsPresenter {

    NewsView view;
    HttpModel httpModel;

    public NewsPresenter(NewsView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }



}
