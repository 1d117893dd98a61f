/*
 * Callbacks a housing screen implements: a housing search by condition, the yzHouseHoldMsg and
 * zkHouseHoldMsgApp results, four lookups scoped to a housing id, three door-key add results and a
 * status-based Xq query. Each method receives one parsed response.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.response.myhome.DyBean;
import com.melreza.xch.bean.response.myhome.LouYuBean;
import com.melreza.xch.bean.response.myhome.QuBean;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.bean.response.myhome.QueryXqResponse;
import com.melreza.xch.bean.response.myhome.RzResultResponse;
import com.melreza.xch.bean.response.myhome.rz.YzHouseBean;
import com.melreza.xch.bean.response.myhome.rz.zkHouseHoldMsgAppBean;
import com.melreza.xch.view.baseview.BaseView;

public interface RzView extends BaseView {
    void QueryHousingByConditon(QueryHousingResponse queryHousingResponse);

    void yzHouseHoldMsg(YzHouseBean yzHouseBean);

    void zkHouseHoldMsgApp(zkHouseHoldMsgAppBean zkHouseHoldMsgAppBeans);



    void queryDyByHousingId(DyBean dyBean);

    void queryLouByHousingId(LouYuBean louYuBean);

    /**
     * Unlike its three sibling lookups, which take myhome beans, this one receives the
     * QueryPeriodResponse type that AddDoorkeyView also uses for its period query.
     */
    void queryQiByHousingId(QueryPeriodResponse queryPeriodResponse);

    void queryQuByHousingId(QuBean quBean);


    void addNewDoorKeysAppJson(BaseResponse baseResponse);

    void addNewDoorKeysApp(BaseResponse baseResponse);


    void addDoorKeysApp(RzResultResponse rzResultResponse);

    void queryXqByStatus(QueryXqResponse queryHousingResponse);
}
