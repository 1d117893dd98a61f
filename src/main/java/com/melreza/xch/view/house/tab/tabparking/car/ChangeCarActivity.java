/*
 * Lets the bound user pick one of their cars from a list and assign it to the parking lot passed
 * in the intent under "PARKING_LOT". onCreate builds the RecyclerView over the cars list given to
 * ChangeCarsAdapter. onResume re-reads the user and housing from MMkvHelper and asks the presenter
 * for the cars, and the reply refills that list and refreshes the adapter. A row click stores its
 * index in currentPosition, and commit sends the lot's uuid, the chosen car's licence number, the
 * user id, the name and the device type; a "200" reply closes the screen.
 */
package com.melreza.xch.view.house.tab.tabparking.car;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.ChangeCarsAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.car.ModifyParkingLotResponse;
import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.presenter.myhome.tabcar.ChangeCarPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.view.ChangeCarView;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ChangeCarActivity extends BaseActivity implements ChangeCarView, ChangeCarsAdapter.OnItemClickListener, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_cars)
    RecyclerView rcvCars;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private Unbinder unbinder;

    private ChangeCarPresenter changeCarPresenter;

    /**
     * Read once in onCreate; only its uuid is used, at commit.
     */
    private QueryPhoneLotsResponse.ParkingLotBean mParkingLot;

    private LinearLayoutManager mLayoutManager;

    private ChangeCarsAdapter mChangeCarsAdapter;

    /**
     * Passed to the adapter once in onCreate and afterwards only changed in place with clear and
     * addAll, never reassigned.
     */
    private ArrayList<QueryCarInfoResponse.CarBean> cars;

    /**
     * -1 means no car is chosen; otherwise it is an index into cars.
     */
    private int currentPosition = -1;

    private String userId;     //用户id
    private String realname;  //姓名
    private String userphone;  //电话
    /**
     * Set in onResume and passed with userphone to the car query.
     */
    private String housingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_car);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        changeCarPresenter = new ChangeCarPresenter(this);

        mParkingLot = (QueryPhoneLotsResponse.ParkingLotBean) getIntent().getSerializableExtra("PARKING_LOT");

        cars = new ArrayList<>();

        tbTitlebar.setOnTitleBarListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        rcvCars.setLayoutManager(mLayoutManager);
        rcvCars.setHasFixedSize(true);
        mChangeCarsAdapter = new ChangeCarsAdapter(this, cars);
        mChangeCarsAdapter.setOnItemClickListener(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rcvCars.addItemDecoration(itemDecoration);
        rcvCars.setAdapter(mChangeCarsAdapter);

    }

    @Override
    public void onItemClick(View v, int position) {
        Log.e("ChangeCarActivity", String.valueOf(position));
        // The adapter supplies the index; no range check is made here.
        currentPosition = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_commit)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:

                // Commit does nothing until a row has been clicked; userId and realname were
                // already filled by onResume, which runs before the screen accepts input.
                if (currentPosition >= 0) {
                    changeCarPresenter.modifyParkCarPositionYDD(mParkingLot.getUuid(), cars.get(currentPosition).getLicenseNum(), userId, realname, DeviceUtil.getDeviceType());
                }

                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();

        housingId = MMkvHelper.INSTANCE.getHousingId();

        // Runs on every resume, so coming back to this screen reloads the car list.
        changeCarPresenter.queryCmuCarInfoYDD(userphone, housingId);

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
    public void queryCmuCarInfoYDD(QueryCarInfoResponse info) {
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            if ("200".equals(info.getCode())) {
                // An empty car list leaves the shown list and the current choice untouched.
                if (info.getCars().size() > 0) {
                    // The plate is captured before clear, because the old row is gone afterwards.
                    String chosen = currentPosition >= 0 ? cars.get(currentPosition).getLicenseNum() : null;
                    cars.clear();
                    cars.addAll(info.getCars());
                    // The choice is kept only while the same car stays in its row.
                    if (currentPosition >= cars.size()
                            || currentPosition >= 0 && !TextUtils.equals(chosen, cars.get(currentPosition).getLicenseNum())) {
                        // The size test comes first so the get call never goes out of range. For
                        // example, with row 2 chosen as plate "A": a new list of 2 cars gives 2 >=
                        // 2 and resets; a list of 5 with "B" at row 2 also resets; "A" still at
                        // row 2 keeps the choice.
                        currentPosition = -1;
                    }
                    // The adapter shares the list and is told to redraw all rows after the
                    // replacement.
                    mChangeCarsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void modifyParkCarPositionYDD(ModifyParkingLotResponse info) {
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            if ("200".equals(info.getCode())) {
                // Only a "200" code shows the message and closes the screen; other codes leave it
                // open.
                XToast.show(info.getMsg());
                finish();
            }
        }
    }

    @Override
    public void error() {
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
                XToast.show(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
