/*
 * Renders an address list in which each row shows contact name, phone and address. Taps on edit
 * and delete go to the adapter's child-click listener.
 */
package com.melreza.xch.adapter.common;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.common.UserAddrBean;

import java.util.List;

public class UserAddressAdapter extends BaseQuickAdapter<UserAddrBean, BaseViewHolder> {

    private Context context;

    public UserAddressAdapter( Context context , List<UserAddrBean> data) {
        super(R.layout.layout_item_user_address, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder $, UserAddrBean item) {
        $.setText(R.id.tv_reciever_name, item.getContactName())
                .setText(R.id.tv_reciever_phone, item.getContactPhone())
                .setText(R.id.tv_address, item.getContactAddr());

        // Registered on every bind, so each row that is shown reports taps for the item it now
        // holds.
        $.addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);

        View tvDefaultSignal = $.getView(R.id.tv_default_signal);

        // Only an isDefault value of exactly 1 shows the default marker. Any other value hides it,
        // which also clears the marker on recycled rows.
        if (item.getIsDefault() == 1) {
            tvDefaultSignal.setVisibility(View.VISIBLE);
        } else {
            tvDefaultSignal.setVisibility(View.GONE);
        }
    }
}
