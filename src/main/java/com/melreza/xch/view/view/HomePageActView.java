/*
 * Callbacks for the older home page, with three results: the person found by telephone number, the
 * details queried by set code, and the app update check.
 */
package com.melreza.xch.view.view;

import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.bean.quality.QueryDtlBySetcodeResponse;
import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * The older home page.
 */
public interface HomePageActView extends BaseView {

    void queryPersonInfoByTel(QueryPersonInfoByTelResponse response);

    void queryDtlBySetCodeYDD(QueryDtlBySetcodeResponse response);

    void getUpdate(UpdateResponse response);
}
