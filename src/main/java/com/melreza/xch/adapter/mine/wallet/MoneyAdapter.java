/*
 * Shows one money record per row, like the points list. The amount is passed through
 * MathHelper.formatMoney before the sign is added in front.
 */
package com.melreza.xch.adapter.mine.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.mine.wallet.MoneyDetailResponse;
import com.melreza.xch.utils.MathHelper;

import java.util.List;

public class MoneyAdapter extends BaseQuickAdapter<MoneyDetailResponse.MoneyIO, BaseViewHolder> {

    public MoneyAdapter(List<MoneyDetailResponse.MoneyIO> data) {
        super(R.layout.layout_item_wallet_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyDetailResponse.MoneyIO item) {
        // The constant-first equals tolerates a null happinessChange, which then shows as a
        // deduction with a leading "-".
        boolean isAdd = "获取".equals(item.getHappinessChange());
        helper.setText(R.id.tv_title, item.getEventName())
                .setText(R.id.tv_time, item.getTakeEffectTime())
                .setText(R.id.tv_value, (isAdd ? "+" : "-") + MathHelper.INSTANCE.formatMoney(item.getHappinessOperateValue()));
    }
}
