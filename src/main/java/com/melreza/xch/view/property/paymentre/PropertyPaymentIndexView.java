package com.melreza.xch.view.property.paymentre;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.payment.PropertyIndexHouseResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 〈物业缴费首页〉界面层
 *
 *
 */
public interface PropertyPaymentIndexView extends BaseView {
    /**
     * 获取物业缴费房屋
     *
     * @param propertyResponse 响应参数
     */
    void queryPaymentHouse(PropertyIndexHouseResponse propertyResponse);

    /**
     * 移除缴费房屋
     *
     * @param baseResponse 响应结果
     */
    void deletePaymentHouse(BaseResponse baseResponse);
}
