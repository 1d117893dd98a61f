/*
 * Lets the user pick the default elevator card for the current housing. onResume queries the card
 * list through the presenter, and the refresh button asks the server to refresh before querying
 * again. Tapping a card remembers it as pendingCard and asks the server to mark it "Y". Only on
 * code 200 is that card stored in MMKV under "DEFAULT_ELEVATOR_CARD" plus the housing id, and then
 * the page closes. The adapter shares mElevatorCards, so results are copied into that same list
 * and then notified.
 */
package com.melreza.xch.view.elevator;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.elevator.ElevatorChangeAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.presenter.elevator.ElevatorChoosePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.view.ElevatorChooseView;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 电梯选择转换类
 */
public class ElevatorChooseActivity extends BaseActivity implements ElevatorChooseView,
        ElevatorChangeAdapter.OnElevatorItemClickListener, OnTitleBarListener {

    /**
     * Bound by ButterKnife in onCreate; the activity receives the back click through onLeftClick.
     */
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_elevator_cards)
    RecyclerView rcvElevatorCards;

    /**ButterKnife解绑器*/
    private Unbinder unbinder;
    /**电梯选择Presenter*/
    private ElevatorChoosePresenter elevatorPresenter;
    /**用户ID*/
    private String userId;
    /**当前默认楼宇ID*/
    private String housingId;
    /**电梯列表*/
    private List<QueryElevatorCardResponse.ElevatorCardBean> mElevatorCards;
    /**电梯适配器*/
    private ElevatorChangeAdapter elevatorChangeAdapter;
    /**待服务器确认的默认电梯*/
    private QueryElevatorCardResponse.ElevatorCardBean pendingCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_choose);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must follow setContentView and come before tbTitlebar and rcvElevatorCards are
        // used below.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Created before the adapter, which is handed this exact instance and keeps showing it.
        mElevatorCards = new ArrayList<>();
        // The user and housing ids are read once here and reused for every presenter call and for
        // the cache key.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        //初始化Presenter和适配器
        elevatorPresenter = new ElevatorChoosePresenter(this);
        // Sharing mElevatorCards means the adapter shows whatever queryEleCard copies into the
        // list.
        elevatorChangeAdapter = new ElevatorChangeAdapter(mElevatorCards);
        elevatorChangeAdapter.setOnItemClickListener(this);
        //设置Adapter
        rcvElevatorCards.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvElevatorCards.setAdapter(elevatorChangeAdapter);
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onElevatorItemClick(View view, int position) {
        // Each tap overwrites pendingCard: after taps on rows 0 and then 2, and before any reply,
        // a later 200 response stores row 2's card.
        QueryElevatorCardResponse.ElevatorCardBean item = mElevatorCards.get(position);
        pendingCard = item;
        // "Y" is the flag sent to the server for this card.
        elevatorPresenter.modifyEleCard(userId, item.getElectricCardId(), "Y");
    }

    @OnClick({
            R.id.btn_refresh_elevator_card
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh_elevator_card:
                // The refresh result arrives in freshEleCard, which queries the list again.
                elevatorPresenter.freshEleCard(userId, housingId);
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到当前页面设置数据
        elevatorPresenter.queryEleCard(userId, housingId, "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void freshEleCard(BaseResponse response) {
        //刷新成功后重新查询电梯列表
        if("200".equals(response.getCode()) || "300".equals(response.getCode())){
            elevatorPresenter.queryEleCard(userId, housingId, "");
        }
    }

    @Override
    public void queryEleCard(QueryElevatorCardResponse response) {
        if ("200".equals(response.getCode())) {
            // Cleared and refilled in place so the adapter, which holds this list, sees the new
            // cards; a non-200 reply keeps the old list.
            mElevatorCards.clear();
            mElevatorCards.addAll(response.getObj());
            elevatorChangeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void modifyEleCard(BaseResponse response) {
        // The page closes only when the server reports code 200.
        if ("200".equals(response.getCode())) {
            //存储默认电梯信息
            if (pendingCard != null) {
                // The key includes housingId, so each housing keeps its own default card.
                MmkvSpUtil.getMmkvSp().encodeObj("DEFAULT_ELEVATOR_CARD" + housingId, pendingCard);
            }
            // The page closes only on a 200 reply; on other codes it stays open for another
            // choice.
            finish();
        }
    }

    /**
     * Call-record insertion results are ignored on this screen.
     */
    @Override
    public void insertRecord(InsertElevatorCallRecordResponse response) {

    }

    @Override
    public void error() {
        //页面未销毁时才提示
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            try {
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String errorResult) {
        //页面未销毁时才提示
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            try {
                XToast.show(errorResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so the context is never null while the presenter uses it.
        return ElevatorChooseActivity.this;
    }
}
