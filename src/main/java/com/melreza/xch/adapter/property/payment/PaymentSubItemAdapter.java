/*
 * Lists the sub-charges of one payable item. Every row is drawn in a single selected or unselected
 * style, which the parent row sets through setSelect.
 */
package com.melreza.xch.adapter.property.payment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.property.payment.PropertyPaymentItemsResponse;

import java.util.List;

public class PaymentSubItemAdapter extends BaseQuickAdapter<PropertyPaymentItemsResponse.PaymentSubItem, BaseViewHolder> {

    /**
     * One flag covers all rows rather than each item, and it mirrors the parent item's checked
     * state.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        // Every row is redrawn because the flag affects each one.
        notifyDataSetChanged();
    }

    public PaymentSubItemAdapter(List<PropertyPaymentItemsResponse.PaymentSubItem> data) {
        super(R.layout.layout_item_property_payment_subitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPaymentItemsResponse.PaymentSubItem item) {
        helper.getView(R.id.tv_item_name).setSelected(isSelect);
        helper.getView(R.id.tv_item_cost).setSelected(isSelect);
        // The label is the charge year, then 年度, then the charge name.
        helper.setText(R.id.tv_item_name, item.getChargeYear() + "年度" + item.getChargeName());
        // The cost prints in double form, so a value of 15 shows as "¥15.0".
        helper.setText(R.id.tv_item_cost, "¥" + item.getRealMoney() * 100 / 100D);
    }
}
