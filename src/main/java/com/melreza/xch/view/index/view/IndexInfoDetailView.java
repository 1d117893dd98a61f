/*
 * Callbacks for one information item's screen: the loaded content, or a numbered no-data notice
 * with its message.
 */
package com.melreza.xch.view.index.view;

import com.melreza.xch.bean.index.IndexInfoContentResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Screen of one information item.
 */
public interface IndexInfoDetailView extends BaseView {

    void queryJpsDetail(IndexInfoContentResponse response);

    void indentifyNoData(int index, String msg);
}
