/*
 * Binds each resident of a house into one list row. The row shows the name, then a role label
 * chosen from the remark code with the phone number in parentheses, and a remove button on every
 * role except the owner. The switch matches remark as text, so "1" to "5" pick fixed labels and
 * any other value falls to the generic label. Taps on the remove button reach the listener set on
 * this adapter.
 */
package com.melreza.xch.adapter.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.UserHouseResidentsResponse;

import java.util.List;

public class UserHouseResidentQuickAdapter extends BaseQuickAdapter<UserHouseResidentsResponse.HouseResident, BaseViewHolder> {

    public UserHouseResidentQuickAdapter(List<UserHouseResidentsResponse.HouseResident> data) {
        super(R.layout.layout_item_user_house_resident, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHouseResidentsResponse.HouseResident item) {
        helper.setText(R.id.tv_resident_name, item.getRealName());
        //角色：1、业主，2、家人，3、亲戚，4、朋友，5、租客，其余为其他身份
        switch (item.getRemark()) {
            case "1":
                helper
                        .setText(R.id.tv_relation_type, "我是业主(" + item.getTelphone() + ")");
                // The owner row hides remove. Views are recycled, so each other branch sets
                // VISIBLE explicitly; otherwise a row reused from an owner item would keep the
                // button hidden.
                helper.getView(R.id.btn_remove).setVisibility(View.GONE);
                break;
            case "2":
                helper
                        .setText(R.id.tv_relation_type, "我是家人(" + item.getTelphone() + ")");
                helper.getView(R.id.btn_remove).setVisibility(View.VISIBLE);
                break;
            case "3":
                helper
                        .setText(R.id.tv_relation_type, "我是亲戚(" + item.getTelphone() + ")");
                helper.getView(R.id.btn_remove).setVisibility(View.VISIBLE);
                break;
            case "4":
                helper
                        .setText(R.id.tv_relation_type, "我是朋友(" + item.getTelphone() + ")");
                helper.getView(R.id.btn_remove).setVisibility(View.VISIBLE);
                break;

            case "5":
                helper
                        .setText(R.id.tv_relation_type, "我是租客(" + item.getTelphone() + ")");
                helper.getView(R.id.btn_remove).setVisibility(View.VISIBLE);
                break;

            default:
                helper
                        .setText(R.id.tv_relation_type, "其他身份(" + item.getTelphone() + ")");
                helper.getView(R.id.btn_remove).setVisibility(View.VISIBLE);
                break;
        }

        // Registers btn_remove as a child click, so the adapter's child-click listener gets the
        // tap along with the row position.
        helper.addOnClickListener(R.id.btn_remove);
    }
}
