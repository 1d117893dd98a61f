/*
 * Callback contract for a screen that receives one repair request's details, looked up by its ID.
 */
package com.melreza.xch.view.property.propertyrepair.view;

import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface RepairDetailView extends BaseView {
    void queryRevisionListByID(QueryRevisionsByIDResponse queryRevisionsByIDResponse);
}
