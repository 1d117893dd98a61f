/*
 * Binds each payment record to a row showing its project name, total amount and payment time. A
 * marker is shown when the name lists more than one project.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentRecordsResponse;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *  缴费记录 adapter
 */
public class PaymentRecordQuickAdapter extends BaseQuickAdapter<PropertyPaymentRecordsResponse.PaymentRecord, BaseViewHolder> {


    public PaymentRecordQuickAdapter(List<PropertyPaymentRecordsResponse.PaymentRecord> paymentRecords) {
        super(R.layout.layout_item_payment_records, paymentRecords);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPaymentRecordsResponse.PaymentRecord item) {

        String proName = item.getProName();
        KLog.d("proName", proName);
        // A name containing "," or "、" counts as several projects, so "A,B" shows tv_bind_payment
        // and "A" or null hides it. Both branches set visibility because rows are reused.
        if (!StringUtils.isEmpty(proName) && (proName.contains(",") || proName.contains("、"))) {
            helper.getView(R.id.tv_bind_payment).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_bind_payment).setVisibility(View.GONE);
        }
        // A non-empty name is written to tv_item_name; otherwise it is cleared.
        if (!StringUtils.isEmpty(proName)) {
            helper.setText(R.id.tv_item_name, proName);
        } else {
            helper.setText(R.id.tv_item_name, "");
        }
        // Double.toString sets the format: 12.5 shows as "¥ 12.5" and 100 as "¥ 100.0", with no
        // fixed two decimal places.
        helper.setText(R.id.tv_payment_amount, "¥ " + Double.toString(item.getTOTALMONEY()));
        helper.setText(R.id.tv_order_time, item.getPayTime());
    }

}
