/*
 * Callback contract through which a presenter returns the result of submitting a reconsideration
 * request.
 */
package com.melreza.xch.view.property.propertyrepair.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface RepairServiceReviewView extends BaseView {
    void addReconsider(BaseResponse baseResponse);
}
