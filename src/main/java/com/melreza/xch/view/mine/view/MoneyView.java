/*
 * Callback delivering money detail records.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.mine.wallet.MoneyDetailResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface MoneyView extends BaseView {
    void getMoneyDetail(MoneyDetailResponse response);
}
