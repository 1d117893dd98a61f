/*
 * Callback contract limited to three elevator results: the inserted record's code, the
 * floor-station data and the conditional elevator lookup. Unlike most sibling views, it has no
 * card or call-record callbacks.
 */
package com.melreza.xch.view.elevator.view;

import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface ElevatorQrcodeView extends BaseView {

    /**
     * 记录提交，返回记录的code
     * @param response
     */
    void insertRecord(InsertElevatorCallRecordResponse response);

    /**
     * 查询电梯层站信息
     * @param response
     */
    void eleFloorCast(ElevatorFloorCastResponse response);

    /**
     * 按条件查询电梯信息
     * @param response
     */
    void queryElectricByCondition(QueryElevatorByConditionResponse response);



}
