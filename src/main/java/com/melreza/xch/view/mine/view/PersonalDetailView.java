/*
 * Callback for the result of updating a person's registration details.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PersonalDetailView extends BaseView {

    void modifyPersonRegistYDD(ModifyPersonRegistResponse response);
}
