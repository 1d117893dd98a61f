/*
 * Callback contract for an order detail screen: one method receives the loaded detail, two receive
 * plain responses for the confirm and cancel actions, and one receives the prepay response for
 * payment.
 */
package com.melreza.xch.view.homepage.hs2.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.houseservice2.HouseServiceOrderDetail2Response;
import com.melreza.xch.bean.homepage.houseservice2.ServicePrepayOrder2Response;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseServiceOrderDetail2View extends BaseView {

    void housekeepingOrderGetById2(HouseServiceOrderDetail2Response response);

    void confirmHousekeepingOrder(BaseResponse response);

    void staffCancelHousekeepingOrder(BaseResponse response);

    void housekeepingOrderPay(ServicePrepayOrder2Response response);

}
