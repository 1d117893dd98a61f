/*
 * Lists the user's submitted feedback in layout_item_myfb_item rows. convert shows each
 * MyFeedbackBean's qmName as the title and its messageTime as the time text.
 */
package com.melreza.xch.adapter.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.mine.question.MyFeedbackResponse;

import java.util.List;

public class MyFeedbackAdapter extends BaseQuickAdapter<MyFeedbackResponse.MyFeedbackBean, BaseViewHolder> {

    public MyFeedbackAdapter(Context context, List<MyFeedbackResponse.MyFeedbackBean> datas) {
        super(R.layout.layout_item_myfb_item, datas);

    }


    @Override
    protected void convert(BaseViewHolder helper, MyFeedbackResponse.MyFeedbackBean item) {

        helper.setText(R.id.tv_myfb_title, item.getQmName());
        helper.setText(R.id.tv_myfb_time, item.getMessageTime());

    }

}
