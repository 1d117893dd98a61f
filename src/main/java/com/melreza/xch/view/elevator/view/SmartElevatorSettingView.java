/*
 * Callback contract for a smart elevator settings screen that combines card query and refresh,
 * key-press calls, call-record query and removal, floor-permission lookups and conditional
 * elevator lookups. It also carries initShakeSw, the only callback in these views that receives a
 * bare boolean instead of a response object.
 */
package com.melreza.xch.view.elevator.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * It has no modifyEleCard or insertRecord callback, so card changes and record submission results
 * cannot be routed to this view.
 */
public interface SmartElevatorSettingView extends BaseView {

    /**
     * 获取电梯卡信息
     * @param response
     */
    void queryEleCard(QueryElevatorCardResponse response);

    /**
     * 刷新电梯卡信息
     * @param response
     */
    void freshEleCard(BaseResponse response);

    /**
     * 按键呼梯
     * @param response
     */
    void callElectric(BaseResponse response);

    /**
     * 查询电梯呼梯记录
     * @param response
     */
    void queryCallRecord(ElevatorCallRecordResponse response);

    /**
     * 删除记录
     * @param response
     */
    void removeCallRecord(RemoveCallRecordResponse response);

    /**
     * 查询楼层权限
     * @param response
     */
    void queryAuthorityFloor(QueryAuthorityFloorResponse response);

    /**
     * 初始化设置
     * @param initFlag
     */
    void initShakeSw(boolean initFlag);

    /**
     * 按条件查询电梯信息
     * @param response
     */
    void queryElectricByCondition(QueryElevatorByConditionResponse response);

}
