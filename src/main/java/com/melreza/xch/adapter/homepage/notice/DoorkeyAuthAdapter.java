/*
 * Binds each key-authorization entry from a GetKeyAuthsResponse list to one row of
 * layout_item_doorkey_auth, showing who applied, for which house and when; the quick-adapter base
 * class calls convert once for each row it shows.
 */
package com.melreza.xch.adapter.homepage.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;

import java.util.List;

public class DoorkeyAuthAdapter extends BaseQuickAdapter<GetKeyAuthsResponse.KeyAuthsBean, BaseViewHolder> {
    public DoorkeyAuthAdapter(List<GetKeyAuthsResponse.KeyAuthsBean> data) {
        super(R.layout.layout_item_doorkey_auth, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetKeyAuthsResponse.KeyAuthsBean item) {
        // The title reads "name(tel) 的门卡申请", a door-card request from that person; e.g. name "A"
        // and tel "100" give "A(100) 的门卡申请".
        helper.setText(R.id.tv_auth_title, item.getName() + "(" + item.getTel() + ") 的门卡申请");
        helper.setText(R.id.tv_auth_house_address, item.getHouseAddress());
        helper.setText(R.id.tv_auth_request_time, item.getCreateTime());

    }


}
