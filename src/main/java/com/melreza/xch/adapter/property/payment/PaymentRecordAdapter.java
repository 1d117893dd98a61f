/*
 * Renders the payment history, one row per record, showing a label, the house address, the pay
 * time and the paid amount.
 */
package com.melreza.xch.adapter.property.payment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.property.payment.PropertyPaymentRecordResponse;

import java.text.MessageFormat;
import java.util.List;

public class PaymentRecordAdapter extends BaseQuickAdapter<PropertyPaymentRecordResponse.PaymentRecord,BaseViewHolder> {

    public PaymentRecordAdapter(List<PropertyPaymentRecordResponse.PaymentRecord> data) {
        super(R.layout.layout_item_property_payment_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPaymentRecordResponse.PaymentRecord item) {
        // A record with more than one project shows the combined-payment label; otherwise it shows
        // the single project name in brackets.
        helper.setText(R.id.tv_desc, item.getProCount() > 1 ?"【合并缴费】" : "【"+item.getProName()+"】");
        // Uses the same address rule as the house index: the parts are joined with no separators,
        // and 期 is added only when the period lacks it.
        helper.setText(R.id.tv_title, MessageFormat.format("{0}{1}{2}{3}{4}"
                , item.getHousingName()
                , item.getPeriods().contains("期")?item.getPeriods():item.getPeriods()+"期"
                , item.getFacilitiesName()
                , item.getFacilitiesUnitName()
                ,item.getHouseCode()));
        helper.setText(R.id.tv_time, item.getPayTime());
        // Like the other amounts, this prints in double form; for example, 80 shows as "¥ 80.0".
        helper.setText(R.id.tv_paied_amount,"¥ "+item.getRealMoney()*100/100D);

    }
}
