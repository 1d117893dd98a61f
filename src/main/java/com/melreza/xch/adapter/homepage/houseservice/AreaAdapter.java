/*
 * Binds a list of Province.Area entries into a RecyclerView by writing each area's territory name
 * into tv_title of the row layout; unlike the city and province lists, it keeps no selection
 * state.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.common.Province;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<Province.Area, BaseViewHolder> {

  public AreaAdapter(List<Province.Area> data) {
    // Reuses the row layout of the visit-time list, so that layout must keep a tv_title view for
    // convert to fill.
    super(R.layout.layout_item_pretime_time, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Province.Area item) {
      helper.setText(R.id.tv_title, item.getTerritoryName());
  }


}
