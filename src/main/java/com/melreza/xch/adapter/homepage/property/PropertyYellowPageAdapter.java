/*
 * Shows a list of help contacts, writing each entry's name and phone number into
 * layout_item_property_yellowpage. Taps on the call icon go to the base adapter's item-child click
 * listener, so any dialing is left to whoever owns the adapter.
 */
package com.melreza.xch.adapter.homepage.property;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;

import java.util.List;

public class PropertyYellowPageAdapter extends BaseQuickAdapter<HousingHelpInfoResponse.HousingHelpInfo, BaseViewHolder> {
    private Context context;

    public PropertyYellowPageAdapter(Context context, List<HousingHelpInfoResponse.HousingHelpInfo> helpInfos) {
        super(R.layout.layout_item_property_yellowpage, helpInfos);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HousingHelpInfoResponse.HousingHelpInfo item) {
        helper.setText(R.id.tv_name, item.getHelpName())
                .setText(R.id.tv_phone, item.getHelpPhone());
        // The call icon is the only child view whose taps are forwarded.
        helper.addOnClickListener(R.id.iv_call);
    }
}
