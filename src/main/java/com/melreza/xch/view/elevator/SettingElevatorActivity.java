/*
 * Runs a setup screen that scans for nearby Bluetooth elevator controllers, lets the user pick
 * one, and then sends it one of several commands: set its time or password, register or delete
 * this phone, call the elevator, or read device information. Each command button stores its id in
 * flag and starts a connection. connectedResult then opens notifications, onResponse sends the
 * write chosen by flag, and the device's reply comes back through onNotifyResult or
 * noNewNotifyResutlt, which usually ends by disconnecting. The selected MAC address and the
 * running log text in textScan are shared by all these callbacks.
 */
package com.melreza.xch.view.elevator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.elevator.bt.NewBluetoothBackEntity;
import com.melreza.xch.bean.elevator.bt.TimePswOrderBean;
import com.melreza.xch.utils.BuletoothMac;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import io.github.mthli.sugartask.SugarTask;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class SettingElevatorActivity extends BaseActivity implements BluetoothClientManger.BleScanLister, BluetoothClientManger.BleCloseNotifyLister, BluetoothClientManger.BleConnectLister, BluetoothClientManger.BleNotifyLister, BluetoothClientManger.BleWriteLister, OnTitleBarListener, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener {

    /**
     * Message id that the background retry task posts after a 2000 ms wait, so that handleMessage
     * performs the reconnect.
     */
    private static final int MSG_SETTING_ELE_RECONNECT = 1001;
    @BindView(R.id.lv_bt)
    ListView lanya;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_scan_elevator)
    TextView tvScanElevator;
    @BindView(R.id.tv_register_floor)
    EditText tvRegisterFloor;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.current_mac)
    TextView tvCurrentMac;
    @BindView(R.id.et_floors)
    EditText etFloors;
    private Unbinder unbinder;
    private BluetoothClientManger mBluetoothClientManger;
    private ArrayAdapter<String> listAdapter;
    /**
     * Holds the id of the last action button pressed and is 0 until one sets it. onResponse picks
     * its write from it and noNewNotifyResutlt picks its reply handling from it. A list click
     * connects on its own only when it is the time or read-device button id.
     */
    private int flag;
    private BluetoothStateListener stateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean b) {
            Log.e("onBluetoothStateChanged", String.format("s=%s", b));
        }
    };
    private BluetoothBondListener bondListener = new BluetoothBondListener() {

        @Override
        public void onBondStateChanged(String s, int i) {
            Log.e("onBondStateChanged", String.format("s=%s,i=%d", s, i));
        }
    };
    /**
     * onResponse compares the label text set here with the same two literals to choose between
     * reopening notify and reconnecting, so both places must keep identical strings.
     */
    private BleConnectStatusListener statusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String s, int i) {
            // 16: connected
            if (i == 16) {
                tvStatus.setText("已连接");
            } else {
                tvStatus.setText("未连接");
            }
            Log.e("onConnectStatusChanged", String.format("s=%s,i=%d", s, i));
        }
    };
    /**
     * MAC of the device chosen in the list. It is empty until a row is clicked, and every connect,
     * write and disconnect targets it.
     */
    private String mElevatorMacAddress = "";
    /**
     * Device name of the chosen row; the call-elevator branch of onResponse picks its command from
     * substrings of this name.
     */
    private String dianti_name = "";
    /**
     * Running log shown in tvScanElevator. Each step appends a line that starts with a newline,
     * and the scan button resets it to an empty string.
     */
    private String textScan;
    private Set<String> callFloor = new HashSet<>();
    private boolean isNotify = false;
    /**
     * The three lists stay aligned by index: onDeviceFounded appends to all three together, and
     * the search start and the time button clear all three. This lets a clicked position index any
     * of them.
     */
    private ArrayList<String> list = new ArrayList<>();// 蓝牙列表
    private ArrayList<String> listName = new ArrayList<>();// 设备名 和 list对应
    private ArrayList<String> listMac = new ArrayList<>();// 蓝牙mac
    /**
     * Read once in onCreate and used as the key prefix when the call button stores which elevator
     * MAC belongs to this housing.
     */
    private String housingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sertting_elevator);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        housingId = MMkvHelper.INSTANCE.getHousingId();
        // The manager must exist before the listener calls below, which route scan, connect and
        // notify callbacks back into this activity.
        mBluetoothClientManger = new BluetoothClientManger(this);
        mBluetoothClientManger.setBleConnectLister(this);
        mBluetoothClientManger.setBleNotifyLister(this);
        mBluetoothClientManger.setBleScanLister(this);
        mBluetoothClientManger.registerBluetoothStateListener(stateListener);
        mBluetoothClientManger.registerBluetoothBondListener(bondListener);
        // Bluetooth is only requested to turn on when it is off; scanning before it is on is not
        // guarded here.
        if (!mBluetoothClientManger.isBluetoothOpened()) {
            mBluetoothClientManger.openBluetooth();
        }
        // The adapter wraps list itself, so rows added to list show up once notifyDataSetChanged
        // is called.
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        lanya.setAdapter(listAdapter);
        // A row click selects that device. It records the MAC and name at that position, saves the
        // MAC under a fixed key, copies it to the clipboard and shows it.
        lanya.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textScan = textScan + String.format("\n点击了" + listMac.get(position));
                tvScanElevator.setText(textScan);
                mElevatorMacAddress = listMac.get(position);
                dianti_name = listName.get(position);
                MmkvSpUtil.getMmkvSp().encodeObj("DEFAULT_ELEVATOR_CARDmac", mElevatorMacAddress);
                ClipboardManager cmb = (ClipboardManager) getSystemService(getBaseContext().CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, mElevatorMacAddress));
                tvCurrentMac.setText(listMac.get(position));
                // The time and read-device buttons only start a scan, so the connection begins
                // here. The other actions connect from their own button.
                if (flag == R.id.btn_bt_time || flag == R.id.btn_read_btdevice) {
                    connect();
                }
            }
        });
        // The first password is a random one too, never a fixed default.
        OnClick(findViewById(R.id.btn_random_pwd));
    }

    /**
     * 动态设置listview的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Adds up the measured height of every row and then adds one divider between each pair.
        // For example, 3 rows of 48 px with a 1 px divider give 144 + 2 = 146 px.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so each row reports its
            // natural height rather than one limited by its parent.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Setting an explicit height lets the list show all rows at once instead of scrolling
        // inside its container.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Handles every action button. Bluetooth actions only set flag and request a connection; the
     * actual write waits until onResponse reports that notify is open.
     */
    @OnClick({R.id.btn_bt_time, R.id.saomiao_dianti, R.id.tv_sync_register_elevator, R.id.tv_delete_elevator, R.id.btn_random_pwd, R.id.btn_set_bt_pwd, R.id.btn_call_bt_elevator, R.id.btn_read_btdevice, R.id.btn_copy_pwd})
    public void OnClick(View view) {
        // The password is read as displayed, with its spaces; the writes in onResponse strip them
        // again.
        String pwd = tvPassword.getText().toString();
        String floor = tvRegisterFloor.getText().toString();
        switch (view.getId()) {
            case R.id.btn_set_bt_pwd:// 设置密码
                flag = R.id.btn_set_bt_pwd;
                mBluetoothClientManger.getConnectStatus(mElevatorMacAddress);
                connect();
                break;
            case R.id.saomiao_dianti:// 扫描
                // Results arrive through onDeviceFounded, and onSearchStarted clears the lists
                // before they do.
                mBluetoothClientManger.searchDevice();
                textScan = "";
                tvScanElevator.setText("");
                break;
            case R.id.btn_call_bt_elevator://呼梯
                flag = R.id.btn_call_bt_elevator;
                connect();

                // These values are saved right after the connection is requested, before any
                // reply. The password is stored with its display spaces.
                MmkvSpUtil.getMmkvSp().encodeObj(mElevatorMacAddress + "PASSWORD", pwd);
                MmkvSpUtil.getMmkvSp().encodeObj(mElevatorMacAddress + "FLOOR", floor);
                MmkvSpUtil.getMmkvSp().encodeObj(housingId + "ELEVATOR_MAC", mElevatorMacAddress);
                break;
            case R.id.tv_sync_register_elevator:// 注册添加
                flag = R.id.tv_sync_register_elevator;
                // Registration saves the password and floor under fixed default keys with encode,
                // and saves the floor again under the selected MAC.
                MmkvSpUtil.getMmkvSp().encode("DEFAULT_ELEVATOR_CARDtvPassword", pwd);
                MmkvSpUtil.getMmkvSp().encode("DEFAULT_ELEVATOR_CARDetFloors", floor);
                MmkvSpUtil.getMmkvSp().encodeObj(mElevatorMacAddress + "FLOOR", floor);
                connect();
                break;
            case R.id.tv_delete_elevator:// 删除
                flag = R.id.tv_delete_elevator;
                connect();
                break;
            case R.id.btn_random_pwd:// 随机密码
                // SecureRandom draws each of the 12 digits independently and uniformly from 0 to
                // 9.
                Random random = new SecureRandom();
                String randomPwd = "";
                for (int i = 0; i < 12; i++) {
                    String digit = random.nextInt(10) + "";
                    randomPwd = randomPwd + digit;
                }
                // Puts a space after every two characters except the last pair, so the 12
                // generated digits "123456789012" display as "12 34 56 78 90 12".
                String spacedPwd = randomPwd.replaceAll(".{2}(?!$)", "$0 ");
                tvPassword.setText(spacedPwd);
                break;
            // Reading device info only starts a scan; the connect and the read command follow when
            // the user clicks a row.
            case R.id.btn_read_btdevice:
                flag = R.id.btn_read_btdevice;
                mBluetoothClientManger.searchDevice();
                break;
            // The lists are cleared before the scan starts; onSearchStarted clears them again when
            // the scan begins.
            case R.id.btn_bt_time:
                flag = R.id.btn_bt_time;
                list.clear();
                listMac.clear();
                listName.clear();
                mBluetoothClientManger.searchDevice();
                break;
            // Copies the password as displayed, spaces included.
            case R.id.btn_copy_pwd:
                ClipboardManager cmb = (ClipboardManager) getSystemService(getBaseContext().CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, pwd));
                break;
            default:
                break;
        }
    }

    // 开始连接
    private void connect() {
        // Connects to the selected MAC and then attaches statusListener to the same address, which
        // keeps the status label current.
        mBluetoothClientManger.connect(mElevatorMacAddress);
        mBluetoothClientManger.registerConnectStatusListener(mElevatorMacAddress, statusListener);
    }

    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        // Only devices whose names contain one of these substrings are listed. getName() is called
        // on every result.
        if (searchResult.getName().contains("XMT") || searchResult.getName().contains("JT") || searchResult.getName().contains("JB") || searchResult.getName().contains("JB")) {
            // Here haveExist being true means the address is new. It starts true and turns false
            // on any match. For example, with listMac = [A, B] and a result for B, it ends false
            // and the device is skipped.
            boolean haveExist = false;
            if (listMac.size() == 0) {
                haveExist = true;
            } else {
                haveExist = true;
                for (String str : listMac) {
                    if (searchResult.getAddress().equals(str)) {
                        haveExist = false;
                    }
                }
            }
            if (haveExist) {
                // Each row shows the MAC and the name; the click handler reads the parallel lists
                // rather than parsing this text.
                String deviceLine = String.format("mac=%s,name=%s", searchResult.getAddress(), searchResult.getName());
                list.add(deviceLine);
                listMac.add(searchResult.getAddress());
                listName.add(searchResult.getName());
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    // 电梯连接回调
    @Override
    public void connectedResult(Boolean flag, String mac) {
        // On success, notify is opened on the selected MAC and onResponse continues the command.
        // On failure, a reconnect is scheduled only when the connect status is 32 or 0.
        Log.e("connectedResult", mac);
        if (flag) {
            textScan = textScan + String.format("\n连接成功");
            tvScanElevator.setText(textScan);
            mBluetoothClientManger.openNotify(mElevatorMacAddress);
        } else {
            textScan = textScan + String.format("\n连接失败");
            tvScanElevator.setText(textScan);
            int status = mBluetoothClientManger.getConnectStatus(mElevatorMacAddress);
            if (status == 32 || status == 0) {
                // SugarTask runs the lambda away from the UI thread. It sleeps 2000 ms and then
                // posts MSG_SETTING_ELE_RECONNECT, which handleMessage turns into a new connect.
                // The finish and broken listeners do nothing.
                SugarTask.with(this)
                        .assign(() -> {
                            try {
                                Message msg = Message.obtain();
                                // msg.obj only carries a description; handleMessage reads just
                                // msg.what.
                                msg.obj = "begin sleep " + 2000;
                                msg.what = MSG_SETTING_ELE_RECONNECT;
                                Thread.sleep(2000);
                                SugarTask.post(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }).handle(this).finish(this).broken(this).execute();
            }
        }
    }

    // 写入返回数值
    @Override
    public void writerOnResponse(boolean after) {
    }

    // 通知监听
    @Override
    public void onResponse(boolean after) {
        // Called once notify is set up. When it succeeded, the write to send is chosen from flag;
        // when it failed, the link is retried based on the status label.
        if (after) {
            textScan = textScan + String.format("\n通知成功");
            tvScanElevator.setText(textScan);
            this.isNotify = true;
            switch (flag) {
                case R.id.btn_bt_time: {//设置蓝牙时间

                    // Sends a JSON body with an empty psw, using the literal command code 101100
                    // instead of a Conf constant.
                    mBluetoothClientManger.newWrite(mElevatorMacAddress, "{\"psw\":\"\"}", 101100);
                    textScan = textScan + String.format("\n设置蓝牙时间");
                    tvScanElevator.setText(textScan);
                    break;
                }
                case R.id.btn_call_bt_elevator: {//呼梯
                    // The command depends on the device name chosen in the list. JT/JB devices get
                    // a Register write of type STATE_DATA_LADDER. XMT names containing "U" get a password
                    // write, and other XMT names get the open command directly. Any other name
                    // sends nothing.
                    if (dianti_name.contains("JT") || dianti_name.contains("JB")) {
                        // The phone's own Bluetooth MAC identifies the caller to the controller.
                        List<Register> registers = new ArrayList<>();
                        Register register = new Register();
                        register.setPhoneMac(BuletoothMac.getPhoneBlueMac());
                        register.setType(Conf.STATE_DATA_LADDER);
                        registers.add(register);
                        mBluetoothClientManger.write(mElevatorMacAddress, registers);
                    } else if (dianti_name.contains("XMT")) {
                        if (dianti_name.contains("U")) {//U版本
                            try {
                                TimePswOrderBean pswOrderBean = new TimePswOrderBean();
                                // Removes the display spaces, so "12 34 56 78 90 12" is sent as
                                // "123456789012".
                                pswOrderBean.setPsw(tvPassword.getText().toString().replaceAll("\\s*", ""));
                                String jsonStr = new Gson().toJson(pswOrderBean);
                                mBluetoothClientManger.newWrite(mElevatorMacAddress, jsonStr, Conf.SET_TIME_SCRIT);
                            } catch (Exception e) {
                                mBluetoothClientManger.discnt(mElevatorMacAddress);
                                mBluetoothClientManger.stopSearch();
                            }
                        } else {//其他版本
                            pswOpen();
                        }
                    }
                    break;
                }
                case R.id.btn_read_btdevice: {//读取蓝牙设备
                    // Sends an empty payload with GET_ELEVATOR_INFO. noNewNotifyResutlt has no
                    // case for this flag, so the reply is only added to the log.
                    mBluetoothClientManger.newWrite(mElevatorMacAddress, "", Conf.GET_ELEVATOR_INFO);
                    textScan = textScan + String.format("\n读取蓝牙设备");
                    tvScanElevator.setText(textScan);
                    break;
                }
                case R.id.btn_set_bt_pwd: {//设置密码
                    // Builds the JSON by string concatenation, for example {"psw":"123456789012"}.
                    // The same spaceless password is then stored under the bare MAC as key.
                    String string = "{\"psw\":\"" + tvPassword.getText().toString().replaceAll("\\s*", "") + "\"}";
                    mBluetoothClientManger.newWrite(mElevatorMacAddress, string, Conf.SET_TIME_SCRIT);
                    textScan = textScan + String.format("\n设置密码");
                    MmkvSpUtil.getMmkvSp().encodeObj(mElevatorMacAddress, tvPassword.getText().toString().replaceAll("\\s*", ""));
                    tvScanElevator.setText(textScan);
                    break;
                }
                case R.id.tv_sync_register_elevator: {//同步注册
                    List<Register> registers = new ArrayList<>();
                    Register register = new Register();
                    register.setPhoneMac(BuletoothMac.getPhoneBlueMac());
                    // Appends " 1" to the entered floors, so an entry of "5" is sent as "5 1".
                    register.floors = tvRegisterFloor.getText().toString() + " 1";
                    register.isSjxz = true;
                    register.isDirect = true;
                    register.isManager = false; // 设置为普通用户
                    // The validity window is fixed and uses the yyyyMMddHHmmss layout.
                    register.yxqStart = "20161222000000"; // 有效期开始时间
                    register.yxqEnd = "20281222000000";  // 有效期结束时间
                    // Removing the colons turns the daily window into "0000" to "2359".
                    register.timeStart = "00:00".replace(":", "");// 开始时间
                    register.timeEnd = "23:59".replace(":", "");// 结束时间
                    register.weeks = "01111111";// 表示七天都可以进入
                    register.roomnum = "0502";// 房间号
                    // getFormatUTCTime supplies the current time in yyyyMMddHHmmss followed by a
                    // two-digit weekday.
                    register.UTCTime = getFormatUTCTime();
                    register.note = "注册：" + BuletoothMac.getPhoneBlueMac();
                    register.setType(Conf.STATE_DATA_REGISTERED);
                    registers.add(register);
                    KLog.d("mElevatorMacAddress:>" + mElevatorMacAddress);
                    KLog.d("PhoneMac >" + BuletoothMac.getPhoneBlueMac());
                    KLog.d("floors >" + tvRegisterFloor.getText().toString() + " 1");
                    KLog.d("timeStart >00:00");
                    KLog.d("timeEnd >23:59");
                    KLog.d("weeks >01111111");
                    KLog.d("roomnum >0502");
                    KLog.d("getFormatUTCTime() >" + getFormatUTCTime());
                    // Registration goes through write with a Register list rather than newWrite,
                    // so its result is handled in onNotifyResult.
                    mBluetoothClientManger.write(mElevatorMacAddress, registers);
                    textScan = textScan + String.format("\n注册手机=%s,楼层=%s", BuletoothMac.getPhoneBlueMac(), tvRegisterFloor.getText().toString() + " 1");
                    tvScanElevator.setText(textScan);
                    break;
                }
                case R.id.tv_delete_elevator: {//删除注册
                    // Deleting needs only the phone MAC and the STATE_DELETE type.
                    List<Register> registers = new ArrayList<>();
                    Register register = new Register();
                    register.setPhoneMac(BuletoothMac.getPhoneBlueMac());
                    register.setType(Conf.STATE_DELETE);
                    registers.add(register);
                    textScan = textScan + String.format("\n删除手机=%s", BuletoothMac.getPhoneBlueMac());
                    tvScanElevator.setText(textScan);
                    mBluetoothClientManger.write(mElevatorMacAddress, registers);
                    break;
                }
            }
        } else {
            // When notify fails, a label reading connected means only notify is retried, and a
            // label reading not connected means a full reconnect. Any other label text leads to no
            // retry.
            if (tvStatus.getText().equals("已连接")) {
                mBluetoothClientManger.openNotify(mElevatorMacAddress);
            } else if (tvStatus.getText().equals("未连接")) {
                mBluetoothClientManger.connect(mElevatorMacAddress);
            }
        }
    }

    @Override
    public void onLadderNotifyResult(CardLog cardLog) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean b) {

    }

    /**
     * Handles replies that arrive as a Register. Whatever the type, including types not listed,
     * the link is dropped at the end. The two elevator-result types first send the close order, so
     * discnt runs twice for them.
     */
    @Override
    public void onNotifyResult(Register register) {
        switch (register.getType()) {
            case Conf.STATE_DATA_REGISTERED:
                XToast.show("注册成功");
                textScan = textScan + String.format("\n%s", "注册成功");
                tvScanElevator.setText(textScan);
                break;
            case Conf.STATE_RESULT_LADDER_SUCCESS:
                sendCloseBlueOrder();
                XToast.show("开梯成功");
                textScan = textScan + String.format("\n%s", "开梯成功");
                tvScanElevator.setText(textScan);
                break;
            case Conf.STATE_DELETE:
                XToast.show("删除");
                textScan = textScan + String.format("\n%s", "删除");
                tvScanElevator.setText(textScan);
                break;
            case Conf.STATE_RESULT_LADDER_FAIL:// 开梯失败！或过期
                sendCloseBlueOrder();
                XToast.show("操作失败或过期");
                textScan = textScan + String.format("\n%s", "操作失败或过期");
                tvScanElevator.setText(textScan);
                break;
        }
        mBluetoothClientManger.discnt(mElevatorMacAddress);
    }


    @Override
    public void noNewNotifyResutlt(String str) {
        // Handles replies that arrive as plain strings. Every reply is logged first, then handled
        // according to flag.
        Log.e("noNewNotifyResutlt", str);

        textScan = textScan + String.format("\n" + str);
        tvScanElevator.setText(textScan);
        // The handling of a device reply depends on flag, which the last button press set. For
        // password setting it is a two-step exchange: the device first answers with type "设置时间和密码"
        // and a msg that is sent back wrapped in PrivateScriteEntity as command SEND_PRIVATE_SCRIT, then
        // answers "设置密码和时间后", which ends the exchange by disconnecting. The type strings are
        // compared literally.
        switch (flag) {
            case R.id.btn_set_bt_pwd: {//设置密码
                // A null parse result or a missing type ends the exchange by disconnecting.
                NewBluetoothBackEntity newBluetoothBackEntity = new Gson().fromJson(str, NewBluetoothBackEntity.class);
                if (newBluetoothBackEntity == null || newBluetoothBackEntity.getType() == null) {
                    mBluetoothClientManger.discnt(mElevatorMacAddress);
                } else if (newBluetoothBackEntity.getType().equals("设置时间和密码")) {
                    PrivateScriteEntity pse = new PrivateScriteEntity();
                    pse.setPrivateScriteStr(newBluetoothBackEntity.getMsg());
                    String string = new Gson().toJson(pse);
                    textScan = textScan + String.format("\n" + string);
                    tvScanElevator.setText(textScan);
                    mBluetoothClientManger.newWrite(mElevatorMacAddress, string, Conf.SEND_PRIVATE_SCRIT);
                } else if (newBluetoothBackEntity.getType().equals("设置密码和时间后")) {
                    textScan = textScan + String.format("\n" + "设置密码和时间后");
                    tvScanElevator.setText(textScan);
                    mBluetoothClientManger.discnt(mElevatorMacAddress);
                } else if (newBluetoothBackEntity.getType().equals("开梯")) {
                    newBluetoothBackEntity.getMsg().equals("密码不对");
                    sendCloseBlueOrder();
                } else {
                    mBluetoothClientManger.discnt(mElevatorMacAddress);
                }
                break;
            }
            case R.id.btn_call_bt_elevator: {
                // For the call command, code "0" continues the exchange: after the password is
                // set, the open command is sent; when the device asks for the private script, that
                // is sent. Code "1" closes the link and starts a new scan, and any other code or a
                // null reply just closes.
                NewBluetoothBackEntity pswBackEntity = new Gson().fromJson(str, NewBluetoothBackEntity.class);
                if (pswBackEntity != null) {
                    if ("0".equals(pswBackEntity.getCode())) {
                        if (pswBackEntity.getType().equals("设置密码和时间后")) {
                            pswOpen();
                        } else if (pswBackEntity.getType().equals("设置时间和密码")) {
                            sendPrivateScrit(pswBackEntity.getMsg());
                        } else {
                            sendCloseBlueOrder();
                        }
                    } else if ("1".equals(pswBackEntity.getCode())) {
                        sendCloseBlueOrder();
                        mBluetoothClientManger.searchDevice();
                    } else {
                        sendCloseBlueOrder();
                    }
                } else {
                    sendCloseBlueOrder();
                }
                break;
            }
            // Registration and deletion only log the reply and disconnect.
            case R.id.tv_sync_register_elevator: {//同步注册
                textScan = textScan + String.format("\n" + str);
                tvScanElevator.setText(textScan);
                mBluetoothClientManger.discnt(mElevatorMacAddress);
                break;
            }
            case R.id.tv_delete_elevator: { //删除
                textScan = textScan + String.format("\n" + str);
                tvScanElevator.setText(textScan);
                mBluetoothClientManger.discnt(mElevatorMacAddress);
                break;
            }
        }
    }

    /**
     * Wraps the device's msg in a PrivateScriteEntity and sends it as JSON with
     * SEND_PRIVATE_SCRIT, the same wrapping the password branch of noNewNotifyResutlt does inline.
     */
    private void sendPrivateScrit(String pscript) {
        PrivateScriteEntity pse = new PrivateScriteEntity();
        pse.setPrivateScriteStr(pscript);
        pscript = new Gson().toJson(pse);
        mBluetoothClientManger.newWrite(mElevatorMacAddress, pscript, Conf.SEND_PRIVATE_SCRIT);
    }

    //开梯指令
    private void pswOpen() {
        // Builds the open command from the spaceless password and the floors field, for example
        // {"cellPsw":"123456789012","etFloors":"3","doorType":"00","BPsw":""} when the floors
        // field holds 3.
        String string = "{\"cellPsw\":\"" + tvPassword.getText().toString().replaceAll("\\s*", "")
                + "\",\"etFloors\":\"" + etFloors.getText().toString()
                + "\",\"doorType\":\"00\",\"BPsw\":\"\"}";
        mBluetoothClientManger.newWrite(mElevatorMacAddress, string, Conf.PSW_OPEN_ELEVATOR);
        textScan = textScan + String.format("\n蓝牙开梯");
        tvScanElevator.setText(textScan);
    }

    //发送关闭蓝牙指令
    public void sendCloseBlueOrder() {
        // Tells the device to disconnect first, then detaches statusListener, then drops the local
        // link and stops any scan.
        mBluetoothClientManger.newWrite(mElevatorMacAddress, "", Conf.DISCONNECT);
        mBluetoothClientManger.unregisterConnectStatusListener(mElevatorMacAddress, statusListener);
        mBluetoothClientManger.discnt(mElevatorMacAddress);
        mBluetoothClientManger.stopSearch();
    }

    @Override
    public void onSearchStarted() {
        // Each scan starts from an empty list, and the adapter is told so the old rows disappear.
        list.clear();
        listMac.clear();
        listName.clear();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchStopped() {
        // Once scanning stops, the list is resized to show every found row.
        setListViewHeightBasedOnChildren(lanya);
    }

    @Override
    public void onSearchCanceled() {

    }

    /**
     * Returns the local time as yyyyMMddHHmmss followed by a two-digit weekday code.
     */
    private String getFormatUTCTime() {
        // HH is the 24-hour field, so 15:04:05 prints as 150405.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStr = simpleDateFormat.format(new Date());
        // getDateLng returns the current time whenever parsing throws, so the calendar always
        // receives a time.
        long time = getDateLng(timeStr, "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and subtracting 1 gives the index.
        // Sunday maps to "07", Monday to "01", and Wednesday (4) to weeks[3] = "03".
        String[] weeks = {"07", "01", "02", "03", "04", "05", "06",};
        return timeStr + weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, drops the link to the selected MAC and stops any scan still running.
        super.onDestroy();
        unbinder.unbind();
        mBluetoothClientManger.discnt(mElevatorMacAddress);
        mBluetoothClientManger.stopSearch();
    }

    @Override
    public void closeNotifyOnResponse(boolean b) {

    }

    /**
     * Parses date with the given pattern and returns epoch milliseconds; any exception gives the
     * current time instead.
     */
    public static long getDateLng(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Returns "UTF-8" when any character is above 0xFF and null otherwise, so "abc" gives null.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the screen.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onFinish(Object o) {

    }

    /**
     * Runs the delayed reconnect posted by the retry task in connectedResult. It calls connect on
     * the manager directly, without registering statusListener again.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_SETTING_ELE_RECONNECT: {
                mBluetoothClientManger.connect(mElevatorMacAddress);
                break;
            }
        }
    }

    @Override
    public void dealOver(boolean isNotMain) {

    }

    @Override
    public void onBroken(Exception e) {

    }
}
