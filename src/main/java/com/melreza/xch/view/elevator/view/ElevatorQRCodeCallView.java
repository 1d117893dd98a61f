/*
 * Callback contract for a QR-code call screen that handles the elevator card, call records and
 * floor permissions. It has no callbacks for record insertion, floor-station lookups or
 * conditional elevator lookups.
 */
package com.melreza.xch.view.elevator.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Its callbacks are exactly ElevatorRemoteCallView's without callElectric. Card refresh and
 * modification receive only a plain BaseResponse.
 */
public interface ElevatorQRCodeCallView extends BaseView {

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
