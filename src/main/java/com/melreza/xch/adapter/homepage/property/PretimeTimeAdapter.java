package com.melreza.xch.adapter.homepage.property;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;

import java.util.List;

/**
 * Time slots of the picked day in the repair time picker.
 */
public class PretimeTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PretimeTimeAdapter(List<String> data) {
        super(R.layout.layout_item_pretime_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
    }
}
