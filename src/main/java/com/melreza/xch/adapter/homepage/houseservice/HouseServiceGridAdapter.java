/*
 * Fills one grid cell per ServiceBean, putting the service photo in iv_1 and the name in tv_1.
 * HouseServiceMenuAdapter inflates this same cell layout by hand.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;
import com.melreza.xch.utils.GlideImageLoader;

import java.util.List;

/**
 * 服务适配器
 */

public class HouseServiceGridAdapter extends
    BaseQuickAdapter<QueryServiceTypeResponse.ServiceTypeBean.ServiceBean, BaseViewHolder> {

  private Context context;

  /**
   * HouseServiceMenuReAdapter builds a new instance on each row bind, from at most four services,
   * so each instance backs one two-column grid.
   */
  public HouseServiceGridAdapter(Context context, List<QueryServiceTypeResponse.ServiceTypeBean.ServiceBean> data) {
    super(R.layout.layout_module_specs_service, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, QueryServiceTypeResponse.ServiceTypeBean.ServiceBean item) {
    ImageView ivStore = helper.getView(R.id.iv_1);
    GlideImageLoader.getInstance().displayImage(mContext, item.getServicePhoto(), ivStore);
    helper.setText(R.id.tv_1, item.getServiceName());
  }

}
