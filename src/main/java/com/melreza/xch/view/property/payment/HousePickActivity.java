/*
 * Screen for choosing which house to pay for, showing houses in a vertical list with an add-house
 * entry. onCreate inflates the layout, binds the views, hooks up the title bar, then builds the
 * list adapter. The Unbinder from binding is released in onDestroy. A tap on the add entry goes
 * through onViewClicked to toAddPaymentHouse.
 */
package com.melreza.xch.view.property.payment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.HousePickQuickAdapter;
import com.melreza.xch.base.BaseActivity;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 缴费: 房屋选择
 */
public class HousePickActivity extends BaseActivity implements
        HousePickView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_houses)
    RecyclerView rcvHouses;

    /**
     * Kept so that onDestroy can unbind; a second unbind would throw.
     */
    private Unbinder unbinder;
    private HousePickQuickAdapter mHousePickAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_house_pick);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        // The title bar listener is set only after binding because tbTitlebar is null until then.
        tbTitlebar.setOnTitleBarListener(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initView() {
        // The adapter is given a new, empty ArrayList as its starting data.
        mHousePickAdapter = new HousePickQuickAdapter(HousePickActivity.this,
                                                      new ArrayList<>());
        // A LinearLayoutManager built from only a context lays items out in a vertical list; the
        // RecyclerView shows nothing without one.
        rcvHouses.setLayoutManager(new LinearLayoutManager(HousePickActivity.this));
        rcvHouses.setAdapter(mHousePickAdapter);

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

    }

    @OnClick({R.id.tv_add_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_house:     //添加房屋
                toAddPaymentHouse();
                break;
        }
    }

    private void toAddPaymentHouse() {

    }
}
