/*
 * Callbacks for the one-key help screen: the community's help info response, or a numbered no-data
 * notice with its message.
 */
package com.melreza.xch.view.index.view;

import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Screen of the community's help numbers.
 */
public interface OnekeyHelperView extends BaseView {

    void getHousingHelpInfo(HousingHelpInfoResponse response);

    void indentifyNoData(int index, String msg);
}
