/*
 * Callback contract a repair-request screen implements so its presenter can hand back the user's
 * houses, the result of adding a repair request, and the photo-upload result.
 */
package com.melreza.xch.view.property.propertyrepair.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PropertyRepairView extends BaseView {
    void queryHouseByPersonIdYDD(UserHousesResponse userHousesResponse);
    void addRevisionList(AddRevisionsResponse addRevisionsResponse);
    void upLoadRepairPhoto(BaseResponse baseResponse);
}
