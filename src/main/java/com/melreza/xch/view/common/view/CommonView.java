/*
 * Single callback through which a view receives the person information looked up by telephone
 * number.
 */
package com.melreza.xch.view.common.view;

import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface CommonView extends BaseView {
    void queryPersonInfoByTel(QueryPersonInfoByTelResponse queryPersonInfoByTelResponse);
}
