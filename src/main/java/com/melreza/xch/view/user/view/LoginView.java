package com.melreza.xch.view.user.view;

import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Results of the login screen: login, the bound person and the user's communities.
 */
public interface LoginView extends BaseView {

    void appLogin(LoginResponse loginResponse);

    void queryPersonByUuidYDD(AppBoundPersonResponse appBoundPersonResponse);

    void queryHousingByPersonRegist(QueryHousingResponse response);
}
