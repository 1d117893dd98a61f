/*
 * Callbacks for the personal repair form. The presenter answers through them with the user's
 * houses, the repair types, the preferred time slots, the result of a photo upload and the result
 * of submitting the repair order.
 */
package com.melreza.xch.view.homepage.property.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.homepage.property.RepairTypeResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PropertyRepairPersonalView extends BaseView {
    //根据人员Id 获取房屋数据
    void queryHouseByPersonIdYDD(UserHousesResponse response);

    //获取维修类型列表
    void queryRepairTypeList(RepairTypeResponse response);

    //上传维修图片
    void upLoadRepairPhoto(BaseResponse response);

    //提交报修单
    void addRevisionList(AddRevisionsResponse response);

    /**
     * Called with a code and a message when a request returns no usable data.
     */
    void indentifyNoData(int dataResponse,String msg);

    /**
     * Delivers the list of preferred times for the repair.
     */
    void queryPreTimeList(RepairPreTimeResponse response);
}
