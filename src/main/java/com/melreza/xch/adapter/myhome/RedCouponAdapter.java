/*
 * Backs a list of red-coupon rows with one string per item; convert is empty, so each row shows
 * layout_item_red_coupon unchanged and the strings are not displayed.
 */
package com.melreza.xch.adapter.myhome;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;

import java.util.List;

public class RedCouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RedCouponAdapter(Context context, List<String> data) {
        super(R.layout.layout_item_red_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
