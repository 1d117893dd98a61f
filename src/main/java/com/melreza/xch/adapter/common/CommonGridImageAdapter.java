/*
 * Binds each string path to the image view of a grid cell, logs the path under the tag photo, and
 * loads it through the shared Glide-based loader.
 */
package com.melreza.xch.adapter.common;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommonGridImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonGridImageAdapter() {
        super(R.layout.item_grid_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgPic = helper.getView(R.id.iv_pic);
        Log.i("photo", "path:" + item);
        GlideImageLoader.getInstance().displayImage(mContext, item, imgPic);
    }

    @Override
    public void setNewData(List<String> data) {
        // The incoming list is copied into a new one, so later changes by the caller do not reach
        // the adapter, and a null list gives an empty grid.
        List<String> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    public List<String> getData() {
        return super.getData();
    }
}
