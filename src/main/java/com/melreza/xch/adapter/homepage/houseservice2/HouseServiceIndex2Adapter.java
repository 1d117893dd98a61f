/*
 * Binds each house service entry to a row of layout_item_house_service_index2. The service photo
 * is loaded through the shared GlideImageLoader singleton, and the name and synopsis go into two
 * text views.
 */
package com.melreza.xch.adapter.homepage.houseservice2;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.utils.GlideImageLoader;

import java.util.List;

public class HouseServiceIndex2Adapter extends BaseQuickAdapter<SelectServiceResponse.HouseServiceBean, BaseViewHolder> {

    public HouseServiceIndex2Adapter(List<SelectServiceResponse.HouseServiceBean> data) {
        super(R.layout.layout_item_house_service_index2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectServiceResponse.HouseServiceBean item) {
        ImageView ivService = helper.getView(R.id.iv_service_img);
        // Passes the base adapter's mContext and this row's ImageView to the loader, which fills
        // the view from the item's photo path.
        GlideImageLoader.getInstance().displayImage(mContext, item.getServicePhoto(), ivService);

        helper.setText(R.id.tv_service_brief, item.getServiceName());
        helper.setText(R.id.tv_desc, item.getServiceSysopsis());
    }

}
