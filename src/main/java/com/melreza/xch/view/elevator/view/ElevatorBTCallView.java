/*
 * Callback contract through which a screen receives elevator results, one response object per
 * method: the elevator card, call records, floor stations, conditional elevator lookups and floor
 * permissions. Its nine callbacks are the same as ElevatorView's, except that modifyEleCard takes
 * the place of callElectric.
 */
package com.melreza.xch.view.elevator.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Refreshing and modifying the card deliver a plain BaseResponse. An implementer gets only what
 * BaseResponse carries, such as the code, message and success flag that AllFunctionsActivity reads
 * from it. The other callbacks receive typed responses.
 */
public interface ElevatorBTCallView extends BaseView {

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
     * 修改电梯卡信息
     * @param response
     */
    void modifyEleCard(BaseResponse response);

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

}
