/*
 * Shows completed payment records in a TabLayout tied to a SwitchViewPager. onCreate binds the
 * views, then initData builds one record fragment, one tab title and entryType from the "type"
 * extra. initView then gives both lists to CustomFragmentPagerAdapter and opens page entryType -
 * 1. The order screen starts this screen with type 1 after a successful payment, and 1 is also the
 * default when the extra is absent. Presenter failures close the loading dialog and show a toast.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentMenuResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentOrderResponse;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentRecordActivityContact;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentRecordActivityPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyPaymentRecordMvpActivity extends LifecycleBaseActivity<PropertyPaymentRecordActivityContact.presenter>
        implements PropertyPaymentRecordActivityContact.view, OnTitleBarListener, TabLayout.BaseOnTabSelectedListener {

    private String userId;
    private String housingId;

    /**
     * One-based page choice from the intent; the page index is entryType - 1.
     */
    private int entryType;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.tab_payment_status)
    TabLayout tabPaymentStatus;

    @BindView(R.id.vp_payment_status)
    SwitchViewPager vpPaymentStatus;

    private List<String> tabnames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment_record);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        // initData must run first, because the adapter built in initView takes the fragment and
        // title lists.
        initData();
        initView();
    }

    private void initData() {
        entryType = getIntent().getIntExtra("type", 1);
        // fragments starts empty, so the record fragment is created once and not added again on a
        // repeat call.
        if (0 == fragments.size()) {
            fragments = new ArrayList<>();
            Fragment fragment = PropertyPaymentRecordMvpFragment.newInstance(1);
            fragments.add(fragment);
        }
        // Rebuilt on each call: one title for the one fragment, which keeps the two lists the same
        // length.
        tabnames = new ArrayList<>();
        tabnames.add("已完成");
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        CustomFragmentPagerAdapter customFragmentPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments,
                tabnames);
        // Keeps up to two pages on each side of the current one alive when the user swipes.
        vpPaymentStatus.setOffscreenPageLimit(2);
        vpPaymentStatus.setAdapter(customFragmentPagerAdapter);
        // The tabs are created from the adapter's page titles, so this must follow setAdapter.
        tabPaymentStatus.setupWithViewPager(vpPaymentStatus);
        tabPaymentStatus.setTabMode(TabLayout.MODE_FIXED);
        tabPaymentStatus.addOnTabSelectedListener(this);
        // E.g. type 1 gives position 0, so the pager and the tab both move to the first page; a
        // null tab, if no tab exists at that position, is skipped.
        final int position = entryType - 1;
        vpPaymentStatus.setCurrentItem(position);
        TabLayout.Tab tab = tabPaymentStatus.getTabAt(position);
        if (null != tab) {
            tab.select();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void toPaymentDetail(PropertyPaymentMenuResponse.PaymentMenu item) {
        startActivity(new Intent(this, PropertyPaymentOrderMvpActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public PropertyPaymentRecordActivityContact.presenter initPresenter() {
        // Passes this activity twice to the presenter's constructor.
        return new PropertyPaymentRecordActivityPresenter(this, this);
    }

    @Override
    public void demo(PropertyPaymentOrderResponse response, String tag) {
    }

    @Override
    public void errorData(String error, String tag) {
        // Closes any open loading dialog before showing the error text in a toast.
        dismissLoadingDialog();
        XToast.show(error);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the screen.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
