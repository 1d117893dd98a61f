/*
 * Declares the callback through which a payment record's detail response reaches its screen.
 */
package com.melreza.xch.view.property.paymentre;

import com.melreza.xch.bean.property.payment.PaymentRecordDetailResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 〈物业缴费详情界面〉界面层
 *
 *
 */
public interface PropertyPaymentDetailView extends BaseView {

    void queryPaymentRecordDetail(PaymentRecordDetailResponse response);
}
