/*
 * Lists the elevator cards of the bound user's housing and walks the user through registering this
 * phone's Bluetooth address with a chosen elevator's controller. The flow is a chain of presenter
 * callbacks: onResume loads the cards, an item click fetches the controller detail, that starts
 * the floor query, and a picked floor is cast to the controller's floor. A scan, connect, notify
 * and write sequence then runs over BluetoothClientManger. Fields set early in the chain
 * (mChoosenElevator, mElevatorDetail, mFloorBean, floor, callEleFloor) are read by later steps, so
 * each callback relies on the earlier ones having run. A failed connection is retried through a
 * SugarTask message that reaches handleMessage.
 */
package com.melreza.xch.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.inuker.bluetooth.library.BluetoothClientManger;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.dialog.ActionSheetDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.SettingAutoElevatorAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.presenter.elevator.SettingElevatorPresenter;
import com.melreza.xch.utils.BuletoothMac;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.view.SettingElevatorView;

import io.github.mthli.sugartask.SugarTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 绑定蓝牙
 */
public class SettingAutoElevatorActivity extends BaseActivity implements SettingElevatorView,
        BluetoothClientManger.BleConnectLister, BluetoothClientManger.BleNotifyLister, BluetoothClientManger
        .BleScanLister, OnTitleBarListener,
        SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener {

    @BindView(R.id.rcv_elevators)
    RecyclerView rcvElevators;
    @BindView(R.id.ll_no_content)
    View llNoContent;
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    private SettingElevatorPresenter elevatorPresenter;

    /**
     * Backing list handed to the adapter; queryEleCard refills this same instance instead of
     * replacing it.
     */
    private ArrayList<QueryElevatorCardResponse.ElevatorCardBean> mElevatorUnits;

    private SettingAutoElevatorAdapter mElevatorAdapter;

    private KProgressHUD kProgressHUD;
    private String userId;
    private String housingId;
    /**
     * Card tapped in the list; its control id, unit id and unit code feed the detail, floor and
     * cast queries.
     */
    private QueryElevatorCardResponse.ElevatorCardBean mChoosenElevator;
    private ActionSheetDialog mFloorSheetsDialog;
    /**
     * floor holds the authorised floor label the user picked, and callEleFloor holds the
     * controller floor returned by the cast query. Both are reset to empty whenever a new floor
     * list arrives. connectUpdate scans only when floor is non-empty.
     */
    private String floor = "";
    private String callEleFloor = "";
    /**
     * First elevator returned for the chosen card; its MAC address is the target of every scan
     * match, connect, notify, write and disconnect call.
     */
    private QueryElevatorByConditionResponse.ElevatorsBean.ElevatorBean mElevatorDetail;
    /**
     * Message what value posted after a failed connection and matched in handleMessage.
     */
    private static final int FLAG_CONNECT_RETRY = 1001;
    /**
     * Floor picked from the sheet; its start and end times become the registration validity window
     * in onResponse.
     */
    private QueryAuthorityFloorResponse.FloorBean mFloorBean;
    private BluetoothClientManger mBluetoothClientManger;
    /**
     * Set when the scan sees the elevator's MAC, so onSearchStopped can tell a successful scan
     * from an empty one. It is reset before each new scan.
     */
    private boolean isFound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_auto_elevator);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // One HUD is reused by every step, with only its label changed. The 300 ms grace time
        // means a step that dismisses within that delay shows no spinner.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        mElevatorUnits = new ArrayList<>();

        elevatorPresenter = new SettingElevatorPresenter(this);

        mElevatorAdapter = new SettingAutoElevatorAdapter(this, mElevatorUnits);
        mElevatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Shows the spinner and starts the chain by asking for the controller detail of the
            // tapped card. The answer arrives in queryElectricByCondition.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                kProgressHUD.show();
                mChoosenElevator = mElevatorAdapter.getData().get(position);
                elevatorPresenter.queryElectricByCondition(mChoosenElevator.getElectricControlId());
            }
        });
        rcvElevators.setAdapter(mElevatorAdapter);
        rcvElevators.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rcvElevators.addItemDecoration(itemDecoration);

        // Read once here and used by the floor authority query; onResume re-reads the id into a
        // local for the card query.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        housingId = MMkvHelper.INSTANCE.getHousingId();


        initBluetooth();
    }

    /**
     * Registers this activity for connect, notify and scan callbacks, adds logging state and bond
     * listeners, and asks for Bluetooth to be switched on when it is off.
     */
    private void initBluetooth() {
        mBluetoothClientManger = new BluetoothClientManger(this);
        mBluetoothClientManger.setBleConnectLister(this);
        mBluetoothClientManger.setBleNotifyLister(this);
        mBluetoothClientManger.setBleScanLister(this);

        mBluetoothClientManger.registerBluetoothStateListener(stateListener);
        mBluetoothClientManger.registerBluetoothBondListener(bondListener);

        if (!mBluetoothClientManger.isBluetoothOpened()) {
            mBluetoothClientManger.openBluetooth();
        }
    }

    /**
     * Reloads the card list each time the screen returns to the foreground, using the current
     * housing id and an empty third argument.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        elevatorPresenter.queryEleCard(userId, housingId, "");
    }


    @Override
    public void queryEleCard(QueryElevatorCardResponse result) {
        if (getContext() == null) {
            return;
        }
        if ("200".equals(result.getCode())) {
            mElevatorUnits.clear();
            mElevatorUnits.addAll(result.getObj());
            mElevatorAdapter.setNewData(mElevatorUnits);
        }
        if (mElevatorAdapter.getItemCount() == 0) {
            llNoContent.setVisibility(View.VISIBLE);
        } else {
            llNoContent.setVisibility(View.GONE);
        }
    }


    @Override
    public void queryAuthorityFloor(QueryAuthorityFloorResponse result) {
        // Results can arrive after the activity has gone away; these checks drop them instead of
        // building a dialog on a destroyed window.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        floor = "";
        callEleFloor = "";
        kProgressHUD.dismiss();
        mFloorSheetsDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        if ("200".equals(result.getCode())) {
            if (result.getObj().size() > 0) {
                for (final QueryAuthorityFloorResponse.FloorBean objBean : result.getObj()) {
                    mFloorSheetsDialog.addSheetItem(objBean.getFloor() + "楼", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    floor = objBean.getFloor();
                                    mFloorBean = objBean;
                                    KLog.d("mFloorBean.getStartTime():" + mFloorBean.getStartTime());
                                    KLog.d("mFloorBean.getEndTime():" + mFloorBean.getEndTime());

                                    elevatorPresenter.eleFloorCast(mChoosenElevator.getElectricControlId(), floor,
                                            housingId, mChoosenElevator.getFacilitiesUnitCode());
                                }
                            });
                }
                mFloorSheetsDialog.show();
            }
        } else {
            XToast.show(result.getMsg());
        }

    }

    /**
     * Starts a scan for the elevator only after a floor has been picked; the matching device is
     * handled in onDeviceFounded.
     */
    private void connectUpdate() {
        if (!TextUtils.isEmpty(floor)) {
            kProgressHUD.setLabel("连接电梯").show();
            isFound = false;
            mBluetoothClientManger.searchDevice();
        }
    }

    @Override
    public void queryElectricByCondition(QueryElevatorByConditionResponse result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        if ("200".equals(result.getCode())) {
            if (result.getElevatorsBean().getElevators() != null && result.getElevatorsBean().getElevators().size() >
                    0) {
                mElevatorDetail = result.getElevatorsBean().getElevators().get(0);
                MmkvSpUtil.getMmkvSp().encodeObj(mElevatorDetail.getElectricControlId(), mElevatorDetail);
                elevatorPresenter.queryAuthorityFloor(mChoosenElevator.getElectricControlId(), mChoosenElevator
                        .getUnitId(), userId);

                MMkvHelper.INSTANCE.getBoundUserIdUuid();
            } else {
                kProgressHUD.dismiss();
                XToast.show(result.getMsg());
            }
        } else {
            XToast.show(result.getMsg());
        }

    }

    @Override
    public void eleFloorCast(ElevatorFloorCastResponse result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        KLog.d("BT:APP_FLOOR_CAST_TO_ACTUAL");
        if ("200".equals(result.getCode())) {
            callEleFloor = result.getCastFloors().get(0).getEleFloor();
            connectUpdate();
        } else {
            XToast.show(result.getMsg());
        }

    }


    @Override
    public void connectedResult(Boolean aBoolean, String s) {
        KLog.d("connectedResult", "aBoolean:>" + aBoolean + " || s:>" + s);
        if (aBoolean) {
            kProgressHUD.dismiss();
            kProgressHUD.setLabel("打开通知").show();
            mBluetoothClientManger.openNotify(mElevatorDetail.getElectricMac());
        } else {
            SugarTask.with(this)
                    .assign(() -> {
                        try {
                            // Post a retry message, handled in handleMessage
                            Message msg = Message.obtain();
                            msg.what = FLAG_CONNECT_RETRY;
                            SugarTask.post(msg);
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    })
                    .handle(this)
                    .finish(this)
                    .broken(this)
                    .execute();
        }
    }


    @Override
    public void onNotifyResult(Register BleCardBean) {
        switch (BleCardBean.getType()) {
            case 100200: {
                XToast.show("自动呼梯注册成功");
                break;
            }
            case 100500: {
                break;
            }
            case 100700: {
                XToast.show("删除");
                break;
            }
            default: {
                break;
            }
        }
        kProgressHUD.dismiss();
        mBluetoothClientManger.discnt(mElevatorDetail.getElectricMac());
    }

    @Override
    public void noNewNotifyResutlt(String s) {

    }

    @Override
    public void onResponse(boolean success) {

        KLog.d("mElevatorDetail.getElectricMac():>" + mElevatorDetail.getElectricMac());

        // Validity bounds fall back to fixed dates when empty: a past start, and an end far ahead
        // so a floor with no end time does not expire. Separators are stripped, so
        // "2017-12-30 00:00:00" becomes "20171230000000".
        String startTime = mFloorBean.getStartTime();
        String endTime = mFloorBean.getEndTime();
        if (StringUtils.isEmpty(startTime)) {
            startTime = "2017-12-30 00:00:00";
        }
        if (StringUtils.isEmpty(endTime)) {
            endTime = "2099-12-31 23:59:59";
        }
        String yxqStart = startTime.replace("-", "").replace(" ", "").replace(":", "");
        String yxqEnd = endTime.replace("-", "").replace(" ", "").replace(":", "");
        if (success) {

            kProgressHUD.setLabel("注册楼层").show();

            List<Register> cardBeanList = new ArrayList<>();

            Register bleCardBean = new Register();

            bleCardBean.PhoneMac = BuletoothMac.getPhoneBlueMac();
            // The floor field is the cast floor, a space and 1, so a callEleFloor of "5" gives "5
            // 1".
            bleCardBean.floors = callEleFloor + " " + 1;
            bleCardBean.isSjxz = true;
            bleCardBean.isDirect = true;
            bleCardBean.isManager = false;
            bleCardBean.yxqStart = yxqStart;
            bleCardBean.yxqEnd = yxqEnd;
            // The daily time window covers the whole day and is stored without colons, as "0000"
            // to "2359".
            bleCardBean.timeStart = "00:00".replace(":", "");
            bleCardBean.timeEnd = "23:59".replace(":", "");
            bleCardBean.weeks = "01111111";
            bleCardBean.roomnum = "0502";
            // Current local timestamp followed by a two-digit weekday code; see getFormatUTCTime.
            bleCardBean.UTCTime = getFormatUTCTime();
            bleCardBean.note = "注册：" + BuletoothMac.getPhoneBlueMac();
            bleCardBean.setType(100200);
            cardBeanList.add(bleCardBean);
            // A single-entry list is written to the elevator's MAC address.
            mBluetoothClientManger.write(mElevatorDetail.getElectricMac(), cardBeanList);
        } else {
            int connectStatus = mBluetoothClientManger.getConnectStatus(mElevatorDetail.getElectricMac());
            if (connectStatus == 32 || connectStatus == 0) {
                kProgressHUD.setLabel("打开通知").show();
                mBluetoothClientManger.openNotify(mElevatorDetail.getElectricMac());
            } else {
                kProgressHUD.setLabel("连接电梯").show();
                mBluetoothClientManger.connect(mElevatorDetail.getElectricMac());
            }

        }
    }

    @Override
    public void errorResult(String s) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed
                ()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns the local time as yyyyMMddHHmmss followed by a weekday code, 16 characters in all.
     * The weekday comes from the time getDateLng returns, and that method falls back to the
     * current time when parsing throws.
     */
    private String getFormatUTCTime() {
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        long timeLong = getDateLng(timestamp, "yyyy-MM-dd HH:mm:ss");
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeLong);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // this table. Sunday gives index 0, which is "07"; Monday gives "01"; Saturday gives "06".
        final String[] weeks = new String[]{"07", "01", "02", "03", "04", "05", "06"};
        final int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        final String weekDay = weeks[i];
        return timestamp + weekDay;
    }


    @Override
    public void onSearchStarted() {
        kProgressHUD.setLabel("扫描电梯").show();
    }

    @Override
    public void onDeviceFounded(SearchResult device) {
        if (device.getAddress().equals(mElevatorDetail.getElectricMac())) {
            isFound = true;
            kProgressHUD.setLabel("连接电梯").show();
            mBluetoothClientManger.connect(mElevatorDetail.getElectricMac());

            mBluetoothClientManger.stopSearch();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mBluetoothClientManger.stopSearch();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSearchStopped() {
        // The toast appears only when the current scan has not found the elevator.
        if (!isFound) {
            kProgressHUD.dismiss();
            XToast.show("未扫描到电梯设备");
        }
    }

    @Override
    public void onSearchCanceled() {

    }


    @Override
    protected void onDestroy() {
        // Clears the view fields bound in onCreate.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed
                ()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void handleMessage(Message msg) {
        if (FLAG_CONNECT_RETRY == msg.what) {
            int connectStatus = mBluetoothClientManger.getConnectStatus(mElevatorDetail.getElectricMac());
            if (connectStatus == 32 || connectStatus == 0) {
                kProgressHUD.setLabel("连接电梯").show();
                mBluetoothClientManger.connect(mElevatorDetail.getElectricMac());
            }
        }
    }

    @Override
    public void onBroken(Exception e) {
    }

    @Override
    public void onFinish(Object instance) {
    }

    @Override
    public void onLadderNotifyResult(CardLog log) {

    }

    @Override
    public void dealOver(boolean isComplete) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean overResult) {

    }

    /**
     * Parses date with the given pattern and returns epoch milliseconds. On any exception,
     * including a null date or a pattern mismatch, it returns the current time instead.
     */
    public static long getDateLng(String date, String dateFargment) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFargment);
        long lngTime;
        try {
            lngTime = simpleDateFormat.parse(date).getTime();
        } catch (Exception e) {
            lngTime = System.currentTimeMillis();
        }
        return lngTime;
    }

    /**
     * Logs Bluetooth adapter on and off changes; it has no other effect.
     */
    private BluetoothStateListener stateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            Log.e("onBluetoothStateChanged", String.format("s=%s", openOrClosed));
        }
    };
    /**
     * Logs bond state changes per MAC; it has no other effect.
     */
    private BluetoothBondListener bondListener = new BluetoothBondListener() {
        @Override
        public void onBondStateChanged(String mac, int bondState) {
            Log.e("onBondStateChanged", String.format("s=%s,i=%d", mac, bondState));
        }
    };

    /**
     * Logs connection status changes per MAC.
     */
    private BleConnectStatusListener statusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.e("onConnectStatusChanged", String.format("s=%s,i=%d", mac, status));
        }
    };
}
