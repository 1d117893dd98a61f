/*
 * Binds services for the index list with photo, name and synopsis but no price, and exposes an
 * order button per row as a child click target.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.QueryServiceResponse;
import com.melreza.xch.utils.GlideImageLoader;

import java.util.List;

/**
 * 服务适配器
 */

public class HouseServiceIndexAdapter extends
    BaseQuickAdapter<QueryServiceResponse.Service, BaseViewHolder> {

  private Context context;

  public HouseServiceIndexAdapter(Context context, List<QueryServiceResponse.Service> data) {
    super(R.layout.layout_item_house_service_index, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, QueryServiceResponse.Service item) {
    ImageView ivServiceImg = helper.getView(R.id.iv_service_img);
    GlideImageLoader.getInstance().displayImage(mContext, item.getServicePhoto(), ivServiceImg);
    helper.setText(R.id.tv_service_brief, item.getServiceName());
    helper.setText(R.id.tv_desc, item.getServiceSysopsis());

    // Registers tv_order as a child click view, so a press on it reaches the host's item-child
    // click listener together with the row position, instead of the whole-row item click.
    helper.addOnClickListener(R.id.tv_order);
  }
}
