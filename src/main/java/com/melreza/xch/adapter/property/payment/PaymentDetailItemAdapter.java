/*
 * Binds each order line of a payment record detail to one row: the charge name, the start and end
 * times joined with " - ", the paid amount after a yen sign, and the charge standard text.
 */
package com.melreza.xch.adapter.property.payment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.property.payment.PaymentRecordDetailResponse;

import java.util.List;

public class PaymentDetailItemAdapter extends BaseQuickAdapter<PaymentRecordDetailResponse.OrderItem,BaseViewHolder>{

    public PaymentDetailItemAdapter(List<PaymentRecordDetailResponse.OrderItem> data) {
        super(R.layout.layout_item_property_payment_detail_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PaymentRecordDetailResponse.OrderItem item) {
        helper.setText(R.id.tv_item_desc,item.getChargeName());
        helper.setText(R.id.tv_payment_item_period,item.getStartTime()+" - "+item.getEndTime());
        // Dividing by a double makes the amount a double, so it always prints in Java's double
        // form; for example, 35 shows as "¥ 35.0".
        helper.setText(R.id.tv_payment_sum,"¥ "+item.getRealMoney()*100/100d);
        helper.setText(R.id.tv_payment_standard,item.getChargeMoneySpec());
    }
}
