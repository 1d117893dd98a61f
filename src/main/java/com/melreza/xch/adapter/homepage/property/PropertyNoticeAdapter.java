/*
 * Lists property notices, one layout_item_property_notice row per MessageBean, showing the title
 * and time text.
 */
package com.melreza.xch.adapter.homepage.property;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.notice.MessageBean;

import java.util.List;

/**
 * 物业通知
 */

public class PropertyNoticeAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {
    private Context context;

    public PropertyNoticeAdapter(Context context, List<MessageBean> data) {
        super(R.layout.layout_item_property_notice, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        helper.setText(R.id.tv_title,item.getNoticeTitle());
        // The notice time is shown as received, without the parsing and date-only formatting that
        // MessageAdapter applies.
        helper.setText(R.id.tv_time,item.getNoticeTime());
    }
}
