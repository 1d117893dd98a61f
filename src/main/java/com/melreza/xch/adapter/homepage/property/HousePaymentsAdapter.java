/*
 * Supplies one layout_item_house_payments row per BaseResponse item through the quick-adapter base
 * class, which inflates the layout and calls convert for each row; the given Context is kept in a
 * field.
 */
package com.melreza.xch.adapter.homepage.property;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class HousePaymentsAdapter extends BaseQuickAdapter<BaseResponse,BaseViewHolder>{
    private Context context;

    public HousePaymentsAdapter(Context context, List<BaseResponse> data) {
        super(R.layout.layout_item_house_payments, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseResponse item) {

    }
}
