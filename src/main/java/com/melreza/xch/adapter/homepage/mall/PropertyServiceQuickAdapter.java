/*
 * Shows property service products using the same mall row layout and view ids as
 * PropertyMallQuickAdapter, but reads the service name, price and picture fields. The picture path
 * goes through ImagePathHelper.dealPath before Glide loads it with the constructor's context.
 */
package com.melreza.xch.adapter.homepage.mall;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.mall.PropertyServiceResponse;
import com.melreza.xch.utils.ImagePathHelper;

import java.util.List;

public class PropertyServiceQuickAdapter extends BaseQuickAdapter<PropertyServiceResponse.ServicesBean.ServiceBean, BaseViewHolder> {
    private Context context;

    public PropertyServiceQuickAdapter(Context context, List<PropertyServiceResponse.ServicesBean.ServiceBean> data) {
        super(R.layout.layout_item_property_mall, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyServiceResponse.ServicesBean.ServiceBean item) {
        helper.setText(R.id.tv_good_name, item.getSerProName());
        // The price is only prefixed with a yuan sign, with no rounding or currency formatting.
        helper.setText(R.id.tv_good_price, "¥" + item.getSerPrice());

        String url = ImagePathHelper.INSTANCE.dealPath(item.getSerProUrl());
        Glide.with(context).load(url).into((ImageView) helper.getView(R.id.iv_good));
    }
}
