/*
 * Shows one payment record. It inflates the detail layout and binds the title bar plus eleven text
 * fields: order number, house, area, item, period, detail, total, status, method, operator and
 * time. Pressing the title bar's left button closes the screen.
 */
package com.melreza.xch.view.property.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 缴费详情
 */
public class PaymentRecordActivity extends BaseActivity implements PaymentRecordView, OnTitleBarListener {


    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_house_desc)
    TextView tvHouseDesc;
    @BindView(R.id.tv_house_space)
    TextView tvHouseSpace;
    @BindView(R.id.tv_payment_item)
    TextView tvPaymentItem;
    @BindView(R.id.tv_payment_period)
    TextView tvPaymentPeriod;
    @BindView(R.id.tv_payment_detail)
    TextView tvPaymentDetail;
    @BindView(R.id.tv_payment_total)
    TextView tvPaymentTotal;
    @BindView(R.id.tv_payment_status)
    TextView tvPaymentStatus;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.tv_payment_operator)
    TextView tvPaymentOperator;
    @BindView(R.id.tv_payment_time)
    TextView tvPaymentTime;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_payment_record);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding follows setContentView because the fields are looked up in the inflated layout.
        // The Unbinder is kept so onDestroy can clear them.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references after the superclass teardown.
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }


}
