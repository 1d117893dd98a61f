/*
 * Lists service types by name as a single-choice list. The host stores the chosen row through
 * setCheckedDatePosition, which rebinds all rows. convert then shows that row in the primary
 * colour with white text and every other row white with dark text.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;

import java.util.List;

/**
 * 服务类别适配器
 */

public class ServiceTypesAdapter extends
    BaseQuickAdapter<QueryServiceTypeResponse.ServiceTypeBean, BaseViewHolder> {


  /**
   * Holds the adapter position of the highlighted type; -1 matches no row, so nothing is
   * highlighted at first.
   */
  private int checkedDatePosition = -1;

  public int getCheckedDatePosition() {
    return checkedDatePosition;
  }

  public void setCheckedDatePosition(int checkedDatePosition) {
    this.checkedDatePosition = checkedDatePosition;
    // A full rebind clears the old highlight as well as drawing the new one.
    notifyDataSetChanged();
  }

  public ServiceTypesAdapter(List<QueryServiceTypeResponse.ServiceTypeBean> data) {
    super(R.layout.layout_item_service_specs, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, QueryServiceTypeResponse.ServiceTypeBean item) {

    helper.setText(R.id.tv_title, item.getTypeName());

    // Both branches set the background and the text colour, so recycled holders always reflect the
    // current choice.
    if (helper.getAdapterPosition() == checkedDatePosition) {
      helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.colorPrimary));
      helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.white));
    } else {
      helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
      helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.text_33));
    }
  }
}
