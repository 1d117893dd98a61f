package com.melreza.xch.view.user.view;

import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Results of the old splash screen's automatic login: login, the bound person and the communities.
 */
public interface WelcomeView extends BaseView {

    void appLogin(LoginResponse loginResponse);

    void queryPersonByUuidYDD(AppBoundPersonResponse response);

    void queryHousingByPersonRegist(QueryHousingResponse response);
}
