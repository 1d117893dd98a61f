/*
 * Callbacks that PropertyTypedInfoActivity implements. There is one callback for each type of
 * information, and both carry a PropertyMineInfoResponse.
 */
package com.melreza.xch.view.homepage.property.view;

import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PropertyTypedInfoView extends BaseView {
    //社区信息
    void getHousingServiceInfo(PropertyMineInfoResponse response);
    /**  车场信息 */
    void getHousingParkingInfo(PropertyMineInfoResponse response);
    /**
     * Called with a code and a message in place of data. The activity only stops its refresh
     * spinner here.
     */
    void indentifyNoData(int dataResponse,String msg);
}
