/*
 * Callbacks for the property "mine" screen. It receives house service, parking and help
 * information, plus a no-data signal with a code and a message.
 */
package com.melreza.xch.view.homepage.property.view;

import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PropertyMineView extends BaseView {
    //获取房屋服务信息
    void getHousingServiceInfo(PropertyMineInfoResponse response);
    //获取车场信息
    void getHousingParkingInfo(PropertyMineInfoResponse response);
    //获取房屋帮助信息
    void getHousingHelpInfo(HousingHelpInfoResponse response);

    /**
     * Called with a response code and a message when a request brings back no usable data.
     */
    void indentifyNoData(int dataResponse,String msg);
}
