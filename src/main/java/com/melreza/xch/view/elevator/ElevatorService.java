/*
 * Runs the elevator-call flow over Bluetooth LE: a start intent with flag "open" stores the target
 * address, password and floor, then starts a scan. The scan listener catches the matching address,
 * records the advertised name and connects. The connect listener opens notifications, and the
 * notify listener's onResponse picks a write by that name. Device JSON replies arrive in
 * noNewNotifyResutlt, which sends more writes or disconnects. All callbacks share the mac, flag,
 * name, password and floor fields and the manager built in onCreate, so onCreate must run before
 * any intent is handled.
 */
package com.melreza.xch.view.elevator;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothClientManger;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.Conf;
import com.inuker.bluetooth.library.base.PrivateScriteEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.melreza.xch.bean.elevator.bt.NewBluetoothBackEntity;
import com.melreza.xch.bean.elevator.bt.TimePswOrderBean;
import com.melreza.xch.utils.BuletoothMac;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ElevatorService extends Service {
    /**
     * Created in onCreate; every listener and the reconnect handler reach the device only through
     * this manager.
     */
    private BluetoothClientManger mBluetoothClientManger;
    /**
     * Target device address from the "mac" extra; scan results are matched against it with a
     * case-sensitive equals.
     */
    private String mac = "";
    private String flag = "";
    /**
     * Advertised name of the matched device, set in onDeviceFounded; onResponse chooses the
     * command family by substrings of it.
     */
    private String name = "";
    private String password = "";
    private String floor = "";
    /**
     * Cleared for each "open" request and set once the target address shows up in a scan.
     */
    private Boolean isFound = false;
    private String status = "";
    private static final int MSG_ELE_RECONNECT = 1001;
    private BluetoothClientManger.BleConnectLister bleConnectLister = new BluetoothClientManger.BleConnectLister() {
        @Override
        public void connectedResult(Boolean b, String mac) {
            if (b) {
                mBluetoothClientManger.openNotify(ElevatorService.this.mac);
            } else {
                // This local shadows the status field; only results 32 or 0 schedule a retry, and
                // any other value leaves the link alone.
                int status = mBluetoothClientManger.getConnectStatus(ElevatorService.this.mac);
                if (status == 32 || status == 0) {
                    // 连接失败需要重连
                    ElevatorServiceHandler emergencyToolHandler = new ElevatorServiceHandler(ElevatorService.this);
                    emergencyToolHandler.sendEmptyMessageDelayed(MSG_ELE_RECONNECT, 2000);
                }
            }
        }
    };
    private BluetoothClientManger.BleNotifyLister bleNotifyLister = new BluetoothClientManger.BleNotifyLister() {
        @Override
        public void onNotifyResult(Register register) {
        }

        // When b is true and flag is "open", sends the first command for the device; when false,
        // it retries the notify step if the connect status is 16 and otherwise reconnects.
        @Override
        public void onResponse(boolean b) {
            if (b) {
                switch (ElevatorService.this.flag) {
                    case "open":
                        // name stays empty until a scan has matched the address, and in that case
                        // nothing is written.
                        if (TextUtils.isEmpty(name))
                            return;
                        // The JT/JB test comes first, so a name holding both "JT" and "XMT" takes
                        // the Register path.
                        if (name.contains("JT") || name.contains("JB")) {
                            List<Register> list = new ArrayList<>();
                            Register register = new Register();
                            register.setPhoneMac(BuletoothMac.getPhoneBlueMac());
                            register.setType(Conf.STATE_DATA_LADDER);
                            list.add(register);
                            mBluetoothClientManger.write(mac, list);
                        } else if (name.contains("XMT")) {
                            if (name.contains("U")) {
                                try {
                                    TimePswOrderBean timePswOrderBean = new TimePswOrderBean();
                                    // The regex removes every whitespace character, so "12 34" is
                                    // sent as "1234".
                                    timePswOrderBean.setPsw(password.replaceAll("\\s*", ""));
                                    Gson gson = new Gson();
                                    String strJson = gson.toJson(timePswOrderBean);
                                    mBluetoothClientManger.newWrite(mac, strJson, Conf.SET_TIME_SCRIT);
                                } catch (Exception e) {
                                    mBluetoothClientManger.discnt(mac);
                                    mBluetoothClientManger.stopSearch();
                                }
                            } else {
                                pswOpen();
                            }
                        }
                        break;
                }
            } else {
                if (mBluetoothClientManger.getConnectStatus(mac) == 16) {
                    mBluetoothClientManger.openNotify(mac);
                } else {
                    mBluetoothClientManger.connect(mac);
                }
            }
        }

        @Override
        public void onLadderNotifyResult(CardLog cardLog) {

        }

        @Override
        public void onLadderOverNotifyResult(boolean b) {

        }

        // Handles the device's JSON reply. Code "0" continues by type: one type string leads to
        // pswOpen and another sends back the key string in msg. Code "1" drops the link and scans
        // again from the start. Any other code, or a null parse, sends the close order.
        @Override
        public void noNewNotifyResutlt(String s) {
            switch (ElevatorService.this.flag) {
                case "open":
                    Gson gson = new Gson();
                    NewBluetoothBackEntity callElevatorBluetoothBackEntity = gson.fromJson(s, NewBluetoothBackEntity.class);
                    if (null != callElevatorBluetoothBackEntity) {
                        if ("0".equals(callElevatorBluetoothBackEntity.getCode())) {
                            if (callElevatorBluetoothBackEntity.getType().equals("设置密码和时间后")) {
                                pswOpen();
                            } else if (callElevatorBluetoothBackEntity.getType().equals("设置时间和密码")) {
                                sendPrivateScrit(callElevatorBluetoothBackEntity.getMsg());
                            } else {
                                sendCloseBlueOrder();
                                mBluetoothClientManger.discnt(mac);
                                mBluetoothClientManger.stopSearch();
                            }
                        } else if ("1".equals(callElevatorBluetoothBackEntity.getCode())) {
                            mBluetoothClientManger.discnt(mac);
                            mBluetoothClientManger.stopSearch();
                            // Calling searchDevice again goes back through onDeviceFounded, so the
                            // whole connect, notify and write sequence repeats for the same mac.
                            mBluetoothClientManger.searchDevice();
                        } else {
                            sendCloseBlueOrder();
                            mBluetoothClientManger.discnt(mac);
                            mBluetoothClientManger.stopSearch();
                        }
                    } else {
                        sendCloseBlueOrder();
                        mBluetoothClientManger.discnt(mac);
                        mBluetoothClientManger.stopSearch();
                    }
                    break;
            }

        }

        @Override
        public void dealOver(boolean b) {

        }
    };

    public ElevatorService() {
    }

    /**
     * Registers all four listeners before any start intent can arrive, so the first scan and
     * connect already report back here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mBluetoothClientManger = new BluetoothClientManger(this);
        mBluetoothClientManger.setBleConnectLister(bleConnectLister);
        mBluetoothClientManger.setBleNotifyLister(bleNotifyLister);
        mBluetoothClientManger.setBleScanLister(bleScanLister);
        mBluetoothClientManger.registerBluetoothStateListener(bluetoothStateListener);
        if (!mBluetoothClientManger.isBluetoothOpened()) {
            mBluetoothClientManger.openBluetooth();
        }

    }

    /**
     * A null intent returns early and keeps the previous fields. Each later intent overwrites mac,
     * flag, password and floor, and only "open" resets isFound and starts a scan.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY;
        }
        mac = intent.getStringExtra("mac");
        flag = intent.getStringExtra("flag");
        password = intent.getStringExtra("password");
        floor = intent.getStringExtra("floor");
        switch (flag) {
            case "open":
                isFound = false;
                mBluetoothClientManger.searchDevice();
                break;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be driven through start intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 延迟重连
     */
    static class ElevatorServiceHandler extends Handler {
        /**
         * Weak so that a queued reconnect message does not keep the service alive.
         */
        WeakReference<ElevatorService> weakReference;

        public ElevatorServiceHandler(ElevatorService activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ElevatorService activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_ELE_RECONNECT:
                    // Reads the service's current mac at delivery time, so a start command that
                    // arrives during the 2000 ms delay changes which device is reconnected.
                    activity.mBluetoothClientManger.connect(activity.mac);
                    break;
                default:
                    break;

            }
        }
    }

    private BluetoothClientManger.BleScanLister bleScanLister = new BluetoothClientManger.BleScanLister() {
        @Override
        public void onDeviceFounded(SearchResult searchResult) {
            // connect is issued before stopSearch, and a non-matching address is ignored with the
            // scan left running.
            if (searchResult.getAddress().equals(mac)) {
                name = searchResult.getName();
                isFound = true;
                mBluetoothClientManger.connect(mac);
                mBluetoothClientManger.stopSearch();
            }
        }

        @Override
        public void onSearchStarted() {

        }

        @Override
        public void onSearchStopped() {

        }

        @Override
        public void onSearchCanceled() {

        }
    };


    /**
     * @description 发送私钥字符串
     */
    private void sendPrivateScrit(String comeBackPrivateScriteStr) {
        // The key string from the device is wrapped in JSON and written back with type SEND_PRIVATE_SCRIT.
        PrivateScriteEntity privateScriteEntity = new PrivateScriteEntity();
        privateScriteEntity.setPrivateScriteStr(comeBackPrivateScriteStr);
        Gson gson1 = new Gson();
        String privateScriteEntityJson = gson1.toJson(privateScriteEntity);
        // The device's reply to this write comes back through noNewNotifyResutlt like the other
        // JSON commands.
        mBluetoothClientManger.newWrite(mac, privateScriteEntityJson, Conf.SEND_PRIVATE_SCRIT);
    }

    /**
     * @description 发送关闭指令并断开蓝牙连接
     */
    public void sendCloseBlueOrder() {
        // The empty DISCONNECT write is issued before discnt, while the link is still up.
        mBluetoothClientManger.newWrite(mac, "", Conf.DISCONNECT);
        mBluetoothClientManger.discnt(mac);
        mBluetoothClientManger.stopSearch();
    }

    /**
     * Builds the open command by string concatenation with the whitespace-stripped password, "1 "
     * before the floor, doorType "00" and an empty BPsw. Example: password "12 34" and floor "5"
     * give {"cellPsw":"1234","etFloors":"1 5","doorType":"00","BPsw":""}.
     */
    private void pswOpen() {
        String carCode = "{\"cellPsw\":\"" + password.replaceAll("\\s*", "")
                + "\",\"etFloors\":\"1 " + floor
                + "\",\"doorType\":\"00\",\"BPsw\":\"" + "" + "\"}";
        mBluetoothClientManger.newWrite(mac, carCode, Conf.PSW_OPEN_ELEVATOR);
    }
    /**
     * Registered in onCreate but has no body, so Bluetooth being switched off does not change the
     * flow.
     */
    private BluetoothStateListener bluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {

        }
    };

}
