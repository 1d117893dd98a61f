/*
 * Screen where the user types a home phone number for a house and submits it with the title bar's
 * right button. The house id comes from the launching intent's "houseId" extra.
 * HousePhonePresenter sends the request and reports back through the HousePhoneView callbacks,
 * which toast the outcome and close the screen when the code is "200".
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.presenter.myhome.HousePhonePresenter;
import com.melreza.xch.view.house.view.HousePhoneView;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HousePhoneActivity extends BaseActivity implements HousePhoneView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.homephoneEdit)
    EditText homephoneEdit;
    private String houseId ;

    HousePhonePresenter presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_phone);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new HousePhonePresenter(this);
        // Passed to the presenter as it is; if the extra is absent this stays null.
        houseId =getIntent().getStringExtra("houseId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void error() {

        // Drops the callback once the fragment manager is destroyed, that is, once the activity is
        // torn down.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())return;

        try {

                XToast.show("网络访问失败,请重试!");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())return;
        try {

                XToast.show(msg);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addTopHomeTel(BaseResponse baseResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())return;

        // A null code shows "feature not enabled, please try later". Code "200" closes the screen
        // and still shows the server message, while any other code only shows the message.
        if (baseResponse.getCode()==null){
            XToast.show("功能未启用，请稍后再试");
        }else {
            if ("200".equals(baseResponse.getCode())) {
                finish();
            }
            XToast.show(baseResponse.getMsg());
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        String homephone = homephoneEdit.getText().toString();
        // Empty input is only logged and no request is sent.
        if (TextUtils.isEmpty(homephone)) {
            KLog.d("没有设置家庭号码");
            return;
        } else {
            presenter.setHousePhone(homephone, houseId);
        }
    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * Returns the activity itself, so the getContext() == null part of the guards above is never
     * true.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
