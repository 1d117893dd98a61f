package com.melreza.xch.view.homepage.hs.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.houseservice.HServiceOrderDetailResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 家政服务订单详情接口
 */
public interface HouseServiceOrderDetailView extends BaseView {

    /**
     * 家政服务根据id查询订单详情
     */
    void housekeepingOrderGetById(HServiceOrderDetailResponse response);

    /**
     * 师傅取消订单
     */
    void staffCancelHousekeepingOrder(BaseResponse response);

    /**
     * 师傅上门
     */
    void confirmHousekeepingOrder(BaseResponse response);
}
