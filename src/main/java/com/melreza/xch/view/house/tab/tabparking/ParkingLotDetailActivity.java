/*
 * Shows the details of one parking lot that HouseParkingFragment passes in as a Serializable
 * extra. initView fills the name, codes, user, plate and dates, then derives a status from the
 * licence and lock fields. Each onResume asks the presenter for the person's lots using this lot's
 * uuid. A "200" reply with at least one lot replaces mParkingLot with the first lot returned and
 * reruns initView. The error callbacks show toasts.
 */
package com.melreza.xch.view.house.tab.tabparking;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.presenter.myhome.tabcar.ParkingLotDetailPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.view.ParkingLotDetailView;

import java.text.MessageFormat;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ParkingLotDetailActivity extends BaseActivity implements ParkingLotDetailView, OnTitleBarListener {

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

    private Unbinder unbinder;
    private String userId;
    private String housingId;
    private ParkingLotDetailPresenter presenter;

    private QueryPhoneLotsResponse.ParkingLotBean mParkingLot;

    /**
     * Captured before initView changes anything, so the unlocked case can restore the original
     * colours after a locked lot turned the text grey.
     */
    private ColorStateList statusTextColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_lot_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        // Must run after binding and before the first initView.
        statusTextColors = tvParkingStatus.getTextColors();

        presenter = new ParkingLotDetailPresenter(this);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        Intent intent = getIntent();
        if (intent != null) {
            // mParkingLot stays null if the extra is missing; initView calls getters on it
            // directly, so it requires a non-null lot.
            mParkingLot = (QueryPhoneLotsResponse.ParkingLotBean)
                    intent.getSerializableExtra(HouseParkingFragment.PARKING_LOT);
        }
        initView(mParkingLot);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取最新值
        housingId = MMkvHelper.INSTANCE.getHousingId();
        try{

            // A null mParkingLot lands in the catch below and the query is skipped.
            presenter.queryParkCarPositionByPersonIdYDD(userId,housingId,
                    mParkingLot.getUuid());
        }catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void initView(QueryPhoneLotsResponse.ParkingLotBean lot) {
        tbTitlebar.setOnTitleBarListener(this);

        // Name and code are joined with no separator, e.g. "B" and "12" give "B12"; a null
        // argument prints as "null".
        tvParkingLotName.setText(MessageFormat.format("{0}{1}", lot.getParkingName(), lot.getParkingCode()));
        tvParkinglotId.setText(lot.getCarPosCode());
        // The user name and plate overwrite the text only when they are non-empty, so otherwise
        // the previous text stays.
        if (!TextUtils.isEmpty(lot.getPosuserName()))
            tvUserName.setText(lot.getPosuserName());
        if (!TextUtils.isEmpty(lot.getLicense()))
            tvCarNum.setText(lot.getLicense());

        tvValidTime.setText(lot.getEnableTime());
        tvInvalidTime.setText(lot.getOverTime());
        // A licence means the lot is in use; without one it is idle.
        if (!TextUtils.isEmpty(lot.getLicense())) {
            tvParkingStatus.setText("使用中");
        } else {
            tvParkingStatus.setText("空闲中");
        }

        // Lock status "1" overrides the text above, greys it and hides the change-car button.
        if ("1".equals(lot.getLockStatus())) {
            tvParkingStatus.setText("已锁定");
            tvParkingStatus.setTextColor(getResources().getColor(R.color.text_66));
            tvChangeCar.setVisibility(View.GONE);
        } else {
            // initView runs again on every refresh, so a lot that goes from locked to unlocked
            // needs its colour and button restored here.
            tvParkingStatus.setTextColor(statusTextColors);
            tvChangeCar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_change_car})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_change_car) {
            toChangeCar();
        }
    }

    private void toChangeCar() {
        //TODO 去变更车辆信息
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and the click listener set up by ButterKnife.bind.
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null
                || getSupportFragmentManager().isDestroyed()) return;
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null
                ||getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryParkCarPositionByPersonIdYDD(QueryPhoneLotsResponse response) {
        // The reply can arrive after the activity is destroyed; nothing is touched then.
        if (getContext()==null || isDestroyed()) return;
        List<QueryPhoneLotsResponse.ParkingLotBean> parkingLotBeans
                = response.getLotBeans();
        // Only a "200" with a non-empty list is applied, and only its first lot is used; anything
        // else leaves the current view as it is.
        if ("200".equals(response.getCode())
                && parkingLotBeans != null
                && parkingLotBeans.size() > 0) {
            mParkingLot = parkingLotBeans.get(0);
            initView(mParkingLot);
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
