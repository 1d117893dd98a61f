/*
 * Shows a read-only view of one car passed in the launching intent as a serialized
 * QueryCarInfoResponse.CarBean under the key "Car". onCreate binds the views, then copies the
 * customer's name and phone and each car field into its matching TextView. The title bar's left
 * button closes the screen, and onDestroy releases the bindings.
 */
package com.melreza.xch.view.house.tab.tabparking.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.car.QueryCarInfoResponse;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class CarDetailActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_car_owner_name)
    TextView tvCarOwnerName;
    @BindView(R.id.tv_car_owner_phone)
    TextView tvCarOwnerPhone;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_remark)
    TextView tvCarRemark;

    /**
     * Set only in onCreate from the intent extra; nothing else reads it afterwards.
     */
    private QueryCarInfoResponse.CarBean car;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must run after setContentView; all the TextView fields used below are null until then.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        Intent intent = getIntent();

        if (intent != null) {
            // The caller must put the bean under exactly the key "Car", and the cast requires
            // exactly this bean type.
            car = (QueryCarInfoResponse.CarBean) intent.getSerializableExtra("Car");
            tvUserName.setText(car.getCustomerName());
            tvUserPhone.setText(car.getCustomerPhone());
            tvCarNum.setText(car.getLicenseNum());
            tvCarBrand.setText(car.getBrand());
            tvCarModel.setText(car.getModel());
            tvCarColor.setText(car.getCarBodyColor());
            tvCarOwnerPhone.setText(car.getOwnerPhone());
            tvCarOwnerName.setText(car.getOwnerName());
            // A null or empty use property is shown as an empty string; the other fields are
            // passed to setText as they are.
            tvCarType.setText(TextUtils.isEmpty(car.getUseProperties()) ? "" : car.getUseProperties());
            tvCarRemark.setText(car.getRemark());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbind throws if it has already run.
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
