/*
 * Supplies one layout_item_payment_house_pick row per BaseResponse item for picking a house, with
 * the quick-adapter base class inflating each row and calling convert; the given Context is kept
 * in a field.
 */
package com.melreza.xch.adapter.homepage.property;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 选择房屋
 */
public class HousePickQuickAdapter extends BaseQuickAdapter<BaseResponse,BaseViewHolder>{
    private Context context;

    public HousePickQuickAdapter(Context context, List<BaseResponse> data) {
        super(R.layout.layout_item_payment_house_pick, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseResponse item) {

    }
}
