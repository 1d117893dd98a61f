package com.melreza.xch.view.user.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Results of the identity check screen: SMS code, binding the person and the user's communities.
 */
public interface UserAuthView extends BaseView {

    void sendIdentifyCode(BaseResponse baseResponse);

    void appBoundPersonRegist(AppBoundPersonResponse response);

    void queryHousingByPersonRegist(QueryHousingResponse response);
}
