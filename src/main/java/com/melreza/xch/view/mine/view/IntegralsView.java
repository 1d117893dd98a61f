/*
 * Callback delivering integral detail records.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.mine.wallet.IntegralDetailResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface IntegralsView extends BaseView {
    void getIntegralDetail(IntegralDetailResponse response);
}
