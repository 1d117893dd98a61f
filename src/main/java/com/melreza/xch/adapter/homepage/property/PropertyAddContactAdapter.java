/*
 * Lists the contacts added for the property, one layout_item_show_poster row per
 * PropertyPosterBean, with a 1-based contact number followed by the name and phone.
 */
package com.melreza.xch.adapter.homepage.property;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;

import java.util.List;

/**
 * 联系物业添加联系人
 */
public class PropertyAddContactAdapter extends BaseQuickAdapter<PropertyPosterBean, BaseViewHolder> {

    private Context context;

    public PropertyAddContactAdapter(Context context, List<PropertyPosterBean> data) {
        super(R.layout.layout_item_show_poster, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPosterBean item) {
        // Numbering is the adapter position plus one, so position 0 shows "联系人1" and position 2
        // shows "联系人3".
        helper.setText(R.id.tv_number, "联系人" + (helper.getAdapterPosition() + 1))
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone());

    }
}
