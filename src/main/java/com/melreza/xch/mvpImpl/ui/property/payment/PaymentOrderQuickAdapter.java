/*
 * Adapter for BaseResponse rows that uses the payment item layout. convert writes nothing, so
 * every row shows the layout exactly as inflated.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 *  缴费订单详情 adapter
 */
public class PaymentOrderQuickAdapter extends BaseQuickAdapter<BaseResponse, BaseViewHolder> {


    public PaymentOrderQuickAdapter(List<BaseResponse> baseResponses) {
        super(R.layout.layout_item_payment_items, baseResponses);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseResponse item) {

    }

}
