/*
 * Renders the houses on the property payment index, one row per house. Each row's title is built
 * from the house's address parts, and an authentication badge is shown or hidden by house type.
 */
package com.melreza.xch.adapter.property.payment;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.property.payment.PropertyIndexHouseResponse;

import java.text.MessageFormat;
import java.util.List;

public class PaymentHouseIndexAdapter extends BaseQuickAdapter<PropertyIndexHouseResponse.PaymentHouse, BaseViewHolder> {

    public PaymentHouseIndexAdapter(List<PropertyIndexHouseResponse.PaymentHouse> data) {
        super(R.layout.layout_item_property_payment_houses, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyIndexHouseResponse.PaymentHouse item) {
        int houseType = item.getHouseType();
        TextView tvAuth = helper.getView(R.id.tv_authed);
        // Both branches set visibility because row views are recycled. House type 0 shows the
        // badge and any other type hides it.
        if (houseType == 0) {
            tvAuth.setVisibility(View.VISIBLE);
        } else {
            tvAuth.setVisibility(View.GONE);
        }
        // The parts are joined with no separators. A period that lacks 期 gets it appended, so "3"
        // becomes "3期" while "3期" is kept as is. getPeriods must not return null.
        helper.setText(R.id.tv_house_title, MessageFormat.format("{0}{1}{2}{3}{4}", item.getHousingName(),
                item.getPeriods().contains("期") ? item.getPeriods() : item.getPeriods() + "期",
                item.getFacilitiesName(), item.getFacilitiesUnitName(), item.getHouseCode()));
    }
}
