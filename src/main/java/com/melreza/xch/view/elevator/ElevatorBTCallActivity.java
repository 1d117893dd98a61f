/*
 * Runs a Bluetooth elevator call screen. The presenter loads the user's elevator cards, authorized
 * floors and call records, and this activity shows the default card and its records. A call from
 * the button or from a record runs a fixed chain: eleFloorCast turns the chosen floor into the
 * elevator's own floor value, queryElectricByCondition fetches the elevator and its MAC and starts
 * a scan, onDeviceFounded connects to the matching device, connectedResult opens notifications,
 * and onResponse writes a device-specific command chosen by the scanned name. Replies arrive in
 * noNewNotifyResutlt or onNotifyResult, which either send the next write or close the link through
 * sendCloseBlueOrder. The steps share mDefaultElevatorCard, mElevatorDetail, callFloor,
 * callEleFloor, currentName and connectStatus.
 */
package com.melreza.xch.view.elevator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothClientManger;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.Conf;
import com.inuker.bluetooth.library.base.PrivateScriteEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.bean.elevator.bt.NewBluetoothBackEntity;
import com.melreza.xch.bean.elevator.bt.TimePswOrderBean;
import com.melreza.xch.presenter.elevator.ElevatorBTCallPresenter;
import com.melreza.xch.utils.BuletoothMac;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.view.ElevatorBTCallView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ElevatorBTCallActivity extends BaseActivity implements ElevatorBTCallView,
        SelectElevatorPopupWindow.OnElevatorItemClickListener, ElevatorCallRecordAdapter.CallElevatorListener,
        BluetoothClientManger.BleScanLister, BluetoothClientManger.BleCloseNotifyLister,
        BluetoothClientManger.BleConnectLister, BluetoothClientManger.BleNotifyLister,
        BluetoothClientManger.BleWriteLister,
        OnTitleBarListener {


    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_end_floor)
    TextView tvEndFloor;

    @BindView(R.id.rcv_call_record)
    RecyclerView rcvCallRecord;
    @BindView(R.id.ll_blank_elevator)
    LinearLayout llBlankElevator;

    @BindView(R.id.rl_default_elevator)
    RelativeLayout rlDefaultElevator;
    @BindView(R.id.tv_default_elevator_name)
    TextView tvDefaultElevatorName;

    @BindView(R.id.ll_call_record)
    LinearLayout llCallRecord;

    private Unbinder unbinder;

    /**
     * Card list from the last successful queryEleCard result, cleared and refilled each time.
     */
    private ArrayList<QueryElevatorCardResponse.ElevatorCardBean> mElevatorCards;

    /**
     * The same list instance the record adapter holds, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ElevatorCallRecordResponse.RecordBean> mRecordBeans;

    private ElevatorBTCallPresenter elevatorPresenter;

    private String userId;
    private String username;
    private String realname;
    private String housingId;
    private KProgressHUD kProgressHUD;

    private SelectElevatorPopupWindow elevatorPopupWindow;

    /**
     * The same list instance the floor popup holds, so it is only cleared and refilled in place.
     * When it is empty, tapping the end floor fetches floors instead of showing the popup.
     */
    private ArrayList<QueryAuthorityFloorResponse.FloorBean> mFloorBeans;

    private ElevatorCallRecordAdapter recordAdapter;

    /**
     * Starts as the first authorized floor and is replaced by the popup pick. While it is null, a
     * call keeps the current callFloor.
     */
    private QueryAuthorityFloorResponse.FloorBean mChoosenFloor;

    /**
     * Loaded in onResume from MMKV under "DEFAULT_ELEVATOR_CARD" plus the housing ID, and set
     * again by setDefaultElevator. Most presenter calls take their control and unit IDs from it.
     */
    private QueryElevatorCardResponse.ElevatorCardBean mDefaultElevatorCard;

    /**
     * The first elevator returned by queryElectricByCondition. Every Bluetooth step reads its MAC
     * and password. It is cleared when the user goes to change elevators, which stops queued
     * reconnects and makes onDeviceFounded ignore scan results.
     */
    private QueryElevatorByConditionResponse.ElevatorsBean.ElevatorBean mElevatorDetail;

    private BluetoothClientManger mBluetoothClientManger;
    /**
     * Device name of the matched scan result. onResponse picks the write sequence from it. While
     * it is still empty, neither name branch matches and nothing is written.
     */
    private String currentName = "";

    private boolean openNotifyStatus = false;
    /**
     * Set by connectedResult and by statusListener. onResponse uses it to choose between reopening
     * notifications and reconnecting.
     */
    private boolean connectStatus = false;

    /**
     * The floor the user asked for. It is sent to the floor cast and stored in the call record,
     * and stays "1" until a floor is chosen or a record is tapped.
     */
    private String callFloor = "1";
    /**
     * The cast result for callFloor. pswOpen sends it, and it is saved under the MAC plus "FLOOR".
     */
    private String callEleFloor = "";

    private boolean isStartfloor = false;
    private static final int MSG_WELCOME_BT = 1001;
    /**
     * Posts the delayed reconnect. onDestroy removes its pending messages.
     */
    private final BtCallHandler mBtCallHandler = new BtCallHandler(this);

    /**
     * Static, and holds the activity only weakly, so a queued reconnect message does not keep a
     * finished activity alive.
     */
    static class BtCallHandler extends Handler {
        WeakReference<ElevatorBTCallActivity> weakReference;

        public BtCallHandler(ElevatorBTCallActivity callActivity) {
            this.weakReference = new WeakReference<>(callActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ElevatorBTCallActivity callActivity = weakReference.get();
            if (callActivity == null) {
                return;
            }
            if (msg.what == MSG_WELCOME_BT) {
                // Reconnects to the MAC of the elevator detail loaded by queryElectricByCondition;
                // the retry is dropped once mElevatorDetail has been cleared.
                if (callActivity.mElevatorDetail == null) {
                    return;
                }
                callActivity.mBluetoothClientManger.connect(callActivity.mElevatorDetail.getElectricMac());
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_bt_call);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        elevatorPresenter = new ElevatorBTCallPresenter(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        housingId = MMkvHelper.INSTANCE.getHousingId();


        // The grace time of 300 ms means the HUD only appears if it is still shown after that
        // delay, so quick replies never flash it.
        kProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        mElevatorCards = new ArrayList<>();

        mFloorBeans = new ArrayList<>();
        // The popup gets the mFloorBeans instance itself, so later refills show up in it without
        // passing the list again.
        elevatorPopupWindow = new SelectElevatorPopupWindow(this, mFloorBeans);
        elevatorPopupWindow.setOnAddressItemClickListener(this);
        elevatorPopupWindow.setOutsideTouchable(true);

        mRecordBeans = new ArrayList<>();
        recordAdapter = new ElevatorCallRecordAdapter(mRecordBeans);
        recordAdapter.setOnCallElevatorListener(this);
        rcvCallRecord.setAdapter(recordAdapter);
        rcvCallRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The blank state stays until setDefaultElevator swaps it for the default card view.
        llBlankElevator.setVisibility(View.VISIBLE);
        rlDefaultElevator.setVisibility(View.GONE);

        RefreshFrameLayout();

        // Connect, notify and scan callbacks all come back to this activity, which carries the
        // chain from one step to the next.
        mBluetoothClientManger = new BluetoothClientManger(this);
        mBluetoothClientManger.setBleConnectLister(this);
        mBluetoothClientManger.setBleNotifyLister(this);
        mBluetoothClientManger.setBleScanLister(this);

        mBluetoothClientManger.registerBluetoothStateListener(stateListener);
        mBluetoothClientManger.registerBluetoothBondListener(bondListener);

        // Bluetooth is turned on here if it is off, so it is ready before any call is made.
        if (!mBluetoothClientManger.isBluetoothOpened()) {
            mBluetoothClientManger.openBluetooth();
        }

    }

    /**
     * Logs adapter on/off changes only. Nothing in the call chain depends on it.
     */
    private BluetoothStateListener stateListener = new BluetoothStateListener() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            Log.e("onBluetoothStateChanged",
                    String.format("s=%s", openOrClosed));
        }
    };

    /**
     * Logs bond changes only.
     */
    private BluetoothBondListener bondListener = new BluetoothBondListener() {

        @Override
        public void onBondStateChanged(String bondAddress, int bondState) {
            Log.e("onBondStateChanged",
                    String.format("s=%s,i=%d", bondAddress, bondState));
        }
    };

    /**
     * Sets up pull-to-refresh to re-query the cards. queryEleCard, error and errorResult end the
     * refresh animation.
     */
    private void RefreshFrameLayout() {
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh only starts when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                elevatorPresenter.queryEleCard(userId, housingId, "");

            }
        });
    }


    @OnClick({R.id.btn_refresh_elevator_card, R.id.tv_end_floor, R.id.iv_delete_record,
            R.id.tv_call_elevator, R.id.tv_change_elevator})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh_elevator_card:
                // Asks the server to refresh the cards. freshEleCard re-queries them after a 200
                // or 300 code.
                elevatorPresenter.freshEleCard(userId, housingId);
                break;
            case R.id.tv_end_floor:
                isStartfloor = false;
                // The popup is only shown once floors are loaded. A first tap with an empty list
                // starts the query, and a second tap after queryAuthorityFloor fills the list
                // opens the popup.
                if (mFloorBeans.size() > 0) {
                    elevatorPopupWindow.showAtLocation((View) findViewById(R.id.ll_elevator_root),
                            Gravity.BOTTOM, 0, 0);

                } else {
                    //get floor again
                    elevatorPresenter.queryAuthorityFloor(mDefaultElevatorCard.getElectricControlId(), mDefaultElevatorCard.getUnitId(), userId);
                }
                break;
            case R.id.iv_delete_record:
                // The record list is cleared in removeCallRecord whatever the response holds.
                elevatorPresenter.removeCallRecord(mDefaultElevatorCard.getElectricControlId(), userId, mDefaultElevatorCard.getUnitId());
                break;
            case R.id.tv_call_elevator:

                // The HUD stays up across the whole chain. It is dismissed by a failed cast, a
                // Bluetooth reply, a disconnect status, sendCloseBlueOrder or an error callback.
                kProgressHUD.setLabel("连接电梯").show();
                // With no chosen floor, callFloor keeps its previous value, which is "1" on a
                // fresh screen.
                if (mChoosenFloor != null) {
                    callFloor = mChoosenFloor.getFloor();
                }
                elevatorPresenter.eleFloorCast(mDefaultElevatorCard.getElectricControlId(), callFloor, housingId, mDefaultElevatorCard.getFacilitiesUnitCode());

                break;
            case R.id.tv_change_elevator:
                mElevatorDetail = null;
                startActivity(new Intent(this, ElevatorChooseActivity.class));
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        housingId = MMkvHelper.INSTANCE.getHousingId();

        //获取本地默认电梯卡
        mDefaultElevatorCard = MmkvSpUtil.getMmkvSp().decodeObj("DEFAULT_ELEVATOR_CARD" + housingId, QueryElevatorCardResponse.ElevatorCardBean.class);

        // The cached-card path loads records but not floors. Floors are fetched later by the end
        // floor tap when the list is empty.
        if (mDefaultElevatorCard != null) {
            setDefaultElevator(mDefaultElevatorCard);
            elevatorPresenter.queryCallRecord(mDefaultElevatorCard.getElectricControlId(), userId, mDefaultElevatorCard.getUnitId(), "1");
        } else {
            // Clearing the floors stops a previous housing's floors from being offered while the
            // cards load again.
            mFloorBeans.clear();
            kProgressHUD.setLabel("查询电梯").show();
            elevatorPresenter.queryEleCard(userId, housingId, "");
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any queued reconnect before the Bluetooth manager is disconnected, so the handler
        // cannot call connect afterwards.
        mBtCallHandler.removeCallbacksAndMessages(null);
        mBluetoothClientManger.unregisterBluetoothStateListener(stateListener);
        mBluetoothClientManger.unregisterBluetoothBondListener(bondListener);
        if (mElevatorDetail != null) {
            mBluetoothClientManger.unregisterConnectStatusListener(mElevatorDetail.getElectricMac(), statusListener);
            mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());
        }
        super.onDestroy();
        // ButterKnife views are unbound only after the base activity has finished its own
        // teardown.
        unbinder.unbind();
    }

    @Override
    public void freshEleCard(BaseResponse response) {
        if (getContext() == null) {
            return;
        }
        // A "300" code is treated like success and also triggers the card reload.
        if ("200".equals(response.getCode()) || response.getCode().equals("300")) {
            elevatorPresenter.queryEleCard(userId, housingId, "");
        }
    }

    @Override
    public void queryEleCard(QueryElevatorCardResponse response) {

        if (this.getContext() == null) {
            return;
        }
        kProgressHUD.dismiss();
        ptrFrame.refreshComplete();
        if ("200".equals(response.getCode())) {
            mElevatorCards.clear();
            mElevatorCards.addAll(response.getObj());
            MmkvSpUtil.getMmkvSp().encodeObj("QueryEleCardBean", response);
            //确定默认电梯卡是否存在
            boolean hasDefault = false;
            for (QueryElevatorCardResponse.ElevatorCardBean elevatorCard : response.getObj()) {
                if (elevatorCard.getRemark() != null && elevatorCard.getRemark().equals("Y")) {
                    setDefaultElevator(elevatorCard);
                    elevatorPresenter.queryAuthorityFloor(mDefaultElevatorCard.getElectricControlId(), mDefaultElevatorCard.getUnitId(), userId);
                    elevatorPresenter.queryCallRecord(elevatorCard.getElectricControlId(), userId, elevatorCard.getUnitId(), "1");
                    hasDefault = true;
                    break;
                }
            }

            // If no card is marked, the first card is marked "Y" on the server and shown. This
            // path loads neither floors nor records for it.
            if (!hasDefault && response.getObj().size() > 0) {

                KLog.d("BT:", "no default elevator --> APP_SET_DEFAULT_ELEVATOR_KEY(0)");
                elevatorPresenter.modifyEleCard(userId, response.getObj().get(0).getElectricCardId(), "Y");
                setDefaultElevator(response.getObj().get(0));
            }


        }
    }

    @Override
    public void queryAuthorityFloor(QueryAuthorityFloorResponse response) {
        if (this.getContext() == null) {
            return;
        }
        if ("200".equals(response.getCode()) && response.getObj().size() > 0) {
            mFloorBeans.clear();
            mFloorBeans.addAll(response.getObj());
            if (mFloorBeans.size() > 0) {
                mChoosenFloor = mFloorBeans.get(0);
            }
        }
    }

    @Override
    public void queryCallRecord(ElevatorCallRecordResponse response) {
        if (getContext() == null) {
            return;
        }
        if ("200".equals(response.getCode())) {
            mRecordBeans.clear();
            if (response.getRecords().size() > 0) {
                llCallRecord.setVisibility(View.VISIBLE);
                mRecordBeans.addAll(response.getRecords());
            } else {
                llCallRecord.setVisibility(View.GONE);
            }
            recordAdapter.notifyDataSetChanged();
        } else {
            llCallRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeCallRecord(RemoveCallRecordResponse response) {
        if (getContext() == null) {
            return;
        }
        mRecordBeans.clear();
        recordAdapter.notifyDataSetChanged();
        llCallRecord.setVisibility(View.GONE);
    }

    @Override
    public void eleFloorCast(ElevatorFloorCastResponse response) {
        if (this.getContext() == null) {
            return;
        }

        if (this.getFragmentManager() == null) {
            return;
        }
        if (this.getFragmentManager().isDestroyed()) {
            return;
        }
        if ("200".equals(response.getCode())) {
            // Only the first cast floor is used. For example, callFloor "3" might come back as a
            // different value here, and that value is what pswOpen sends.
            callEleFloor = response.getCastFloors().get(0).getEleFloor();
            KLog.d("BT:APP_FLOOR_CAST_TO_ACTUAL:" + callEleFloor);
            elevatorPresenter.queryElectricByCondition(mDefaultElevatorCard.getElectricControlId());
        } else {
            kProgressHUD.dismiss();
            XToast.show(response.getMsg());
        }

    }

    @Override
    public void queryElectricByCondition(QueryElevatorByConditionResponse response) {
        if (this.getContext() == null) {
            return;
        }
        if (this.getFragmentManager() == null) {
            return;
        }
        if (this.getFragmentManager().isDestroyed()) {
            return;
        }
        if ("200".equals(response.getCode())) {
            QueryElevatorByConditionResponse.ElevatorsBean elevatorsBean = response.getElevatorsBean();
            if (elevatorsBean != null) {
                if (elevatorsBean.getElevators() != null && elevatorsBean.getElevators().size() > 0) {
                    mElevatorDetail = elevatorsBean.getElevators().get(0);
                    //保存密码 mac 回调楼层
                    MmkvSpUtil.getMmkvSp().encodeObj(mElevatorDetail.getElectricMac() + "PASSWORD", mElevatorDetail.getElectricPassword());
                    MmkvSpUtil.getMmkvSp().encodeObj(mElevatorDetail.getElectricMac() + "FLOOR", callEleFloor);
                    MmkvSpUtil.getMmkvSp().encodeObj(mElevatorDetail.getHousingId() + "ELEVATOR_MAC", mElevatorDetail.getElectricMac());
                    // Scanning starts before the record is inserted. The connection itself only
                    // starts once onDeviceFounded sees this MAC.
                    mBluetoothClientManger.searchDevice();

                    MmkvSpUtil.getMmkvSp().encodeObj(mDefaultElevatorCard.getElectricControlId() + "MAC", mElevatorDetail.getElectricMac());

                    // The record time is the device's local time in the pattern yyyy-MM-dd
                    // HH:mm:ss.
                    String insertTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                    // The user fields are re-read from MMKV so the record carries the currently
                    // bound user.
                    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
                    username = MMkvHelper.INSTANCE.getBoundUsername();
                    realname = MMkvHelper.INSTANCE.getBoundRealname();

                    elevatorPresenter.insertRecord(mDefaultElevatorCard.getHousingId(),
                            mDefaultElevatorCard.getHousingName(),
                            mDefaultElevatorCard.getPeriods(),
                            mDefaultElevatorCard.getFacilitiesCode(),
                            mDefaultElevatorCard.getUnitId(),
                            mDefaultElevatorCard.getFacilitiesUnitName(),
                            mElevatorDetail.getElectricNumber(),
                            userId,
                            realname,
                            insertTime,
                            "",
                            callFloor
                    );
                }


            }

        } else {
            XToast.show(response.getMsg());
        }

    }

    /**
     * The insert result is not used.
     */
    @Override
    public void insertRecord(InsertElevatorCallRecordResponse response) {

    }

    /**
     * The modify result is not used, and the card shown after auto-marking stays as set in
     * queryEleCard.
     */
    @Override
    public void modifyEleCard(BaseResponse response) {

    }

    /**
     * Makes the card the default and saves it under its own housing ID, which is the key onResume
     * reads. The label joins the periods, building code, unit code and elevator name with
     * MessageFormat.
     */
    private void setDefaultElevator(QueryElevatorCardResponse.ElevatorCardBean elevatorCard) {

        mDefaultElevatorCard = elevatorCard;
        MmkvSpUtil.getMmkvSp().encodeObj("DEFAULT_ELEVATOR_CARD" + elevatorCard.getHousingId(), mDefaultElevatorCard);
        llBlankElevator.setVisibility(View.GONE);
        rlDefaultElevator.setVisibility(View.VISIBLE);
        String floor = MessageFormat.format("{0}期{1}号楼{2}单元{3}", elevatorCard.getPeriods(),
                elevatorCard.getFacilitiesCode(),
                elevatorCard.getFacilitiesUnitCode(),
                elevatorCard.getElectricName());
        tvDefaultElevatorName.setText(floor);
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
    public void OnElevatorItemClick(String obj, int pos) {
        mChoosenFloor = mFloorBeans.get(pos);
        tvEndFloor.setText(String.format("%sF", obj));
    }

    @Override
    public void CallElevatorClick(View v, String name, String floor, String unit, int pos) {
        kProgressHUD.setLabel("连接电梯").show();
        // The record's floor is cast and kept in callFloor, which the record inserted later
        // stores.
        callFloor = floor;
        elevatorPresenter.eleFloorCast(mDefaultElevatorCard.getElectricControlId(), floor, housingId, mDefaultElevatorCard.getFacilitiesUnitCode());
    }

    @Override
    public void connectedResult(Boolean aBoolean, String s) {

        KLog.d("BT: connectedResult", "aBoolean:" + aBoolean + ", String:" + s);
        if (aBoolean) {
            connectStatus = true;
            mBluetoothClientManger.openNotify(mElevatorDetail.getElectricMac());
        } else {
            connectStatus = false;
            int connectStatus = mBluetoothClientManger.getConnectStatus(mElevatorDetail.getElectricMac());
            // 32 / 0: disconnected, retry the connection later
            if (connectStatus == 32 || connectStatus == 0) {
                // Each failure reported here while disconnected queues one more connect after 3000
                // ms. That repeats until a connect succeeds, mElevatorDetail is cleared, or
                // onDestroy removes the message.
                mBtCallHandler.sendEmptyMessageDelayed(MSG_WELCOME_BT, 3000);
            }
        }

    }

    @Override
    public void onNotifyResult(Register registers) {
        if (getContext() == null) {
            return;
        }
        KLog.d("BT: onNotifyResultregister" + registers.getType());
        switch (registers.getType()) {
            case Conf.STATE_DATA_REGISTERED:
                XToast.show("注册成功");
                break;
            case Conf.STATE_RESULT_LADDER_SUCCESS:
                //开门成功
                sendCloseBlueOrder();
                XToast.show("开梯成功");
                break;
            case Conf.STATE_RESULT_LADDER_FAIL:
                //失败或过期
                sendCloseBlueOrder();
                XToast.show("操作失败或过期");
                break;
            case Conf.STATE_DELETE:
                XToast.show("删除成功");
                break;
        }
        mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());
    }


    @Override
    public void closeNotifyOnResponse(boolean b) {
        KLog.d("BT:closeNotifyOnResponse");
    }

    @Override
    public void noNewNotifyResutlt(String s) {
        if (getContext() == null) {
            return;
        }
        kProgressHUD.dismiss();
        KLog.d("BT:+noNewNotifyResutlt >>" + s);
        NewBluetoothBackEntity mNewBluetoothBackEntity = new Gson().fromJson(s, NewBluetoothBackEntity.class);
        if (mNewBluetoothBackEntity != null) {
            if ("0".equals(mNewBluetoothBackEntity.getCode())) {
                //需要去开门
                if (mNewBluetoothBackEntity.getType().equals("设置时间")) {
                    KLog.d("BT:设置时间");
                    pswOpen();
                } else if (mNewBluetoothBackEntity.getType().equals("设置密码和时间后")) {
                    KLog.d("BT:设置密码和时间后");
                    pswOpen();
                } else if (mNewBluetoothBackEntity.getType().equals("设置时间和密码")) {
                    KLog.d("BT:设置时间和密码");
                    sendPrivateScrit(mNewBluetoothBackEntity.getMsg());
                } else {
                    sendCloseBlueOrder();
                    mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());
                    mBluetoothClientManger.stopSearch();
                }
            } else if ("1".equals(mNewBluetoothBackEntity.getCode())) {
                KLog.d("BT:1");
                mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());

                mBluetoothClientManger.stopSearch();
                mBluetoothClientManger.searchDevice();
            } else {
                sendCloseBlueOrder();
                mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());
                mBluetoothClientManger.stopSearch();
            }
        } else {
            sendCloseBlueOrder();
            mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());
            mBluetoothClientManger.stopSearch();
        }

    }

    /**
     * 设置密码
     *
     * @param msg msg
     */
    private void sendPrivateScrit(String msg) {
        KLog.d("sendPrivateScrit", "pMsg:" + msg);
        PrivateScriteEntity privateScriteEntity = new PrivateScriteEntity();
        privateScriteEntity.setPrivateScriteStr(msg);
        String privateScriteEntityJson = new Gson().toJson(privateScriteEntity);
        mBluetoothClientManger.newWrite(mElevatorDetail.getElectricMac(), privateScriteEntityJson, Conf.SEND_PRIVATE_SCRIT);
    }

    /**
     * 密码开门
     */
    private void pswOpen() {
        // The password has all whitespace stripped, and etFloors takes callEleFloor, the floor
        // returned by the floor cast, not the floor the user picked. PSW_OPEN_ELEVATOR is the write type
        // used for this open command.
        String s = "{\"cellPsw\":\"" + mElevatorDetail.getElectricPassword().replaceAll("\\s*", "") + "\",\"etFloors\":\"" + callEleFloor +
                "\",\"doorType\":\"00\",\"BPsw\":\"\"}";
        KLog.d("BT: pswOpen:" + s);
        mBluetoothClientManger.newWrite(mElevatorDetail.getElectricMac(), s, Conf.PSW_OPEN_ELEVATOR);
    }

    @Override
    public void onLadderNotifyResult(CardLog cardLog) {
        if (getContext() == null) {
            return;
        }

    }

    @Override
    public void onLadderOverNotifyResult(boolean b) {
        if (getContext() == null) {
            return;
        }

    }

    @Override
    public void dealOver(boolean b) {
        if (getContext() == null) {
            return;
        }

    }

    @Override
    public void writerOnResponse(boolean b) {

    }

    @Override
    public void onResponse(boolean b) {
        if (getContext() == null) {
            return;
        }
        KLog.d("onResponse:b>" + b);
        if (b) {
            //进行三种电梯单独写
            if (currentName.contains("JT") || currentName.contains("JB")) {
                KLog.d("onResponse:JT");
                // The register path writes a single Register carrying this phone's Bluetooth MAC
                // and type STATE_DATA_LADDER through write instead of newWrite.
                List<Register> registers = new ArrayList<>();
                Register register = new Register();
                register.setPhoneMac(BuletoothMac.getPhoneBlueMac());
                register.setType(Conf.STATE_DATA_LADDER);
                registers.add(register);
                mBluetoothClientManger.write(mElevatorDetail.getElectricMac(), registers);
            } else if (currentName.contains("XMT")) {
                // An XMT name that also contains "U" first receives the password as a
                // TimePswOrderBean (type SET_TIME_SCRIT). Any other XMT name opens at once through
                // pswOpen.
                if (currentName.contains("U")) {
                    try {
                        KLog.d("onResponse:XMT_U");
                        TimePswOrderBean mTimePswOrderBean2 = new TimePswOrderBean();
                        mTimePswOrderBean2.setPsw(mElevatorDetail.getElectricPassword().replaceAll("\\s*", ""));
                        String s = new Gson().toJson(mTimePswOrderBean2);
                        mBluetoothClientManger.newWrite(mElevatorDetail.getElectricMac(), s, Conf.SET_TIME_SCRIT);
                    } catch (Exception e) {
                        KLog.d("onResponse:pE>");
                        e.printStackTrace();
                        mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());

                        mBluetoothClientManger.stopSearch();
                    }
                } else {
                    KLog.d("onResponse:XMT,pswOpen");
                    pswOpen();
                }
            }
        } else {
            KLog.d("onResponse:" + connectStatus);
            if (connectStatus) {
                mBluetoothClientManger.openNotify(mElevatorDetail.getElectricMac());
            } else {
                mBluetoothClientManger.connect(mElevatorDetail.getElectricMac());
            }
        }
    }

    @Override
    public void onSearchStarted() {
        if (getContext() == null) {
            return;
        }

    }

    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }
        if (getFragmentManager().isDestroyed()) {
            return;
        }
        KLog.d("onDeviceFounded", String.format("name=%s,address=%s", searchResult.getName(), searchResult.getAddress()));
        if (mElevatorDetail == null) {
            KLog.d("mElevatorDetail == null");
            return;
        }
        if (TextUtils.isEmpty(mElevatorDetail.getElectricMac())) {
            XToast.show("电梯地址未配置");
            return;
        }
        if (searchResult.getAddress().equals(mElevatorDetail.getElectricMac())) {
            KLog.d("searchResult.getAddress():" + searchResult.getAddress() + "|||mElevatorDetail.getElectricMac():" + mElevatorDetail.getElectricMac());
            mBluetoothClientManger.stopSearch();

            // The scanned name is kept for onResponse, which chooses the write sequence by it.
            currentName = searchResult.getName();
            mBluetoothClientManger.connect(searchResult.getAddress());
            // The status listener is registered per MAC, and onDestroy unregisters it with the
            // same MAC.
            mBluetoothClientManger.registerConnectStatusListener(searchResult.getAddress(), statusListener);
        }
    }

    @Override
    public void onSearchStopped() {
        if (getContext() == null) {
            return;
        }

    }

    @Override
    public void onSearchCanceled() {
        if (getContext() == null) {
            return;
        }

    }

    private BleConnectStatusListener statusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 16: connected, 32 / 0: disconnected
            if (status == 16) {
                connectStatus = true;
                KLog.d("已连接");
            } else if (status == 0
                    || status == 32) {
                KLog.d("断开连接");
                connectStatus = false;
                kProgressHUD.dismiss();
            } else {
                connectStatus = false;
                KLog.d("未连接");
            }
        }
    };

    /**
     * Dismisses the HUD, then closes the link and stops scanning. Callers such as
     * noNewNotifyResutlt call discnt again afterwards.
     */
    public void sendCloseBlueOrder() {
        if (getContext() == null) {
            return;
        }
        kProgressHUD.dismiss();
        // The close command (type DISCONNECT, empty payload) is written before the disconnect, while
        // the link is still open.
        mBluetoothClientManger.newWrite(mElevatorDetail.getElectricMac(), "", Conf.DISCONNECT);
        mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());
        mBluetoothClientManger.stopSearch();
    }

    @Override
    public void error() {
        if (getContext() == null) {
            return;
        }
        if (getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorResult(String s) {
        if (getContext() == null) {
            return;
        }
        if (getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
            XToast.show(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
