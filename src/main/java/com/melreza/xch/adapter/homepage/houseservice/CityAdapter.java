/*
 * Shows the cities of a province as a single-choice list. The host stores the chosen row through
 * setCheckedPosition. convert then paints that row in the primary colour with white text and gives
 * every other row a white background with dark text.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.common.Province;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<Province.City, BaseViewHolder> {

  /**
   * -1 matches no adapter position, so no row is highlighted until a city is chosen.
   */
  private int checkedPosition = -1;

  public int getCheckedCityPosition() {
    return checkedPosition;
  }

  public void setCheckedPosition(int checkedPosition) {
    this.checkedPosition = checkedPosition;
    // Rebinds every row, so the old highlight is cleared in the same pass that draws the new one.
    notifyDataSetChanged();
  }

  public CityAdapter(List<Province.City> data) {
    super(R.layout.layout_item_area_city, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Province.City item) {

    helper.setText(R.id.tv_title, item.getTerritoryName());

    // The holder's current adapter position is compared with the stored one, so the host must
    // store positions in the same numbering that its click callbacks report.
    if (helper.getAdapterPosition() == checkedPosition) {
      helper.setBackgroundColor(R.id.tv_title,
          mContext.getResources().getColor(R.color.colorPrimary));
      helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
    } else {
      helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
      helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_33));
    }
  }


}
