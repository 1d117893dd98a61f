/*
 * Binds each payment menu to a row. A menu with several charge items shows a merged-payment label,
 * a divider and one inflated line per item's charge name. A menu with exactly one item shows that
 * item's remarks instead. Clicks on the payment button are passed to the adapter's child-click
 * listener.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentMenuResponse;

import java.util.List;

/**
 * 缴费列表 adapter
 */
public class PaymentMenuQuickAdapter extends BaseQuickAdapter<PropertyPaymentMenuResponse.PaymentMenu, BaseViewHolder> {


    public PaymentMenuQuickAdapter(List<PropertyPaymentMenuResponse.PaymentMenu> paymentMenus) {
        super(R.layout.layout_item_payment_items, paymentMenus);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPaymentMenuResponse.PaymentMenu item) {


        // Rows are reused, so every optional view is hidden first. Otherwise a row last bound to a
        // multi-item menu would keep that menu's label and list.
        helper.getView(R.id.tv_bound_name).setVisibility(View.GONE);
        helper.getView(R.id.tv_item_name).setVisibility(View.GONE);
        helper.getView(R.id.v_line).setVisibility(View.GONE);
        helper.getView(R.id.ll_items_container).setVisibility(View.GONE);

        if (item.getItems() != null && item.getItems().size() > 1) {
            helper.setText(R.id.tv_bound_name, "合并项目缴费");
            helper.getView(R.id.tv_bound_name).setVisibility(View.VISIBLE);
        }

        if (item.getItems() != null && item.getItems().size() == 1) {
            helper.setText(R.id.tv_item_name, item.getItems().get(0).getChargeRemarks());
            helper.getView(R.id.tv_item_name).setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.tv_to_payment_order);

        // 添加动态缴费列表
        LinearLayout mLinContainer = helper.getView(R.id.ll_items_container);
        // The container is cleared before filling for the same reuse reason; without this, lines
        // from earlier menus would pile up.
        mLinContainer.removeAllViews();

        List<PropertyPaymentMenuResponse.PaymentItem> items = item.getItems();
        int size = items == null ? 0 : items.size();

        // Three items add three detail lines. One item keeps the container hidden and shows its
        // remarks in tv_item_name. Zero or null items add nothing.
        if (size > 1) {
            helper.getView(R.id.ll_items_container).setVisibility(View.VISIBLE);
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);

            LayoutInflater mInflater = LayoutInflater.from(mContext);

            for (PropertyPaymentMenuResponse.PaymentItem paymentRecord : items) {

                // Inflating with the container as parent but without attaching gives the line its
                // layout params; addView attaches it afterwards.
                View itemView = mInflater.inflate(R.layout.layout_item_payment_items_detail, mLinContainer, false);
                TextView tvRoomNum = itemView.findViewById(R.id.tv_item_name);
                tvRoomNum.setText(paymentRecord.getChargeName());

                mLinContainer.addView(itemView);
            }

        }

    }

}
