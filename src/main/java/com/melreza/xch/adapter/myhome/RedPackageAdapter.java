/*
 * Shows a person's red packets, each row giving the amount, the sponsor and the time received,
 * with fixed fallback text when the sponsor or the time is empty.
 */
package com.melreza.xch.adapter.myhome;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.redpacket.QueryPersonRedPacketsResponse;
import com.melreza.xch.utils.StringUtils;

import java.text.MessageFormat;
import java.util.List;

public class RedPackageAdapter extends BaseQuickAdapter<QueryPersonRedPacketsResponse.PersonRed, BaseViewHolder> {

    public RedPackageAdapter(Context context, List<QueryPersonRedPacketsResponse.PersonRed> data) {
        super(R.layout.layout_item_red_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryPersonRedPacketsResponse.PersonRed item) {
        // The amount gets a currency suffix, and an empty sponsor name is replaced by a fixed
        // default label before formatting.
        helper.setText(R.id.tv_red_amount, item.getAmount()+"幸福币")
                .setText(R.id.tv_red_provider,MessageFormat.format("领取{0}红包",StringUtils.isEmpty(item.getSponsorName())?"幸福家社区":item.getSponsorName()));
        // An empty received time shows placeholder text, so both branches overwrite the recycled
        // view's previous value.
        if (!StringUtils.isEmpty(item.getRecivedTime())){
            helper.setText(R.id.tv_red_time,item.getRecivedTime());
        }else{
            helper.setText(R.id.tv_red_time,"很久之前");
        }

    }

}
