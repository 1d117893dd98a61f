/*
 * Renders the current user's own events: title, enrolled/limit count, start and enrollment times,
 * cover image, a type badge and a status label. The event status is checked before the order
 * status. An ended event (status 5) shows 已结束 in gray whatever its order. Only otherwise does the
 * order status choose the label text and colour.
 */
package com.melreza.xch.adapter.homepage.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class MyActivitiesAdapter extends BaseQuickAdapter<HotEventsResponse.EventBean , BaseViewHolder>  {
    RequestOptions requestOptions =
            new RequestOptions()
                    .placeholder(new ColorDrawable(Color.WHITE))
                    .error(R.mipmap.ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fallback(new ColorDrawable(Color.WHITE));
    public MyActivitiesAdapter(List<HotEventsResponse.EventBean> datas) {
        super(R.layout.layout_item_my_activities, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEventsResponse.EventBean item) {
        // Prefixing an empty string turns a null title into the text null. In the count, a limit
        // of 0 means unlimited, so 5 enrolled with limit 0 shows 活动人数: 5/不限.
        helper.setText(R.id.tv_hot_event_title , ""+item.getActTitle())
                .setText(R.id.tv_joined_count , "活动人数: "+item.getEnrollNumber() +"/"+ (item.getEnrollCount() == 0 ? "不限" : (item.getEnrollCount()+"")))
                .setText(R.id.tv_hot_event_time , "活动时间: "+TimeUtil.dateToString(new Date(item.getActStartDate()) , "MM-dd HH:mm"))
                .setText(R.id.tv_hot_event_enrolled_time , "报名时间: "+ TimeUtil.dateToString(new Date(item.getActBegindate()), "MM-dd HH:mm"));
        // Uses a white placeholder and null-URL fallback, and the default mipmap when loading
        // fails.
        Glide.with(mContext).load(item.getActImg()).apply(requestOptions).into((ImageView) helper.getView(R.id.tv_activity_img));

        //设置类型 公益1 普通2 热门3
        int actType = item.getActType();
        ImageView ivCommonWealth = helper.getView(R.id.iv_common_wealth);
        // Type 2 still sets the normal icon but hides the view, so only types 1 and 3 show a
        // badge.
        switch (actType){
            case 1:
                ivCommonWealth.setImageResource(R.mipmap.ic_icon_commonwealth);
                ivCommonWealth.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivCommonWealth.setImageResource(R.mipmap.ic_icon_normal);
                ivCommonWealth.setVisibility(View.GONE);
                break;
            case 3:
                ivCommonWealth.setImageResource(R.mipmap.ic_icon_hot);
                ivCommonWealth.setVisibility(View.VISIBLE);
                break;
        }

        TextView tvStatus = helper.getView(R.id.tv_status);
        if(item.getActStatus()== 5) {//活动已结束
            tvStatus.setText("已结束");
            // Ended events use text_66 and skip the order-status switch entirely.
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_66));
        }else{
            // The primary colour is set before the switch so that case 4 can replace it with the
            // lighter text_99.
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            //订单状态0待支付 2待检票 3已检票 4已取消
            switch (item.getOrderStatus()){
                case 0:
                    tvStatus.setText("待支付");
                    break;
                case 2:
                    tvStatus.setText("待检票");
                    break;
                case 3:
                    tvStatus.setText("已检票");
                    break;
                case 4:
                    tvStatus.setText("已取消");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_99));
            }
        }
    }
}
