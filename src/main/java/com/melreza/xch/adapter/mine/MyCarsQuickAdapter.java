/*
 * Shows the user's cars with BaseQuickAdapter, one layout_item_changecar row per CarBean, writing
 * the brand, model and licence number into each row.
 */
package com.melreza.xch.adapter.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.car.QueryCarInfoResponse;

import java.util.List;

public class MyCarsQuickAdapter extends BaseQuickAdapter<QueryCarInfoResponse.CarBean, BaseViewHolder> {


    public MyCarsQuickAdapter(Context context, List<QueryCarInfoResponse.CarBean> data) {
        super(R.layout.layout_item_changecar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCarInfoResponse.CarBean item) {


        helper.setText(R.id.tv_car_brand,item.getBrand());
        helper.setText(R.id.tv_car_model,item.getModel());
        helper.setText(R.id.tv_car_id,item.getLicenseNum());


        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so hidden icons keep
        // their space. The status icon shows only when havePosition equals "1", and a null value
        // counts as any other value.
        helper.setVisible(R.id.iv_choose,false);
        helper.setVisible(R.id.iv_car_status, "1".equals(item.getHavePosition()));

    }


}
