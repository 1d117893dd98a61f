/*
 * Callback contract for the order-placing screen, with one method per request it makes: available
 * time list, default address, file upload, payment info, and order creation, which answers with a
 * prepay response. Each method receives its matching response type.
 */
package com.melreza.xch.view.homepage.hs2.view;

import com.melreza.xch.bean.common.OrderPaymentResponse;
import com.melreza.xch.bean.common.UploadFileResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryHousePretimeResponse;
import com.melreza.xch.bean.homepage.houseservice.QueryUserDefaultAddrResponse;
import com.melreza.xch.bean.homepage.houseservice2.ServicePrepayOrder2Response;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseServicePreorder2View extends BaseView {

    void queryHousePreTimeList(QueryHousePretimeResponse response);

    void queryDefaultAddress(QueryUserDefaultAddrResponse response);

    void commonUploadFile(UploadFileResponse response);

    void getOrderInfo(OrderPaymentResponse response);

    void addHousekeepingOrder2(ServicePrepayOrder2Response response);

}
