/*
 * Shows the parking entries as label and value pairs, one layout_item_property_parking_info row
 * per PropertyInfo, using the same service name and content fields as the other property info
 * adapters.
 */
package com.melreza.xch.adapter.homepage.property;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;

import java.util.List;

/**
 * 我的停车信息
 */

public class PropertyMineParkingAdapter extends BaseQuickAdapter<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo, BaseViewHolder> {

    private Context context;

    public PropertyMineParkingAdapter(Context context, List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> data) {
        super(R.layout.layout_item_property_parking_info, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo item) {
        // The label gets " : " appended; e.g. name "Slot" and content "B12" show "Slot : " beside
        // "B12".
        helper.setText(R.id.tv_item_show, item.getServiceName() + " : ")
                .setText(R.id.tv_item_value, item.getServiceContent());
    }
}
