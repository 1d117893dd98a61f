/*
 * Callback contract for a screen that shows door-key authorization results, house and housing
 * query results, owner key lookups and per-house key listings. Each method takes a single response
 * object, and the screen also has the error callbacks inherited from BaseView.
 */
package com.melreza.xch.view.baseview;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorKeysByIsOwnerResponse;
import com.melreza.xch.bean.response.BusinessBean;
import com.melreza.xch.bean.response.QueryAllHouseBean;
import com.melreza.xch.bean.response.myhome.ZkBean;

public interface AuthorizeAPPDoorKeyView extends BaseView {

    void authorizeAPPDoorKey(BaseResponse baseResponse);

    void authorizeDoorKeys(BaseResponse baseResponse);

    void sQDoorKeys(BaseResponse baseResponse);

    void queryAllHouseByBusinessidWeiXin(QueryAllHouseBean queryAllHouseBean);

    void queryHousingByHousingIdWeiXin(BusinessBean businessBean);

    void queryDoorKeysByIsOwner(QueryDoorKeysByIsOwnerResponse queryDoorKeysByIsOwnerResponse);

    void selectAllZkDoorKeysByHouseIdApp(ZkBean zkBean);
}
