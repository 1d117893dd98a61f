/*
 * Shows further property info as label and value pairs, one layout_item_property_more_info row per
 * PropertyInfo, with the service name as the label and the service content as the value.
 */
package com.melreza.xch.adapter.homepage.property;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;

import java.util.List;

public class PropertyMoreInfoAdapter extends BaseQuickAdapter<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo, BaseViewHolder> {

    private Context context;

    public PropertyMoreInfoAdapter(Context context, List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> data) {
        super(R.layout.layout_item_property_more_info, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo item) {
        // The label gets " : " appended; e.g. name "Fee" and content "30" show "Fee : " beside
        // "30".
        helper.setText(R.id.tv_item_show,item.getServiceName()+" : ")
                .setText(R.id.tv_item_value,item.getServiceContent());
    }
}
