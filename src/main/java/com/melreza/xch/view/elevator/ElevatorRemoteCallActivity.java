/*
 * Runs a remote elevator call screen. It shows the default elevator card, lets the user pick start
 * and destination floors from a popup, sends the call and lists past call records. Click handlers
 * and lifecycle methods ask the presenter for data, and results come back through the
 * ElevatorRemoteCallView methods, which refill the shared lists and update the views. The default
 * card is kept in mDefaultElevatorCard and cached through MMKV, so onResume can restore it without
 * a card query. A picked floor is held in the floor labels as text ending in "F", and the call
 * button strips the "F" again.
 */
package com.melreza.xch.view.elevator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.presenter.elevator.ElevatorRemoteCallPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.view.ElevatorRemoteCallView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.MessageFormat;
import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * @Description: 设置楼层的activity
 */
public class ElevatorRemoteCallActivity extends BaseActivity implements ElevatorRemoteCallView, SelectElevatorPopupWindow.OnElevatorItemClickListener, ElevatorCallRecordAdapter.CallElevatorListener, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.ll_blank_elevator)
    LinearLayout llBlankElevator;
    @BindView(R.id.rl_default_elevator)
    RelativeLayout rlDefaultElevator;
    @BindView(R.id.tv_default_elevator_name)
    TextView tvDefaultElevatorName;
    private ElevatorRemoteCallPresenter presenter;
    private KProgressHUD kProgressHUD;
    private Unbinder unbinder;
    private SelectElevatorPopupWindow elevatorPopupWindow;
    /**
     * Refilled in place with clear and addAll rather than reassigned, after being handed to the
     * popup's constructor in initView; onResume empties it so the next floor tap fetches floors
     * again.
     */
    private ArrayList<QueryAuthorityFloorResponse.FloorBean> mFloorBeans;
    /**
     * Backs recordAdapter; like mFloorBeans it is only cleared and refilled, and
     * notifyDataSetChanged follows each change.
     */
    private ArrayList<ElevatorCallRecordResponse.RecordBean> mRecordBeans;
    private ArrayList<QueryElevatorCardResponse.ElevatorCardBean> mElevatorCards;
    /**
     * Card whose electric control id and unit id go into each call, floor and record request; set
     * by setDefaultElevator or read from the MMKV cache in onResume, and null until one of those
     * runs.
     */
    private QueryElevatorCardResponse.ElevatorCardBean mDefaultElevatorCard;
    private String userId;
    private String realname;
    private String housingId;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_start_floor)
    TextView tvStartFloor;
    @BindView(R.id.tv_end_floor)
    TextView tvEndFloor;
    @BindView(R.id.rcv_call_record)
    RecyclerView rcvCallRecord;
    @BindView(R.id.ll_call_record)
    LinearLayout llCallRecord;
    private ElevatorCallRecordAdapter recordAdapter;
    /**
     * Set by whichever floor label opened the popup, so OnElevatorItemClick knows whether the
     * chosen floor is the start or the destination.
     */
    private boolean isStartfloor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_remote_call);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Views must be bound before the title bar listener is set and before initView touches the
        // panels and the RecyclerView.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new ElevatorRemoteCallPresenter(this);
        // The user and housing ids are loaded before any request; the pull-to-refresh handler
        // reads these fields when it fires.
        refreshData();
        // Creates the lists, HUD, popup and adapter; onResume runs after onCreate and clears
        // mFloorBeans and may show the HUD, so these must exist by then.
        initView();
        RefreshFrameLayout();
    }

    /**
     * Copies the bound user id, real name and housing id from MMKV into fields; onResume calls it
     * again, so values changed while the screen was paused are picked up.
     */
    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        mElevatorCards = new ArrayList<>();
        mFloorBeans = new ArrayList<>();
        mRecordBeans = new ArrayList<>();
        // With a 300 ms grace time the HUD appears only if a request outlasts that delay, so quick
        // replies show no spinner.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        elevatorPopupWindow = new SelectElevatorPopupWindow(this, mFloorBeans);
        elevatorPopupWindow.setOnAddressItemClickListener(this);
        elevatorPopupWindow.setOutsideTouchable(true);

        recordAdapter = new ElevatorCallRecordAdapter(mRecordBeans);
        recordAdapter.setOnCallElevatorListener(this);
        rcvCallRecord.setAdapter(recordAdapter);
        rcvCallRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Starts on the empty-elevator panel until setDefaultElevator swaps in the card panel.
        llBlankElevator.setVisibility(View.VISIBLE);
        rlDefaultElevator.setVisibility(View.GONE);
    }

    /**
     * A pull only starts a refresh when the content cannot scroll further up, and horizontal drags
     * are ignored; the refresh re-queries the cards, and queryEleCard or error ends the spinner
     * with refreshComplete.
     */
    private void RefreshFrameLayout() {
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.queryEleCard(userId, housingId, "");
            }
        });
    }

    @OnClick({R.id.btn_refresh_elevator_card, R.id.iv_delete_record, R.id.tv_call_elevator, R.id.tv_change_elevator, R.id.tv_end_floor, R.id.tv_start_floor})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh_elevator_card://更新当前电梯
                presenter.freshEleCard(userId, housingId);
                break;
            case R.id.tv_change_elevator://切换电梯
                startActivity(new Intent(this, ElevatorChooseActivity.class));
                break;
            case R.id.tv_call_elevator://呼叫电梯
                // Both labels must contain an F, which OnElevatorItemClick appends to each pick;
                // if either lacks one, the click does nothing and no HUD is shown.
                if (tvStartFloor.getText().toString().indexOf("F") < 0 || tvEndFloor.getText().toString().indexOf("F") < 0) {
                    break;
                }
                kProgressHUD.setLabel("呼梯中").show();
                // Ids are re-read from MMKV right before the call, so the request carries the
                // currently bound user.
                userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
                realname = MMkvHelper.INSTANCE.getBoundRealname();
                String startfloor = tvStartFloor.getText().toString();
                String endfloor = tvEndFloor.getText().toString();
                // Each floor is the text before the first F: the label "12F" gives "12". It is
                // sent with the default card's control id and unit id.
                presenter.callElectric(startfloor.substring(0, startfloor.indexOf("F")),
                        endfloor.substring(0, endfloor.indexOf("F")), mDefaultElevatorCard.getElectricControlId(),
                        mDefaultElevatorCard.getUnitId(), userId, realname);
                break;
            case R.id.tv_start_floor://搭放点
                isStartfloor = true;
                // Once floors are loaded the popup opens at once; otherwise the floors are
                // requested, and queryAuthorityFloor opens the popup when they arrive.
                if (mFloorBeans.size() > 0) {
                    elevatorPopupWindow.showAtLocation((View) findViewById(R.id.ll_elevator_root), Gravity.BOTTOM, 0, 0);
                } else {
                    presenter.queryAuthorityFloor(mDefaultElevatorCard.getElectricControlId(), mDefaultElevatorCard.getUnitId(), userId);
                }
                break;
            case R.id.tv_end_floor://目的地
                isStartfloor = false;
                if (mFloorBeans.size() > 0) {
                    elevatorPopupWindow.showAtLocation((View) findViewById(R.id.ll_elevator_root), Gravity.BOTTOM, 0, 0);
                } else {
                    presenter.queryAuthorityFloor(mDefaultElevatorCard.getElectricControlId(), mDefaultElevatorCard.getUnitId(), userId);
                }
                break;
            case R.id.iv_delete_record://删除呼梯记录
                presenter.removeCallRecord(mDefaultElevatorCard.getElectricControlId(), userId, mDefaultElevatorCard.getUnitId());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        // The elevator may have changed while away, so the floor list is fetched again on the next
        // floor tap.
        mFloorBeans.clear();
        // The key joins the prefix with the currently bound housingId, while setDefaultElevator
        // writes under the card's own housing id, so the cache is found only when the two match.
        mDefaultElevatorCard = MmkvSpUtil.getMmkvSp().decodeObj("DEFAULT_ELEVATOR_CARD" + housingId, QueryElevatorCardResponse.ElevatorCardBean.class);
        // With a cached card the screen is filled at once and only the call records are fetched;
        // without one the card list is queried, and queryEleCard picks the default.
        if (mDefaultElevatorCard != null) {
            setDefaultElevator(mDefaultElevatorCard);
            presenter.queryCallRecord(mDefaultElevatorCard.getElectricControlId(), userId, mDefaultElevatorCard.getUnitId(), "0");
        } else {
            kProgressHUD.setLabel("查询电梯").show();
            presenter.queryEleCard(userId, housingId, "");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void freshEleCard(BaseResponse freshEleCardResponse) {
        if (getContext() == null) {
            return;
        }
        // Codes 200 and 300 both lead to a new card query; any other code is dropped without a
        // message.
        if ("200".equals(freshEleCardResponse.getCode()) || freshEleCardResponse.getCode().equals("300")) {//重新查询电梯卡
            presenter.queryEleCard(userId, housingId, "");
        }
    }
    //查询虚拟电梯卡
    @Override
    public void queryEleCard(QueryElevatorCardResponse queryEleCardResponse) {
        if (getContext() == null) {
            return;
        }
        // The HUD and the refresh spinner stop before the code is checked, so a non-200 reply also
        // ends them.
        kProgressHUD.dismiss();
        ptrFrame.refreshComplete();
        if ("200".equals(queryEleCardResponse.getCode())) {
            mElevatorCards.clear();
            mElevatorCards.addAll(queryEleCardResponse.getObj());
            MmkvSpUtil.getMmkvSp().encodeObj("QueryEleCardBean", queryEleCardResponse);
            boolean hasDefaultElevator = false;
            // The first card whose remark is exactly "Y" becomes the default, and the loop stops
            // there; a card with a null remark is skipped.
            for (QueryElevatorCardResponse.ElevatorCardBean item : queryEleCardResponse.getObj()) {
                if (item.getRemark() != null && item.getRemark().equals("Y")) {
                    hasDefaultElevator = true;
                    setDefaultElevator(item);
                    break;
                }
            }
            //有电梯但是没有设置默认
            if (!hasDefaultElevator && !queryEleCardResponse.getObj().isEmpty()) {
                // When there are cards but none is marked, the server is asked to mark the first
                // card "Y"; modifyEleCard does nothing with the reply, so no default is set on
                // screen until a later card query sees the mark.
                presenter.modifyEleCard(userId, queryEleCardResponse.getObj().get(0).getElectricCardId(), "Y");
            }
        }
    }
    //查询权限楼层数据
    @Override
    public void queryAuthorityFloor(QueryAuthorityFloorResponse queryAuthorityFloorResponse) {
        if (getContext() == null) {
            return;
        }
        if ("200".equals(queryAuthorityFloorResponse.getCode())) {
            // An empty floor list leaves mFloorBeans as it was and opens no popup.
            if (queryAuthorityFloorResponse.getObj().size() > 0) {
                mFloorBeans.clear();
                mFloorBeans.addAll(queryAuthorityFloorResponse.getObj());
                elevatorPopupWindow.onRefreshDataset();
                elevatorPopupWindow.showAtLocation((View) findViewById(R.id.ll_elevator_root), Gravity.BOTTOM, 0, 0);
            }
        }
    }
    //呼梯具体 操作
    @Override
    public void callElectric(BaseResponse callElectricResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        if ("200".equals(callElectricResponse.getCode())) {
            // A successful call reloads the records so the new call shows in the list; a failed
            // call shows the server's message as a toast.
            presenter.queryCallRecord(mDefaultElevatorCard.getElectricControlId(), userId, mDefaultElevatorCard.getUnitId(), "0");
        } else {
            XToast.show(callElectricResponse.getMsg());
        }
    }
    //查询呼梯记录
    @Override
    public void queryCallRecord(ElevatorCallRecordResponse queryCallRecordResponse) {
        if (getContext() == null) {
            return;
        }
        if ("200".equals(queryCallRecordResponse.getCode())) {
            mRecordBeans.clear();
            // The record panel is shown only when there are records, and is hidden on an empty
            // list or a non-200 code.
            if (queryCallRecordResponse.getRecords().size() > 0) {
                llCallRecord.setVisibility(View.VISIBLE);
                mRecordBeans.addAll(queryCallRecordResponse.getRecords());
            } else {
                llCallRecord.setVisibility(View.GONE);
            }
            recordAdapter.notifyDataSetChanged();
        } else {
            llCallRecord.setVisibility(View.GONE);
        }
    }
    //移除呼梯记录
    @Override
    public void removeCallRecord(RemoveCallRecordResponse removeCallRecordResponse) {
        mRecordBeans.clear();
        recordAdapter.notifyDataSetChanged();
        llCallRecord.setVisibility(View.GONE);
    }

    @Override
    public void modifyEleCard(BaseResponse modifyEleCardResponse) {

    }

    private void setDefaultElevator(QueryElevatorCardResponse.ElevatorCardBean elevatorCardBean) {
        // Stores the card, caches it in MMKV under the card's housing id for onResume, and swaps
        // the blank panel for the card panel.
        mDefaultElevatorCard = elevatorCardBean;
        MmkvSpUtil.getMmkvSp().encodeObj("DEFAULT_ELEVATOR_CARD" + elevatorCardBean.getHousingId(), mDefaultElevatorCard);
        llBlankElevator.setVisibility(View.GONE);
        rlDefaultElevator.setVisibility(View.VISIBLE);
        // With periods 2, facilities code 5, unit code 3 and electric name "A" the text reads
        // "2期5号楼3单元A".
        String defaultElevatorName = MessageFormat.format("{0}期{1}号楼{2}单元{3}", elevatorCardBean.getPeriods(), elevatorCardBean.getFacilitiesCode(), elevatorCardBean.getFacilitiesUnitCode(), elevatorCardBean.getElectricName());
        tvDefaultElevatorName.setText(defaultElevatorName);
    }

    @Override
    public void OnElevatorItemClick(String floor, int position) {
        // A floor "12" becomes "12F", the form the call button later parses.
        if (isStartfloor) {
            tvStartFloor.setText(floor + "F");
        } else {
            tvEndFloor.setText(floor + "F");
        }
    }

    @Override
    public void CallElevatorClick(View view, String startFloor, String endFloor, String elevatorId, int position) {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        presenter.callElectric(startFloor, endFloor, mDefaultElevatorCard.getElectricControlId(), mDefaultElevatorCard.getUnitId(), userId, realname);
    }

    @Override
    public void error() {
        // Skips the UI work once the activity or its support fragment manager is gone; an
        // exception while dismissing the HUD or the spinner is only printed.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Uses the same guard as error, but shows the given message and leaves the pull-to-refresh
     * spinner as it is.
     */
    @Override
    public void errorResult(String message) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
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

    /**
     * Returns the activity itself; the callbacks above check it before touching views.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
