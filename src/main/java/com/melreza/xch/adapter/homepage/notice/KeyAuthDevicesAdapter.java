/*
 * Lists the doors a key authorization covers, one row of layout_item_doorkey_auth_devices per
 * KeyAuthBean, with a door-type label in front of the door name.
 */
package com.melreza.xch.adapter.homepage.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;

import java.util.List;

public class KeyAuthDevicesAdapter extends BaseQuickAdapter<GetKeyAuthsResponse.KeyAuthBean, BaseViewHolder> {
    public KeyAuthDevicesAdapter(List<GetKeyAuthsResponse.KeyAuthBean> data) {
        super(R.layout.layout_item_doorkey_auth_devices, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetKeyAuthsResponse.KeyAuthBean item) {
        // Only the exact string "0" gives the unit-door label "单元门："; any other value, null
        // included, gets the public-door label "公共门：", because calling equals on the literal
        // tolerates null.
        if ("0".equals(item.getFacilitiesType())) {
            helper.setText(R.id.tv_key_device_type, "单元门：");
        } else {
            helper.setText(R.id.tv_key_device_type, "公共门：");
        }
        helper.setText(R.id.tv_key_device_name, item.getDoorName());


    }
}
