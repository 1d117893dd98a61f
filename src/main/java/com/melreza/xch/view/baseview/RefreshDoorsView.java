/*
 * Extends BaseView with four callbacks: one takes a QueryDoorkeysResponse, two take an FwBean and
 * one takes a BaseResponse.
 */
package com.melreza.xch.view.baseview;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.response.myhome.FwBean;

public interface RefreshDoorsView extends BaseView {

    void queryDoorKeysByHousingId(QueryDoorkeysResponse queryDoorkeysResponse);

    void selectAllByConditionAPP(FwBean fwBean);

    void xiaFaXNDoorKeys(BaseResponse baseResponse);

    void selectAllByConditionAPPNoData(FwBean fwBean);
}
