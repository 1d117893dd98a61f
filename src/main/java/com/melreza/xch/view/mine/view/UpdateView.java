/*
 * Callback delivering the update check response.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface UpdateView extends BaseView {
    void getUpdate(UpdateResponse response);
}
