/*
 * Binds each enrolled member of an event to one list row: the enrollee's real name, a head count
 * summed from adults and children, and the name of the user who checked the ticket, shown only
 * when the order status is 3.
 */
package com.melreza.xch.adapter.homepage.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.hotactivity.HotEventMembersResponse;

import java.util.List;

public class HotEventMembersAdapter extends BaseQuickAdapter<HotEventMembersResponse.MemberBean , BaseViewHolder>  {
         RequestOptions requestOptions =
            new RequestOptions()
                    .placeholder(new ColorDrawable(Color.WHITE))
                    .error(new ColorDrawable(Color.WHITE))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fallback(new ColorDrawable(Color.WHITE));


    public HotEventMembersAdapter(List<HotEventMembersResponse.MemberBean> datas) {
        super(R.layout.layout_item_hot_joined_member, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEventMembersResponse.MemberBean item) {
        // The adult and child numbers are added before concatenation, so 2 adults and 1 child show
        // 报名人数:3.
        helper.setText(R.id.tv_enroll_name , "报名人员:" +item.getEnrollRealName())
                .setText(R.id.tv_count , "报名人数:"+(item.getAdultCount() + item.getChildrenCount()));
        // Rows are recycled, so the non-3 branch both hides and blanks the checker label rather
        // than leaving another member's name in it.
        if(item.getOrderStatus() != 3){
            helper.setVisible(R.id.tv_authed , false);
            helper.setText(R.id.tv_authed , "");
        }else {
            helper.setVisible(R.id.tv_authed , true);
            helper.setText(R.id.tv_authed , "验票人:" + item.getCheckUserName());
        }

    }



}
