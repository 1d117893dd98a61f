/*
 * Lists info entries for the surfing section in layout_item_index_surfing_info rows. convert
 * writes the title and type name, has Glide load the image at the path ImagePathHelper returns,
 * and toggles a marker icon by isTop. The shared requestOptions set the placeholder, error image
 * and disk caching for every load.
 */
package com.melreza.xch.adapter.index;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.utils.ImagePathHelper;

import java.util.List;

public class SurfingInfoAdapter extends BaseQuickAdapter<AppIndexInfosResponse.AppIndexInfoBean, BaseViewHolder> {

    /**
     * The slot is transparent while the image loads and shows ic_default on failure.
     * DiskCacheStrategy.AUTOMATIC lets Glide choose what to keep in its disk cache.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    public SurfingInfoAdapter(List<AppIndexInfosResponse.AppIndexInfoBean> datas) {
        super(R.layout.layout_item_index_surfing_info, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppIndexInfosResponse.AppIndexInfoBean item) {

        helper.setText(R.id.tv_title, item.getJpsName())
                .setText(R.id.tv_typename, item.getNrTypeName());

        String path = ImagePathHelper.INSTANCE.dealPath(item.getJpsAddress());
        Glide.with(mContext).load(path)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.tv_img));

        ImageView iv_signal = helper.getView(R.id.iv_signal);
        // An isTop of 1 shows iv_signal, and any other value hides it with GONE so it takes no
        // space. Setting it in both branches keeps a recycled row from showing a stale marker.
        if (item.getIsTop() == 1) {
            iv_signal.setVisibility(View.VISIBLE);
        } else {
            iv_signal.setVisibility(View.GONE);
        }


    }
}
