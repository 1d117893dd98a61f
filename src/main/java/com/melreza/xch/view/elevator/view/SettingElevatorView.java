/*
 * Lookup-only callback contract for an elevator settings screen. It receives card, floor-station,
 * conditional elevator and floor-permission results, and has no callbacks for refreshing the card,
 * calling the elevator or changing records.
 */
package com.melreza.xch.view.elevator.view;

import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Every callback here takes a typed response; none takes a plain BaseResponse.
 */
public interface SettingElevatorView extends BaseView {

    /**
     * 获取电梯卡信息
     * @param response
     */
    void queryEleCard(QueryElevatorCardResponse response);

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
     * 查询楼层权限
     * @param response
     */
    void queryAuthorityFloor(QueryAuthorityFloorResponse response);

}
