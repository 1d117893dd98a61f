/*
 * A repair view contract that adds only a no-data callback to BaseView.
 */
package com.melreza.xch.view.homepage.property.view;

import com.melreza.xch.view.baseview.BaseView;

public interface PropertyRepairPostView extends BaseView {

    void indentifyNoData(int dataResponse,String msg);
}
