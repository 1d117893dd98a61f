/*
 * Lists the signed-in user's houses and starts a property-fee payment for the one tapped. Each
 * time the screen resumes, it reads the bound user id and housing id from MMKV and asks
 * MinePresenter for the houses. The reply lands in queryHouseByPersonIdYDD, which refills the list
 * shared with the adapter. A tap in the adapter calls HousesItemClick, which builds a room code
 * and asks PaymentPresenter for an order. paymentOrder then opens the returned URL in
 * WebviewActivity or toasts the server message.
 */
package com.melreza.xch.view.property.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.MyHousesAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.payment.PaymentOrderResponse;
import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.presenter.mine.MinePresenter;
import com.melreza.xch.presenter.property.PaymentPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.mine.view.MineView;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 物业缴费
 */
public class PaymentHousesActivity extends BaseActivity implements MineView, PaymentView,
        MyHousesAdapter.HousesClickListener, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_houses)
    RecyclerView rcvHouses;

    private Unbinder unbinder;

    private MinePresenter minePresenter;
    /**
     * This is the same list instance handed to the adapter in onCreate. It has to be cleared and
     * refilled in place, not replaced, for the adapter to see changes.
     */
    private ArrayList<UserHousesResponse.HouseBean> houseBeans = new ArrayList<>();
    private MyHousesAdapter myHousesAdapter;
    private String userId;
    private String housingId;

    private PaymentPresenter paymentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_houses);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding has to follow setContentView, since the view fields are looked up in the
        // inflated layout. The returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        minePresenter = new MinePresenter(this);

        paymentPresenter = new PaymentPresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvHouses.setLayoutManager(linearLayoutManager);
        rcvHouses.setHasFixedSize(true);
        myHousesAdapter = new MyHousesAdapter(this, houseBeans);
        myHousesAdapter.setHousesClickListener(this);
        rcvHouses.setAdapter(myHousesAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ids are re-read on every resume rather than once in onCreate. The houses are
        // therefore queried again each time the user comes back to this screen, for example after
        // the payment page closes.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        minePresenter.queryHouseByPersonIdYDD(userId, housingId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void queryHouseByPersonIdYDD(UserHousesResponse userHousesResponse) {
        if (getContext() == null) {
            return;
        }

        // The list is only replaced on code "200" with at least one house. An error code or an
        // empty list leaves the rows already shown untouched.
        if ("200".equals(userHousesResponse.getCode()) && userHousesResponse.getHouses().size() > 0) {
            houseBeans.clear();
            houseBeans.addAll(userHousesResponse.getHouses());
            myHousesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void modifyPersonRegistYDD(ModifyPersonRegistResponse modifyPersonRegistResponse) {
        if (getContext() == null) {
            return;
        }

    }

    @Override
    public void paymentOrder(PaymentOrderResponse paymentOrderResponse) {
        if (getContext() == null) {
            return;
        }

        // On success, the response's obj is passed as the page URL to the web view screen,
        // together with a fixed title.
        if ("200".equals(paymentOrderResponse.getCode())) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("url", paymentOrderResponse.getObj());
            intent.putExtra("name", "物业缴费");
            startActivity(intent);
        } else {
            XToast.show(paymentOrderResponse.getMsg());
        }
    }

    @Override
    public void HousesItemClick(View view, int position) {
        // The room code is the floor followed by the house code, with a "0" inserted when the
        // house code has one character. Floor "3" and code "5" give "305"; floor "3" and code "12"
        // give "312". Longer codes are appended unchanged, the same as two-character ones.
        String roomCode = "";
        switch (houseBeans.get(position).getHouseCode().length()) {
            case 1:
                roomCode = houseBeans.get(position).getFloor() + "0" + houseBeans.get(position).getHouseCode();
                break;
            case 2:
                roomCode = houseBeans.get(position).getFloor() + houseBeans.get(position).getHouseCode();
                break;
            default:
                roomCode = houseBeans.get(position).getFloor() + houseBeans.get(position).getHouseCode();
                break;
        }
        // position indexes houseBeans directly, which lines up because the adapter renders this
        // same list.
        paymentPresenter.paymentOrder(houseBeans.get(position).getHousingId(), houseBeans.get(position).getPeriods(),
                houseBeans.get(position).getFacilitiesCode(), houseBeans.get(position).getFacilitiesUnitCode(),
                roomCode);
    }


    @Override
    public void error() {
        // The toast is skipped once the activity's fragment manager is destroyed, so a late
        // callback after teardown shows nothing. Any exception from the toast is printed and
        // swallowed.
        if (getContext() == null || this.getSupportFragmentManager() == null ||
                this.getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || this.getSupportFragmentManager() == null ||
                this.getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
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
