package com.melreza.xch.view.property.paymentre;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryHouseResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.property.house.NewQueryBuildingResponse;
import com.melreza.xch.bean.property.house.NewQueryPeriodResponse;
import com.melreza.xch.bean.property.house.NewQueryUnitResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 〈新增缴费房间〉界面层
 *
 *
 */
public interface AddPaymentHouseView extends BaseView {

    /**
     * 新增缴费房间
     *
     * @param baseResponse 响应参数
     */
    void addPaymentHouse(BaseResponse baseResponse);


    /**
     * 查询期数
     *
     * @param response 响应结果
     */
    void queryPeriodByHousingId(QueryPeriodResponse response);

    /**
     * 查询区域
     *
     * @param response 响应结果
     */
    void queryUnitByHousingId(QueryUnitResponse response);

    /**
     * 查询楼栋
     *
     * @param response 响应结果
     */
    void queryBuildingByHousingId(QueryBuildingResponse response);


    /**
     * 查询房间
     *
     * @param response 响应结果
     */
    void queryHouseByUnitId(QueryHouseResponse response);

    /**
     * 新接口查询期数
     */
    void newQueryPeriodsByHouseId(NewQueryPeriodResponse response);

    /**
     * 新接口查询区域
     */
    void newQueryUnitByHousingId(NewQueryUnitResponse resps);

    /**
     * 新接口查询楼栋
     */
    void newQueryBuildingByPeriods(NewQueryBuildingResponse response);

}
