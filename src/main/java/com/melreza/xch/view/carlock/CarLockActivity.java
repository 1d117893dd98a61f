/*
 * Drives one Bluetooth parking lock, taken from the ParkingInfo passed in the intent. The lock is
 * found by scanning, then connected, then raised or lowered, and its buzzer is toggled. Scanning
 * starts in onResume, and findDevice matches scanned MACs against piList. On a match it gives the
 * MAC and offline key to the BLEPortal and connects. The button handler and the callbacks share
 * the cached lock state and buzzer value. commonCB and ringStateCallBack turn every device result
 * into image and text updates and close the progress HUD.
 */
package com.melreza.xch.view.carlock;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanvatec.locksdk.BLEConst;
import com.lanvatec.locksdk.BLEPortal;
import com.lanvatec.locksdk.BleHelper;
import com.lanvatec.locksdk.IBLEOperate;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.carlock.ParkingAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.carlock.ParkingInfo;
import com.melreza.xch.view.carlock.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class CarLockActivity extends BaseActivity implements OnTitleBarListener {

    private Unbinder unbinder;
    @BindView(R.id.tv_main_lockName)
    TextView tvMainLockname;
    @BindView(R.id.iv_ring)
    ImageView ivRing;
    @BindView(R.id.iv_main_lockImg)
    ImageView ivMainLockimg;
    @BindView(R.id.iv_main_lockBattery)
    ImageView ivMainLockbattery;
    @BindView(R.id.iv_main_listSwitch)
    ImageView ivMainListswitch;
    @BindView(R.id.smlv_main_lockList)
    SwipeMenuListView smlvMainLockList;
    @BindView(R.id.iv_main_operate)
    ImageView ivMainOperate;
    @BindView(R.id.tv_main_lockState)
    TextView tvMainLockstate;
    @BindView(R.id.iv_main_connectImg)
    ImageView ivMainConnectimg;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.main_haslock)
    RelativeLayout mainHaslock;

    @BindView(R.id.main_bottomLayout)
    LinearLayout mainBottomLayout;
    @BindView(R.id.main_addlock)
    Button mainAddlock;
    @BindView(R.id.main_noneLock)
    RelativeLayout mainNoneLock;

    @BindView(R.id.main_drawerlayout)
    DrawerLayout mainDrawerlayout;

    /**
     * Created in initData during onCreate, so it exists before onResume scans. Its MAC and key
     * stay unset until findDevice matches a device.
     */
    BLEPortal portal;
    String lockMac = "6472D8C72EDA";
    String lockKey = "YOUR_LOCK_KEY";

    private KProgressHUD kProgressHUD;

    /**
     * Last buzzer value read or set through ringStateCallBack; zero shows the off icon and
     * anything else the on icon. It starts non-zero, so a ring tap before any read turns the
     * buzzer off.
     */
    private Byte ringState = 0x30;
    /**
     * Lock state from the most recent successful commonCB result. While it is null, the operate
     * button reads the state instead of toggling.
     */
    private BLEPortal.LockState state;

    /**
     * Holds the ParkingInfo passed in the intent; findDevice matches against it and the swipe list
     * shows it.
     */
    private ArrayList<ParkingInfo> piList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_lock);
        // Must run first because every later step uses the bound views; onDestroy releases the
        // binding.
        unbinder = ButterKnife.bind(this);

        bleTest();
        initData();

        tbTitlebar.setOnTitleBarListener(this);
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // Set after initData so the adapter sees the record already in piList.
        smlvMainLockList.setAdapter(new ParkingAdapter(piList, CarLockActivity.this));
    }

    private void initData() {
        // Reads the record the caller passed under the extra key parkingInfo.
        ParkingInfo parkingInfo = (ParkingInfo) getIntent().getSerializableExtra("parkingInfo");
        portal = new BLEPortal(this);
        piList.add(parkingInfo);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning restarts each time the screen comes back; findDevice stops it once a known lock
        // is seen.
        portal.startScan(findDevice);
    }

    @Override
    public void onPause() {
        super.onPause();
        portal.stopScan();
        // Scanning and the link are dropped whenever the screen leaves the foreground. A
        // disconnect error is only logged so it does not break onPause.
        try {
            portal.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * 操作按键响应
     *
     * @param view 按键对象
     */
    @OnClick({R.id.iv_main_operate, R.id.iv_ring, R.id.iv_main_listSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_main_operate:
                // The HUD stays up until commonCB dismisses it, including on the scan path, where
                // findDevice's connect reports through commonCB.
                kProgressHUD.show();

                // No MAC means findDevice has not matched a lock yet, so the tap restarts scanning
                // instead of sending a command.
                if (portal.getMac() == null) {
                    portal.startScan(findDevice);
                } else {
                    if (portal.isConnected()) {
                        // Without a cached state the direction is unknown, so the state is read
                        // first and the next tap toggles.
                        if (state == null) {
                            showMsg("重新获取设备当前状态");
                            portal.getState(commonCB);
                        } else {
                            // Toggle: a lock reporting the Lock code is unlocked, and any other
                            // code is locked. The pressed image stays only until commonCB sets the
                            // final one.
                            if (state.state == BLEConst.DeviceState.Lock.getCode()) {
                                portal.unlock(commonCB);
                                ivMainOperate.setImageResource(R.mipmap.button_open_on);
                            } else {
                                portal.lock(commonCB);
                                ivMainOperate.setImageResource(R.mipmap.button_close_on);
                            }
                        }
                    } else {
                        portal.connect(commonCB);
                        ivMainOperate.setImageResource(R.mipmap.button_unlink_on);
                    }
                }
                break;
            case R.id.iv_main_listSwitch:
                // Flips the lock list between shown and hidden and swaps the arrow to match.
                if (smlvMainLockList.getVisibility() == View.VISIBLE) {
                    smlvMainLockList.setVisibility(View.GONE);
                    ivMainListswitch.setImageResource(R.mipmap.arrow_up);
                } else {
                    smlvMainLockList.setVisibility(View.VISIBLE);
                    ivMainListswitch.setImageResource(R.mipmap.arrow_down);
                }
                break;
            case R.id.iv_ring:
                if (ringState == null) {
                    showMsg("未获取到蜂鸣器状态");
                    portal.getBuzzer(ringStateCallBack);
                    return;
                }
                kProgressHUD.show();
                // Zero turns the buzzer on and any other value turns it off; ringStateCallBack
                // then stores and shows the new value.
                if (ringState == 0x00) {
                    portal.setBuzzer(true, ringStateCallBack);
                } else if (ringState != 0x00) {
                    portal.setBuzzer(false, ringStateCallBack);
                }
                break;
        }
    }

    private void connect() {


        // Returns early so an open link is not connected again; the result goes through commonCB
        // like any other operation.
        if (portal.isConnected()) {
            return;
        }


        portal.connect(commonCB);
    }

    /**
     * Shared completion handler for connect, getState, lock and unlock. On success it casts the
     * result to LockState and sets the images for the Lock or Unlock code; any other code shows
     * the unlinked images. It then picks the battery icon, re-reads the buzzer and caches the
     * state. On failure it resets the view to no device and shows a message chosen by error type.
     */
    final IBLEOperate commonCB = new IBLEOperate() {
        @Override
        public void onCompleted(boolean success, final BLEConst.BLEError error, Object result) {
            kProgressHUD.dismiss();
            if (success) {
                BLEPortal.LockState lockState = (BLEPortal.LockState) result;
                if (lockState.state == BLEConst.DeviceState.Lock.getCode()) {
                    showMsg("成功：升起状态,电量:" + (int) lockState.power);
                    tvMainLockstate.setText("点击降锁");
                    ivMainOperate.setImageResource(R.mipmap.button_open);
                    ivMainConnectimg.setImageResource(R.mipmap.go_on);
                    ivMainLockimg.setImageResource(R.mipmap.lock_close);
                } else if (lockState.state == BLEConst.DeviceState.Unlock.getCode()) {
                    showMsg("成功：降下状态,电量:" + (int) lockState.power);
                    tvMainLockstate.setText("点击升起地锁");
                    ivMainOperate.setImageResource(R.mipmap.button_close);
                    ivMainConnectimg.setImageResource(R.mipmap.go_off);
                    ivMainLockimg.setImageResource(R.mipmap.lock_open);
                } else {
                    ivMainOperate.setImageResource(R.mipmap.button_unlink);
                    ivMainConnectimg.setImageResource(R.mipmap.unconnect);
                    ivMainLockimg.setImageResource(R.mipmap.lock_unlink);
                }

                ivMainLockbattery.setVisibility(View.VISIBLE);
                // Power 0 to 3 maps to one icon each; for example, power 2 shows battery_02. Any
                // other value keeps the previous icon and leaves it visible.
                switch (lockState.power) {
                    case 0:
                        ivMainLockbattery.setImageResource(R.mipmap.battery_00);
                        break;
                    case 1:
                        ivMainLockbattery.setImageResource(R.mipmap.battery_01);
                        break;
                    case 2:
                        ivMainLockbattery.setImageResource(R.mipmap.battery_02);
                        break;
                    case 3:
                        ivMainLockbattery.setImageResource(R.mipmap.battery_03);
                        break;

                }
                // Every successful lock operation re-reads the buzzer so the ring icon matches the
                // device.
                portal.getBuzzer(ringStateCallBack);
                // Cached after the view update; the next operate tap uses it to choose lock or
                // unlock.
                state = lockState;
            } else {
                tvMainLockstate.setText("无设备");
                ivMainOperate.setImageResource(R.mipmap.button_unlink);
                ivMainConnectimg.setImageResource(R.mipmap.unconnect);
                ivMainLockimg.setImageResource(R.mipmap.lock_unlink);
                ivMainLockbattery.setVisibility(View.INVISIBLE);

                // An error type not listed here resets the view without showing a message.
                if (error == BLEConst.BLEError.Disconnected)
                    showMsg("failed  " + error);
                else if (error == BLEConst.BLEError.LockFailed)
                    showMsg("升锁失败");
                else if (error == BLEConst.BLEError.UnlockFailed)
                    showMsg("降锁失败");
                else if (error == BLEConst.BLEError.Connect_TimeOut)
                    showMsg("连接超时");
                else if (error == BLEConst.BLEError.BLE_ERROR)
                    showMsg("连接失败");
                else if (error == BLEConst.BLEError.Operate_TimeOut) {
                    showMsg("操作超时");
                }
            }
        }
    };

    private void bleTest() {
        final String FEATURE_BLUETOOTH_LE = "android.hardware.bluetooth_le";
        // Only warns. onCreate carries on, and onResume still starts scanning.
        if (!getPackageManager().hasSystemFeature(FEATURE_BLUETOOTH_LE)) {
            XToast.show("本设备不支持蓝牙4.0");
        }
    }

    void showMsg(String message) {
        XToast.show(message);
    }


    /**
     * Called for each device found while scanning. It compares the MAC with every parking record.
     * On a match it shows the record's SN code, gives the MAC and offline key to the portal, stops
     * the scan and connects through commonCB.
     */
    BleHelper.IBLEFindDevice findDevice = new BleHelper.IBLEFindDevice() {
        @Override
        public void onFindDevice(String mac) {
            for (ParkingInfo pi : piList) {
                if (pi.getMac().equals(mac)) {
                    tvMainLockstate.setText("发现设备,去连接...");
                    tvMainLockname.setText(pi.getSnCode());
                    portal.setMacAndKey(pi.getMac(), pi.getOfflineKey());
                    portal.stopScan();
                    portal.connect(commonCB);
                }
            }
        }
    };


    /**
     * Completion handler for buzzer reads and writes. A success with no result reads the buzzer
     * again. Otherwise the returned byte is stored in ringState and the ring icon is updated. A
     * failure shows a message only for three error types.
     */
    IBLEOperate ringStateCallBack = new IBLEOperate() {
        @Override
        public void onCompleted(boolean success, BLEConst.BLEError error, Object result) {
            // Dismissed on every completion, whether or not the HUD was shown for this call.
            kProgressHUD.dismiss();
            if (success) {
                if (result == null) {
                    portal.getBuzzer(ringStateCallBack);
                } else {
                    Byte ringS = (Byte) result;
                    ringState = ringS;
                    if (ringS == 0x00) {
                        ivRing.setImageResource(R.mipmap.share_off);
                    } else if (ringS != 0x00) {
                        ivRing.setImageResource(R.mipmap.share_on);
                    }
                }
            } else {
                if (error == BLEConst.BLEError.Identify_Check_Failed) {
                    showMsg("离线码错误");
                } else if (error == BLEConst.BLEError.NoSignal) {
                    showMsg("未检测到设备");
                } else if (error == BLEConst.BLEError.Connect_TimeOut) {
                    showMsg("连接超时");
                }
            }
        }
    };

}
