/*
 * Lists communities for picking, one row per community, showing its name and an address in the
 * same pick-community row layout.
 */
package com.melreza.xch.adapter.common.pickcommunity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.response.community.CommunityBean;

import java.util.List;

public class PickCommunityAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {
    public PickCommunityAdapter(List<CommunityBean> data) {
        super(R.layout.layout_item_pick_communities, data);
    }

    @Override
    protected void convert(BaseViewHolder $, CommunityBean item) {
        // Province, city and area are joined directly, with no spaces or separators between them,
        // so province P, city C and area A display as PCA.
        String address = item.getHousingProvince() + item.getHousingCity() + item.getHousingArea();
        $.setText(R.id.tv_community_name, item.getHousingName())
                .setText(R.id.tv_community_address, address);
    }
}
