/*
 * Defines the callbacks through which the presenter hands back the clip list, the house detail and
 * the created order. The activity that implements them checks each response for null and for a
 * code other than "200".
 */
package com.melreza.xch.view.property.paymentre;

import com.melreza.xch.bean.property.payment.HouseDetailResponse;
import com.melreza.xch.bean.property.payment.PaymentTimeClipsResponse;
import com.melreza.xch.bean.property.payment.PropertyMakeOrderResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PropertyPaymentTimeView extends BaseView {

    /**
     * 请求获取物业缴费分阶数据返回
     *
     * @param clipsResponse 物业缴费分阶返回
     */
    void queryPaymentTimeClips(PaymentTimeClipsResponse clipsResponse);

    /**
     * 获取房屋详情信息
     * @param houseResponse 返回
     */
    void propertyQueryHouseByHouseId(HouseDetailResponse houseResponse);

    /**
     * 生成物业订单
     */
    void makePropertyOrder(PropertyMakeOrderResponse orderResponse);
}
