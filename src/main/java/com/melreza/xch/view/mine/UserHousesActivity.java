/*
 * Shows the bound user's houses as a vertical list and sends taps on a row to one of three other
 * screens. onCreate binds the views, builds the presenter and reads the user id once. onResume
 * rereads the housing id and asks the presenter for the list each time the screen returns to the
 * front, so coming back from a detail screen refreshes the rows. The presenter answers through
 * getUserHouses, error or errorResult. getUserHouses refills the shared houses list that the
 * adapter was built on and then notifies the adapter.
 */
package com.melreza.xch.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.UserHousesQuickAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.house.UserHousesNewResponse;
import com.melreza.xch.mvpImpl.ui.mine.menu.UserHouseInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.UserHouseResidentsMvpActivity;
import com.melreza.xch.presenter.mine.UserHousesPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.tab.tabkeys.KeyOpenRecordActivity;
import com.melreza.xch.view.mine.view.MyHouseView;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class UserHousesActivity extends BaseActivity implements MyHouseView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_houses)
    RecyclerView rcvHouses;

    private Unbinder unbinder;

    private UserHousesPresenter presenter;
    /**
     * The adapter holds this same list instance, so replies must change it in place with clear and
     * addAll. Assigning a new list to this field would leave the adapter showing the old one.
     */
    private ArrayList<UserHousesNewResponse.HouseBean> houses;

    private String userId;
    private String housingId;
    private UserHousesQuickAdapter housesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_houses);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        presenter = new UserHousesPresenter(this);
        houses = new ArrayList<>();

        // The user id is fixed for the life of the screen, while the housing id is reread in every
        // onResume.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        initView();

    }

    private void initView() {
        housesAdapter = new UserHousesQuickAdapter(houses);
        rcvHouses.setLayoutManager(new LinearLayoutManager(this));
        rcvHouses.setHasFixedSize(true);
        rcvHouses.setAdapter(housesAdapter);
        rcvHouses.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserHousesNewResponse.HouseBean bean = (UserHousesNewResponse.HouseBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_residents_info:
                        // The residents button acts only when the row's remark is "1". A tap on a
                        // row with any other remark, or with no row item, does nothing.
                        if (bean != null && "1".equals(bean.getRemark())) {
                            toResidentsInfo(bean.getHouseId());
                        }
                        break;
                    case R.id.btn_record:
                        if(bean != null){
                            toRecord(bean.getHouseId());
                        }
                        break;
                }
            }
        });
        rcvHouses.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHousesNewResponse.HouseBean bean = (UserHousesNewResponse.HouseBean)adapter.getItem(position);
                toHouseDetail(bean);
            }
        });
        // The adapter shows this view whenever the list is empty, for example before the first
        // reply or after a "200" reply with no houses.
        View noContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        ((TextView)noContentView.findViewById(R.id.tv_no_content_notice)).setText("您还没有入住房屋");
        housesAdapter.setEmptyView(noContentView);
    }

    /**
     * Request code for the detail screen. onActivityResult only passes to super, so the refresh
     * after returning comes from onResume instead.
     */
    private static final int TO_HOUSE_DETAIL = 10001;
    private void toHouseDetail(UserHousesNewResponse.HouseBean bean) {
        Intent intent = new Intent(this, UserHouseInfoMvpActivity.class);
        intent.putExtra("house", bean);
        startActivityForResult(intent, TO_HOUSE_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void toResidentsInfo(String houseId) {
        Intent intent = new Intent(this, UserHouseResidentsMvpActivity.class);
        intent.putExtra("houseId", houseId);
        startActivity(intent);
    }

    private void toRecord(String houseId){
        Intent intent = new Intent(this, KeyOpenRecordActivity.class);
        intent.putExtra("houseId", houseId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a housing chosen elsewhere is used on the next refresh.
        housingId = MMkvHelper.INSTANCE.getHousingId();
        presenter.getUserHouses(userId, housingId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null, so nothing may touch them past this point.
        unbinder.unbind();
    }

    @Override
    public void error() {
        // Skips the toast once the fragment manager reports it is destroyed, so a late network
        // reply after onDestroy shows nothing. Any exception from the toast is caught and printed.
        if(getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()){
            return;
        } else {
            try{
                XToast.show("网络访问失败,请重试!");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String message) {
        if(getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()){
            return;
        } else {
            try{
                XToast.show(message);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getUserHouses(UserHousesNewResponse response) {
        if(getContext() == null){
            return;
        }
        // The rows are replaced only for code "200". A failed reply leaves the previous rows on
        // screen, and an empty list clears them.
        if("200".equals(response.getCode())){
            houses.clear();
            houses.addAll(response.getHouses());
            housesAdapter.notifyDataSetChanged();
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
