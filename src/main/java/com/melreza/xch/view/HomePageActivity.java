/*
 * Hosts the app's home screen, three fragment tabs behind a bottom navigation bar, and runs
 * startup once the privacy notice is answered: a confirm requests runtime permissions, a deny or
 * any permission result calls init(), which loads the user profile, binds push identifiers, starts
 * the shake service, registers a network receiver and queues a delayed update check. Background
 * SugarTask jobs post Message codes that handleMessage acts on in the main thread. A Linphone
 * listener installed by initSipcore opens the incoming, outgoing or in-call screens, and each
 * onResume after the first re-checks SIP registration and reopens a running call. EventBus events
 * switch communities, restart or stop SIP, and take wake locks.
 */
package com.melreza.xch.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.greens1995.library.DeviceMessageUtil;
import com.greens1995.library.NotificationPageHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sipphone.sdk.SipCoreManager;
import com.sipphone.sdk.SipService;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.IShakeAidlInterface;
import com.melreza.xch.R;
import com.melreza.xch.constant.C;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.bean.quality.QueryDtlBySetcodeResponse;
import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;
import com.melreza.xch.db.RedConstant;
import com.melreza.xch.event.ChangeCommunityEvent;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.event.ShortcutEvent;
import com.melreza.xch.event.WakeEvent;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.event.homepage.SipStatusEvent;
import com.melreza.xch.mvp.utils.AppManager;
import com.melreza.xch.mvpImpl.ui.house.MyHouseMvpFragment;
import com.melreza.xch.mvpImpl.ui.index.FrontpageMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.MineMvpFragment;
import com.melreza.xch.presenter.homepage.HomePageActPresenter;
import com.melreza.xch.receiver.NetworkConnectChangedReceiver;
import com.melreza.xch.service.SPhoneService;
import com.melreza.xch.service.ShakeService;
import com.melreza.xch.sphone.CallActivity;
import com.melreza.xch.sphone.CallIncomingActivity;
import com.melreza.xch.sphone.CallOutgoingActivity;
import com.melreza.xch.utils.PhoneManageUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.UpdateHelper;
import com.melreza.xch.utils.area.AreaHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.network.tool.GsonUtils;
import com.melreza.xch.utils.pushhelper.AliPushHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.ElevatorService;
import com.melreza.xch.view.view.HomePageActView;
import com.melreza.xch.widget.dialogs.UserPermissionNoticeDialog;
import com.melreza.xch.widget.other.NoScrollViewPager;
import com.melreza.xch.widget.permissions.OnPermissionDialogListener;
import com.melreza.xch.widget.permissions.PermissionDialog;
import com.alroza.blue.newblueapi.LeProxy;

import dev.utils.app.NetWorkUtils;

import io.github.mthli.sugartask.SugarTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.core.Reason;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anypermission.AnyPermission;
import per.goweii.anypermission.RequestListener;

import permison.FloatWindowManager;

/**
 * The activity itself is the target for the privacy dialog answer, the update dialog button,
 * download progress and SugarTask message, finish and error callbacks, so each of those calls
 * lands in one of the methods below.
 */
@SuppressWarnings(value = { "AliDeprecation", "deprecation" })
public class HomePageActivity extends BaseActivity
        implements HomePageActView, BottomNavigationView.OnNavigationItemSelectedListener, OnButtonClickListener, OnDownloadListener, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener, UserPermissionNoticeDialog.UserPermissionCallback {
    public static final String HOUSING = "Housing";
    private static final String SIP_LOG = "SIP_LOG";
    private static final String TAG = "Acclerate:Persist";

    // ↓↓↓↓↓↓↓↓↓主线程Handler标识↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    private static final int PUSH_SET_TAG = 1001;
    // The Message.what codes here are posted from SugarTask worker jobs and switched on in
    // handleMessage; a code missing from that switch is ignored by its default branch.
    private static final int START_SERVICE = 1002;
    // Posted by init after a 5 second sleep; handleMessage then asks the presenter for update
    // information, whose answer arrives in getUpdate.
    private static final int CHECK_UPDATE = 3001;
    private static final int DL_START = 2001;
    private static final int GET_UNKNOWN_APP_SOURCES = 2002;
    // Posted from done() once the package file is stored; handleMessage then starts the install
    // permission flow in getPermission.
    private static final int DL_COMPLETE = 2002;
    private static final int DL_ERROR = 2003;
    // Posted when the intent carries a non-empty "ShortCut" extra; handleMessage returns the
    // screen to the first tab and posts a sticky ShortcutEvent.
    private static final int SHORTCUT_OPD = 1009;
    //↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    private static final int SETTINGS_ACTIVITY = 0x7b; // 设置
    // Request code for CallActivity, and also the value stored in the "PreviousActivity" extra
    // after returning from it, which makes the next resumeSipService skip reopening a call screen.
    private static final int CALL_ACTIVITY = 19;
    private static final int INSTALL_PACKAGES_REQUESTCODE = 2001;
    // Request code for the system screen that exempts the app from battery optimization;
    // onActivityResult toasts success or asks for a manual change.
    private static final int REQUEST_IGNORE_BATTERY_CODE = 2003;

    // Set in onCreate to the newest instance; isInstanciated, instance() and toNotificationSetting
    // read it.
    private static HomePageActivity instance;
    // Static, so every instance reuses the one receiver object created lazily by
    // registerBroadcast.
    private static NetworkConnectChangedReceiver networkConnectChangedReceiver;
    // Whether this instance registered the shared receiver (init may not have run before onDestroy).
    private boolean receiverRegistered;
    IShakeAidlInterface mShakeService;
    // Time of the last back press that showed the exit hint; starts at 0, so the first press is
    // always more than 2000 ms after it.
    private long mExitTime;
    HomePageActPresenter homePresenter;
    @BindView(R.id.bnv_index)
    BottomNavigationViewEx bnvIndex;
    @BindView(R.id.vp_container)
    NoScrollViewPager vpContainer;
    CustomFragmentPagerAdapter fragmentPagerAdapter = null;
    // The bound phone number, also used to build the cache key "UserInfoBean" plus the number in
    // queryPersonInfoByTel.
    private String userphone;
    //实时更新方向的监听
    private OrientationEventListener mOrientationHelper;
    private boolean isFront;
    // Current community id; with dashes stripped it becomes the push tag, e.g. "12-34" binds tag
    // "1234".
    private String housingId;
    // Tab order is fixed as front page, my house, mine, so a bottom navigation position is also
    // the pager index.
    private List<Fragment> fragments = new ArrayList<>();
    private KProgressHUD kProgressHUD;
    /*下载完成的安装包*/
    private File file;
    // Last tab shown; starts at 0 to match the pager's initial item, so re-selecting the current
    // tab does not move the pager.
    private int previousPosition;
    private Unbinder unbinder;
    private String username;
    // Makes the first resumeSipService call, the one after onCreate, return at once; at that point
    // the privacy dialog is still waiting, so SIP is started later through the permission flow or
    // events.
    private boolean first = true;
    private ElevatorService mySerivece;
    private int currIndex = 0;
    // The Linphone listener this activity registered; initSipcore removes the previous one before
    // adding a new one, and onDestroy removes it.
    private LinphoneCoreListenerBase mListener;
    // Registration failure toasts are shown only while this is true; the first reported failure
    // sets it back to false so later failures stay silent.
    private boolean newProxyConfig;
    // Last device rotation in degrees that was handed to the SIP core (0, 90, 180 or 270), or -1
    // before any; the orientation listener uses it to skip unchanged angles.
    private int mAlwaysChangingPhoneAngle = -1;

    // True once any instance has run onCreate.
    public static boolean isInstanciated() {
        return instance != null;
    }

    /**
     * Get instance of Activity
     *
     * @return SPhoneHome instance
     */
    public static HomePageActivity instance() {
        // Fails with a RuntimeException instead of returning null, so callers that may run before
        // the activity exists should check isInstanciated first.
        if (instance != null)
            return instance;
        throw new RuntimeException("SPhoneHome not instantiated yet");
    }

    /**
     * 直接跳转到该应用的通知设置页
     */
    public void toNotificationSetting() {
        // Opens the notification settings page from the static instance, then shows a hint because
        // some devices cannot jump straight to that page.
        NotificationPageHelper.open(instance);
        XToast.show("某些机型可能无法正确跳转通知权限设置界面,请按照提示进入应用设置界面设置!");
    }

    // The window flags let this screen show over the lock screen, dismiss the keyguard, turn the
    // screen on and keep it on. Startup waits on the privacy notice: housingId is read before the
    // view is built because initPush and PUSH_SET_TAG depend on it, and init() runs only from the
    // dialog callbacks.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_home_page);
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(HomePageActivity.this);
        instance = this;
        /*初始化城市信息*/
        AreaHelper.getInstance().initAreaSet(this);
        homePresenter = new HomePageActPresenter(this);

        KLog.d("LOADING onCreate", "从onCreate启动");

        housingId = MMkvHelper.INSTANCE.getHousingId();
        MMkvHelper.INSTANCE.checkUserIds();
        initView();
        showPermissionRequestDialog();
    }

    private void showPermissionRequestDialog() {
        // A new notice dialog is shown on every onCreate under the tag "INDEX_PRIVACY"; its answer
        // arrives in onConfirm or onDeny.
        UserPermissionNoticeDialog userPermissionNoticeDialog = UserPermissionNoticeDialog.newInstance();
        userPermissionNoticeDialog.setCallback(this);
        userPermissionNoticeDialog.show(getSupportFragmentManager(), "INDEX_PRIVACY");
    }

    /*初始化*/
    private void init() {
        // Runs once the privacy notice is answered, from onDeny or a permission result. The worker
        // job posts START_SERVICE at once and CHECK_UPDATE only after sleeping 5 seconds on the
        // worker thread, so the UI is not blocked; an interrupt during the sleep lands in the
        // catch and CHECK_UPDATE is then never posted.
        queryUserInfo();
        SugarTask.with(this)
                .assign(() -> {
                    try {

                        Message msgUpdate = Message.obtain();
                        msgUpdate.obj = "begin CHECK_UPDATE sleep 5000";
                        msgUpdate.what = CHECK_UPDATE;

                        Message msgService = Message.obtain();
                        msgService.obj = "begin START_SERVICE";
                        msgService.what = START_SERVICE;

                        SugarTask.post(msgService);

                        //检测是否有最新版本
                        Thread.sleep(5000);
                        SugarTask.post(msgUpdate);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();


        /*为推送配置用户标识*/
        initPush();
        // START_SERVICE above also calls startShakeService, so each init asks for the shake
        // service start twice; startService on a running service only delivers another start
        // command.
        initShakeService();
        /*注册网络状态广播接收器*/
        registerBroadcast();
        /*获取可能得权限*/
        showSpecialPermission();
        // For a shortcut launch, the message is posted before the 500 ms sleep, so the tab reset
        // happens as soon as the main thread handles it and the sleep only delays the finish
        // callback.
        Intent intent = getIntent();
        if (!StringUtils.isEmpty(intent.getStringExtra("ShortCut"))) {
            KLog.d("LOADING SHORTCUT", "从onCreate启动");
            SugarTask.with(this)
                    .assign(() -> {
                        try {
                            Message msgShortCut = Message.obtain();
                            msgShortCut.obj = "begin sleep 500";
                            msgShortCut.what = SHORTCUT_OPD;

                            SugarTask.post(msgShortCut);
                            Thread.sleep(500);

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

    // The dialog appears only while getPermissionDialogShown returns empty. A marker is written
    // under the "permission_dialog_shown" key right after showing, before the user acts, so
    // closing the dialog still counts as shown.
    private void showSpecialPermission() {
        Log.d("getBrand()", DeviceMessageUtil.getBrand());
        String permission_dialog_shown = MMkvHelper.INSTANCE.getPermissionDialogShown();
        KLog.d("permission_dialog_shown", "permission_dialog_shown ? > permission_dialog_shown");
        if (StringUtils.isEmpty(permission_dialog_shown)) {
            PermissionDialog newInstance = PermissionDialog.newInstance();
            newInstance.setListener(new OnPermission());
            newInstance.show(Objects.requireNonNull(getSupportFragmentManager()),
                    "toPermission");
            MmkvSpUtil.getMmkvSp().encode("permission_dialog_shown", "permission_dialog_shown");
            KLog.d("permission_dialog_shown", "permission_dialog_shown set > set shown");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.d("LOADING onResume", "触发onResume");
        KLog.d("LOADING SHORT_CUT", getIntent().getStringExtra("ShortCut"));
        // From here on getIntent() no longer carries the shortcut extra, and reads of it see it
        // empty until onNewIntent installs a new intent.
        getIntent().removeExtra("ShortCut");
        //每次处于前台时检测sip服务
        resumeSipService();
        /*唤醒锁*/
        acquireLock();
    }

    @Override
    protected void onPause() {
        // Resets the CALL_ACTIVITY mark set by onActivityResult, so it affects only the single
        // onResume that follows the return from the call screen.
        getIntent().putExtra("PreviousActivity", 0);
        isFront = false;
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times, so the check avoids a second registration; unregistering
        // happens only in onDestroy, so events are still received while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        // Built once here; error, errorResult, getUpdate and the DL_ERROR message dismiss it.
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(500)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        bnvIndex.setOnNavigationItemSelectedListener(this);
        fragments.add(new FrontpageMvpFragment());
        fragments.add(new MyHouseMvpFragment());
        fragments.add(new MineMvpFragment());
        fragmentPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 3 keeps every one of the three fragments alive, so switching tabs does not
        // recreate them.
        vpContainer.setOffscreenPageLimit(3);
        vpContainer.setAdapter(fragmentPagerAdapter);
        vpContainer.setCurrentItem(0);
        //默认加载主页面
        EventBus.getDefault().post(new HomepageIndexEvent(0));
    }

    // A HomepageIndexEvent is posted on every selection, even a repeat of the current tab, while
    // the pager moves only when the position changes; returning true shows the item as selected.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int position = bnvIndex.getMenuItemPosition(item);
        EventBus.getDefault().post(new HomepageIndexEvent(position));
        if (previousPosition != position) {
            previousPosition = position;
            vpContainer.setCurrentItem(position);
        }
        return true;
    }

    // Called on every onResume; onDestroy releases the lock.
    private void acquireLock() {
        PhoneManageUtil.acquireWakeLock(this);
    }

    // Without a bound phone number no request is sent; otherwise the answer arrives in
    // queryPersonInfoByTel.
    private void queryUserInfo() {
        username = MMkvHelper.INSTANCE.getBoundUsername();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        KLog.d("userphone:" + userphone);
        if (!StringUtils.isEmpty(userphone)) {
            homePresenter.queryPersonInfoByTel(userphone);
        }
    }

    // Called only when every requested runtime permission is granted; it sets up the Bluetooth SDK
    // and then the SIP core.
    private void initHardwareSDK() {
        /*初始化蓝牙SDK*/
        LeProxy.init(this, "ZWhlJ3RufWB6cSh/a2E=");
        initSipcore();
    }

    // The account is bound on every call, the tag only when a community id is known.
    private void initPush() {
        String userId = MMkvHelper.INSTANCE.getLoginAccount();
        MMkvHelper.INSTANCE.getBoundUserIdUuid();
        AliPushHelper.getInstance().bindAccount(userId);

        if (!StringUtils.isEmpty(housingId)) {
            String tag = housingId.replace("-", "");
            KLog.d("AliPushHelper", tag);
            AliPushHelper.getInstance().bindTag(tag);
        }
    }

    // Requires the event to carry a non-null housing id, since replace is called on it directly.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityEvent(ChangeCommunityEvent event) {
        KLog.d("JPushInterface", " ==== 切换社区 切换pushTag 0001-01 ==== ");
        // The old community's tag goes; the new one is bound, and again by PUSH_SET_TAG, as initPush
        // binds it: dashes stripped.
        AliPushHelper.getInstance().unbindTag(housingId == null ? null : housingId.replace("-", ""));
        housingId = event.getHousingId();
        AliPushHelper.getInstance().bindTag(housingId.replace("-", ""));

        // The message is posted before the 5 second sleep, so the repeated tag bind in
        // handleMessage follows right away; the sleep only delays the finish callback.
        SugarTask.with(this)
                .assign(() -> {
                    try {

                        Message msgSet = Message.obtain();
                        msgSet.obj = "begin sleep 5000";
                        msgSet.what = PUSH_SET_TAG;

                        SugarTask.post(msgSet);
                        Thread.sleep(5000);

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

    /*初始化摇一摇服务*/
    private void initShakeService() {
        startShakeService();
    }

    // Code 10101 sets up the SIP core, 10102 refreshes it when the service is ready or sets it up
    // otherwise, 10103 stops it and quits; any other code is ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        KLog.d("onHomeEvent", "SIP_LOG >>SipDoneBroadcastReceiver onReceive" + event.getMsg());
        if (event.getCode() == 10101) {
            initSipcore();
        } else if (event.getCode() == 10102) {

            if (SipService.isReady()) {
                resumeSipService();
            } else {
                initSipcore();
            }
        } else if (event.getCode() == 10103) {
            unbindSystemService();
        }
    }

    // The custom notification is removed only while the SIP service is ready; quit() then finishes
    // this activity and stops the service either way.
    private void unbindSystemService() {
        if (SipService.isReady()) {
            SipService.instance().removeCustomNotification();
        }

        quit();
        System.gc();
    }

    /**
     * 根据唤醒等级获取唤醒锁
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWakeEvent(WakeEvent event) {
        // Level 1 first reopens the call screen if a call is running, then takes the default wake
        // lock; levels 2 and 3 both take the same screen-waking dim lock with the 100L argument;
        // any other level does nothing.
        KLog.d("onWakeEvent", "onWakeEvent");
        if (event.getLevel() == 1) {
            KLog.d("唤醒锁");
            resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
            PhoneManageUtil.acquireWakeLock(getContext());
        } else if (event.getLevel() == 2) {
            KLog.d("唤醒锁 亮屏");
            PhoneManageUtil.acquireWakeLock(getContext(), PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_DIM_WAKE_LOCK, 100L);
        } else if (event.getLevel() == 3) {
            PhoneManageUtil.acquireWakeLock(getContext(), PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_DIM_WAKE_LOCK, 100L);
        }
    }

    // Starts the shake service and asks the application to set up its keep-alive handling.
    private void startShakeService() {
        KLog.d("startShakeService");
        startService(new Intent(this, ShakeService.class));
        ((ApplicationHolder) getApplication()).initKeepAlive();
    }

    private void initGuard() {
    }

    // Listens for connectivity, Wi-Fi state and network state changes; the flag tells
    // unregisterBroadcast that this instance registered the receiver.
    private void registerBroadcast() {
        KLog.d("registerBroadcast >");

        final IntentFilter filters = new IntentFilter();
        filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filters.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filters.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if (networkConnectChangedReceiver == null) {
            networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        }
        registerReceiver(networkConnectChangedReceiver, filters);
        receiverRegistered = true;
    }


    // Unregistering a receiver that this context never registered throws IllegalArgumentException,
    // which the flag prevents when onDestroy comes before init.
    private void unregisterBroadcast() {
        KLog.d("unregisterBroadcast >");
        if (receiverRegistered)
            unregisterReceiver(networkConnectChangedReceiver);
    }

    /*网络请求回调*/
    @Override
    public void queryPersonInfoByTel(QueryPersonInfoByTelResponse queryPersonInfoByTelResponse) {
        // Only the first record is cached, under "UserInfoBean" plus the phone number; a null or
        // empty list leaves any cached value untouched.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (queryPersonInfoByTelResponse.getObj() != null && queryPersonInfoByTelResponse.getObj().size() > 0) {
            KLog.d("\"UserInfoBean\" + userphone", "UserInfoBean" + userphone);
            MmkvSpUtil.getMmkvSp().encode("UserInfoBean" + userphone, queryPersonInfoByTelResponse.getObj().get(0));
        }
    }

    // Caches the first entry as "RedLimit" and parses its value into RedConstant.maxRecv, falling
    // back to 5 when it is not an integer: "8" gives 8, while "abc" or null gives 5, because
    // Integer.valueOf throws NumberFormatException for both.
    @Override
    public void queryDtlBySetCodeYDD(QueryDtlBySetcodeResponse queryDtlBySetcodeResponse) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (queryDtlBySetcodeResponse.getObj() != null && queryDtlBySetcodeResponse.getObj().size() > 0) {
            final QueryDtlBySetcodeResponse.QueryDtlBean obj = (QueryDtlBySetcodeResponse.QueryDtlBean) queryDtlBySetcodeResponse.getObj().get(0);
            MmkvSpUtil.getMmkvSp().encodeObj("RedLimit", obj);
            int maxRecv = 5;
            try {
                maxRecv = Integer.valueOf(obj.getValueValue());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            RedConstant.maxRecv = maxRecv;
        }
    }

    // Continues only for code "200" with a success flag; any other answer shows its message, and
    // an empty list or null first entry returns silently. Otherwise UpdateHelper drives the
    // update, with this activity receiving button and download callbacks.
    @Override
    public void getUpdate(UpdateResponse updateResponse) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        android.app.FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        if (!"200".equals(updateResponse.getCode()) || !updateResponse.isSuccess()) {
            XToast.show(updateResponse.getMsg());
            return;
        }
        List<UpdateResponse.UpdateBean> update = updateResponse.getUpdate();
        if (update == null || update.size() == 0 || update.get(0) == null) {
            KLog.d("没有获取到更新");
            return;
        }
        UpdateHelper.getInstance().startUpdate(updateResponse, this, this, this);
    }

    // Both failure callbacks only dismiss the progress HUD, and skip even that when the fragment
    // manager is destroyed.
    @Override
    public void error() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorResult(String result) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // When the SIP service is not ready, this only starts SPhoneService with the bound username,
    // or nothing if none is bound, and returns without installing a listener. When it is ready, a
    // new listener replaces the old one and the current display rotation is passed to the core.
    private void initSipcore() {
        username = MMkvHelper.INSTANCE.getBoundUsername();
        KLog.d(SIP_LOG, "SIP_LOG >>initSipcore >> username : " + username);
        /*如果服务没启动,启动服务*/
        if (!SipService.isReady()) {
            if (!StringUtils.isEmpty(username)) {
                KLog.d(SIP_LOG, "SIP_LOG >>No service running: " + getClass().getName());
                KLog.d(SIP_LOG, "SIP_LOG >>Startup > initSipcore >>SPhoneService" );
                Intent serviceIntent = new Intent(this, SPhoneService.class);
                serviceIntent.putExtra("sphoneUserName", username);
                startService(serviceIntent);
            }
            return;
        }
        LinphoneCoreListenerBase oldListener = mListener;
        mListener = new LinphoneCoreListenerBase() {
            // Every registration change is posted as a sticky SipStatusEvent so late subscribers
            // still see the latest state; a cleared registration also drops the stored auth info
            // for that identity.
            @Override
            public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg,
                                          LinphoneCore.RegistrationState state, String smessage) {
                if (lc == null) {
                    return;
                }
                if (SipService.isReady() && SipCoreManager.isInstanciated()) {
                    EventBus.getDefault().postSticky(new SipStatusEvent(true, state, smessage));
                }
                if (state.equals(LinphoneCore.RegistrationState.RegistrationCleared)) {
                    KLog.d(SIP_LOG, "LinphoneCoreListenerBase >> registrationState RegistrationCleared");
                    LinphoneAuthInfo authInfo = lc.findAuthInfo(cfg.getIdentity(), cfg.getRealm(), cfg.getDomain());
                    if (authInfo != null)
                        lc.removeAuthInfo(authInfo);
                }
                if (state.equals(LinphoneCore.RegistrationState.RegistrationOk)) {
                    KLog.d(SIP_LOG, "LinphoneCoreListenerBase >> registrationState RegistrationOk >>>" + cfg.getIdentity());
                }
                if (state.equals(LinphoneCore.RegistrationState.RegistrationFailed) && newProxyConfig) {
                    KLog.d(SIP_LOG, "LinphoneCoreListenerBase >> registrationState RegistrationFailed");
                    newProxyConfig = false;
                    if (cfg.getError() == Reason.BadCredentials) {
                        XToast.show(getString(R.string.error_bad_credentials));
                    }
                    if (cfg.getError() == Reason.Unauthorized) {
                        XToast.show(getString(R.string.error_unauthorized));
                    }
                    if (cfg.getError() == Reason.IOError) {
                        XToast.show(getString(R.string.error_io_error));
                    }
                }
            }

            // Incoming calls open the incoming screen, and OutgoingInit or OutgoingProgress open
            // the outgoing screen, so each of those states starts it. End, error and release show
            // a reason and then reopen a call screen if another call is still running.
            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state,
                                  String message) {
                KLog.d(SIP_LOG, "SIP_LOG >>LinphoneCoreListenerBase callState ||" + message);
                KLog.d(SIP_LOG, "SIP_LOG >>lc.isVideoEnabled()>" + lc.isVideoEnabled());
                if (state == LinphoneCall.State.IncomingReceived) {
                    KLog.d(SIP_LOG, "SIP_LOG >>callState IncomingReceived !!!!!!!!");
                    startActivity(new Intent(HomePageActivity.this, CallIncomingActivity.class));
                } else if (state == LinphoneCall.State.OutgoingInit
                        || state == LinphoneCall.State.OutgoingProgress) {
                    KLog.d(SIP_LOG, "SIP_LOG >>callState OutgoingProgress !!!!!!!!");
                    startActivity(new Intent(HomePageActivity.this, CallOutgoingActivity.class));
                } else if (state == LinphoneCall.State.CallEnd
                        || state == LinphoneCall.State.Error
                        || state == LinphoneCall.State.CallReleased) {

                    // The checks run in order: a decline is only logged; not-found and media
                    // reasons toast a specific text; the generic text appears only for the Error
                    // state when none matched. A null message shows nothing.
                    if (message != null && call.getErrorInfo().getReason() == Reason.Declined) {
                        KLog.d(SIP_LOG, "SIP_LOG >>callState Reason.Declined");
                    } else if (message != null && call.getReason() == Reason.NotFound) {
                        KLog.d(SIP_LOG, "SIP_LOG >>callState Reason.NotFound");
                        XToast.show(getString(R.string.error_user_not_found));
                    } else if (message != null && call.getReason() == Reason.Media) {
                        KLog.d(SIP_LOG, "SIP_LOG >>Reason.Media");
                        XToast.show(getString(R.string.error_incompatible_media));
                    } else if (message != null && state == LinphoneCall.State.Error) {
                        KLog.d(SIP_LOG, "SIP_LOG >>LinphoneCall.State.Error");
                        XToast.show(getString(R.string.error_unknown) + " - " + message);
                    }
                    resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
                }

            }

        };
        // Removal of the previous listener, which is null on the first call, is wrapped so that a
        // failure there does not stop the new listener from being added.
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) {
            try {
                lc.removeListener(oldListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            KLog.d(SIP_LOG, "SIP_LOG >>SipCoreManager.LinphoneCore.addListener");
            lc.addListener(mListener);
        }

        // Converts the Surface rotation constant to degrees, e.g. ROTATION_90 becomes 90;
        // ROTATION_0 has no case and keeps its value 0.
        Display display = getWindowManager().getDefaultDisplay();
        int r = display.getRotation();
        switch (r) {
            case Surface.ROTATION_90:
                r = 90;
                break;
            case Surface.ROTATION_180:
                r = 180;
                break;
            case Surface.ROTATION_270:
                r = 270;
        }
        SipCoreManager.getLc().setDeviceRotation(r);
        // Recording the angle stops the orientation listener from resending the same value.
        mAlwaysChangingPhoneAngle = r;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    // <editor-fold desc="判断是否双击退出">
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms moves the task to the background rather than
        // finishing the activity; e.g. presses at t and t+1500 go to the background, while t and
        // t+2500 only show the hint again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis() - mExitTime;
            KLog.d("时间差:" + time);
            if (time > 2000) {
                mExitTime = System.currentTimeMillis();
                XToast.show("再按一次退到后台");
            } else {
                // 使该Activity后台化
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // </editor-fold>

    // <editor-fold desc="SipService">
    private String secondsToDisplayableString(int secs) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        final Calendar cal = Calendar.getInstance();
        cal.set(0, 0, 0, 0, 0, secs);
        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * Quit the application
     */
    public void quit() {
        // Finishes this activity and stops SipService.
        finish();
        stopService(new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class));
    }

    // </editor-fold>

    public void startVideoActivity(LinphoneCall currentCall) {
        // Both call launchers open CallActivity for a result under CALL_ACTIVITY and differ only
        // in the "VideoEnabled" extra.
        Intent intent = new Intent(HomePageActivity.this, CallActivity.class);
        intent.putExtra("VideoEnabled", true);
        startActivityForResult(intent, CALL_ACTIVITY);
    }

    public void startIncallActivity(LinphoneCall currentCall) {
        Intent intent = new Intent(HomePageActivity.this, CallActivity.class);
        intent.putExtra("VideoEnabled", false);
        startActivityForResult(intent, CALL_ACTIVITY);
    }

    // Creates the orientation listener on first use and enables it on each call.
    private synchronized void startOrientationSensor() {
        if (mOrientationHelper == null) {
            mOrientationHelper = new LocalOrientationEventListener(this);
        }
        mOrientationHelper.enable();
    }

    // setIntent makes later getIntent reads, such as the "PreviousActivity" check in
    // resumeSipService, see the new extras. A shortcut extra queues SHORTCUT_OPD, and
    // "PushReciever" equal to 1 reopens a running call's screen.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d("LOADING onNewIntent", "从onNewIntent启动");
        setIntent(intent);

        if (!StringUtils.isEmpty(intent.getStringExtra("ShortCut"))) {
            SugarTask.with(this)
                    .assign(() -> {
                        try {
                            Message msgShortCut = Message.obtain();
                            msgShortCut.obj = "begin sleep 500";
                            msgShortCut.what = SHORTCUT_OPD;

                            SugarTask.post(msgShortCut);
                            Thread.sleep(500);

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
        if (getIntent().getIntExtra("PushReciever", 0) == 1) {
            KLog.d("LOADING PushReciever", "从推送启动");
            resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
        }
    }

    //检测sip服务状态
    private void checkSipService() {
        //检测linphone是否异常
        // The ping blocks, so it runs off the main thread; the refresh is handed back to the main
        // thread, while the core is still there.
        if (SipCoreManager.isInstanciated()) {
            new Thread(() -> {
                if (NetWorkUtils.isAvailableByPing(C.sipPingHost)) {
                    runOnUiThread(() -> {
                        if (SipCoreManager.isInstanciated()) {
                            Log.d("onResume > checkSip", "refreshRegisters...");
                            SipCoreManager.getLc().refreshRegisters();
                        }
                    });
                }
            }).start();
        }
    }

    // Skips the first call after creation. If the service, manager or core is missing, only
    // SPhoneService is started with the bound username. Otherwise the registration state is posted
    // as sticky, a ping and refresh run when not registered, and the first call's screen is
    // reopened unless the user just came back from CallActivity.
    public void resumeSipService() {
        if (first) {
            first = false;
            return;
        }
        if (!SipService.isReady() || !SipCoreManager.isInstanciated() || SipCoreManager.getLc() == null) {
            username = MMkvHelper.INSTANCE.getBoundUsername();
            KLog.d(SIP_LOG, "resumeSipService >>username :" + username);
            if (!StringUtils.isEmpty(username)) {
                KLog.d(SIP_LOG, "resumeSipService >>SPhoneService" );
                Intent serviceIntent = new Intent(this, SPhoneService.class);
                serviceIntent.putExtra("sphoneUserName", username);
                startService(serviceIntent);
            }
        } else {
            String lastLcStatusMessage = SipCoreManager.getInstance().getLastLcStatusMessage();
            LinphoneCore.RegistrationState state = SipCoreManager.getLc().getDefaultProxyConfig().getState();
            KLog.d("lastLcStatus Message >>> " + lastLcStatusMessage + " || lastLcStatus state>>> " + state);
            if (state != LinphoneCore.RegistrationState.RegistrationOk) {
                checkSipService();//检查Sip服务
            }
            EventBus.getDefault().postSticky(new SipStatusEvent(true, state, lastLcStatusMessage));
            // "PreviousActivity" equals CALL_ACTIVITY only between onActivityResult and the
            // following onPause, so returning from the call screen does not reopen it at once.
            if (getIntent().getIntExtra("PreviousActivity", 0) == CALL_ACTIVITY || !SipCoreManager.isInstanciated()) {
                return;
            }
            KLog.d(SIP_LOG, "resumeSipService >>SipCoreManager.isInstanciated()");
            if (SipCoreManager.getLc().getCalls().length > 0) {

                LinphoneCall call = SipCoreManager.getLc().getCalls()[0];
                LinphoneCall.State callState = call.getState();
                // Only the first call is examined; states other than IncomingReceived and
                // OutgoingInit, OutgoingProgress included, open CallActivity, with video chosen
                // from the call's current parameters.
                if (callState == LinphoneCall.State.IncomingReceived) {
                    KLog.d(SIP_LOG, "resumeSipService >>LinphoneCall.State.IncomingReceived");
                    startActivity(new Intent(HomePageActivity.this, CallIncomingActivity.class));
                } else if (callState == LinphoneCall.State.OutgoingInit) {
                    KLog.d(SIP_LOG, "resumeSipService >>LinphoneCall.State.OutgoingInit");
                    startActivity(new Intent(HomePageActivity.this, CallOutgoingActivity.class));
                } else if (call.getCurrentParamsCopy().getVideoEnabled()) {
                    KLog.d(SIP_LOG, "resumeSipService >>call.getCurrentParamsCopy().getVideoEnabled()true");
                    startVideoActivity(call);
                } else {
                    KLog.d(SIP_LOG, "resumeSipService >>call.getCurrentParamsCopy().getVideoEnabled()false");
                    startIncallActivity(call);
                }
            } else {
                KLog.d(SIP_LOG, "resumeSipService >>getCalls() no calls" );
            }
        }
    }

    /*检测SIP进程*/
    public void resetClassicMenuLayoutAndGoBackToCallIfStillRunning() {
        // Does nothing without a running call; otherwise opens the incoming screen for a ringing
        // call, or CallActivity with video on or off. Unlike resumeSipService it has no outgoing
        // branch, so an outgoing call opens CallActivity.
        KLog.d(SIP_LOG, "resetClassicRunning >resetClassicMenuLayoutAndGoBackToCallIfStillRunning");
        if (SipCoreManager.isInstanciated() && SipCoreManager.getLc().getCallsNb() > 0) {
            LinphoneCall call = SipCoreManager.getLc().getCalls()[0];
            LinphoneCall.State callState = call.getState();

            if (callState == LinphoneCall.State.IncomingReceived) {
                KLog.d(SIP_LOG, "resetClassicRunning >LinphoneCall.State.IncomingReceived");
                startActivity(new Intent(HomePageActivity.this, CallIncomingActivity.class));
            } else if (call.getCurrentParamsCopy().getVideoEnabled()) {
                KLog.d(SIP_LOG, "resetClassicRunning >getVideoEnabled()true");
                startVideoActivity(call);
            } else {
                KLog.d(SIP_LOG, "resetClassicRunning >getVideoEnabled()false" );
                startIncallActivity(call);
            }
        }
    }

    // The battery result is checked separately, so it is handled whatever the branches below
    // decide. The settings branch expects data with extras when the result code is 1; an "Exit"
    // flag of true quits.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IGNORE_BATTERY_CODE) {
            if (resultCode == RESULT_OK) {
                Log.d("REQUEST_IGNORE_BATTERY", "添加电池优化白名单成功");
                XToast.show("添加电池优化白名单成功");
            } else if (resultCode == RESULT_CANCELED) {
                XToast.show("请手动开启忽略电池优化");
            }
        }
        if (resultCode == 1 && requestCode == SETTINGS_ACTIVITY) {
            boolean b = data.getExtras().getBoolean("Exit", false);
            if (b) {
                quit();
            }
        } else if (resultCode == 1 && requestCode == CALL_ACTIVITY) {
            // Marks the return from the call screen for the next resumeSipService; onPause clears
            // the mark again.
            getIntent().putExtra("PreviousActivity", CALL_ACTIVITY);
            if (data != null) {
                data.getBooleanExtra("Transfer", false);
            }
            if (SipCoreManager.getLc().getCallsNb() <= 0) {
                //需要将菜单还原成可点击状态
                resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Clears background drawable callbacks through the whole view tree and empties each ViewGroup;
    // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
    private void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView<?>)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    // Cleanup runs before super.onDestroy: view bindings, the network receiver if registered,
    // EventBus, the orientation listener, this activity's Linphone listener, the view tree under
    // topLayout and the wake lock.
    @Override
    protected void onDestroy() {
        KLog.d("onDestroy");
        unbinder.unbind();
        unregisterBroadcast();
        EventBus.getDefault().unregister(this);
        if (mOrientationHelper != null) {
            mOrientationHelper.disable();
            mOrientationHelper = null;
        }
        LinphoneCore linphoneCore = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (linphoneCore != null) {
            KLog.d(SIP_LOG, "getLcIfManagerNotDestroyedOrNull >>true" );
            linphoneCore.removeListener(mListener);
        }
        unbindDrawables(findViewById(R.id.topLayout));
        PhoneManageUtil.releaseWakeLock(getContext());
        super.onDestroy();
        System.gc();

    }


    // Shows a rationale layer for the install permission that cannot be dismissed by tapping
    // outside or pressing back.
    private void checkInstall() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_runtime_before_request)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {
                        TextView titleTv = layer.getView(R.id.tv_dialog_permission_title);
                        TextView descTv = layer.getView(R.id.tv_dialog_permission_description);
                        TextView nextTv = layer.getView(R.id.tv_dialog_permission_next);
                        nextTv.setText("去打开");
                        titleTv.setText("安装应用");
                        descTv.setText("我们将开始请求安装应用权限");
                    }
                })
                .onClickToDismiss((layer, v) -> {
                        },
                        R.id.tv_dialog_permission_next)
                .onClickToDismiss((layer, v) -> {
                        },
                        R.id.tv_dialog_permission_close)
                .show();
    }

    // <editor-fold desc="AnyPermission">
    private void getPermission() {
        // Installs the package file stored by done(); when the install permission is missing, a
        // rationale layer lets the user continue the request or cancel it, and the outcome is
        // toasted.
        AnyPermission
                .with(this)
                .install(file)
                .onWithoutPermission((file, executor) -> AnyLayer.with(this)
                        .contentView(R.layout.dialog_runtime_before_request)
                        .backgroundColorRes(R.color.dialog_bg)
                        .cancelableOnTouchOutside(false)
                        .cancelableOnClickKeyBack(false)
                        .bindData(layer -> {
                            TextView titleTv = layer.getView(R.id.tv_dialog_permission_title);
                            TextView descTv = layer.getView(R.id.tv_dialog_permission_description);
                            TextView nextTv = layer.getView(R.id.tv_dialog_permission_next);
                            nextTv.setText("去打开");
                            titleTv.setText("安装应用");
                            descTv.setText("我们将开始请求安装应用权限");
                        })
                        .onClickToDismiss((layer, v) -> executor.execute(),
                                R.id.tv_dialog_permission_next)
                        .onClickToDismiss((layer, v) -> executor.cancel(),
                                R.id.tv_dialog_permission_close)
                        .show())
                .request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        XToast.show("获取权限成功!");
                    }

                    @Override
                    public void onFailed() {
                        XToast.show("获取权限失败,请手动打开权限安装更新!!");
                    }
                });

    }

    // </editor-fold>

    @Override
    public void start() {
        // Download start posts DL_START, which handleMessage only logs.
        SugarTask.with(this)
                .assign(() -> {
                    try {

                        Message msgToDownLoad = Message.obtain();
                        msgToDownLoad.what = DL_START;

                        SugarTask.post(msgToDownLoad);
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

    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void done(File apk) {
        // The file is stored before DL_COMPLETE is posted, because handling that message calls
        // getPermission, which installs this file.
        this.file = apk;
        SugarTask.with(this)
                .assign(() -> {
                    try {

                        Message msgToComplete = Message.obtain();
                        msgToComplete.what = DL_COMPLETE;

                        SugarTask.post(msgToComplete);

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

    // The exception is not inspected; DL_ERROR dismisses the HUD and shows a generic download
    // error.
    @Override
    public void error(Exception e) {
        SugarTask.with(HomePageActivity.this)
                .assign(() -> {
                    try {

                        Message error = Message.obtain();
                        error.what = DL_ERROR;

                        SugarTask.post(error);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                })
                .handle(HomePageActivity.this)
                .finish(HomePageActivity.this)
                .broken(HomePageActivity.this)
                .execute();
    }

    // Confirming the privacy notice requests runtime permissions, and init() then runs from their
    // result callbacks.
    @Override
    public void onConfirm() {
        grantPrivatePermissions();
    }

    // Declining still runs init(), but without the permission request, so initHardwareSDK is never
    // reached this way.
    @Override
    public void onDeny() {
        init();
    }

    @Override
    public void onButtonClick(int which) {
    }

    // The back key is already consumed in onKeyDown, and this empty override means any other route
    // to onBackPressed leaves the activity as it is.
    @Override
    public void onBackPressed() {
    }

    // Returning false leaves touches this activity receives unhandled.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    // Returns the activity itself as the context for the view interface callbacks.
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFinish(Object result) {
    }

    /*检测权限后的结果集*/
    private void grantPrivatePermissions() {
        // Camera, microphone, phone state, coarse location, and the storage and contacts groups
        // are requested together in one request.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.READ_PHONE_STATE)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.Group.CONTACTS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // init() runs whether permissions are granted or denied, so the rest of
                        // startup never waits on them: here when all are granted, else in
                        // onDenied, which follows for the refused ones. Only initHardwareSDK,
                        // which sets up Bluetooth and the SIP core, requires every permission.
                        KLog.d("permissions onGranted >" + GsonUtils.toJson(permissions));
                        if (all) {
                            init();
                            KLog.d("PERMISSION", "取得权限!");
                            initHardwareSDK();
                        } else {
                            XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则影响您的正常使用!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        init();
                        KLog.d("permissions onDenied>" + GsonUtils.toJson(permissions));
                        // For permanently refused permissions the system settings page for exactly
                        // those permissions is opened.
                        if (never) {
                            XToast.show("被永久拒绝授权，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则影响您的正常使用!");
                            //如果权限被永久拒绝 就去系统设置界面勾选授权
                            XXPermissions.startPermissionActivity(HomePageActivity.this, permissions);
                        } else {
                            XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则影响您的正常使用!");
                        }
                    }
                });

    }

    // The float window helper returns whether the overlay permission is already held; the
    // confirmation toast appears only then.
    private void getOverlayPermission() {
        boolean hasPermission =  FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
        KLog.d("floatWindow hasPermission" + hasPermission);
        if (hasPermission){
            XToast.show("已获取悬浮窗权限");
        }
    }

    // Below API 23 this always returns false, and the settings call below does nothing on those
    // versions either.
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        return isIgnoring;
    }

    // Opens the system request to exempt this package; any exception when starting it is caught
    // and only printed.
    private void gotoSettingIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent();
                String packageName = getPackageName();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivityForResult(intent, REQUEST_IGNORE_BATTERY_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {

    }

    // Runs the message codes posted by the worker jobs.
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHORTCUT_OPD:
                KLog.d("SHORTCUT_OPD");
                bnvIndex.setCurrentItem(0);
                vpContainer.setCurrentItem(0);
                //默认加载主页面
                EventBus.getDefault().post(new HomepageIndexEvent(0));
                // Sticky, so a subscriber that registers after this post still gets the shortcut
                // event.
                EventBus.getDefault().postSticky(new ShortcutEvent(true));
                break;
            case START_SERVICE:
                KLog.d("START_SHAKE_SERVICE");
                startShakeService();
                break;
            case PUSH_SET_TAG:
                KLog.d("PUSH_SET_TAG");
                // Uses housingId as it is when the message is handled, so a community switch in
                // between binds the newer id.
                if (!StringUtils.isEmpty(housingId)) {
                    AliPushHelper.getInstance().bindTag(housingId.replace("-", ""));
                }
                break;
            case CHECK_UPDATE:
                KLog.d("CHECK_UPDATE");
                homePresenter.getUpdate();
                break;
            case DL_START:
                KLog.d("DL_START");
                break;
            case DL_COMPLETE:
                KLog.d("DL_COMPLETE");
                XToast.show("安装包下载完成!");

                //安装改用AnyPermission
                getPermission();
                break;
            // Dismisses the HUD and tells the user the download failed.
            case DL_ERROR:
                KLog.d("DL_ERROR");
                kProgressHUD.dismiss();
                XToast.show("安装包下载出错,请稍后再试!");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBroken(Exception e) {

    }

    // <editor-fold desc="补充监听实现">
    private class OnPermission implements OnPermissionDialogListener {

        /**
         * Routes the permission dialog's buttons: notification settings, battery whitelist,
         * overlay permission and install permission; the close button does nothing.
         */
        @Override
        public void onPermissionNoticeClick() {
            /*直接跳转到应用通知设置的代码*/
            toNotificationSetting();
        }

        /**
         * Opens the exemption request only while the app is not yet ignoring battery
         * optimizations; otherwise it just says it is already whitelisted.
         */
        @Override
        public void onPermissionWhiteListClick() {
            /*前往白名单*/
            boolean ignoringBatteryOptimizations = isIgnoringBatteryOptimizations();
            if (!ignoringBatteryOptimizations) {
                gotoSettingIgnoringBatteryOptimizations();
            } else {

                XToast.show("您已经添加省电白名单");
            }
        }

        @Override
        public void onPermissionOverlayClick() {
            getOverlayPermission();
        }

        @Override
        public void onPermissionInstallClick() {
            checkInstall();
        }

        @Override
        public void onCloseClick() {
        }
    }
    // </editor-fold>

    private class LocalOrientationEventListener extends OrientationEventListener {
        /**
         * Maps sensor degrees to the nearest quarter turn and passes the reversed angle to the SIP
         * core.
         */
        public LocalOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // No angle is reported while the device lies flat, so nothing changes.
            if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }

            // Quadrants: below 45 or above 315 gives 0, 45 to 134 gives 90, 135 to 224 gives 180,
            // and 225 to 315 keeps 270; e.g. 100 gives 90, 315 gives 270, 330 gives 0.
            int newAngle = 270;

            if ((rotation >= 45) && (rotation <= 315)) {
                if (rotation < 135) {
                    newAngle = 90;
                } else if (rotation < 225) {
                    newAngle = 180;
                }
            } else {
                //default portrait
                newAngle = 0;
            }

            // Repeated readings inside the same quadrant stop here, so the core is updated only on
            // a real change.
            if (mAlwaysChangingPhoneAngle == newAngle) {
                return;
            }
            mAlwaysChangingPhoneAngle = newAngle;

            // Reverses the direction of turn: 90 becomes 270, 270 becomes 90, 180 stays 180, and 0
            // stays 0 through the modulo.
            int reverseAngle = (360 - newAngle) % 360;

            // The null-safe getter skips the update once the manager is destroyed.
            LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
            if (lc != null) {
                lc.setDeviceRotation(reverseAngle);

                // Orientation change is possible only when we are in a call
                LinphoneCall currentCall = lc.getCurrentCall();
                // Only a current call with its camera on and video enabled is updated after the
                // rotation change.
                if (currentCall != null && currentCall.cameraEnabled()) {
                    if (currentCall.getCurrentParamsCopy().getVideoEnabled()) {
                        lc.updateCall(currentCall, null);
                    }
                }
            }
        }
    }
}
