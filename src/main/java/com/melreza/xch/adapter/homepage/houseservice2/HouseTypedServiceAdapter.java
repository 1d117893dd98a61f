/*
 * Binds house service entries for a typed service list. Like the index adapter, it loads the photo
 * through GlideImageLoader and sets the name and synopsis, but it uses
 * layout_item_house_typed_service and also fills a price view.
 */
package com.melreza.xch.adapter.homepage.houseservice2;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.MathHelper;

import java.util.List;

public class HouseTypedServiceAdapter extends BaseQuickAdapter<SelectServiceResponse.HouseServiceBean, BaseViewHolder> {

    public HouseTypedServiceAdapter(List<SelectServiceResponse.HouseServiceBean> data) {
        super(R.layout.layout_item_house_typed_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectServiceResponse.HouseServiceBean item) {
        ImageView ivService = helper.getView(R.id.iv_service_img);
        GlideImageLoader.getInstance().displayImage(mContext, item.getServicePhoto(), ivService);

        helper.setText(R.id.tv_service_brief, item.getServiceName());
        helper.setText(R.id.tv_desc, item.getServiceSysopsis());
        // The pay amount goes through MathHelper's formatMoney, so the price text is exactly what
        // that formatter returns; no currency sign is added here.
        helper.setText(R.id.tv_price, MathHelper.INSTANCE.formatMoney(item.getServicePayAmount()));
    }
}
