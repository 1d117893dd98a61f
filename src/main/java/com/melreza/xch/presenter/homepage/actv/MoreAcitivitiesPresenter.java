/*
 * Pairs a MoreActivitiesView with an HttpModel: the constructor stores the view and creates a
 * fresh HttpModelImple, and the class defines no request methods.
 */
package com.melreza.xch.presenter.homepage.actv;

import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.actv.view.MoreActivitiesView;

public class MoreAcitivitiesPresenter {
    private MoreActivitiesView view;
    private HttpModel httpModel;

    public MoreAcitivitiesPresenter(MoreActivitiesView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }


}
