/*
 * Binds one feedback row: the user's name, time and message, an optional reply block, and an
 * optional three-column grid of attached images. The reply block and the image grid are each
 * hidden when their source string is empty. Because every branch sets visibility, a reused row
 * never keeps a previous item's visibility.
 */
package com.melreza.xch.mvpImpl.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.MyFbImgAdapter;
import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackNewAdapter extends BaseQuickAdapter<MyFeedbackResponse.MyFeedbackBean,BaseViewHolder> {
    public MyFeedbackNewAdapter(Context context, List<MyFeedbackResponse.MyFeedbackBean> data) {
        super(R.layout.layout_item_myfb_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,MyFeedbackResponse.MyFeedbackBean myFeedbackBean) {
        helper.setText(R.id.tv_user_name, myFeedbackBean.getUsName());
        helper.setText(R.id.tv_feedback_time, myFeedbackBean.getMessageTime());
        helper.setText(R.id.tv_feedback_content, myFeedbackBean.getMessageContent());

        LinearLayout llResponse = helper.getView(R.id.ll_response);

        // The staff name, time and text are filled only when a reply exists; otherwise the whole
        // block is hidden.
        if (StringUtils.isEmpty(myFeedbackBean.getAnswerContent())){
            llResponse.setVisibility(View.GONE);
        }else {
            llResponse.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_response_staff, myFeedbackBean.getAnswerBy());
            helper.setText(R.id.tv_response_time, myFeedbackBean.getAnswerTime());
            // Html.fromHtml renders the user name in the color given by the font tag; for user X
            // and reply Y the line reads 回复X:Y, with X colored.
            helper.setText(R.id.tv_response_content,
                    Html.fromHtml("回复<font color=\"#f1812d\">" + myFeedbackBean.getUsName() + "</font>:" +
                            myFeedbackBean.getAnswerContent()));
        }
        String qrImage1 = myFeedbackBean.getQrImage1();
        RecyclerView rcvImgs = helper.getView(R.id.rcv_feedback_imgs);
        // A value that is just a comma counts as no images, the same as an empty string.
        if (StringUtils.isEmpty(qrImage1) || ",".equals(qrImage1)) {
            rcvImgs.setVisibility(View.GONE);
        }else {
            rcvImgs.setVisibility(View.VISIBLE);
            // Each bind creates a new image adapter and a three-column GridLayoutManager for this
            // row, then hands the raw qrImage1 string to the adapter through setImgStr.
            MyFbImgAdapter imadp = new MyFbImgAdapter(mContext, new ArrayList<>());
            imadp.setImgStr("");
            rcvImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
            rcvImgs.setAdapter(imadp);
            imadp.setImgStr(qrImage1);
        }
    }
}
