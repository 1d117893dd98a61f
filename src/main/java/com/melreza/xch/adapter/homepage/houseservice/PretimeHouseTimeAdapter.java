/*
 * Shows each Pretime's preTime text in tv_title. It keeps no checked state, so the row layout
 * alone decides how a row looks.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice.QueryHousePretimeResponse;

import java.util.List;

/**
 * 上门时间适配器
 */

public class PretimeHouseTimeAdapter extends
    BaseQuickAdapter<QueryHousePretimeResponse.Pretime, BaseViewHolder> {

  public PretimeHouseTimeAdapter(List<QueryHousePretimeResponse.Pretime> data) {
    // Shares its row layout with AreaAdapter.
    super(R.layout.layout_item_pretime_time, data);
  }


  @Override
  protected void convert(BaseViewHolder helper, QueryHousePretimeResponse.Pretime item) {
    helper.setText(R.id.tv_title, item.getPreTime());
  }
}
