/*
 * Narrow callback contract for a screen that deals only with the elevator card and with submitting
 * a call record. It receives card query, refresh and modification results, plus the insert result
 * that carries the new record's code.
 */
package com.melreza.xch.view.elevator.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface ElevatorChooseView extends BaseView {

    /**
     * 刷新电梯卡信息
     * @param response
     */
    void freshEleCard(BaseResponse response);

    /**
     * 记录提交，返回记录的code
     * @param response
     */
    void insertRecord(InsertElevatorCallRecordResponse response);

    /**
     * 获取电梯卡信息
     * @param response
     */
    void queryEleCard(QueryElevatorCardResponse response);

    /**
     * 修改电梯卡信息
     * @param response
     */
    void modifyEleCard(BaseResponse response);
}
