/*
 * Shows the user's coupons in a vertical list, with a title bar whose left button closes the
 * screen. The list adapter starts with an empty list.
 */
package com.melreza.xch.view.house.tab.redpacket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.RedCouponAdapter;
import com.melreza.xch.base.BaseActivity;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * The user's coupons, listed with RedCouponAdapter.
 */
public class RedCouponActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_red_coupon)
    RecyclerView rcvRedCoupon;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_coupon);
        // The unbinder is kept so the views bound here can be released in onDestroy.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        rcvRedCoupon.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity and a new empty list.
        rcvRedCoupon.setAdapter(new RedCouponAdapter(this, new ArrayList<>()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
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
}
