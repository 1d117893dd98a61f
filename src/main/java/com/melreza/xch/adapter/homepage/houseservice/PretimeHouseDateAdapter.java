/*
 * Lists the available visit dates as a single-choice list. The host stores the chosen row through
 * setCheckedDatePosition, which rebinds all rows. convert then highlights the matching row in the
 * primary colour with white text and resets every other row to a white background with dark text.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice.QueryHousePretimeResponse;

import java.util.List;

/**
 * 上门日期适配器
 */

public class PretimeHouseDateAdapter extends
    BaseQuickAdapter<QueryHousePretimeResponse.PretimeBean, BaseViewHolder> {


  /**
   * -1 matches no adapter position, so no date is highlighted until one is chosen.
   */
  private int checkedDatePosition = -1;

  public int getCheckedDatePosition() {
    return checkedDatePosition;
  }

  public void setCheckedDatePosition(int checkedDatePosition) {
    this.checkedDatePosition = checkedDatePosition;
    // A full rebind is needed because the previously highlighted row must be repainted white as
    // well.
    notifyDataSetChanged();
  }

  public PretimeHouseDateAdapter(List<QueryHousePretimeResponse.PretimeBean> data) {
    super(R.layout.layout_item_pretime_date, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, QueryHousePretimeResponse.PretimeBean item) {

    helper.setText(R.id.tv_title, item.getCurDate());

    // Both branches set the background and the text colour, so a recycled holder never keeps the
    // highlight of an earlier binding.
    if (helper.getAdapterPosition() == checkedDatePosition) {
      helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.colorPrimary));
      helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.white));
    } else {
      helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
      helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.text_33));
    }
  }
}
