/*
 * Callbacks for the screen listing all information items: the loaded list, or a numbered no-data
 * notice with its message.
 */
package com.melreza.xch.view.index.view;

import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Screen of all information items.
 */
public interface IndexInfoMoreView extends BaseView {

    void queryCmuAppJpshowYDD(AppIndexInfosResponse response);

    void indentifyNoData(int index, String msg);
}
