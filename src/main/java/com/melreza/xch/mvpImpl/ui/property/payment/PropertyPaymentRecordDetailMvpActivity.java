/*
 * Screen for one payment record that inflates the record layout and binds only its title bar,
 * whose left button closes the screen. onCreate reads the user and housing ids from MMkvHelper; no
 * request is made in the code shown, and getRecordDetail leaves its response unused. Failures
 * reported to errorData close the loading dialog and show the message as a toast.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentRecordsResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyRecordDetailResponse;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentRecordDetailContact;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentRecordDetailPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyPaymentRecordDetailMvpActivity extends LifecycleBaseActivity<PropertyPaymentRecordDetailContact.presenter> implements PropertyPaymentRecordDetailContact.view, OnTitleBarListener {

    private String userId;
    private String housingId;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    private Unbinder unbinder;

    private PropertyPaymentRecordsResponse.PaymentRecord item;

    private static final String TAG_GET_PAYMENT_ITEMS = "TAG_GET_PAYMENT_ITEMS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment_record);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must follow setContentView so the title bar can be found; the binding is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();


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
        // Releases the bound title bar; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public PropertyPaymentRecordDetailContact.presenter initPresenter() {
        // Passes this activity twice to the presenter's constructor.
        return new PropertyPaymentRecordDetailPresenter(this, this);
    }

    @Override
    public void getRecordDetail(PropertyRecordDetailResponse response, String tag) {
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
        // The title bar's left button closes the screen; the right and title callbacks do nothing.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
