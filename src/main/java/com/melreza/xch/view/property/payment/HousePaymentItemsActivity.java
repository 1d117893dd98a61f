/*
 * Screen listing a house's payment items, with total count, done, to-pay and display figures above
 * a RecyclerView and a pay button. onCreate inflates the layout, binds the views and sets the
 * title bar listener, whose left button closes the screen. Pay taps pass through onViewClicked,
 * which briefly disables the button before calling toShowDialog.
 */
package com.melreza.xch.view.property.payment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HousePaymentItemsActivity extends BaseActivity implements
        HousePaymentItemsView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_done)
    TextView tvTotalDone;
    @BindView(R.id.tv_total_to_pay)
    TextView tvTotalToPay;
    @BindView(R.id.tv_total_show)
    TextView tvTotalShow;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.rcv_payments)
    RecyclerView rcvPayments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_payment_items);
        // The layout must already be set here, since binding looks up each annotated id in it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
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

    @OnClick(R.id.btn_to_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_pay:
                // Disabling the button for 500 ms blocks repeat taps: a tap at 0 ms runs
                // toShowDialog, one at 300 ms hits a non-clickable button and is dropped, and one
                // at 600 ms goes through again after the posted runnable restores clickability.
                btnToPay.setClickable(false);
                btnToPay.postDelayed(
                        () -> btnToPay.setClickable(true),
                        500);
                toShowDialog();
                break;
        }
    }

    private void toShowDialog() {

    }
}
