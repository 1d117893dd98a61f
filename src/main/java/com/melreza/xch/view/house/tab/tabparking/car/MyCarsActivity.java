/*
 * Lists the cars tied to the bound telephone number and the current housing id, with a placeholder
 * view when the list is empty. onCreate binds views, builds a CarPresenter around this CarView and
 * reads the phone number once. Every onResume rereads the housing id and asks the presenter for
 * the car list, so returning to the screen refreshes it. Car-list results are applied in
 * queryCmuCarInfoYDD, and failures appear as toasts.
 */
package com.melreza.xch.view.house.tab.tabparking.car;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.MyCarsQuickAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.car.AddCarInfoResponse;
import com.melreza.xch.bean.car.ModifyParkingLotResponse;
import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.bean.car.QueryUserParkingLotResponse;
import com.melreza.xch.presenter.myhome.tabcar.CarPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.view.CarView;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class MyCarsActivity extends BaseActivity implements CarView, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_cars)
    RecyclerView rcvCars;
    @BindView(R.id.ll_no_content)
    View llNoContent;
    private CarPresenter carPresenter;
    private LinearLayoutManager mLayoutManager;
    private MyCarsQuickAdapter mCarsAdapter;
    private Unbinder unbinder;
    /**
     * Read once in onCreate and reused by every later query.
     */
    private String userphone;
    /**
     * Reread in each onResume before querying, so a housing change made while the screen was away
     * is picked up.
     */
    private String  housingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycars);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must follow setContentView so the annotated views already exist; the returned Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        carPresenter = new CarPresenter(this);
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        tbTitlebar.setOnTitleBarListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        rcvCars.setLayoutManager(mLayoutManager);
        rcvCars.setHasFixedSize(true);
        rcvCars.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Starts empty; rows appear only after a successful car-list response replaces the data.
        mCarsAdapter = new MyCarsQuickAdapter(this,new ArrayList<>());
        rcvCars.setAdapter(mCarsAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

    }


    @Override
    public void onResume() {
        super.onResume();

        housingId = MMkvHelper.INSTANCE.getHousingId();

        carPresenter.queryCmuCarInfoYDD(userphone, housingId);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void error() {
        // Skips the toast once the activity has no context or its fragment manager is gone or
        // destroyed, so a failure arriving after the screen closes shows nothing; toast exceptions
        // are only logged.
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String message) {
        // Same guard as error(), but the toast text is the message supplied by the caller.
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryCmuCarInfoYDD(QueryCarInfoResponse response) {
        if (null == getContext()) {
            return;
        }
        // Only a code of exactly "200" replaces the rows; putting the literal first also copes
        // with a null code.
        if ("200".equals(response.getCode())) {
            List<QueryCarInfoResponse.CarBean> datas = response.getCars();
            mCarsAdapter.setNewData(datas);
        }
        // Runs for every code: a first load answered with code "500" leaves 0 items, so the
        // placeholder shows, while after an earlier success the old rows stay visible.
        if(mCarsAdapter.getItemCount()==0){
            llNoContent.setVisibility(View.VISIBLE);
        }else{
            llNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void addCmuCarInfoYDD(AddCarInfoResponse response) {

    }

    @Override
    public void modifyParkCarPositionYDD(ModifyParkingLotResponse response) {

    }

    @Override
    public void queryParkCarPositionByUuidYDD(QueryUserParkingLotResponse response) {

    }



    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the screen.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
