/*
 * Settings screen: onCreate binds the views, and each click goes through onViewClicked to a helper
 * that opens another screen, requests permissions or opens a system settings page, with the
 * outcome shown in a toast. Results from the base-URL picker and the battery-optimization prompt
 * come back through onActivityResult, told apart by the two request codes. Logout in doExit stops
 * the SIP service and posts an exit event on two buses. It then wipes the key-value store but
 * keeps three flags, unbinds push and returns to login. The Unbinder taken in onCreate is released
 * in onDestroy.
 */
package com.melreza.xch.view.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.greens1995.library.DeviceMessageUtil;
import com.greens1995.library.NotificationPageHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hwangjr.rxbus.RxBus;
import com.king.base.baseurlmanager.BaseUrlManagerActivity;
import com.sipphone.sdk.SipService;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.constant.C;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.mvp.utils.AppManager;
import com.melreza.xch.mvpImpl.ui.common.TipsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.setting.AboutUsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.userinfo.UserPersonalInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.setting.TestPowerManageActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.UserAuthMvpActivity;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.pushhelper.AliPushHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.widget.permissions.OnPermissionDialogListener;
import com.melreza.xch.widget.permissions.PermissionDialog;

import dev.DevUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

import permison.FloatWindowManager;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity implements OnTitleBarListener, OnButtonClickListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.btn_choose_url)
    FloatingActionButton btnChooseUrl;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_test)
    FloatingActionButton btnTest;


    private Unbinder unbinder;
    /**
     * Request codes that onActivityResult switches on; the two values must differ or one result
     * would be handled as the other.
     */
    private static final int SET_BASE_URL_REQUEST_CODE = 1005;
    private static final int REQUEST_IGNORE_BATTERY_CODE = 2003;

    /**
     * Loaded from the bound telephone when the screen is created and read again just before the
     * personal info screen opens.
     */
    private String userphone;

    // 点击去授权
    public void toSelfSetting() {
        // The only button on this dialog starts CheckPermission, so the permission request runs
        // only after the user agrees.
        new AlertDialog(getContext()).builder().setTitle("注意")
                .setMsg("为保证完整的功能体验,现在带您去进行权限设置,请逐一授予必要权限!")
                .setPositiveButton("去授予", view -> CheckPermission()).show();
    }

    /**
     * 获取权限
     */
    private void CheckPermission() {
        // Below API 23, permissions are granted at install time, so the code only shows the
        // success toast and requests nothing.
        if (Build.VERSION.SDK_INT >= 23) { // 表示6.0及以上
            // 申请多个权限
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.READ_PHONE_STATE)
                    .permission(Permission.CAMERA)
                    .permission(Permission.RECORD_AUDIO)
                    .permission(Permission.CALL_PHONE)
                    .permission(Permission.READ_CONTACTS)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted. A
                            // partial grant gets the toast asking the user to enable the rest by
                            // hand.
                            if (all) {
                                KLog.d("PERMISSION", "取得权限!");
                                XToast.show("您已经完成授权");

                            } else {
                                XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means the system will not show the prompt again, so the code
                            // opens the app's permission settings page with the denied list
                            // instead.
                            if (never) {
                                XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                            }
                        }
                    });
        } else {
            XToast.show("您已经完成授权");
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before setOnTitleBarListener, because tbTitlebar stays null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        AppManager.getAppManager().addActivity(this);

        // Both floating buttons are hidden as soon as the layout is bound, even though their click
        // branches stay wired.
        btnChooseUrl.hide();
        btnTest.hide();

        userphone = MMkvHelper.INSTANCE.getBoundTelephone();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the listeners and field references set up by the binding; the binding throws if
        // unbind runs a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_exit, R.id.rl_check_update, R.id.tv_personal_info,
            R.id.rl_address, R.id.btn_choose_url, R.id.tv_permission, R.id.tv_reauth, R.id.btn_test, R.id.tv_contact, R.id.tv_aboutus, R.id.tv_dnd_permission, R.id.tv_special_permission})
    public void onViewClicked(View view) {
        // tv_contact is bound but has no case of its own, so it falls to default and opens the
        // tips screen. The do-not-disturb branch passes true so that the settings page opens when
        // access is missing; its return value is not used.
        switch (view.getId()) {
            case R.id.btn_exit:
                doExit();
                break;
            case R.id.rl_check_update:
                break;
            case R.id.tv_reauth:
                toReAuth();//TODO  需要进行住户认证流程
                break;
            case R.id.tv_personal_info:
                toModifyUserInfo();
                break;
            case R.id.rl_address:
                toTips();
                break;
            case R.id.tv_permission:
                toSelfSetting();
                break;
            case R.id.btn_choose_url:
                toSetBaseUrl();
                break;
            case R.id.tv_special_permission:
                showSpecialPermission();
                break;
            case R.id.tv_dnd_permission:
                isDoNotDisturb(true);
                break;
            case R.id.tv_aboutus:
                toAboutUs();
                break;
            case R.id.btn_test:
                test2();
                break;
            default:
                toTips();
                break;
        }

    }

    private void toTips() {
        startActivity(new Intent(getContext(), TipsMvpActivity.class));
    }

    private void test() {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "";
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void test2() {
        startActivity(new Intent(getContext(), TestPowerManageActivity.class));
    }


    /**
     * 判断是否有 "所有的通知权限ACCESS_NOTIFICATION_POLICY"
     */
    public static boolean isDoNotDisturb(boolean isOpenSetting) {
        // Static and uses the DevUtils context rather than this activity, so it can be called
        // without an instance. Returns true below N or when access is granted. Returns false when
        // access is missing or any exception is caught.
        try {
            NotificationManager manager = (NotificationManager) DevUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // 低于 N 的系统直接视为有权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return true;
            }
            // 查看是否有通知权限
            if (!manager.isNotificationPolicyAccessGranted()) {
                // 是否打开设置
                if (isOpenSetting) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    // The context here is not an Activity, and Android requires NEW_TASK to start
                    // an activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 跳转到设置请求所有通知权限界面
                    DevUtils.getContext().startActivity(intent);
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            KLog.d(BASETAG, e, "isDoNotDisturb");
        }
        return false;
    }

    private void toSetBaseUrl() {
        Intent intent2 = new Intent(getContext(), BaseUrlManagerActivity.class);
        // The picker's result is handled in onActivityResult under SET_BASE_URL_REQUEST_CODE.
        startActivityForResult(intent2, SET_BASE_URL_REQUEST_CODE);
    }


    /**
     * 退出
     */
    private void doExit() {
        // The service stop is wrapped so that a failure here does not stop the rest of the logout.
        try{
            Intent innerIntent = new Intent();
            innerIntent.setAction(android.content.Intent.ACTION_MAIN).setClass(this, SipService.class);
            stopService(innerIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The same event goes to both EventBus and the RxBus tag "SYSTEMP_EXIT", so subscribers on
        // either bus receive it.
        EventBus.getDefault().post(new HomeEvent(10103, "系统退出"));
        RxBus.get().post("SYSTEMP_EXIT", new HomeEvent(10103, "系统退出"));
        // These values are read before clearAll, because clearing would erase them. The tag is the
        // housing id with hyphens removed: for example, "a-b-c" becomes "abc".
        String isFirst = MMkvHelper.INSTANCE.getFirstBoot();
        String privacy = MMkvHelper.INSTANCE.getPrivacyIsAccepted();
        String permissionDialogShown = MMkvHelper.INSTANCE.getPermissionDialogShown();
        String tag = MMkvHelper.INSTANCE.getHousingId().replace("-", "");
        MmkvSpUtil.getMmkvSp().clearAll();

        // Unbinds the push account and the tag captured above, which still works after the store
        // is cleared.
        AliPushHelper.getInstance().unBindAccount();
        AliPushHelper.getInstance().unbindTag(tag);

        // Each flag is written back only if it was non-empty. first_boot and
        // permission_dialog_shown are stored with a fixed value equal to their key, while privacy
        // keeps its original value.
        if (!StringUtils.isEmpty(isFirst)) {
            MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        }
        if (!StringUtils.isEmpty(privacy)) {
            MmkvSpUtil.getMmkvSp().encode("privacy", privacy);
        }
        if (!StringUtils.isEmpty(permissionDialogShown)) {
            MmkvSpUtil.getMmkvSp().encode("permission_dialog_shown", "permission_dialog_shown");
        }

        Intent intent = new Intent(this, LoginRegistMvpActivity.class);
        intent.putExtra("flag", "relogin");
        // CLEAR_TOP finishes any activities above an existing login activity in the task. The
        // "relogin" extra tells that screen it was reached by logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 处理重新认证
     */
    private void toReAuth() {
        UserAuthMvpActivity.start(getContext(), true);
    }

    /**
     * 修改个人信息
     */
    private void toModifyUserInfo() {
        // A null bound-info record means the user has not been authenticated, so the method
        // returns before opening the screen.
        if (MMkvHelper.INSTANCE.getAppBoundInfo() == null) {
            XToast.show("用户未认证,无法修改个人信息");
            return;
        }
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        startActivity(new Intent(getContext(), UserPersonalInfoMvpActivity.class));
    }


    @Override
    public void onLeftClick(View group) {
        finish();
    }

    @Override
    public void onTitleClick(View group) {

    }

    @Override
    public void onRightClick(View group) {

    }

    @Override
    public void onButtonClick(int v) {

    }

    /**
     * Returns the activity itself, so every intent, dialog and permission request here uses the
     * activity context.
     */
    private Context getContext() {
        return this;
    }

    public void toAboutUs() {
        startActivity(new Intent(getContext(), AboutUsMvpActivity.class));
    }

    private void showSpecialPermission() {
        Log.d("getBrand()", DeviceMessageUtil.getBrand());
        // The dialog's button callbacks are handled by OnPermission and shown through the support
        // fragment manager.
        PermissionDialog permissionDialog = PermissionDialog.newInstance();
        permissionDialog.setListener(new OnPermission());
        permissionDialog.show(Objects.requireNonNull(getSupportFragmentManager()), "toPermission");
    }


    /**
     * Sends each button of the special-permission dialog to the matching helper; the close button
     * does nothing.
     */
    private class OnPermission implements OnPermissionDialogListener {

        @Override
        public void onPermissionNoticeClick() {
            toNotificationSetting();
        }

        @Override
        public void onPermissionWhiteListClick() {
            // Below M, isIgnoringBatteryOptimizations always reports false, so the settings helper
            // is called, and it does nothing on those versions.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case SET_BASE_URL_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Reloads the base-URL manager first, so that C.getBaseUrl in the toast
                    // reflects the newly chosen address.
                    ApplicationHolder.getAppInstance().getBaseUrlManager().refreshData();
                    XToast.show(C.getBaseUrl());
                }
                break;
            // This is the last case, so no break is needed. A result code other than OK or
            // CANCELED shows nothing.
            case REQUEST_IGNORE_BATTERY_CODE:
                if (resultCode == RESULT_OK) {
                    Log.d("REQUEST_IGNORE_BATTERY", "添加电池优化白名单成功");
                    XToast.show("添加电池优化白名单成功");
                } else if(resultCode == RESULT_CANCELED){
                    XToast.show("请手动开启忽略电池优化");
                }
        }
        // super still runs for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void getOverlayPermission() {
        // A toast is shown only when the call returns true; otherwise whatever the manager shows
        // is left to the user.
        boolean floatWindow = FloatWindowManager.getInstance().applyOrShowFloatWindow(getContext());
        KLog.d("floatWindow hasPermission" + floatWindow);
        if(floatWindow){
            XToast.show("已获取悬浮窗权限");
        }
    }


    public void toNotificationSetting() {
        NotificationPageHelper.open(getContext());
        // The hint toast is shown right after the open call, whether or not the page actually
        // opened.
        XToast.show("某些机型可能无法正确跳转通知权限设置界面,请按照提示进入应用设置界面设置!");
    }

    private boolean isIgnoringBatteryOptimizations(){
        boolean isIgnoring = false;
        // On versions below M the flag stays false, because the battery-optimization API does not
        // exist there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        return isIgnoring;
    }

    private void gotoSettingIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent mIntent = new Intent();
                String packageName = getPackageName();
                mIntent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The "package:" URI names this app for the prompt. The answer arrives under
                // REQUEST_IGNORE_BATTERY_CODE, and if the intent cannot be started, the exception
                // is only printed.
                mIntent.setData(Uri.parse("package:" +  packageName));
                startActivityForResult(mIntent,REQUEST_IGNORE_BATTERY_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkInstall() {
        // The dialog cannot be dismissed by touching outside it or pressing back, and both the
        // next and close buttons only dismiss it.
        AnyLayer.with(getContext())
                .contentView(R.layout.dialog_runtime_before_request)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView title = anyLayer.getView(R.id.tv_dialog_permission_title);
                        TextView description = anyLayer.getView(R.id.tv_dialog_permission_description);
                        TextView next = anyLayer.getView(R.id.tv_dialog_permission_next);
                        next.setText("去打开");
                        title.setText("安装应用");
                        description.setText(
                                "我们将开始请求安装应用权限");
                    }
                })
                .onClickToDismiss((anyLayer, v) -> {
                }, R.id.tv_dialog_permission_next)
                .onClickToDismiss((anyLayer, v) -> {
                }, R.id.tv_dialog_permission_close)
                .show();

    }


}
