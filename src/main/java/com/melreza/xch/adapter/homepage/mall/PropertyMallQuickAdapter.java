/*
 * Fills each mall product row with its name, price and picture. The picture path is first passed
 * through ImagePathHelper.dealPath, and the result is loaded by Glide into the iv_good view.
 */
package com.melreza.xch.adapter.homepage.mall;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.mall.PropertyMallIndexResponse;
import com.melreza.xch.utils.ImagePathHelper;

import java.util.List;

public class PropertyMallQuickAdapter extends BaseQuickAdapter<PropertyMallIndexResponse.MallGoodBean, BaseViewHolder> {
    /**
     * Context kept from the constructor and used for Glide in place of the base adapter's
     * mContext.
     */
    private Context context;

    public PropertyMallQuickAdapter(Context context, List<PropertyMallIndexResponse.MallGoodBean> data) {
        super(R.layout.layout_item_property_mall, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyMallIndexResponse.MallGoodBean item) {
        helper.setText(R.id.tv_good_name, item.getProductName());
        // The price is placed after a yuan sign with no formatting, so it shows exactly as the
        // bean's value converts to a string.
        helper.setText(R.id.tv_good_price, "¥" + item.getPrice());
        String url = ImagePathHelper.INSTANCE.dealPath(item.getProductPic());
        Glide.with(context).load(url).into((ImageView) helper.getView(R.id.iv_good));
    }
}
