/*
 * Lists dataset entries for picking, one row per entry from the pick-dataset layout, with the
 * entry's value name as the row's only text. The list given to the constructor becomes the
 * adapter's starting data.
 */
package com.melreza.xch.adapter.common.pickcommunity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.DatasetResponse;

import java.util.List;

public class PickDatasetAdapter extends BaseQuickAdapter<DatasetResponse.DatasetEntity, BaseViewHolder> {
    public PickDatasetAdapter(List<DatasetResponse.DatasetEntity> data) {
        super(R.layout.layout_item_pick_dataset, data);
    }

    @Override
    protected void convert(BaseViewHolder $, DatasetResponse.DatasetEntity item) {
        $.setText(R.id.tv_dataset_name, item.getValueName());
    }
}
