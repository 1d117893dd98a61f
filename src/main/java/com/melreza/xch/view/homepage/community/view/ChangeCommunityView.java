/*
 * Callback contract through which a screen receives a QueryHousingResponse, adding that one method
 * to BaseView.
 */
package com.melreza.xch.view.homepage.community.view;

import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface ChangeCommunityView extends BaseView {

    void queryHousingByPersonRegist(QueryHousingResponse info);

}
