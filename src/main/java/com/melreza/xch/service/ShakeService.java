/*
 * A long-running Android service that opens a Bluetooth door lock or calls an elevator when the
 * phone is shaken or a shortcut event arrives. onStartCommand loads the bound user, schedules
 * getUserInfo and, if the shake flag is stored, installs a shake detector. A shake or a
 * SHORTCUT_OPD event leads to searchDevice, which starts a BLE scan. When a door-key package is
 * cached, searchDevice posts a message that ends the scan one second later, and the handler then
 * compares the door and elevator devices that bleScanLister collected. A door unlock goes through
 * tOpenDoorLocalBt, which gets an access token and a key list over HTTP before unlockHttp matches
 * a key to the strongest door and asks OffalSDK to unlock; isUnlocking stays set until fvListener
 * reports the result.
 */
package com.melreza.xch.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.example.administrator.bluetest.fvblue.Listener.FVListener;
import com.example.administrator.bluetest.fvblue.OffalSDK;
import com.example.administrator.bluetest.fvblue.http.bean.Key;
import com.fanjun.keeplive.config.KeepLiveService;
import com.github.tbouron.shakedetector.library.ShakeDetector;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.BluetoothClientManger;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.sipphone.sdk.SipCoreManager;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.qstbean.AccessTokenResponse;
import com.melreza.xch.bean.qstbean.BluetoothDeviceBean;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.event.CallDoorEvent;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.callback.StringCallback;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.ElevatorService;

import dev.receiver.NetWorkReceiver;
import dev.receiver.PhoneReceiver;
import dev.utils.app.NetWorkUtils;

import java.lang.ref.WeakReference;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Runs as a Service and also implements KeepLiveService, whose onWorking and onStop callbacks do
 * nothing here.
 */
public class ShakeService extends Service implements KeepLiveService {
    public static final String TAG = "ShakeService_TAG";
    /**
     * RxBus tag for the exit event handled by onHomeEvent.
     */
    public static final String SYSTEMP_EXIT = "SYSTEMP_EXIT";
    /**
     * RxBus tag that makes onCallDoorEvent start a door-only scan.
     */
    public static final String SHORTCUT_OPD = "SHORTCUT_OPD";

    private static final String NOTIFICATION_CHANNEL = "xch";
    private static final int NOTIFICATION_ID = 100;
    /**
     * 1000 * 60 = 60000 ms, one minute.
     */
    private static final long ALARM_INTERVAL = 1000 * 60;
    /**
     * searchDevice passes these codes to SearchBtHandler as msg.what. MSG_COMMON leads to
     * dealSearchDevice, which may choose a door or the elevator. MSG_DOOR_ONLY leads to
     * dealDoorDevice.
     */
    private static final int MSG_COMMON = 1;
    private static final int MSG_DOOR_ONLY = 2;
    private static final int MSG_DOOR_ELEAVATOR = 3;
    /**
     * defaultShakeTimes is a compile-time constant, so this field gets 5 even though the constant
     * is declared on the next line. initShake overwrites it.
     */
    private int mShakeTimes = defaultShakeTimes;
    private static final int defaultShakeTimes = 5;

    /**
     * Base URL made from the key server host and port 21664. getDoorKeysHttp hands it to OffalSDK.
     */
    private static String GETKEYS_URL = "http://" + C.sphoneHttpServer + ":21664";
    /**
     * Recomputed on every shake from initShakeElevator. It decides between a full scan and a
     * door-only scan, and dealSearchDevice checks it before calling the elevator from the
     * elevator-only branch.
     */
    private boolean isModeShake = false;
    /**
     * Set on each shake by ifModeDoor, which also reloads doorKeysResponse from storage as a side
     * effect.
     */
    private boolean isModeDoor = false;
    private String housingId;
    /**
     * Elevator Bluetooth address read in initShakeElevator. onDeviceFounded compares scanned
     * addresses with it, and it is sent to ElevatorService.
     */
    private String mac;
    private String password;
    private String userId;
    private String username;
    private String userphone;
    /**
     * floor goes to ElevatorService from toCallElevator; eleFloor is the value that callElevator
     * sends.
     */
    private String floor;
    private String eleFloor;
    /**
     * Set and cleared within the same synchronous call in callElevator and toCallElevator. It only
     * guards against re-entry while that method is running.
     */
    private boolean isShaking;
    private BluetoothClientManger mBluetoothClientManger;
    private SearchBtHandler mBtHandler;
    /**
     * Assigned in onCreate. isReady and instance() read it from anywhere in the process.
     */
    private static ShakeService instance;
    /**
     * Cached key package loaded from MMKV under userId + "DoorKeys". searchDevice only schedules
     * the end of a scan when it is non-null, and onDeviceFounded needs its keys to recognise
     * doors.
     */
    private QueryDoorkeysResponse doorKeysResponse;
    private List<Key> mKeys;
    /**
     * Keys parsed from the remote-unlock HTTP response. When this list is non-empty,
     * tOpenDoorLocalBt can unlock without fetching keys first.
     */
    private ArrayList<BluetoothDeviceBean> mHttpKeys;
    private QueryDoorkeysResponse.KeyCardEntity mCachedDoorDevice;
    private List<SearchResult> mDevices;
    /**
     * Doors found in the current scan, meaning devices named "B" plus a cached communitykey.
     * onSearchStarted clears it at the start of each scan.
     */
    private List<SearchResult> mBtDeviceDoors = new ArrayList<>();
    private SearchResult mBtDeviceDoor;
    private SearchResult mBtDeviceElevator;
    /**
     * Strongest door of the latest scan. searchDevice resets it before each timed scan, and
     * unlockHttp does nothing while it is null.
     */
    private SearchResult mMaxDoorRssiDevice;
    /**
     * Set when UnlockByMac is requested and cleared in fvListener.onDeviceUnLock. While it is
     * true, a freshly fetched key list does not start another unlock.
     */
    private boolean isUnlocking;
    private static final int MSG_RETRY_GET_USERINFO = 1001;
    private static final int MSG_RETRY_BT_CONNECT = 1002;
    private String notificationId = NOTIFICATION_CHANNEL;
    private String notificationName = "幸福家社区";
    private Notification notification;
    /**
     * Set once keys have been fetched over HTTP, so that later calls to tOpenDoorLocalBt stop
     * refetching them.
     */
    private boolean isGottenKey = false;

    private int tryGetTimes = 5;

    public static boolean isReady() {
        return (instance != null);
    }

    public static ShakeService instance() {
        return instance;
    }


    @Override
    public IBinder onBind(Intent intent) {
        KLog.d("DEBUG_TAG_SIGN", "onBind");
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        KLog.d("DEBUG_TAG_SIGN", "onCreate");
        instance = this;
        RxBus.get().register(this);
        initService();
    }

    @Override
    public void onWorking() {

    }

    @Override
    public void onStop() {
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag(SHORTCUT_OPD)
            }
    )
    public void onCallDoorEvent(CallDoorEvent event) {
        Log.d(TAG, " ==== 蓝牙开门 主页发起事件 0001-01 ==== ");
        Log.d(TAG, " ==== 蓝牙开门 0001-02 ==== " + event.getMessage());
        searchDevice(MSG_DOOR_ONLY);
    }

    @Subscribe(
            thread = EventThread.IMMEDIATE,
            tags = {@Tag(SYSTEMP_EXIT)}
    )
    public void onHomeEvent(HomeEvent event) {
        KLog.d("onHomeEvent", "HomeEvent >>HomeEvent onReceive");
        event.getCode();
    }

    protected void onEnd(Intent intent) {

    }

    /**
     * Installs the phone and network receivers. Both can refresh SIP registrations, but only when
     * the SIP core has been instantiated.
     */
    private void registerNetWorkListener() {
        PhoneReceiver.setPhoneListener(new PhoneReceiver.PhoneListener() {
                                           @Override
                                           public void onPhoneStateChanged(PhoneReceiver.CallState state, String number) {
                                               switch (state) {
                                                   case Outgoing: //播出电话
                                                       KLog.d(TAG, "播出电话: %s" + number);
                                                       break;
                                                   case OutgoingEnd: //播出电话结束
                                                       KLog.d(TAG, "播出电话结束: %s" + number);
                                                       break;
                                                   case IncomingRing: //接入电话铃响
                                                       KLog.d(TAG, "接入电话铃响: %s" + number);
                                                       break;
                                                   case Incoming: //接入通话中
                                                       KLog.d(TAG, "接入通话中: %s" + number);
                                                       break;
                                                   case IncomingEnd: //接入通话完毕
                                                       KLog.d(TAG, "接入通话完毕: %s" + number);
                                                       // After an incoming call ends, registrations are
                                                       // refreshed only if the SIP core exists and the SIP
                                                       // ping host answers.
                                                       if (SipCoreManager.isInstanciated() && NetWorkUtils.isAvailableByPing(C.sipPingHost)) {
                                                           Log.d("CallListener", "refreshRegisters...");
                                                           SipCoreManager.getLc().refreshRegisters();
                                                       }
                                                       break;
                                                   default:
                                                       break;
                                               }
                                           }
                                       }
        );
        PhoneReceiver.registerReceiver();

        //网络状态监听
        NetWorkReceiver.registerReceiver();
        // On any network change, a refresh needs both an active connection and an instantiated SIP
        // core. Otherwise the change is only logged.
        NetWorkReceiver.setNetListener(netType -> {
            boolean networkConnected = NetWorkReceiver.isConnectNetWork();
            boolean initStatus = SipCoreManager.isInstanciated();
            KLog.d("NetWorkReceiver.isConnectNetWork()? >" + networkConnected);
            KLog.d("SipCoreManager.isInstanciated()? >" + initStatus);
            if (networkConnected && initStatus) {
                SipCoreManager.getLc().refreshRegisters();
            }
        });
    }

    /**
     * Only logs the three TelephonyManager call states; other state values fall through silently.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Log.d("CallListener", "正在通话...");
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                Log.d("CallListener", "空闲中...");
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                Log.d("CallListener", "电话响铃...");
            }
        }
    };

    /**
     * Each helper is created only when its field is null, so a second call reuses the existing
     * objects.
     */
    private void initService() {
        offalSDK = OffalSDK.getInstance();
        offalSDK.init(getApplication());
        if (mDevices == null) {
            mDevices = new ArrayList<>();
        }
        if (mBtHandler == null) {
            mBtHandler = new SearchBtHandler(this);
        }
        if (mClient == null) {
            mClient = new BluetoothClient(this);
        }
        // Removing fvListener before adding it keeps it registered exactly once, even if
        // initService runs more than once on the same SDK instance.
        offalSDK.removeFvListener(fvListener);
        offalSDK.addFvListener(fvListener);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.d("DEBUG_TAG_SIGN", "onStartCommand");
        DriverManager.println("onStartCommandO${this.javaClass.simpleName}");
        username = MMkvHelper.INSTANCE.getBoundUsername();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        // userId is only filled in by getUserInfo. Until this delayed message runs, userId is null
        // and door-key lookups use the storage key "nullDoorKeys".
        new ServiceHandler(this).sendEmptyMessageDelayed(MSG_RETRY_GET_USERINFO, 1000);
        if (ifShake("flag_shake")) {
            // Passing 0 makes initShake fall back to defaultShakeTimes, which is 5.
            initShake(0);
        }
        return START_STICKY;
    }

    /**
     * Overwrites userId and username from the stored bound info when that info exists. Otherwise
     * the values loaded in onStartCommand stay.
     */
    private void getUserInfo() {
        KLog.d("DEBUG_TAG_SIGN", "获取用户信息 userphone:" + userphone);
        AppBoundPersonResponse.AppBoundInfo userInfoResult = MMkvHelper.INSTANCE.getAppBoundInfo();
        if (userInfoResult != null) {
            userId = userInfoResult.getUuid();
            username = userInfoResult.getUsername();
            KLog.d("DEBUG_TAG_SIGN", "获取用户信息成功 username: " + username);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册
        RxBus.get().unregister(this);
        NetWorkReceiver.unregisterReceiver();
        if (offalSDK != null) {
            try {
                offalSDK.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mBtHandler.removeCallbacksAndMessages(null);
        stopForeground(true);
        ShakeDetector.destroy();
    }

    /**
     * Holds the service through a WeakReference so that pending delayed messages do not keep it in
     * memory. It acts only on MSG_RETRY_GET_USERINFO.
     */
    static class ServiceHandler extends Handler {
        WeakReference<ShakeService> serviceWeakReference;

        public ServiceHandler(ShakeService shakeService) {
            serviceWeakReference = new WeakReference<ShakeService>(shakeService);
        }

        @Override
        public void handleMessage(Message msg) {
            ShakeService shakeService = serviceWeakReference.get();
            // If the service has already been collected, the message is dropped.
            if (shakeService == null) return;

            if (msg.what == MSG_RETRY_GET_USERINFO) {
                KLog.d(TAG, " ==== 获取用户信息 ==== ");
                shakeService.getUserInfo();
            }
        }
    }

    /**
     * Destroys any previous detector first, so only one shake listener is active at a time. For
     * example, initShake(0) sets mShakeTimes to 5 and initShake(3) sets it to 3.
     */
    public void initShake(int shakeTimes) {
        KLog.d("DEBUG_TAG_SIGN", " ==== initShake : " + shakeTimes + "==== ");
        ShakeDetector.destroy();
        mShakeTimes = shakeTimes;
        if (shakeTimes == 0) {
            mShakeTimes = defaultShakeTimes;
        }

        ShakeDetector.create(this, new ShakeDetector.OnShakeListener() {
            @Override
            public void OnShake() {
                // If Bluetooth is off, the shake is ignored without vibrating or scanning.
                if (!mClient.isBluetoothOpened()) {
                    KLog.d("DEBUG_TAG_SIGN", " ==== shake abandon,BT not open ==== ");
                    return;
                }
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // A repeat index of -1 plays the pattern once.
                vibrator.vibrate(new long[]{300, 200, 300, 200}, -1); // 停止 开启 停止 开启
                isModeDoor = ifModeDoor();
                // A complete elevator setup gives MSG_COMMON, so the elevator can compete with
                // doors. Otherwise the scan looks for doors only.
                isModeShake = initShakeElevator();
                searchDevice(isModeShake ? MSG_COMMON : MSG_DOOR_ONLY);
            }
        });
        // Applies the detector's sensitivity together with mShakeTimes as its shake count, then
        // starts listening.
        ShakeDetector.updateConfiguration(3.0f, mShakeTimes);
        ShakeDetector.start();
    }


    /**
     * Any stored non-empty string counts as enabled, so the value "0" would also return true. Only
     * a null or empty value returns false.
     */
    public boolean ifShake(String flagKey) {
        String decodeObj = MmkvSpUtil.getMmkvSp().decodeString(flagKey);
        return !(null == decodeObj || decodeObj.isEmpty());
    }


    /**
     * Reads the elevator settings as a chain of storage keys. For example, housingId "H1" gives
     * mac from "H1ELEFLOORSHAKE", then password, floor and eleFloor come from that mac plus
     * "PASSWORDSHAKE", "FLOORSHAKE" and "ELEFLOORSHAKE". It returns true only when the flag,
     * housing, mac, password and floor are all non-empty; eleFloor is not checked.
     */
    private boolean initShakeElevator() {
        KLog.d(TAG, " ==== 摇动 02-01 ==== ");
        if (!ifShake("flag_shake")) {
            Log.e("SHAKE", "没有开启摇一摇呼梯");
            return false;
        } else {
            housingId = MMkvHelper.INSTANCE.getHousingId();
            if (TextUtils.isEmpty(housingId)) {
                Log.e(TAG, "无默认小区");
                return false;
            } else {
                mac = MmkvSpUtil.getMmkvSp().decodeString(housingId + "ELEFLOORSHAKE");
                housingId = MMkvHelper.INSTANCE.getHousingId();
                if (TextUtils.isEmpty(mac)) {
                    Log.e(TAG, "无摇一摇默认电梯");
                    return false;
                } else {
                    password = MmkvSpUtil.getMmkvSp().decodeString(mac + "PASSWORDSHAKE");
                    floor = MmkvSpUtil.getMmkvSp().decodeString(mac + "FLOORSHAKE");
                    eleFloor = MmkvSpUtil.getMmkvSp().decodeString(mac + "ELEFLOORSHAKE");

                    if (TextUtils.isEmpty(password)) {
                        Log.e(TAG, "无摇一摇默认电梯密码");
                        return false;
                    } else if (TextUtils.isEmpty(floor)) {
                        Log.e(TAG, "无摇一摇默认呼叫楼层");
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }


    /**
     * Does nothing when Bluetooth is closed.
     */
    private void openDoor() {
        if (mClient.isBluetoothOpened()) {
            KLog.d(TAG, " ==== 蓝牙已经开启 本地开门 04-01 ==== ");
            tOpenDoorLocalBt();
        }
    }

    /**
     * Created in initService. OnShake and openDoor use it to check whether Bluetooth is on.
     */
    private BluetoothClient mClient;
    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            // The listener unregisters itself on its first callback, so each registration reacts
            // to a single state change.
            mClient.unregisterBluetoothStateListener(mBluetoothStateListener);
            if (openOrClosed) {
                tOpenDoorLocalBt();
                KLog.d(TAG, " ==== 蓝牙已打开 04-02-1 ==== ");
            } else {
                // When Bluetooth closed, this posts MSG_RETRY_BT_CONNECT to a new ServiceHandler
                // after one second.
                new ServiceHandler(ShakeService.this).sendEmptyMessageDelayed(MSG_RETRY_BT_CONNECT, 1000);
            }
        }
    };

    /**
     * startService returns immediately, so ElevatorService receives the request after isShaking
     * has already been cleared.
     */
    private void callElevator() {
        if (this.isShaking) {
            return;
        } else {
            this.isShaking = true;
            XToast.show("已呼梯");
            Intent intent = new Intent(this, ElevatorService.class);
            intent.putExtra("mac", this.mac);
            intent.putExtra("flag", "open");
            intent.putExtra("password", this.password);
            intent.putExtra("floor", this.eleFloor);
            this.startService(intent);
            this.isShaking = false;
        }
    }

    private void toCallElevator() {
        if (this.isShaking) {
            return;
        } else {
            this.isShaking = true;
            XToast.show("已呼梯");
            Intent intent = new Intent(this, ElevatorService.class);
            intent.putExtra("mac", this.mac);
            intent.putExtra("flag", "open");
            intent.putExtra("password", this.password);
            intent.putExtra("floor", this.floor);
            this.startService(intent);
            this.isShaking = false;
        }
    }

    /**
     * Among doors with non-null names, picks the highest RSSI. For example, readings of -70 and
     * -55 select the -55 device, because -55 > -70. Then it tries to unlock.
     */
    private void dealDoorDevice() {
        KLog.d(TAG, " ==== 搜索蓝牙门禁设备 ==== onSearchStopped 停止搜索蓝牙设备");
        if (mBtDeviceDoors != null && mBtDeviceDoors.size() > 0) {
            KLog.d(TAG, " ==== 搜索到了门禁设备 ==== ");
            for (int i = 0; i < mBtDeviceDoors.size(); i++) {
                SearchResult result = mBtDeviceDoors.get(i);
                if (result.getName() != null) {
                    if (mMaxDoorRssiDevice == null || result.rssi > mMaxDoorRssiDevice.rssi) {
                        mMaxDoorRssiDevice = result; //rssi 值大是 离得近
                    }
                }
            }
            // 开门
            openDoor();
        } else {
            KLog.d(" ==== 附近没有找到门禁设备 ==== ");
        }
    }

    /**
     * Three cases. Doors but no elevator means unlock. An elevator but no doors means call the
     * elevator, and only in shake mode. Both present means the stronger signal wins.
     * mBtDeviceElevator is only set when the scanned address equals the configured mac.
     */
    private void dealSearchDevice() {
        KLog.d(TAG, " ==== 搜索蓝牙全部设备 ==== onSearchStopped 停止搜索蓝牙设备 ==== ");
//        有门禁没电梯
//        有电梯没门禁
//        有门禁也有电梯
        if (mBtDeviceDoors != null && mBtDeviceDoors.size() > 0 && mBtDeviceElevator == null) {
            KLog.d(TAG, " ==== 搜索到了门禁设备 ==== ");
            for (int i = 0; i < mBtDeviceDoors.size(); i++) {
                SearchResult result = mBtDeviceDoors.get(i);
                if (mMaxDoorRssiDevice == null || result.rssi > mMaxDoorRssiDevice.rssi) {
                    mMaxDoorRssiDevice = result; //rssi 值大是 离得近
                }
            }
            // 开门
            openDoor();
        }

        if (isModeShake && mBtDeviceElevator != null) {
            if (mBtDeviceDoors == null || mBtDeviceDoors.size() == 0) {
                KLog.d(TAG, " ==== 搜索到了电梯设备 ==== ");
                callElevator();
            }
        }
        if (mBtDeviceDoors != null && mBtDeviceDoors.size() > 0 && mBtDeviceElevator != null) {
            for (int i = 0; i < mBtDeviceDoors.size(); i++) {
                SearchResult result = mBtDeviceDoors.get(i);
                if (mMaxDoorRssiDevice == null || result.rssi > mMaxDoorRssiDevice.rssi) {
                    mMaxDoorRssiDevice = result; //rssi 值大是 离得近
                }
            }

            // The comparison is strict, so a tie goes to the door. For example, elevator -60
            // against door -75 calls the elevator, while -70 against -70 opens the door.
            boolean isElevatorStrong = mBtDeviceElevator.rssi > mMaxDoorRssiDevice.rssi;
            KLog.d(TAG, " ==== 比较强度 mBtDeviceElevator.rssi ==== " + mBtDeviceElevator.rssi);
            KLog.d(TAG, " ==== 比较强度 mMaxDoorRssiDevice.rssi ==== " + mMaxDoorRssiDevice.rssi);
            if (isElevatorStrong) {
                KLog.d(TAG, " ==== 比较强度 电梯信号比较强 ==== ");
                callElevator();
            } else {
                KLog.d(TAG, " ==== 比较强度 门禁信号比较强 ==== ");
                openDoor();
            }
        }
    }

    /**
     * Creates the scan manager and registers its listeners only once. If Bluetooth is off, the
     * scan starts only when openBluetooth returns true.
     */
    private void searchDevice(int flag) {
        if (mBluetoothClientManger == null) {
            mBluetoothClientManger = new BluetoothClientManger(this);
            mBluetoothClientManger.setBleConnectLister(bleConnectLister);
            mBluetoothClientManger.setBleNotifyLister(bleNotifyLister);
            mBluetoothClientManger.setBleScanLister(bleScanLister);
            mBluetoothClientManger.registerBluetoothStateListener(stateListener);
            mBluetoothClientManger.registerBluetoothBondListener(bondListener);
        }
        if (!mBluetoothClientManger.isBluetoothOpened()) {
            if (mBluetoothClientManger.openBluetooth()) {
                mBluetoothClientManger.searchDevice();
            }
        } else {
            mBluetoothClientManger.searchDevice();
        }
        // 蓝牙门禁密钥包
        if (doorKeysResponse == null) {
            // Loads the key package from storage only when none is cached in memory.
            doorKeysResponse = MmkvSpUtil.getMmkvSp().decodeObj(userId + "DoorKeys", QueryDoorkeysResponse.class);
        }
        if (doorKeysResponse != null) {
            List<QueryDoorkeysResponse.KeyCardEntity> keys = doorKeysResponse.getKeys();
            Gson gson = new Gson();
            String keySet = gson.toJson(keys);
            KLog.d("keys", "||keySet.size(): " + keys.size() + " \n||keySet : " + keySet);
            // Clears the previous scan's strongest door so that each scan chooses again.
            if (mMaxDoorRssiDevice != null) {
                mMaxDoorRssiDevice = null;
            }
            // flag becomes msg.what. Without a key package, no delayed message is posted, so this
            // service neither stops the scan nor acts on its results.
            mBtHandler.sendEmptyMessageDelayed(flag, 1000);
        }
    }

    /**
     * Returns false when there is no username. Otherwise it reloads the key package and returns
     * true only when it has at least one key.
     */
    private boolean ifModeDoor() {
        KLog.d(TAG, " ==== 判断是否支持门禁开锁 02-02 ==== ");
        if (StringUtils.isEmpty(username))
            return false;
        doorKeysResponse = MmkvSpUtil.getMmkvSp().decodeObj(userId + "DoorKeys", QueryDoorkeysResponse.class);
        if (doorKeysResponse == null || doorKeysResponse.getKeys() == null || doorKeysResponse.getKeys().size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The token is stored per phone number under userphone + "access_token". A token with cached
     * keys unlocks at once and refetches keys until isGottenKey is set. A token without keys
     * fetches keys. No token requests one, but only when a username is known.
     */
    private void tOpenDoorLocalBt() {

        String decodeString = MmkvSpUtil.getMmkvSp().decodeString(userphone + "access_token");
        String accessToken = decodeString;
        if (!StringUtils.isEmpty(accessToken)) {
            KLog.d(TAG, " ==== 05-01 当前 accessToken ==== ");
            if (mHttpKeys != null && mHttpKeys.size() != 0) {
                KLog.d(TAG, " ==== 05-01-2  getDoorKeys 存在钥匙包,去解锁 ==== ");
                unlockHttp(mHttpKeys);
                if (!isGottenKey) {
                    getDoorKeysHttp(GETKEYS_URL, accessToken);
                }
            } else {
                KLog.d(TAG, " ==== 05-01-1  getDoorKeys  没有钥匙包,去获取钥匙==== ");

                getDoorKeysHttp(GETKEYS_URL, accessToken);
            }
        } else {
            KLog.d(TAG, " ==== 05-02 本地未存储 accessToken 请求 accessToken  ==== ");
            if (StringUtils.isEmpty(username)) {
                KLog.d(TAG, " ==== 05-02-1 用户未认证全视通平台 不具有开门权限  ==== ");
                return;
            }
            QSTappaccesstoken(username);
        }
    }

    /*
     * 请求 accesstoken
     * */
    public void QSTappaccesstoken(String devUserName) {
        // Sends a GET with a Basic Authorization header built from the Base64 of C.sphoneUUID. A
        // parsed token goes to dealAccesstokenResult; network errors and empty bodies are only
        // logged.
        KLog.d("devUserName >" + devUserName);
        String apiUrl = "http://" + C.sphoneHttpServer + C.QSTappaccesstokenUrl;
        String authKeyString = C.sphoneUUID;
        // Base64.DEFAULT ends its output with a newline. The trim() on the header value below
        // removes that trailing newline.
        String base64Edikey = new String(android.util.Base64.encode(authKeyString.getBytes(), Base64.DEFAULT));
        OkHttpUtils.get()        //请求方式
                .url(apiUrl)
                .addParams("devUserName", devUserName)
                .addHeader("Authorization", ("Basic " + base64Edikey).trim())
                .addHeader("ContentType", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        KLog.d("QSTappToken", " ==== 请求accesstoken网络错误 06-04 ==== ");
                    }
                    @Override
                    public void onResponse(String response) {
                        if (StringUtils.isEmpty(response)) {
                        } else {
                            AccessTokenResponse accessTokenResponse = new Gson().fromJson(response, AccessTokenResponse.class);
                            if (accessTokenResponse != null) {
                                dealAccesstokenResult(accessTokenResponse);
                            } else {
                                KLog.d("==== 06-06 QSTappToken 获取失败 ====");
                            }
                        }
                    }
                });
    }

    /*
     *处理accesstoken的接口
     * */
    public void dealAccesstokenResult(AccessTokenResponse accessTokenResponse) {
        // Stores the token where tOpenDoorLocalBt looks for it, so the next shake can skip this
        // request. It then unlocks with cached keys or fetches keys with the new token.
        KLog.d(" ==== 06-05 处理请求accessToken  ==== ");
        String accessToken = accessTokenResponse.getAccess_token();
        String tokenType = accessTokenResponse.getToken_type();

        MmkvSpUtil.getMmkvSp().encodeObj(userphone + "access_token", accessToken);

        KLog.d("dealAccesstokenResult:", "token_type: "
                    + tokenType + " \n || GETKEYS_URL: " + GETKEYS_URL + " \n || TenantCode: "
                    + C.sphoneTenantCode + " \n || username:" + username);
        if (mHttpKeys != null && mHttpKeys.size() != 0) {
            unlockHttp(mHttpKeys);
        } else
            getDoorKeysHttp(GETKEYS_URL, accessToken);

    }

    /**
     * Sends a GET with a Bearer token. The raw response is stored under "mHttpKeys", and each
     * element of a top-level JSON array becomes a BluetoothDeviceBean.
     */
    public void qstremoteunlockgetkeys(String tenantCode, String userName, String accessToken) {
        String apiUrl = "http://" + C.sphoneHttpServer + C.QSTRemoteUnlockGetDoorsURL;
        OkHttpUtils.get()        // 请求方式
                .url(apiUrl)
                .addParams("tenantCode", tenantCode)
                .addParams("developerCode", C.sphoneUUID)
                .addParams("userName", userName)
                .addHeader("Authorization", ("Bearer " + accessToken).trim())
                .addHeader("ContentType", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        KLog.d("网络访问失败,请重试!");
                    }

                    @Override
                    public void onResponse(String response) {
                        KLog.d("QSTRemoteUnlockGetKeys", response);
                        if (StringUtils.isEmpty(response)) {
                        } else {
                            JsonParser parser=new JsonParser();
                            JsonElement root = parser.parse(response);
                            JsonArray array = root.isJsonArray() ? root.getAsJsonArray() : null;
                            MmkvSpUtil.getMmkvSp().encodeObj("mHttpKeys", response);
                            // The list is replaced before the array check. A response that is not
                            // an array therefore leaves mHttpKeys empty, and the next
                            // tOpenDoorLocalBt fetches keys again.
                            mHttpKeys = new ArrayList<>();
                            if (array != null) {
                                for (JsonElement bean : array) {
                                    BluetoothDeviceBean userBeanNew = new Gson().
                                            fromJson(bean, BluetoothDeviceBean.class);
                                    mHttpKeys.add(userBeanNew);
                                }
                                if (mHttpKeys.isEmpty() || isUnlocking) {
                                    KLog.d("ShakeService_TAG", " ==== 07-02 KeyPackage > null 没有获取到钥匙包 结束  ==== ");
                                    return;
                                } else {
                                    KLog.d("==== 获取到钥匙包 ====  >>KeyPackage :" + mHttpKeys.size() + " >>isUnlocking :" + isUnlocking + "\n==== 获取到钥匙包 unlock 开锁 ====");
                                    // Setting isGottenKey before re-entering tOpenDoorLocalBt
                                    // makes that call take the unlock path without starting
                                    // another fetch.
                                    isGottenKey = true;
                                    tOpenDoorLocalBt();
                                }
                            } else {
                                KLog.d("获取失败");
                            }
                        }
                    }
                });
    }

    /**
     * The SDK receives the token, URL and tenant code before the HTTP fetch. Without a username,
     * nothing is sent.
     */
    private void getDoorKeysHttp(String GET_KEY_URL, String accessToken) {
        if (StringUtils.isEmpty(username)) {
            KLog.d("username", username);
            return;
        }
        offalSDK.setAccessTokenAndUrlAndTenantCode(accessToken, GET_KEY_URL, C.sphoneTenantCode);
        qstremoteunlockgetkeys(C.sphoneTenantCode, username, accessToken);
    }

    /**
     * Unlike getDoorKeysHttp, this asks OffalSDK for the key package, so the keys arrive in
     * fvListener.onGetKeyPackage.
     */
    private void getDoorKeys(String GET_KEY_URL, String accessToken) {
        if (StringUtils.isEmpty(username)) {
            KLog.d("username", username);
            return;
        }
        offalSDK.setAccessTokenAndUrlAndTenantCode(accessToken, GET_KEY_URL, C.sphoneTenantCode);
        offalSDK.getKeyPackage(C.sphoneTenantCode, username);
    }

    /**
     * Door devices advertise "B" followed by a directory. The first key whose LocalDirectory
     * equals that directory and whose address is usable triggers the unlock. For example, device
     * "B0102" matches a key with LocalDirectory "0102".
     */
    private void unlockHttp(ArrayList<BluetoothDeviceBean> keys) { //匹配开门
        if (mMaxDoorRssiDevice == null) return;

        String bleName = mMaxDoorRssiDevice.getName(); //SearchResult device
        KLog.d(TAG, " ==== 开始遍历门卡用来匹配 > ==== \n ::: 信号最强的设备 > " + mMaxDoorRssiDevice.getName());
        ArrayList<Key> transKeys = getTransKeys(keys);
        for (int i = 0; i < transKeys.size(); i++) {
            Key key = transKeys.get(i);
            KLog.d("key .>>" + key.LocalDirectory + "      " + key.BluetoothModuleAddress);
            KLog.d(TAG, ": 秘钥名称 >" + key.LocalDirectory + " || 设备名称 >" + bleName + " || mac >" + key.BluetoothModuleAddress + "|| 设备mac >" + mMaxDoorRssiDevice.getAddress());
            if (!StringUtils.isEmpty(bleName)
                    && bleName.startsWith("B")
                    && bleName.length() > 1) {
                // Strips the leading "B", giving the same result as substring(1).
                String deviceDirectory = bleName.substring(1, bleName.length());
                if (deviceDirectory.equals(key.LocalDirectory)
                        && !StringUtils.isEmpty(key.BluetoothModuleAddress) && !"null".equals(key.BluetoothModuleAddress)) {
                    KLog.d(TAG, " ==== 匹配成功 解锁 07-01 ==== 秘钥地址:" + key.BluetoothModuleAddress + " || 秘钥名称:" + key.LocalDirectory);
                    // Set before the SDK call so that a key fetch finishing meanwhile does not
                    // start a second unlock.
                    isUnlocking = true;
                    offalSDK.UnlockByMac(key, 31);
                    break;
                } else {
                    KLog.d(TAG, " ==== 解锁失败: 不存在匹配的钥匙 ==== ");
                }
            }
        }
    }

    /**
     * Builds SDK Key objects from the HTTP beans. Entries whose module address is empty or not
     * exactly 12 characters are skipped.
     */
    private ArrayList<Key> getTransKeys(ArrayList<BluetoothDeviceBean> mHttpKeys) {
        ArrayList<Key> mKeys = new ArrayList<>();
        for (BluetoothDeviceBean device : mHttpKeys) {
            Key key = new Key();
            key.LocalDirectory = device.getLocalDirectory();
            String keymac = device.getBluetoothModuleAddress();
            if (!StringUtils.isEmpty(keymac) && keymac.length() == 12) {
                // 每两位插入冒号，得到 XX:XX:XX:XX:XX:XX 形式的地址
                String macAddress = keymac.replaceAll("(.{2})", "$1:");
                // Drops the trailing colon added by the regex. For example, "A1B2C3D4E5F6" becomes
                // "A1:B2:C3:D4:E5:F6:" and then "A1:B2:C3:D4:E5:F6".
                macAddress = macAddress.substring(0, macAddress.length() - 1);
                key.BluetoothModuleAddress = macAddress;
            } else {
                continue;
            }
            // Digests are upper-cased before they are handed to the SDK.
            key.DevDigest = device.getDevDigest().toUpperCase();
            key.AppDigest = device.getAppDigest().toUpperCase();
            key.TenantCode = C.sphoneTenantCode;
            key.PersonnelName = username;
            mKeys.add(key);
        }
        return mKeys;
    }

    /**
     * Takes keys already in SDK form and sets isUnlocking before matching, even when no key
     * matches. mMaxDoorRssiDevice must be set by the caller, because it is read without a null
     * check.
     */
    private void unlock(List<Key> keys) { //匹配开门
        isUnlocking = true;
        String bleName = mMaxDoorRssiDevice.getName(); //SearchResult device
        KLog.d(TAG, " 信号最强的设备名称 > " + mMaxDoorRssiDevice.getName());
        for (int i = 0; i < keys.size(); i++) {
            Key key = keys.get(i);
            if (!StringUtils.isEmpty(bleName)
                    && bleName.startsWith("B")
                    && bleName.length() > 1) {
                String deviceDirectory = bleName.substring(1, bleName.length());
                KLog.d(TAG, ": 秘钥名称 >" + key.LocalDirectory + " || 设备名称 >" + bleName);
                // A match here only needs a non-null address, whereas unlockHttp also rejects
                // empty addresses and the text "null".
                if (deviceDirectory.equals(key.LocalDirectory) && key.BluetoothModuleAddress != null) {
                    KLog.d(TAG, " ==== 匹配成功 解锁 07-01 ==== 秘钥地址:" + key.BluetoothModuleAddress + " || 秘钥名称:" + key.LocalDirectory);
                    offalSDK.UnlockByMac(key, 31);
                    break;
                } else {
                    KLog.d(TAG, " ==== 解锁失败: 不存在匹配的钥匙 ==== ");
                }
            }
        }
    }

    /**
     * Receives the delayed message from searchDevice. It stops the scan and then evaluates the
     * devices collected for the flag that was posted.
     */
    static class SearchBtHandler extends Handler {
        WeakReference<ShakeService> serviceWeakReference;

        public SearchBtHandler(ShakeService shakeService) {
            serviceWeakReference = new WeakReference<ShakeService>(shakeService);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_COMMON) {
                KLog.d("SearchBtHandler", "ShakeService.MSG_COMMON" + "停止搜索蓝牙全部设备");
                ShakeService shakeService = serviceWeakReference.get();
                shakeService.mBluetoothClientManger.stopSearch();
                shakeService.dealSearchDevice();
            } else if (msg.what == MSG_DOOR_ONLY) {
                KLog.d("SearchBtHandler", "ShakeService.MSG_DOOR_ONLY" + "停止搜索蓝牙门禁设备");
                ShakeService shakeService = serviceWeakReference.get();
                shakeService.mBluetoothClientManger.stopSearch();
                shakeService.dealDoorDevice();
            }
        }
    }

    private BluetoothClientManger.BleScanLister bleScanLister = new BluetoothClientManger.BleScanLister() {
        @Override
        public void onSearchStarted() {
            KLog.d("BT >> SearchStarted", "onSearchStarted", " ==== 搜索蓝牙设备 >> 开始搜索蓝牙设备");
            // Resets per-scan state so that devices from an earlier scan are not reused.
            mDevices.clear();
            mBtDeviceDoors.clear();
            mBtDeviceDoor = null;
            mBtDeviceElevator = null;
        }

        @Override
        public void onDeviceFounded(SearchResult result) {
            KLog.d("BT >> DeviceFounded", " ==== 搜索到蓝牙设备 >>Name-->" + result.getName() + ":  Address-->" + result.getAddress());
            // mDevices avoids duplicates by using contains, which relies on SearchResult equality.
            if (!mDevices.contains(result)) {
                mDevices.add(result);
            }
            String bleName = result.getName();
            // An elevator is recognised by its name containing one of these substrings and by its
            // address equalling the configured mac.
            if (bleName.contains("XMT") || bleName.contains("JT") || bleName.contains("JB") || bleName.contains("JB")) {
                if (result.getAddress().equals(mac)) {
                    KLog.d(TAG, " ==== 找到电梯设备 ==== ");
                    mBtDeviceElevator = result;
                }
            }
            // Without cached keys no door can be recognised, so only the elevator check above
            // applies.
            if (doorKeysResponse == null || doorKeysResponse.getKeys() == null || doorKeysResponse.getKeys().size() == 0) {
                KLog.d(TAG, " ==== " + " doorKeysResponse 钥匙包为空 return ==== ");
                return;
            }
            // Locks the scan listener object itself while the door list is updated.
            synchronized (this) {
                List<QueryDoorkeysResponse.KeyCardEntity> keys = doorKeysResponse.getKeys();
                for (QueryDoorkeysResponse.KeyCardEntity key : keys) {
                    // a door advertises "B" + its directory, the key's communitykey
                    if (result.getName().startsWith("B") && result.getName().substring(1).equals(key.getCommunitykey())) {
                        // The break adds a device at most once per callback, however many keys
                        // match it.
                        mBtDeviceDoors.add(result);
                        KLog.d(" ==== 找到门禁设备: ==== " + result.getName() + " || 找到门禁设备数量:" + mBtDeviceDoors.size());
                        break;
                    }
                }
            }
        }

        @Override
        public void onSearchStopped() {
            KLog.d("BT >> onDeviceFounded", "onSearchStopped");
        }

        @Override
        public void onSearchCanceled() {
            KLog.d("BT >> onDeviceFounded", "onSearchCanceled");
        }
    };

    /**
     * Notification callbacks only log.
     */
    private BluetoothClientManger.BleNotifyLister bleNotifyLister = new BluetoothClientManger.BleNotifyLister() {
        @Override
        public void onNotifyResult(Register register) {
            KLog.d("BT >> BleNotifyLister", "onNotifyResult");
        }

        @Override
        public void noNewNotifyResutlt(String s) {
            KLog.d("BT >> BleNotifyLister", "noNewNotifyResutlt");
        }

        @Override
        public void dealOver(boolean b) {
            KLog.d("BT >> BleNotifyLister", "dealOver");
        }

        @Override
        public void onResponse(boolean b) {
            KLog.d("BT >> BleNotifyLister", "onResponse");
        }

        @Override
        public void onLadderNotifyResult(CardLog cardLog) {
            KLog.d("BT >> BleNotifyLister", "onLadderNotifyResult");
        }

        @Override
        public void onLadderOverNotifyResult(boolean b) {
            KLog.d("BT >> BleNotifyLister", "onLadderOverNotifyResult");
        }
    };

    /**
     * Connection, state and bond callbacks only log; they are registered once in searchDevice.
     */
    private BluetoothClientManger.BleConnectLister bleConnectLister = new BluetoothClientManger.BleConnectLister() {
        @Override
        public void connectedResult(Boolean b, String s) {
            KLog.d("BT >> bleConnectLister", "connectedResult");
        }
    };

    private BluetoothStateListener stateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean b) {
            Log.e("onBluetoothStateChanged", String.format("s=%s", Boolean.valueOf(b)));
        }
    };

    private BluetoothBondListener bondListener = new BluetoothBondListener() {
        @Override
        public void onBondStateChanged(String s, int i) {
            Log.e("onBondStateChanged", String.format("s=%s,i=%d", s, Integer.valueOf(i)));
        }
    };

    /**
     * Created in initService and released in onDestroy. tOpenDoorLocalBt's helpers use it for key
     * setup and unlocking.
     */
    OffalSDK offalSDK;
    private FVListener fvListener = new FVListener() {
        @Override
        public void onDeviceUnLock(boolean OpenSuccess) {
            // Clearing isUnlocking lets the next key fetch or shake try again, whether or not the
            // unlock succeeded.
            XToast.show(OpenSuccess ? "锁已开" : "开锁失败");
            isUnlocking = false;
            if (!OpenSuccess) { //开锁失败
                KLog.d("开锁失败");
            }
        }

        @Override
        public void onGetKeyPackage(List<Key> keys) {
            // The SDK's list is kept in mKeys, while the unlock attempt below uses the HTTP list
            // mHttpKeys.
            mKeys = keys;
            if (keys == null || isUnlocking) {
                KLog.d("ShakeService_TAG", " ==== 07-02 KeyPackage > null 没有获取到钥匙包 结束  ==== ");
            } else {
                KLog.d("==== 获取到钥匙包 ====  >>KeyPackage :" + mKeys.size() + " >>isUnlocking :" + isUnlocking + "\n==== 获取到钥匙包 unlock 开锁 ====");
                unlockHttp(mHttpKeys);
            }
        }
    };
}
