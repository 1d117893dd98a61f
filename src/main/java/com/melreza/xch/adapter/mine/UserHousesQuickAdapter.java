/*
 * Binds each house the user belongs to into a row. The address is the periods value plus "期", then
 * the facility, unit and house names. A role label is chosen from the remark code. String.valueOf
 * turns the remark into text before matching, so values other than "1" to "5" fall to the generic
 * label.
 */
package com.melreza.xch.adapter.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.UserHousesNewResponse;

import java.util.List;

public class UserHousesQuickAdapter extends BaseQuickAdapter<UserHousesNewResponse.HouseBean, BaseViewHolder> {

    public UserHousesQuickAdapter(List<UserHousesNewResponse.HouseBean> data) {
        super(R.layout.layout_item_my_house, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHousesNewResponse.HouseBean item) {
        helper.setText(R.id.tv_house_address,
                item.getPeriods() + "期"
                        + item.getFacilitiesName()
                        + item.getFacilitiesUnitName()
                        + item.getHouseName());
        // Hidden first on every bind, and only the owner case turns it back on, so a recycled row
        // never keeps the button from an earlier owner item.
        helper.getView(R.id.btn_residents_info).setVisibility(View.GONE);
        //角色：1、业主，2、家人，3、亲戚，4、朋友，5、租客，其余为其他身份
        switch (String.valueOf(item.getRemark())) {
            // Only the owner (remark "1") gets the residents button.
            case "1":
                helper.setText(R.id.tv_house_type, "我是房主");
                helper.getView(R.id.btn_residents_info).setVisibility(View.VISIBLE);
                break;
            case "2":
                helper.setText(R.id.tv_house_type, "我是家人");
                break;
            case "3":
                helper.setText(R.id.tv_house_type, "我是亲戚");
                break;
            case "4":
                helper.setText(R.id.tv_house_type, "我是朋友");
                break;
            case "5":
                helper.setText(R.id.tv_house_type, "我是租客");
                break;

            default:
                helper.setText(R.id.tv_house_type, "其他身份");
                break;
        }

        // Both buttons are registered as child clicks for the adapter's listener. The residents
        // button is only on screen for owner rows.
        helper.addOnClickListener(R.id.btn_residents_info)
                .addOnClickListener(R.id.btn_record);
    }
}
