/*
 * Connects an ActivityInfoView to an HttpModel: the constructor keeps the given view and builds
 * its own HttpModelImple, and the class defines no request methods.
 */
package com.melreza.xch.presenter.homepage.actv;

import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.actv.view.ActivityInfoView;

public class AcitivityInfoPresenter {
    ActivityInfoView infoView;
    HttpModel httpModel;

    public AcitivityInfoPresenter(ActivityInfoView infoView) {
        this.infoView = infoView;
        httpModel = new HttpModelImple();
    }


}
