/*
 * Shows a form for registering a car under the bound user and passes what was entered to
 * AddCarPresenter. onCreate binds the views, reads the login account, bound user id, name, phone
 * and register uuid from MMkvHelper, and shows the name and phone at the top. A save click sends
 * those cached values, the device type and the current text of the eight input fields to the
 * presenter. The presenter answers through the AddCarView callbacks below, which show a toast and
 * close the screen when the code is "200".
 */
package com.melreza.xch.view.house.tab.tabparking.car;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.car.AddCarInfoResponse;
import com.melreza.xch.presenter.myhome.tabcar.AddCarPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.view.AddCarView;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class AddCarActivity extends BaseActivity implements AddCarView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.et_car_num)
    EditText etCarNum;
    @BindView(R.id.et_car_brand)
    EditText etCarBrand;
    @BindView(R.id.et_car_model)
    EditText etCarModel;
    @BindView(R.id.et_car_color)
    EditText etCarColor;
    @BindView(R.id.et_car_owner_name)
    EditText etCarOwnerName;
    @BindView(R.id.et_car_owner_phone)
    EditText etCarOwnerPhone;
    @BindView(R.id.et_car_type)
    EditText etCarType;
    @BindView(R.id.et_car_remark)
    EditText etCarRemark;
    @BindView(R.id.tv_user_name)
    TextView tvUsername;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;

    private Unbinder unbinder;
    private AddCarPresenter presenter;

    /**
     * These five values are read once in onCreate and are not refreshed while the screen stays
     * open, so a later change in MMkvHelper is only seen after reopening.
     */
    private String loginAccount;
    private String userId;
    private String userphone;
    private String realname;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_car);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must follow setContentView because the views are looked up in that layout;
        // tbTitlebar is null until this line, so the listener below must come after it.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);
        presenter = new AddCarPresenter(this);
        loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        uuid = MMkvHelper.INSTANCE.getRegisterUuid();

        tvUsername.setText(realname);
        tvUserPhone.setText(userphone);


    }

    @OnClick(R.id.btn_save)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Text is read at click time and sent as typed, with no check here, so an empty
                // field goes to the presenter as an empty string.
                presenter.addCmuCarInfoYDD(uuid, loginAccount, DeviceUtil.getDeviceType(), realname, userphone, userId, etCarNum.getText().toString(), etCarBrand.getText().toString(), etCarModel.getText().toString(), etCarColor.getText().toString(), etCarOwnerName.getText().toString(), etCarOwnerPhone.getText().toString(), etCarType.getText().toString(), etCarRemark.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbind throws IllegalStateException if run a second time.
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

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void error() {
        // A presenter reply can land after the screen has closed; once the fragment manager
        // reports destroyed, the toast is skipped.
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            try {
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String result) {
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            try {
                // The server's message is shown as given.
                XToast.show(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addCmuCarInfoYDD(AddCarInfoResponse info) {
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            // Only a "200" code shows the message and finishes; any other code does nothing here,
            // and the comparison does not fail when the code is null.
            if ("200".equals(info.getCode())) {
                XToast.show(info.getMsg());
                finish();
            }
        }
    }
}
