/*
 * Callback contract for a remote call screen. Card query, refresh and modification results, the
 * outcome of a button call, and call-record and floor-permission results all arrive through it.
 */
package com.melreza.xch.view.elevator.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Matches ElevatorQRCodeCallView plus callElectric. Like card refresh and modification,
 * callElectric gets only a plain BaseResponse, so a call's outcome can be judged only from the
 * fields BaseResponse carries.
 */
public interface ElevatorRemoteCallView extends BaseView {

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
     * 按钮呼梯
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


}
