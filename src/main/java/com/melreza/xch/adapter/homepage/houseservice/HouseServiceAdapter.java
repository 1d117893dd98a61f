/*
 * Renders one row per Service. Each row shows the service photo, loaded through the shared
 * GlideImageLoader instance, along with the service name and synopsis. It also shows a prepayment
 * amount formatted by MathHelper with a yuan suffix.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.QueryServiceResponse;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.MathHelper;

import java.util.List;

/**
 * 服务适配器
 */

public class HouseServiceAdapter extends BaseQuickAdapter<QueryServiceResponse.Service, BaseViewHolder> {

  private Context context;

  public HouseServiceAdapter(Context context, List<QueryServiceResponse.Service> data) {
    super(R.layout.layout_item_house_service, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, QueryServiceResponse.Service item) {
    ImageView ivServiceImg = helper.getView(R.id.iv_service_img);
    // mContext is the context held by the base adapter, so the context stored in this class is not
    // needed for loading.
    GlideImageLoader.getInstance().displayImage(mContext, item.getServicePhoto(), ivServiceImg);
    helper.setText(R.id.tv_service_brief, item.getServiceName());
    helper.setText(R.id.tv_desc, item.getServiceSysopsis());
    // The label is "预付款: ", then the formatted amount, then "元"; a zero amount gets no special
    // text here, unlike in HouseServiceOrderAdapter.
    helper.setText(R.id.tv_prepay_amount,
        "预付款: " + MathHelper.INSTANCE.formatMoney(item.getServicePayAmount()) + "元");
  }
}
