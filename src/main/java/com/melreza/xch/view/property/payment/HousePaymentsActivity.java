/*
 * Screen showing one house's name and payments, with a confirm-payment button. onCreate inflates
 * and binds the layout, then initView sets up the title bar. The isOwn flag decides whether the
 * right side of the title bar offers deleting the house and whether a click there is acted on.
 * Confirm taps reach toComfirmPayment through onViewClicked.
 */
package com.melreza.xch.view.property.payment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HousePaymentsActivity extends BaseActivity implements
        HousePaymentsView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRigh;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.rcv_payments)
    RecyclerView rcvPayments;


    /**
     * At its default false, both the delete-house right title and its click apply; true leaves the
     * right title unset and makes right clicks do nothing.
     */
    boolean isOwn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_payments);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //1.标题栏
        if (!isOwn) {
            tbTitlebar.setRightTitle("删除房屋");
        }
        tbTitlebar.setOnTitleBarListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        // Checks the same flag as initView, so a right click acts only when the delete title was
        // set.
        if (!isOwn) {
            toDeleteCache();
        }
    }

    private void toDeleteCache() {

    }

    /**
     * 确认缴费
     */
    private void toComfirmPayment() {

    }

    @OnClick(R.id.btn_confirm_payment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_payment:
                toComfirmPayment();
                break;
        }
    }
}
