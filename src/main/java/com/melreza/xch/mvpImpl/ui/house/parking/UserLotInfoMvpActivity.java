/*
 * Shows the details of one parking lot, taken from the "PARKING_LOT" intent extra that
 * HouseParkingMvpFragment sends. onCreate sets the layout, binds the views, reads the lot and
 * fills the views through initView, and onResume fills them again. getUserPakinglot can replace
 * the lot with the first one of a "200" response and refill the views. The status line comes from
 * the license and lock status, and a locked lot hides the change-car button.
 */
package com.melreza.xch.mvpImpl.ui.house.parking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.house.parking.car.UserLotInfoContact;
import com.melreza.xch.mvpImpl.presenter.house.parking.car.UserLotInfoPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 车位信息详情
 */
public class UserLotInfoMvpActivity extends LifecycleBaseActivity<UserLotInfoContact.presenter>
        implements UserLotInfoContact.view, OnTitleBarListener {

    private static final String TAG_GET_LOTS = "TAG_GET_LOTS";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_parkinglot_name)
    TextView tvParkingLotName;
    @BindView(R.id.tv_parkinglot_id)
    TextView tvParkinglotId;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_valid_time)
    TextView tvValidTime;
    @BindView(R.id.tv_invalid_time)
    TextView tvInvalidTime;
    @BindView(R.id.tv_parking_status)
    TextView tvParkingStatus;
    @BindView(R.id.tv_change_car)
    TextView tvChangeCar;

    private QueryPhoneLotsResponse.ParkingLotBean mParkingLot;

    private Unbinder unbinder;

    private String userId;
    private String housingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_lot_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        // If the extra is absent, the lot is null and initView below throws NullPointerException.
        mParkingLot = (QueryPhoneLotsResponse.ParkingLotBean) getIntent().getSerializableExtra("PARKING_LOT");

        refreshData();
        initView(mParkingLot);
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // A NullPointerException from initView here is logged rather than crashing the resume.
        try {
            initView(mParkingLot);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field; every caller passes the field, so the views show
     * mParkingLot.
     */
    private void initView(QueryPhoneLotsResponse.ParkingLotBean mParkingLot) {
        tbTitlebar.setOnTitleBarListener(this);
        // MessageFormat joins name and code with no separator, so "A区" and "012" give "A区012"; a
        // null part prints as "null".
        tvParkingLotName.setText(MessageFormat.format("{0}{1}", mParkingLot.getParkingName(), mParkingLot.getParkingCode()));
        tvParkinglotId.setText(mParkingLot.getCarPosCode());
        // An empty name or license leaves what the view already shows instead of blanking it.
        if (!TextUtils.isEmpty(mParkingLot.getPosuserName())) {
            tvUserName.setText(mParkingLot.getPosuserName());
        }
        if (!TextUtils.isEmpty(mParkingLot.getLicense())) {
            tvCarNum.setText(mParkingLot.getLicense());
        }
        tvValidTime.setText(mParkingLot.getEnableTime());
        tvInvalidTime.setText(mParkingLot.getOverTime());

        // A non-empty license marks the lot in use, otherwise idle.
        if (!TextUtils.isEmpty(mParkingLot.getLicense())) {
            tvParkingStatus.setText("使用中");
        } else {
            tvParkingStatus.setText("空闲中");
        }

        // Lock status "1" overrides the line above, so a lot with a license and status "1" shows
        // locked in grey with no change-car button.
        if ("1".equals(mParkingLot.getLockStatus())) {
            tvParkingStatus.setText("已锁定");
            tvParkingStatus.setTextColor(getResources().getColor(R.color.text_66));
            tvChangeCar.setVisibility(View.GONE);
        } else {
            tvChangeCar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_change_car)
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_change_car) {
            toChangeCar();
        }
    }

    private void toChangeCar() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called once, here; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public UserLotInfoContact.presenter initPresenter() {
        return new UserLotInfoPresenter(this, this);
    }

    @Override
    public void getUserPakinglot(QueryPhoneLotsResponse response, String tag) {
        List<QueryPhoneLotsResponse.ParkingLotBean> lotBeans = response.getLotBeans();
        // A null or empty list, or any code but "200", leaves the current lot shown; only the
        // first lot is used.
        if ("200".equals(response.getCode()) && lotBeans != null && lotBeans.size() > 0) {
            mParkingLot = lotBeans.get(0);
            initView(mParkingLot);
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        try {
            // Any exception from the toast is logged, so an error callback cannot crash the
            // screen.
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }
}
