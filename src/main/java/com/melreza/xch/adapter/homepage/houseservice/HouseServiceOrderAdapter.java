/*
 * Renders one row per service order, showing name, problem description, creation time, a
 * prepayment label and the service photo. The creation time is turned into a Date and formatted as
 * year-month-day hour:minute. A zero prepayment gets its own text in place of an amount.
 */
package com.melreza.xch.adapter.homepage.houseservice;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice.HServiceOrderResponse;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.TimeUtil;

import java.util.Date;
import java.util.List;

/**
 * 订阅服务适配器
 */

public class HouseServiceOrderAdapter extends
    BaseQuickAdapter<HServiceOrderResponse.HServiceBean.HServiceOrder, BaseViewHolder> {

  private Context context;

  public HouseServiceOrderAdapter(Context context, List<HServiceOrderResponse.HServiceBean.HServiceOrder> data) {
    super(R.layout.layout_item_house_service_order, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, HServiceOrderResponse.HServiceBean.HServiceOrder item) {

    // The setters are chained because each one returns the holder.
    helper.setText(R.id.tv_service_brief, item.getServiceName())
        .setText(R.id.tv_desc, item.getProblemDesc())
        .setText(R.id.tv_time,
            TimeUtil.dateToString(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"))
        .setText(R.id.tv_prepay_amount,
            (item.getServicePayAmount() == 0 ? "无预付费" :
                "预付费: " + MathHelper.INSTANCE.formatMoney(item.getServicePayAmount()) + "元"))
    ;

    ImageView ivServiceImg = helper.getView(R.id.iv_service_img);
    // Loads with the context passed to the constructor rather than the base adapter's mContext.
    GlideImageLoader.getInstance().displayImage(context, item.getServicePhoto(), ivServiceImg);

  }
}
