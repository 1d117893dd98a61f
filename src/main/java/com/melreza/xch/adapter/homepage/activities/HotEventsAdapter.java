/*
 * Fills one row per event with title, start time, an enrolled/limit count, a cover image and a
 * type badge, and decides the label, enabled state and visibility of the row's enroll button. The
 * isEnrollable flag given at construction applies to every row. Button visibility is set once from
 * the finish date, and the later checks only ever hide it, so their order decides the final state.
 */
package com.melreza.xch.adapter.homepage.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class HotEventsAdapter extends BaseQuickAdapter<HotEventsResponse.EventBean , BaseViewHolder>  {
         /**
          * Glide options for cover images: white while loading or when the URL is null, the
          * default mipmap when loading fails.
          */
         RequestOptions requestOptions =
            new RequestOptions()
                    .placeholder(new ColorDrawable(Color.WHITE))
                    .error(R.mipmap.ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fallback(new ColorDrawable(Color.WHITE));

    /**
     * Whether enrollment is open; it is fixed for the adapter's lifetime and checked on every row.
     */
    private boolean isEnrollable;

    public HotEventsAdapter(List<HotEventsResponse.EventBean> datas , boolean isEnrollable) {
        super(R.layout.layout_item_hot_events, datas);
        this.isEnrollable = isEnrollable;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEventsResponse.EventBean item) {
        helper.setText(R.id.tv_activity_title, item.getActTitle())
        .setText(R.id.tv_time , "活动时间:" + TimeUtil.dateToString(new Date(item.getActStartDate()), "MM-dd HH:mm"));
        // Rows with a content URL always show an unlimited count. Otherwise a limit of 0 also
        // reads 不限, so 12 enrolled with limit 0 gives 12/不限, and with limit 30 gives 12/30.
        if(!StringUtils.isEmpty(item.getContentUrl())){
            helper.setText(R.id.tv_joined_count , "活动人数: 不限");
        }else{
            helper.setText(R.id.tv_joined_count , "活动人数:"+item.getEnrollNumber() +"/"+ (item.getEnrollCount() == 0 ? "不限" : (item.getEnrollCount()+""))
            );
        }
        Glide.with(mContext).load(item.getActImg()).apply(requestOptions).into((ImageView) helper.getView(R.id.tv_activity_img));
        Button button = helper.getView(R.id.btn_enroll);
        // This must run first because it is the only step that can make the button visible again
        // on a recycled row; every later branch can only hide it.
        if(new Date(item.getActFinishDate()).after(new Date())) {
            //活动结束时间在当前时间之后
            button.setVisibility(View.VISIBLE);
        }else {
            button.setVisibility(View.GONE);
        }
        if(item.getActEnrollFlag() == 1) {//需要报名
            //isEnrollable是否已开始报名
            if(isEnrollable && item.getApplyStatus() == 0 && item.getActStatus() == 2) {
                //开始报名且未报名且不是已结束的活动
                helper.setText(R.id.btn_enroll , "立即报名");
                button.setEnabled(true);
            } else if(item.getApplyStatus() == 1) {
                helper.setText(R.id.btn_enroll , "已报名");
                button.setEnabled(false);
            } else {
                helper.setVisible(R.id.btn_enroll , false);
            }
        }else {
            //不需要报名
            helper.setVisible(R.id.btn_enroll , false);
        }
        // Content-URL rows never show the button. The status block that follows runs for every
        // row, whatever the enroll flag. It sets text and enabled state but can only hide the
        // button, so a row hidden by an earlier step stays hidden.
        if (!StringUtils.isEmpty(item.getContentUrl())) {
            helper.setVisible(R.id.btn_enroll , false);

        }

        //是否已开始报名
         if(isEnrollable && item.getApplyStatus() == 0 && item.getActStatus() == 2) {
            //开始报名且未报名且不是已结束的活动
            helper.setText(R.id.btn_enroll , "立即报名");
            button.setEnabled(true);
        } else if(item.getApplyStatus() == 1) {
            helper.setText(R.id.btn_enroll , "已报名");
            button.setEnabled(false);
        } else {
            helper.setVisible(R.id.btn_enroll , false);
        }

        ImageView ivCommonWealth = helper.getView(R.id.iv_common_wealth);
        // Only type 1 gets the badge, and every other type hides it explicitly.
        if(item.getActType() == 1) {
            ivCommonWealth.setVisibility(View.VISIBLE);
        }else{
            ivCommonWealth.setVisibility(View.GONE);
        }
        // Registers btn_enroll so its taps reach the adapter's item-child click listener, separate
        // from a tap on the whole row.
        helper.addOnClickListener(R.id.btn_enroll);



    }



}
