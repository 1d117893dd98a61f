package com.melreza.xch.view.homepage.hs.view;

import com.melreza.xch.bean.common.OrderPaymentResponse;
import com.melreza.xch.bean.common.UploadFileResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryHousePretimeResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryUserDefaultAddrResponse;
import com.melreza.xch.bean.homepage.houseservice.ServicePrepayOrderResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 *　家政服务预下单界面
 */
public interface HouseServicePreorderView extends BaseView {

    /**
     * 获取默认地址
     */
    void queryDefaultAddress(QueryUserDefaultAddrResponse result);

    /**
     * 家政服务时间配置信息表
     *
     * @param result 日期信息
     */
    void queryHousePreTimeList(QueryHousePretimeResponse result);

    /**
     * 生成家政预下单订单
     *
     * @param result 订单信息
     */
    void addHousekeepingOrder(ServicePrepayOrderResponse result);

    /**
     * 获取订单抵扣金额等信息
     */
    void getOrderInfo(OrderPaymentResponse result);

    /**
     * 通用上传文件
     * @param result
     */
    void commonUploadFile(UploadFileResponse result);
}
