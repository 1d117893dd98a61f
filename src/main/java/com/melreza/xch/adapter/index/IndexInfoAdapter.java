/*
 * Lists home-page info entries in layout_item_index_info rows. For each row, convert sets the
 * title and type name, loads the entry's image with Glide from the path ImagePathHelper returns,
 * and shows a marker icon for pinned entries. Every image load in this adapter shares one
 * RequestOptions instance.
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

public class IndexInfoAdapter extends BaseQuickAdapter<AppIndexInfosResponse.AppIndexInfoBean, BaseViewHolder> {

    /**
     * The transparent placeholder leaves the image slot empty while loading, and ic_default is
     * shown if the load fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    public IndexInfoAdapter(List<AppIndexInfosResponse.AppIndexInfoBean> datas) {
        super(R.layout.layout_item_index_info, datas);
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
        // Only an isTop of exactly 1 shows the marker. Both branches set visibility because a
        // recycled row keeps whatever state the item it showed before left behind.
        if (item.getIsTop() == 1) {
            iv_signal.setVisibility(View.VISIBLE);
        } else {
            iv_signal.setVisibility(View.GONE);
        }


    }
}
