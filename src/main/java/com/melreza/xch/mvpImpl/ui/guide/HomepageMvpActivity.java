/*
 * Home screen that hosts three fragments in a pager switched by a bottom navigation bar, and that
 * drives the app's startup and SIP calling. A permission check in onCreate either runs init and
 * initHardwareSDK at once or waits for the notice dialog's onConfirm or onDeny. init starts
 * services, push binding, the network receiver and a delayed update check, and initHardwareSDK
 * starts or attaches to the SIP core. Timed work runs as SugarTask background tasks that post
 * Message codes, which handleMessage dispatches, and EventBus events from elsewhere re-bind push
 * tags, restart SIP or take wake locks. Once SipService is ready, a Linphone listener and
 * resumeSipService reopen the incoming, outgoing or in-call screens.
 */
package com.melreza.xch.mvpImpl.ui.guide;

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
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.util.Log;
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

import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.greens1995.library.DeviceMessageUtil;
import com.greens1995.library.NotificationPageHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.sipphone.sdk.SipCoreManager;
import com.sipphone.sdk.SipService;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.IShakeAidlInterface;
import com.melreza.xch.R;
import com.melreza.xch.constant.C;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;
import com.melreza.xch.event.ChangeCommunityEvent;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.event.ShortcutEvent;
import com.melreza.xch.event.WakeEvent;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.event.homepage.SipStatusEvent;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.utils.AppManager;
import com.melreza.xch.mvpImpl.presenter.guide.HomepageContact;
import com.melreza.xch.mvpImpl.presenter.guide.HomepagePresenter;
import com.melreza.xch.mvpImpl.ui.house.MyHouseMvpFragment;
import com.melreza.xch.mvpImpl.ui.index.FrontpageMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.MineNewMvpFragment;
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
 * Implements the presenter's view callbacks (getBoundUserinfo, getUpdate, errorData), the bottom
 * navigation listener, the update download listeners, the SugarTask message, finish and broken
 * callbacks, and the permission notice dialog callback; the download callbacks only post messages
 * that handleMessage acts on.
 */
public class HomepageMvpActivity extends LifecycleBaseActivity<HomepageContact.presenter>
        implements HomepageContact.view,
        BottomNavigationView.OnNavigationItemSelectedListener,
        OnButtonClickListener,
        OnDownloadListener,
        SugarTask.MessageListener,
        SugarTask.FinishListener,
        SugarTask.BrokenListener,
        UserPermissionNoticeDialog.UserPermissionCallback {

    private static final String TAG = "Acclerate:Persist";
    private static final String TAG_GET_USERINFO = "TAG_GET_USERINFO";
    /**
     * Tag handed to presenter.getUpdate from the CHECK_UPDATE case of handleMessage.
     */
    private static final String TAG_CHECK_UPDATE = "TAG_CHECK_UPDATE";
    private static final String SIP_LOG = "SIP_LOG";
    public static final String HOUSING = "Housing";

    /**
     * Message codes posted by SugarTask tasks; they share one switch in handleMessage with
     * DL_START, DL_COMPLETE and DL_ERROR, so every value used there has to differ from the others.
     */
    private static final int SHORTCUT_OPD = 1009;
    private static final int START_SERVICE = 1002;
    private static final int PUSH_SET_TAG = 1001;
    private static final int CHECK_UPDATE = 3001;

    /**
     * Last tab index passed to the pager by onNavigationItemSelected; starts at 0 to match the
     * first page set in initView.
     */
    private int previousPosition;
    /**
     * Set in onCreate and read by isInstanciated, instance() and toNotificationSetting, so other
     * classes can reach the created activity.
     */
    private static HomepageMvpActivity instance;
    /**
     * Static, so one receiver object is created lazily in registerBroadcast and reused by every
     * later instance of this activity.
     */
    private static NetworkConnectChangedReceiver networkConnectChangedReceiver;
    // Whether this instance registered the shared receiver (init may not have run before onDestroy).
    private boolean receiverRegistered;
    /**
     * Time of the last back press that showed the hint; onKeyDown measures the next press against
     * it with a 2000 ms window.
     */
    private long mExitTime;
    IShakeAidlInterface mShakeService;
    /**
     * Created by startOrientationSensor and disabled and cleared in onDestroy.
     */
    private OrientationEventListener mOrientationHelper;

    @BindView(R.id.vp_container)
    NoScrollViewPager vpContainer;

    @BindView(R.id.bnv_index)
    BottomNavigationViewEx bnvIndex;

    CustomFragmentPagerAdapter fragmentPagerAdapter = null;

    /**
     * Fragment order fixes the page indices: 0 front page, 1 house, 2 mine, the same numbers as
     * the bottom bar positions and the HomepageIndexEvent values.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int currIndex = 0;

    private boolean isFront;

    /**
     * 改变摄像头方向时候用到的变量
     */
    private int mAlwaysChangingPhoneAngle = -1;

    private ElevatorService mySerivece;

    /**
     * Result of ButterKnife.bind in onCreate, released first in onDestroy.
     */
    private Unbinder unbinder;

    private String username;
    private String userphone;
    /**
     * Read from storage in onCreate before init needs it, replaced by onChangeCommunityEvent, and
     * turned into a push tag by stripping its dashes.
     */
    private String housingId;

    /**
     * Makes the first resumeSipService call, from the first onResume after onCreate, return at
     * once without touching SIP.
     */
    private boolean first = true;

    /**
     * Listener currently attached to the Linphone core by initSipcore; each new one replaces the
     * old on the core, and onDestroy removes it.
     */
    private LinphoneCoreListenerBase mListener;

    /**
     * Registration failure toasts in the listener are shown only while this is true, and the first
     * failure that shows them sets it back to false.
     */
    private boolean newProxyConfig;

    /**
     * 安装应用权限请求标记
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 2002;

    /**
     * APK stored by done(); getPermission passes it to the install request after DL_COMPLETE is
     * handled.
     */
    private File file;
    /**
     * 下载开始
     */
    private static final int DL_START = 2001;
    /**
     * 下载完成
     */
    private static final int DL_COMPLETE = 2002;
    /**
     * 下载出错
     */
    private static final int DL_ERROR = 2003;

    private static final int INSTALL_PACKAGES_REQUESTCODE = 2001;

    /**
     * Request codes go through onActivityResult and not handleMessage, so their values may
     * coincide with the message codes without clashing.
     */
    private static final int REQUEST_IGNORE_BATTERY_CODE = 2003;

    /**
     * Request code for CallActivity; the same value is also written to the PreviousActivity extra
     * to mark that the call screen has just returned.
     */
    private static final int CALL_ACTIVITY = 19;

    /**
     * Matched in onActivityResult: a RESULT_FIRST_USER result whose extras carry Exit true makes
     * the activity quit.
     */
    private static final int SETTINGS_ACTIVITY = 123;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Lets this activity turn the screen on, show above the keyguard and keep the screen on
        // while it is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_home_page);
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        instance = this;
        AreaHelper.getInstance().initAreaSet(this);
        KLog.d("LOADING onCreate", "从onCreate启动");
        // housingId must be read before the permission check below, because init, when it runs
        // straight away, calls initPush, which builds the push tag from it.
        housingId = MMkvHelper.INSTANCE.getHousingId();
        MMkvHelper.INSTANCE.checkUserIds();

        initView();
        // Either runs init and initHardwareSDK now or shows a dialog whose onConfirm or onDeny
        // callback calls them later, so code after this line can't assume init has run.
        showPermissionRequestDialog();
        //初始化阿里云推送
        initAliPush();
    }

    /**
     * 申请所必需的权限
     */
    private void showPermissionRequestDialog() {
        // Checks the four permissions together; the flag is true only when all of them are
        // granted.
        boolean hasCameraPermission = XXPermissions.isGrantedPermission(this, Permission.CAMERA, Permission.RECORD_AUDIO, Permission.READ_PHONE_STATE, Permission.WRITE_EXTERNAL_STORAGE);
        if (hasCameraPermission) {
            init();
            initHardwareSDK();
        } else {
            //如果没有相机录音电话权限则弹窗提示用户
            UserPermissionNoticeDialog dialog = UserPermissionNoticeDialog.newInstance();
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "INDEX_PRIVACY");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground and EventBus throws on a second register
        // of the same subscriber, hence the guard; unregistering happens only in onDestroy, so
        // events still arrive while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.d("LOADING onResume", "触发onResume");
        KLog.d("LOADING SHORT_CUT", getIntent().getStringExtra("ShortCut"));
        // The extra is removed on every resume, so init sees a ShortCut only when it runs directly
        // from onCreate; when init waits for the permission dialog callbacks the extra is already
        // gone.
        getIntent().removeExtra("ShortCut");
        // On the first resume this returns at once because of the first flag; later resumes
        // restart SIP or reopen a running call screen.
        resumeSipService();
        //activity回来的时候 获取唤醒锁
        acquireLock();
    }

    @Override
    protected void onPause() {
        // Resetting the marker here means a CALL_ACTIVITY value written by onActivityResult
        // affects only the single onResume that follows it.
        getIntent().putExtra("PreviousActivity", 0);
        isFront = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        KLog.d("onDestroy");
        unbinder.unbind();
        // Safe to call even when init never ran, since unregisterBroadcast checks
        // receiverRegistered.
        unregisterBroadcast();
        EventBus.getDefault().unregister(this);
        if (mOrientationHelper != null) {
            mOrientationHelper.disable();
            mOrientationHelper = null;
        }

        // The core is touched only if its manager still exists; the listener removed is the one
        // initSipcore last attached.
        LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) {
            KLog.d(SIP_LOG, "getLcIfManagerNotDestroyedOrNull >>true");
            lc.removeListener(mListener);
        }
        // Clears drawable callbacks and removes child views under topLayout, walking the tree
        // recursively.
        unbindDrawables(findViewById(R.id.topLayout));
        // Releases the wake lock that onResume takes through acquireLock.
        PhoneManageUtil.releaseWakeLock(getContext());
        super.onDestroy();
        System.gc();
    }

    @Override
    public HomepageContact.presenter initPresenter() {
        // presenter.getUpdate is called from handleMessage, and its answers come back through
        // getUpdate or errorData.
        return new HomepagePresenter(this, this);
    }

    public static boolean isInstanciated() {
        return instance != null;
    }

    /**
     * Throws a RuntimeException when no activity has been created yet, so callers should check
     * isInstanciated first.
     */
    public static HomepageMvpActivity instance() {
        if (instance != null) return instance;
        throw new RuntimeException("SPhoneHome not instantiated yet");
    }

    public void toNotificationSetting() {
        NotificationPageHelper.open(instance);
        XToast.show("某些机型可能无法正确跳转通知权限设置界面,请按照提示进入应用设置界面设置!");
    }

    private void initView() {
        bnvIndex.setOnNavigationItemSelectedListener(this);

        // Added in bottom bar order, so a bar position can be used directly as a pager index.
        fragments.add(new FrontpageMvpFragment());
        fragments.add(new MyHouseMvpFragment());
        fragments.add(new MineNewMvpFragment());

        fragmentPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 3 with three pages keeps every fragment alive once created, so switching tabs
        // doesn't rebuild them.
        vpContainer.setOffscreenPageLimit(3); //包括即将显示的fragment
        vpContainer.setAdapter(fragmentPagerAdapter);
        vpContainer.setCurrentItem(0);
        // A plain, non-sticky post reaches only subscribers already registered at this moment;
        // this activity itself registers later, in onStart.
        EventBus.getDefault().post(new HomepageIndexEvent(0));

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The event is posted on every selection, including a reselect of the same tab, while the
        // pager moves only when the position changes.
        int position = bnvIndex.getMenuItemPosition(item);
        EventBus.getDefault().post(new HomepageIndexEvent(position));
        if (previousPosition != position) {
            previousPosition = position;
            vpContainer.setCurrentItem(position);
        }
        return true;
    }

    private void acquireLock() {
        PhoneManageUtil.acquireWakeLock(this);
    }

    /**
     * userphone read here becomes the key suffix that getBoundUserinfo uses when it stores the
     * person record.
     */
    private void queryUserInfo() {
        username = MMkvHelper.INSTANCE.getBoundUsername();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        KLog.d("userphone:" + userphone);
    }

    private void init() {
        queryUserInfo();
        // The task posts START_SERVICE at once, sleeps 5000 ms on its background thread and then
        // posts CHECK_UPDATE, so the shake service starts again through handleMessage right away
        // and the update check follows about five seconds later without blocking the UI.
        SugarTask.with(this)
                .assign(() -> {
                    try {
                        // do some work in background thread
                        Message work_msg = Message.obtain();
                        work_msg.obj = "begin " + "CHECK_UPDATE" + " sleep " + 5000;
                        work_msg.what = CHECK_UPDATE;
                        Message work_msg1 = Message.obtain();
                        work_msg1.obj = "begin START_SERVICE";
                        work_msg1.what = START_SERVICE;
                        SugarTask.post(work_msg1);
                        // The sleep sits between the two posts, so only CHECK_UPDATE is delayed.
                        Thread.sleep(5000);
                        SugarTask.post(work_msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();
        initPush();
        initShakeService();
        registerBroadcast();
        // SHORTCUT_OPD is posted before the 500 ms sleep, so the switch to the first tab isn't
        // delayed; the sleep only keeps the task running a little longer.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("ShortCut"))) {
            KLog.d("LOADING SHORTCUT", "从onCreate启动");
            SugarTask.with(this)
                    .assign(() -> {
                        try {
                            // do some work in background thread
                            Message work_msg = Message.obtain();
                            work_msg.obj = "begin sleep " + 500;
                            work_msg.what = SHORTCUT_OPD;
                            SugarTask.post(work_msg);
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

    private void showSpecialPermission() {
        Log.d("getBrand()", DeviceMessageUtil.getBrand());
        String permissionDialogShown = MMkvHelper.INSTANCE.getPermissionDialogShown();
        KLog.d("permission_dialog_shown", "permission_dialog_shown ? > permission_dialog_shown");
        // The dialog appears only while getPermissionDialogShown returns empty; after showing it,
        // a non-empty value is written under the key permission_dialog_shown, so later calls skip
        // it as long as that getter reads this key.
        if (StringUtils.isEmpty(permissionDialogShown)) {
            PermissionDialog dialog = PermissionDialog.newInstance();
            dialog.setListener(new OnPermission());
            dialog.show(Objects.requireNonNull(getSupportFragmentManager()), "toPermission");
            MmkvSpUtil.getMmkvSp().encode("permission_dialog_shown", "permission_dialog_shown");
            KLog.d("permission_dialog_shown", "permission_dialog_shown set > set shown");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the battery settings page shows success and RESULT_CANCELED asks the user
        // to do it by hand; any other result code shows nothing.
        if (requestCode == REQUEST_IGNORE_BATTERY_CODE) {
            if (resultCode == RESULT_OK) {
                Log.d("REQUEST_IGNORE_BATTERY", "添加电池优化白名单成功");
                XToast.show("添加电池优化白名单成功");
            } else if (resultCode == RESULT_CANCELED) {
                XToast.show("请手动开启忽略电池优化");
            }
        }
        // Reads Exit from the returned extras; quit finishes this activity and stops SipService.
        if (resultCode == RESULT_FIRST_USER && requestCode == SETTINGS_ACTIVITY) {
            Bundle extras = data.getExtras();
            boolean tryExit = extras.getBoolean("Exit", false);
            if (tryExit) {
                quit();
            }
        } else if (resultCode == RESULT_FIRST_USER && requestCode == CALL_ACTIVITY) {
            // Marks that the call screen has just returned, so the onResume that follows doesn't
            // reopen it; see the PreviousActivity check in resumeSipService.
            getIntent().putExtra("PreviousActivity", CALL_ACTIVITY);
            boolean isTransfer = false;
            if (data != null) {
                isTransfer = data.getBooleanExtra("Transfer", false);
            }
            if (SipCoreManager.getLc().getCallsNb() <= 0) {
                resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 授予项目相应权限
     */
    private void grantPrivatePermissions() {
        //如果没有电话,相机,录音权限则请求用户授予权限!
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.READ_PHONE_STATE)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.Group.CONTACTS)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // init runs whether the request is granted or denied: here when all are
                        // granted, else in onDenied, which follows for the refused ones.
                        // initHardwareSDK runs only when every requested permission is granted.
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
                        // never is true when at least one permission was refused permanently;
                        // startPermissionActivity then opens the app's permission settings, since
                        // the system won't ask again.
                        if (never) {
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(HomepageMvpActivity.this, permissions);
                        } else {
                            XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则影响您的正常使用!");
                        }
                    }
                });
    }

    /**
     * Runs only after camera, audio, phone and storage are granted, from
     * showPermissionRequestDialog or from onGranted with all true. It shows the one-time
     * special-permission dialog, initializes LeProxy and then starts or attaches to the SIP core,
     * in that order.
     */
    private void initHardwareSDK() {
        showSpecialPermission();
        LeProxy.init(this, "ZWhlJ3RufWB6cSh/a2E=");
        initSipcore();
    }

    private void getOverlayPermission() {
        // 判断 悬浮窗权限 和 应用 是否在后台显示 两个权限
        FloatWindowManager instance = FloatWindowManager.getInstance();
        // A toast confirms only when applyOrShowFloatWindow returns true; a false result is logged
        // and nothing more is shown here.
        boolean hasPermission = instance.applyOrShowFloatWindow(this);
        KLog.d("floatWindow hasPermission" + hasPermission);
        if (hasPermission) {
            XToast.show("已获取悬浮窗权限");
        }
    }

    /**
     * 判断应用是否在电池优化的白名单里面
     *
     * @return 是否在白名单里面
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // Below Android M the method reports false, and gotoSettingIgnoringBatteryOptimizations
        // also does nothing there, so the whitelist button has no visible effect on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        return isIgnoring;
    }

    /**
     * 直接跳转到对应的忽略应用省电操作
     */
    private void gotoSettingIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent();
                String packageName = getPackageName();
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + packageName));
                // The user's choice comes back to onActivityResult under
                // REQUEST_IGNORE_BATTERY_CODE.
                startActivityForResult(intent, REQUEST_IGNORE_BATTERY_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void initPush() {
        String loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
        String loginAccountuuid = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        AliPushHelper.getInstance().bindAccount(loginAccount);
        if (!StringUtils.isEmpty(housingId)) {
            // The push tag is the housing id with every dash removed, for example 12-34-56 becomes
            // 123456; no tag is bound when no housing id is stored.
            String housingTag = housingId.replace("-", "");
            KLog.d("AliPushHelper", housingTag);
            //绑定业主id默认推送标签
            AliPushHelper.getInstance().bindTag(housingTag);
        }

    }

    /**
     * 初始化阿里云推送SDK
     */
    private void initAliPush() {
        //小米推送
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // Each vendor channel registers separately with the push SDK; this is the only one given
        // the Application instead of the activity.
        HuaWeiRegister.register(getApplication());
        //vivo推送
        VivoRegister.register(this);
        // OPPO通道。
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }


    @Override
    public void getBoundUserinfo(QueryPersonInfoByTelResponse response, String tag) {
        // Stores only the first person in the list, under the key UserInfoBean plus userphone, so
        // phone 5551234 gives the key UserInfoBean5551234; a null or empty list stores nothing.
        if (response.getObj() != null && response.getObj().size() > 0) {
            KLog.d("\"UserInfoBean\" + userphone", "UserInfoBean" + userphone);
            MmkvSpUtil.getMmkvSp().encode("UserInfoBean" + userphone, response.getObj().get(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityEvent(ChangeCommunityEvent event) {
        KLog.d("JPushInterface", " ==== 切换社区 切换pushTag 0001-01 ==== ");
        // The old community's tag goes; the new one is bound, and again by PUSH_SET_TAG, as initPush
        // binds it: dashes stripped.
        AliPushHelper.getInstance().unbindTag(housingId == null ? null : housingId.replace("-", ""));
        housingId = event.getHousingId();
        // event.getHousingId() must not be null here, because replace would then throw before the
        // tag is bound.
        AliPushHelper.getInstance().bindTag(housingId.replace("-", ""));

        // PUSH_SET_TAG is posted before the 5000 ms sleep, so the second bind in handleMessage
        // follows almost at once; the sleep only keeps the task alive.
        SugarTask.with(this)
                .assign(() -> {
                    try {
                        // do some work in background thread
                        Message work_msg = Message.obtain();
                        work_msg.obj = "begin sleep " + 5000;
                        work_msg.what = PUSH_SET_TAG;
                        SugarTask.post(work_msg);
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

    /**
     * 开启震动服务
     */
    private void initShakeService() {
        // init calls this directly and its START_SERVICE message calls startShakeService once more
        // shortly after, so the service gets a second start request.
        startShakeService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent homeEvent) {
        KLog.d("onHomeEvent", "SIP_LOG >>SipDoneBroadcastReceiver onReceive" + homeEvent.getMsg());
        // Code 10101 starts or attaches SIP, 10102 resumes SIP when its service is ready and
        // otherwise starts it, and 10103 tears down and quits; any other code is ignored.
        if (homeEvent.getCode() == 10101) {
            initSipcore();
        } else if (homeEvent.getCode() == 10102) {
            if (SipService.isReady()) {
                resumeSipService();
            } else {
                initSipcore();
            }
        } else if (homeEvent.getCode() == 10103) {
            unbindSystemService();
        }
    }

    /**
     * 解绑SIP SERVICE 后台服务
     */
    private void unbindSystemService() {
        // The notification is removed only when the service is ready; quit then finishes this
        // activity and stops SipService in either case.
        if (SipService.isReady()) {
            SipService.instance().removeCustomNotification();
        }
        quit();
        System.gc();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWakeEvent(WakeEvent wakeEvent) {
        KLog.d("onWakeEvent", "onWakeEvent");
        // Level 1 reopens a running call's screen and takes the default wake lock; levels 2 and 3
        // take the same screen-dim lock that also wakes the screen; any other level does nothing.
        if (wakeEvent.getLevel() == 1) {
            KLog.d("唤醒锁");
            resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
            PhoneManageUtil.acquireWakeLock(getContext());
        } else if (wakeEvent.getLevel() == 2) {
            KLog.d("唤醒锁 亮屏");
            PhoneManageUtil.acquireWakeLock(getContext(), PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, 100L);
        } else if (wakeEvent.getLevel() == 3) {
            PhoneManageUtil.acquireWakeLock(getContext(), PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, 100L);
        }
    }


    private void startShakeService() {
        KLog.d("startShakeService");
        // startService on a service that is already running delivers a new start command to it
        // rather than creating a second one.
        Intent shakerIntent = new Intent(this, ShakeService.class);
        startService(shakerIntent);
        //应用层面的保活
        ((ApplicationHolder) getApplication()).initKeepAlive();
    }

    private void registerBroadcast() {
        KLog.d("registerBroadcast >");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络状态的广播
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); // wifi 状态
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); //wifi 连接状态
        // The receiver listens to connectivity, Wi-Fi state and Wi-Fi network state changes;
        // receiverRegistered marks that this instance must unregister it.
        if (networkConnectChangedReceiver == null) {
            networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        }
        registerReceiver(networkConnectChangedReceiver, intentFilter);
        receiverRegistered = true;
    }

    private void unregisterBroadcast() {
        KLog.d("unregisterBroadcast >");
        // unregisterReceiver throws for a receiver that was never registered, which is the case
        // when onDestroy comes before init.
        if (receiverRegistered) {
            unregisterReceiver(networkConnectChangedReceiver);
        }
    }

    @Override
    public void getUpdate(UpdateResponse response, String tag) {
        dismissLoadingDialog();
        // An update is handled only when the code is "200" and isSuccess is true; otherwise the
        // server message is shown as a toast.
        if ("200".equals(response.getCode()) && response.isSuccess()) {
            List<UpdateResponse.UpdateBean> update = response.getUpdate();
            if (update == null || update.size() == 0 || update.get(0) == null) {
                KLog.d("没有获取到更新");
            } else {
                // This activity is passed as the listener arguments; as OnButtonClickListener and
                // OnDownloadListener, its start, done and error callbacks below turn download
                // events into messages.
                UpdateHelper.getInstance().startUpdate(response, this, this, this);
            }
        } else {
            XToast.show(response.getMsg());
        }
    }

    /**
     * Only dismisses the loading dialog; no error text is shown to the user.
     */
    @Override
    public void errorData(String callbackTag, String errorMsg) {
        dismissLoadingDialog();
    }

    private void initSipcore() {
        username = MMkvHelper.INSTANCE.getBoundUsername();
        KLog.d(SIP_LOG, "SIP_LOG >>initSipcore >> username : " + username);
        // Without a ready SipService, SPhoneService is started with the bound username, and
        // nothing happens when no username is stored; with a ready service, a listener is attached
        // and the device rotation is set.
        if (!SipService.isReady()) {
            if (!StringUtils.isEmpty(username)) {
                KLog.d(SIP_LOG, "SIP_LOG >>No service running: " + getClass().getName());
                KLog.d(SIP_LOG, "SIP_LOG >>Startup > initSipcore >>SPhoneService");
                Intent serviceIntent = new Intent(this, SPhoneService.class);
                serviceIntent.putExtra("sphoneUserName", username);
                startService(serviceIntent);
            }
        } else {
            // The old listener is kept so it can be removed from the core once the new one has
            // been built.
            LinphoneCoreListenerBase oldListener = mListener;
            mListener = new LinphoneCoreListenerBase() {
                @Override
                public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg,
                                              LinphoneCore.RegistrationState cstate, String message) {
                    // A null core ends the callback before anything is posted or changed.
                    if (lc == null) {
                        return;
                    }
                    // Sticky, so subscribers that register later still receive the latest
                    // registration state.
                    if (SipService.isReady() && SipCoreManager.isInstanciated()) {
                        EventBus.getDefault().postSticky(new SipStatusEvent(true, cstate, message));
                    }
                    // When registration is cleared, the stored credentials for that identity,
                    // realm and domain are removed from the core.
                    if (cstate.equals(LinphoneCore.RegistrationState.RegistrationCleared)) {
                        KLog.d(SIP_LOG, "LinphoneCoreListenerBase >> registrationState RegistrationCleared");
                        LinphoneAuthInfo authInfos = lc.findAuthInfo(cfg.getIdentity(),
                                cfg.getRealm(), cfg.getDomain());
                        if (authInfos != null) {
                            lc.removeAuthInfo(authInfos);
                        }
                    }
                    if (cstate.equals(LinphoneCore.RegistrationState.RegistrationOk)) {
                        KLog.d(SIP_LOG, "LinphoneCoreListenerBase >> registrationState RegistrationOk >>>" + cfg.getIdentity());
                    }
                    if (cstate.equals(LinphoneCore.RegistrationState.RegistrationFailed)) {
                        if (newProxyConfig) {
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
                }

                @Override
                public void callState(LinphoneCore lc, final LinphoneCall call, LinphoneCall.State state, final String message) {
                    KLog.d(SIP_LOG, "SIP_LOG >>LinphoneCoreListenerBase callState ||" + message);
                    KLog.d(SIP_LOG, "SIP_LOG >>lc.isVideoEnabled()>" + lc.isVideoEnabled());
                    // Incoming calls open the incoming screen; both outgoing init and outgoing
                    // progress open the outgoing screen.
                    if (state == LinphoneCall.State.IncomingReceived) {
                        KLog.d(SIP_LOG, "SIP_LOG >>callState IncomingReceived !!!!!!!!");
                        startActivity(new Intent(HomepageMvpActivity.this, CallIncomingActivity.class));
                    } else if (state == LinphoneCall.State.OutgoingInit
                            || state == LinphoneCall.State.OutgoingProgress) {
                        KLog.d(SIP_LOG, "SIP_LOG >>callState OutgoingProgress !!!!!!!!");
                        startActivity(new Intent(HomepageMvpActivity.this, CallOutgoingActivity.class));
                    } else if (state == LinphoneCall.State.CallEnd
                            || state == LinphoneCall.State.Error
                            || state == LinphoneCall.State.CallReleased) {

                        // Reasons are tested in order: a decline is only logged, not found and
                        // media each show their own toast, and any other error state shows the
                        // unknown error with the message; a null message skips every toast.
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
                            XToast.show(HomepageMvpActivity.this.getString(R.string.error_unknown) + " - " + message);
                        }
                        // After an end, error or release, the call screen for any call still left
                        // on the core is reopened.
                        resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
                    }
                }
            };

            LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
            if (lc != null) {
                // The listener of an earlier call is removed first and any exception from it is
                // swallowed, so addListener always runs.
                try {
                    lc.removeListener(oldListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                KLog.d(SIP_LOG, "SIP_LOG >>SipCoreManager.LinphoneCore.addListener");
                lc.addListener(mListener);
            }

            // Turns the display rotation constant into degrees, so Surface.ROTATION_270 gives 270;
            // any other value is passed through unchanged.
            int degrees = 0;
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = rotation;
                    break;
            }
            // getLc() is used directly here, while the listener code above checks the core for
            // null first.
            SipCoreManager.getLc().setDeviceRotation(degrees);
            // Seeds the last angle, so LocalOrientationEventListener skips its update while its
            // quantized angle stays the same as this value.
            mAlwaysChangingPhoneAngle = degrees;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms send the task to the background instead of
            // finishing: a press at 10000 ms shows the hint, a second at 11500 ms (diff 1500)
            // backgrounds the app, and one at 12500 ms (diff 2500) shows the hint again and resets
            // the time. The first press always finds mExitTime at 0 and shows the hint.
            long diff = System.currentTimeMillis() - mExitTime;
            KLog.d("时间差:" + diff);
            if (diff > 2000) {
                mExitTime = System.currentTimeMillis();
                XToast.show("再按一次退到后台");
            } else {
                moveTaskToBack(true);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning false reports touches that reach the activity unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    private String secondsToDisplayableString(int secs) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        // The lenient Calendar rolls extra seconds into minutes and hours, so 3725 formats as
        // 01:02:05; whole days drop out, so 90000 seconds (25 hours) formats as 01:00:00.
        cal.set(0, 0, 0, 0, 0, secs);
        return dateFormat.format(cal.getTime());
    }

    public void quit() {
        finish();
        // Stopping matches on the SipService component set on the intent; the action plays no part
        // in it.
        stopService(new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class));
    }

    /**
     * The video and in-call variants open the same CallActivity for result with CALL_ACTIVITY and
     * differ only in the VideoEnabled extra.
     */
    public void startVideoActivity(LinphoneCall currentCall) {
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra("VideoEnabled", true);
        startActivityForResult(intent, CALL_ACTIVITY);
    }

    public void startIncallActivity(LinphoneCall currentCall) {
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra("VideoEnabled", false);
        startActivityForResult(intent, CALL_ACTIVITY);
    }

    /**
     * Maps the special-permission dialog's buttons to notification settings, the battery
     * whitelist, the overlay permission and the install notice; close does nothing.
     */
    private class OnPermission implements OnPermissionDialogListener {

        @Override
        public void onPermissionNoticeClick() {
            toNotificationSetting();
        }

        @Override
        public void onPermissionWhiteListClick() {
            // Opens the battery optimization request only when the app isn't already exempt;
            // otherwise a toast says it is already whitelisted.
            if (!isIgnoringBatteryOptimizations()) {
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


    /**
     * Creates the listener once and enables it on every call; synchronized so two callers can't
     * create two listeners.
     */
    private synchronized void startOrientationSensor() {
        if (mOrientationHelper == null) {
            mOrientationHelper = new LocalOrientationEventListener(this);
        }
        mOrientationHelper.enable();
    }

    private class LocalOrientationEventListener extends OrientationEventListener {
        public LocalOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(final int o) {
            // Readings are in degrees from 0 to 359; unknown readings, such as with the device
            // lying flat, are ignored.
            if (o == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }

            // Quantized into four angles: below 45 or above 315 gives 0, 45 to 134 gives 90, 135
            // to 224 gives 180, and 225 to 315 gives 270, so 45 maps to 90 and 315 to 270.
            int degrees = 270;
            if (o < 45 || o > 315) degrees = 0;
            else if (o < 135) degrees = 90;
            else if (o < 225) degrees = 180;

            if (mAlwaysChangingPhoneAngle == degrees) {
                return;
            }
            mAlwaysChangingPhoneAngle = degrees;

            // The core gets the opposite direction: 90 becomes 270, and 0 becomes 0 because of the
            // modulo.
            int rotation = (360 - degrees) % 360;
            LinphoneCore lc = SipCoreManager.getLcIfManagerNotDestroyedOrNull();
            if (lc != null) {
                lc.setDeviceRotation(rotation);
                LinphoneCall currentCall = lc.getCurrentCall();
                if (currentCall != null) {
                    // The call is updated only when its camera is on and video is active, so the
                    // new rotation takes effect in a running video call.
                    if (currentCall.cameraEnabled() && currentCall.getCurrentParamsCopy().getVideoEnabled()) {
                        lc.updateCall(currentCall, null);
                    }
                }
            }
        }
    }


    public void resumeSipService() {
        // The first call, from the onResume that follows onCreate, only clears the flag.
        if (first) {
            first = false;
            return;
        }
        // Needs a ready service, an existing manager and a core; otherwise the else branch starts
        // SPhoneService instead.
        if (SipService.isReady() && SipCoreManager.isInstanciated() && SipCoreManager.getLc() != null) {
            String lastLcStatus = SipCoreManager.getInstance().getLastLcStatusMessage();
            LinphoneCore.RegistrationState state = SipCoreManager.getLc().getDefaultProxyConfig().getState();
            KLog.d("lastLcStatus Message >>> " + lastLcStatus + " || lastLcStatus state>>> " + state);
            // Any state other than RegistrationOk triggers the ping check, which refreshes
            // registrations when the host answers.
            if (state != LinphoneCore.RegistrationState.RegistrationOk) {
                checkSipService();
            }
            // Sticky, so a fragment subscribing later still sees the latest state and message.
            EventBus.getDefault().postSticky(new SipStatusEvent(true, state, lastLcStatus));

            // PreviousActivity is CALL_ACTIVITY only when the call activity has just returned
            // RESULT_FIRST_USER. onActivityResult runs before onResume and onPause resets the
            // extra to 0, so in that case the call screen is not reopened straight away.
            if (getIntent().getIntExtra("PreviousActivity", 0) != CALL_ACTIVITY) {
                if (SipCoreManager.isInstanciated()) {
                    KLog.d(SIP_LOG, "resumeSipService >>SipCoreManager.isInstanciated()");
                    // Only the first call is looked at: incoming opens the incoming screen,
                    // outgoing init opens the outgoing screen, and any other state opens
                    // CallActivity with video taken from the call's current parameters.
                    if (SipCoreManager.getLc().getCalls().length > 0) {
                        LinphoneCall call = SipCoreManager.getLc().getCalls()[0];
                        LinphoneCall.State callState = call.getState();
                        if (callState == LinphoneCall.State.IncomingReceived) {
                            KLog.d(SIP_LOG, "resumeSipService >>LinphoneCall.State.IncomingReceived");
                            startActivity(new Intent(this, CallIncomingActivity.class));
                        } else if (callState == LinphoneCall.State.OutgoingInit) {
                            KLog.d(SIP_LOG, "resumeSipService >>LinphoneCall.State.OutgoingInit");
                            startActivity(new Intent(this, CallOutgoingActivity.class));
                        } else {
                            if (call.getCurrentParamsCopy().getVideoEnabled()) {
                                KLog.d(SIP_LOG, "resumeSipService >>call.getCurrentParamsCopy().getVideoEnabled()true");
                                startVideoActivity(call);
                            } else {
                                KLog.d(SIP_LOG, "resumeSipService >>call.getCurrentParamsCopy().getVideoEnabled()false");
                                startIncallActivity(call);
                            }
                        }
                    } else {
                        KLog.d(SIP_LOG, "resumeSipService >>getCalls() no calls");
                    }
                }
            }
        } else {
            // When SIP isn't running, SPhoneService is started with the stored username; an empty
            // username starts nothing.
            username = MMkvHelper.INSTANCE.getBoundUsername();
            KLog.d(SIP_LOG, "resumeSipService >>username :" + username);
            if (!StringUtils.isEmpty(username)) {
                KLog.d(SIP_LOG, "resumeSipService >>SPhoneService");
                Intent serviceIntent = new Intent(HomepageMvpActivity.this, SPhoneService.class);
                serviceIntent.putExtra("sphoneUserName", username);
                startService(serviceIntent);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d("LOADING onNewIntent", "从onNewIntent启动");
        // setIntent makes later getIntent reads in onResume and resumeSipService see the new
        // extras; a fresh intent carries no PreviousActivity, which therefore reads as 0.
        setIntent(intent);
        // Same shortcut path as in init: SHORTCUT_OPD is posted at once and the 500 ms sleep only
        // follows it.
        if (!StringUtils.isEmpty(intent.getStringExtra("ShortCut"))) {
            SugarTask.with(this)
                    .assign(() -> {
                        try {
                            // do some work in background thread
                            Message work_msg = Message.obtain();
                            work_msg.obj = "begin sleep " + 500;
                            work_msg.what = SHORTCUT_OPD;
                            SugarTask.post(work_msg);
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
        // An intent with PushReciever set to 1 reopens the screen of a call that is still running.
        if (getIntent().getIntExtra("PushReciever", 0) == 1) {
            KLog.d("LOADING PushReciever", "从推送启动");
            resetClassicMenuLayoutAndGoBackToCallIfStillRunning();
        }

    }

    private void checkSipService() {
        if (SipCoreManager.isInstanciated()) {
            // The ping blocks, so it runs off the main thread. Registrations are refreshed, back on
            // the main thread and while the core is still there, only when the ping to this fixed
            // address succeeds. With no answer, nothing is retried here.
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

    public void resetClassicMenuLayoutAndGoBackToCallIfStillRunning() {
        KLog.d(SIP_LOG, "resetClassicRunning >resetClassicMenuLayoutAndGoBackToCallIfStillRunning");
        if (SipCoreManager.isInstanciated()) {
            if (SipCoreManager.getLc().getCallsNb() > 0) {
                // Only the first call is used: incoming opens the incoming screen, and otherwise
                // CallActivity opens with video or audio to match the call's current parameters;
                // with no calls nothing happens.
                LinphoneCall call = SipCoreManager.getLc().getCalls()[0];
                if (call.getState() == LinphoneCall.State.IncomingReceived) {
                    KLog.d(SIP_LOG, "resetClassicRunning >LinphoneCall.State.IncomingReceived");
                    startActivity(new Intent(this, CallIncomingActivity.class));
                } else if (call.getCurrentParamsCopy().getVideoEnabled()) {
                    KLog.d(SIP_LOG, "resetClassicRunning >getVideoEnabled()true");
                    startVideoActivity(call);
                } else {
                    KLog.d(SIP_LOG, "resetClassicRunning >getVideoEnabled()false");
                    startIncallActivity(call);
                }
            }
        }
    }

    private void unbindDrawables(View view) {
        if (view != null && view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because it doesn't support removeAllViews and would throw.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    private void initGuard() {
    }

    private void checkInstall() {
        // Both buttons of this notice only dismiss it; the install permission itself is requested
        // in getPermission after a download completes.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_runtime_before_request)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer layer) {
                        TextView title = layer.getView(R.id.tv_dialog_permission_title);
                        TextView description = layer.getView(R.id.tv_dialog_permission_description);
                        TextView next = layer.getView(R.id.tv_dialog_permission_next);
                        next.setText("去打开");
                        title.setText("安装应用");
                        description.setText("我们将开始请求安装应用权限");
                    }
                })
                .onClickToDismiss((layer, v) -> {
                }, R.id.tv_dialog_permission_next)
                .onClickToDismiss((layer, v) -> {
                }, R.id.tv_dialog_permission_close)
                .show();
    }


    /**
     * Asks for permission to install the stored APK; when it is missing, an explanation layer is
     * shown first, and its buttons continue or cancel the request. The outcome is shown as a
     * toast.
     */
    private void getPermission() {
        AnyPermission.with(this)
                .install(file)
                .onWithoutPermission((data, executor) -> {
                    // The layer can't be dismissed outside its buttons, so the request always ends
                    // through executor.execute or executor.cancel.
                    AnyLayer.with(this)
                            .contentView(R.layout.dialog_runtime_before_request)
                            .backgroundColorRes(R.color.dialog_bg)
                            .cancelableOnTouchOutside(false)
                            .cancelableOnClickKeyBack(false)
                            .bindData(layer -> {
                                TextView title = layer.getView(R.id.tv_dialog_permission_title);
                                TextView description = layer.getView(R.id.tv_dialog_permission_description);
                                TextView next = layer.getView(R.id.tv_dialog_permission_next);
                                next.setText("去打开");
                                title.setText("安装应用");
                                description.setText("我们将开始请求安装应用权限");
                            })
                            .onClickToDismiss((layer, v) -> {
                                executor.execute();
                            }, R.id.tv_dialog_permission_next)
                            .onClickToDismiss((layer, v) -> {
                                executor.cancel();
                            }, R.id.tv_dialog_permission_close)
                            .show();
                })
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

    /**
     * Back is consumed in onKeyDown; this empty override stops the default finish if onBackPressed
     * is reached another way.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void onButtonClick(int which) {
        //do nothing
    }

    /**
     * Posts DL_START, which handleMessage only logs.
     */
    @Override
    public void start() {
        SugarTask.with(this)
                .assign(() -> {
                    try {
                        // do some work in background thread
                        Message message  = Message.obtain();
                        message.what = DL_START;
                        SugarTask.post(message);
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
        // The file is stored before DL_COMPLETE is posted, so getPermission in handleMessage
        // already has it.
        this.file = apk;
        SugarTask.with(this)
                .assign(() -> {
                    try {
                        // do some work in background thread
                        Message message  = Message.obtain();
                        message.what = DL_COMPLETE;
                        SugarTask.post(message);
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
    public void cancel() {
    }

    @Override
    public void error(Exception e) {
        // The exception is not passed on, and handleMessage shows a generic toast; the catch names
        // its variable e1 because a lambda can't redeclare the enclosing parameter e.
        SugarTask.with(this)
                .assign(() -> {
                    try {
                        // do some work in background thread
                        Message message  = Message.obtain();
                        message.what = DL_ERROR;
                        SugarTask.post(message);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFinish(Object expectedResult) {
        //do nothing
    }

    @Override
    public void handleMessage(@NonNull Message usefulResult) {
        // Message codes not listed here are ignored.
        switch (usefulResult.what) {
            case CHECK_UPDATE:
                KLog.d("CHECK_UPDATE");
                presenter.getUpdate(TAG_CHECK_UPDATE);
                break;
            case START_SERVICE:
                KLog.d("START_SHAKE_SERVICE");
                startShakeService();
                break;
            case PUSH_SET_TAG:
                KLog.d("PUSH_SET_TAG");
                if (!StringUtils.isEmpty(housingId)) {
                    AliPushHelper.getInstance().bindTag(housingId.replace("-", ""));
                }
                break;
            case SHORTCUT_OPD:
                KLog.d("SHORTCUT_OPD");
                // Both the bar and the pager are set to the first tab, and the index event tells
                // subscribers about it.
                bnvIndex.setCurrentItem(0);
                vpContainer.setCurrentItem(0);
                EventBus.getDefault().post(new HomepageIndexEvent(0));
                // Sticky, so a subscriber that registers after this post still receives the
                // shortcut request.
                EventBus.getDefault().postSticky(new ShortcutEvent(true));
                break;
            case DL_START:
                KLog.d("DL_START");
                //下载开始
                break;
            case DL_COMPLETE:
                KLog.d("DL_COMPLETE");
                //下载完成
                XToast.show("安装包下载完成!");
                // Uses the APK stored by done() to request install permission.
                getPermission();
                break;
            case DL_ERROR:
                KLog.d("DL_ERROR");
                //下载出错了
                dismissLoadingDialog();
                XToast.show("安装包下载出错,请稍后再试!");
                break;
        }
    }

    @Override
    public void onBroken(Exception e) {

    }

    /**
     * Called when the user accepts the permission notice; the results arrive in onGranted or
     * onDenied, which then run init.
     */
    @Override
    public void onConfirm() {
        grantPrivatePermissions();
    }


    /**
     * init runs without initHardwareSDK, so the special-permission dialog, LeProxy and the SIP
     * core aren't started on this path.
     */
    @Override
    public void onDeny() {
        init();
    }
}
