/*
 * Shows one points record per row: event name, effective time, and the operate value with a sign
 * in front.
 */
package com.melreza.xch.adapter.mine.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.mine.wallet.IntegralDetailResponse;

import java.util.List;

public class IntegralsAdapter
        extends BaseQuickAdapter<IntegralDetailResponse.IntegralIO, BaseViewHolder> {

    public IntegralsAdapter(List<IntegralDetailResponse.IntegralIO> data) {
        super(R.layout.layout_item_wallet_integrals, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailResponse.IntegralIO item) {
        // Only a pointChange of exactly "获取" counts as a gain. Any other value, including null,
        // gets "-", so a value of 20 shows as "-20".
        boolean isAdd = "获取".equals(item.getPointChange());
        helper.setText(R.id.tv_title, item.getEventName())
                .setText(R.id.tv_time, item.getTakeEffectTime())
                .setText(R.id.tv_value, (isAdd ? "+" : "-") + item.getPointOperateValue());
    }

}
