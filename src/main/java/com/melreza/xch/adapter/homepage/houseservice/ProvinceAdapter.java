/*
 * Lists provinces as a single-choice list. The host stores the chosen row through
 * setCheckedPosition, which rebinds all rows. convert paints that row in the primary colour with
 * white text and every other row white with dark text.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.common.Province;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

  /**
   * -1 matches no adapter position, so no province is highlighted until one is chosen.
   */
  private int checkedPosition = -1;

  public int getCheckedProvincePosition() {
    return checkedPosition;
  }

  public void setCheckedPosition(int checkedPosition) {
    this.checkedPosition = checkedPosition;
    // Rebinds every row so the previously chosen province loses its highlight in the same pass.
    notifyDataSetChanged();
  }

  public ProvinceAdapter(List<Province> data) {
    super(R.layout.layout_item_area_province, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Province item) {
    helper.setText(R.id.tv_title, item.getTerritoryName());
    // Both branches set the background and the text colour, so a recycled holder never keeps a
    // stale highlight.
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
