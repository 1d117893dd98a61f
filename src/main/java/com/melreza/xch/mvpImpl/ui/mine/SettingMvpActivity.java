/*
 * Runs the settings screen: it binds its views, routes taps on its rows through one click handler,
 * and opens sub-screens for profile, re-authentication, account cancellation, about and tips.
 * Permission help is split in two. Runtime permissions are requested through XXPermissions, while
 * the overlay, notification, battery whitelist and app install permissions are reached through a
 * PermissionDialog whose listener calls back into this activity. Logging out stops the SIP
 * service, broadcasts an exit event, wipes MMKV storage while keeping a few flags, unbinds push
 * and returns to the login screen. Results from the base URL screen and the battery optimization
 * request come back in onActivityResult, keyed by the two request codes.
 */
package com.melreza.xch.mvpImpl.ui.mine;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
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
import com.melreza.xch.mvpImpl.ui.mine.setting.CancelAccountMvpActivity;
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
 * 设置界面
 */
public class SettingMvpActivity extends BaseActivity implements OnTitleBarListener, OnButtonClickListener {
  @BindView(R.id.tb_titlebar)
  MainTitleBar tbTitlebar;
  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.btn_choose_url)
  FloatingActionButton btnChooseUrl;
  @BindView(R.id.btn_test)
  FloatingActionButton btnTest;

  /**
   * Request codes let onActivityResult tell the base URL screen apart from the battery
   * optimization request, so the two values must differ.
   */
  private static final int SET_BASE_URL_REQUEST_CODE = 1005;
  private static final int REQUEST_IGNORE_BATTERY_CODE = 2003;
  private String userphone;
  /**
   * Kept from ButterKnife.bind so onDestroy can release the bound views.
   */
  private Unbinder unbinder;

  /**
   * The runtime permission request starts only when the user taps the positive button of this
   * dialog.
   */
  public void toSelfSetting() {
    AlertDialog alertDialog = new AlertDialog(getContext()).builder()
        .setTitle("注意")
        .setMsg("为保证完整的功能体验,现在带您去进行权限设置,请逐一授予必要权限!")
        .setPositiveButton("去授予", v -> CheckPermission());
    alertDialog.show();
  }

  /**
   * On Android 6.0 and up, asks in one request for location, phone state, camera, microphone,
   * calling, contacts and the storage group. Below 6.0 there are no runtime grants, so the user is
   * told authorization is done.
   */
  private void CheckPermission() {
    //先判断系统SDK是否大于等于android6.0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      XXPermissions.with(this)
          .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
          .permission(Manifest.permission.READ_PHONE_STATE)
          .permission(Manifest.permission.CAMERA)
          .permission(Manifest.permission.RECORD_AUDIO)
          .permission(Manifest.permission.CALL_PHONE)
          .permission(Manifest.permission.READ_CONTACTS)
          .permission(Permission.Group.STORAGE)
          .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
              // all is true only when every requested permission was granted; otherwise some were
              // granted and the rest were not.
              if (all) {
                KLog.d("PERMISSION", "取得权限!");
                XToast.show("您已经完成授权");
              } else {
                XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
              }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
              // never means at least one permission was denied permanently, so the request can no
              // longer be shown and the user is sent to the app's permission settings.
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
    // The layout must be set before binding, since ButterKnife looks the annotated views up in it,
    // and the title bar listener can only be set once tbTitlebar is bound.
    unbinder = ButterKnife.bind(this);
    tbTitlebar.setOnTitleBarListener(this);
    AppManager.getAppManager().addActivity(this);
    // Both floating buttons are hidden when the screen opens.
    btnChooseUrl.hide();
    btnTest.hide();
    userphone = MMkvHelper.INSTANCE.getBoundTelephone();

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the bound views after the activity is destroyed; a second unbind would throw.
    unbinder.unbind();
  }

  /**
   * One handler covers every listed view. The switch matches ids, and any listed view that no case
   * matches falls to the default, which opens the tips screen.
   */
  @OnClick({2131297753, 2131297722, 2131297250, 2131297243, 2131297521, 2131297465, 2131297721, 2131297812,
      2131297578, 2131297555, 2131296426, 2131296400, 2131296476})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_check_update:
        break;
      case R.id.tv_aboutus: //关于我们
        toAboutUs();
        break;
      case R.id.tv_reauth:
        toReAuth();
        break;
      case R.id.tv_permission:
        toSelfSetting();
        break;
      case R.id.tv_dnd_permission:
        // The boolean result is ignored; the call is made so that the do-not-disturb access
        // settings open when access is missing.
        isDoNotDisturb(true);
        break;
      case R.id.tv_personal_info:
        toModifyUserInfo();
        break;
      case R.id.tv_special_permission:
        showSpecialPermission();
        break;
      case R.id.tv_cancel_account:
        toCancelAccount();
        break;
      case R.id.btn_exit:
        doExit();
        break;
      case R.id.btn_choose_url:
        toSetBaseUrl();
        break;
      case R.id.btn_test:
        test2();
        break;
      default:
        toTips();
    }
  }

  private void toCancelAccount() {
    startActivity(new Intent(getContext(), CancelAccountMvpActivity.class));
  }


  private void toTips() {
    startActivity(new Intent(getContext(), TipsMvpActivity.class));
  }


  private void test() {
    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");

    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
    req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
    api.sendReq(req);
  }



  private void test2() {
    startActivity(new Intent(getContext(), TestPowerManageActivity.class));
  }



  /**
   * Returns true when do-not-disturb policy access is granted, or when the device is below Android
   * 7.0 and the check does not apply. It returns false when access is missing or the lookup
   * throws. For example, on Android 8 without access and with openSettings true, it opens the
   * policy access settings and returns false.
   */
  public static boolean isDoNotDisturb(final boolean openSettings) {
    try {
      final NotificationManager notificationManager = ((NotificationManager) DevUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        if (!notificationManager.isNotificationPolicyAccessGranted()) {
          if (openSettings) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // The context from DevUtils need not be an Activity, and starting an activity from
            // outside one needs the new task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DevUtils.getContext().startActivity(intent);
          }
        } else {
          return true;
        }
      } else {
        return true;
      }
    } catch (final Exception e) {
      // Any failure here, such as a null notification service, is logged and reported as false.
      KLog.d(BASETAG, e, "isDoNotDisturb");
    }
    return false;
  }

  private void toSetBaseUrl() {
    // The result comes back to onActivityResult under SET_BASE_URL_REQUEST_CODE.
    startActivityForResult(new Intent(getContext(), BaseUrlManagerActivity.class), SET_BASE_URL_REQUEST_CODE);
  }

  /**
   * 系统退出
   */

  private void doExit() {
    // The service stop is wrapped so that a failure there does not halt the rest of the logout.
    try {
      Intent intent = new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class);
      this.stopService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Exit is announced on both EventBus and RxBus (tag SYSTEMP_EXIT) with the same code, so
    // subscribers on either bus receive it.
    EventBus.getDefault().post(new HomeEvent(10103, "系统退出"));
    RxBus.get().post("SYSTEMP_EXIT", new HomeEvent(10103, "系统退出"));
    // These values must be read before clearAll wipes the store so they can be written back
    // afterwards.
    String f_boot = MMkvHelper.INSTANCE.getFirstBoot();
    String privacy = MMkvHelper.INSTANCE.getPrivacyIsAccepted();
    String permission = MMkvHelper.INSTANCE.getPermissionDialogShown();
    // The housing id with its hyphens removed is the push tag to unbind, for example 12-34-56
    // becomes 123456.
    String tag = MMkvHelper.INSTANCE.getHousingId().replace("-", "");
    MmkvSpUtil.getMmkvSp().clearAll();
    AliPushHelper.getInstance().unBindAccount();
    AliPushHelper.getInstance().unbindTag(tag);
    // Each flag is restored only if it was non-empty before the wipe. first_boot and
    // permission_dialog_shown are written back as their own key names rather than the saved value,
    // while privacy keeps its saved value.
    if (!StringUtils.isEmpty(f_boot)) {
      MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
    }
    if (!StringUtils.isEmpty(privacy)) {
      MmkvSpUtil.getMmkvSp().encode("privacy", privacy);
    }
    if (!StringUtils.isEmpty(permission)) {
      MmkvSpUtil.getMmkvSp().encode("permission_dialog_shown", "permission_dialog_shown");
    }
    Intent intent = new Intent(this, LoginRegistMvpActivity.class);
    intent.putExtra("flag", "relogin");
    // CLEAR_TOP finishes activities above an existing login screen in the task rather than
    // stacking another, and the extra passes flag=relogin to it.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);

  }

  private Context getContext() {
    return this;
  }


  private void toReAuth() {
    UserAuthMvpActivity.start(getContext(), true);
  }


  private void toModifyUserInfo() {
    // Profile editing needs bound user info; without it the user gets a toast and stays on this
    // screen.
    if (MMkvHelper.INSTANCE.getAppBoundInfo() == null) {
      XToast.show("用户未认证,无法修改个人信息");
      return;
    }
    userphone = MMkvHelper.INSTANCE.getBoundTelephone();
    startActivity(new Intent(getContext(), UserPersonalInfoMvpActivity.class));
  }


  public void toAboutUs() {
    startActivity(new Intent(getContext(), AboutUsMvpActivity.class));
  }


  private void showSpecialPermission() {
    Log.d("getBrand()", DeviceMessageUtil.getBrand());
    PermissionDialog dialog = PermissionDialog.newInstance();
    dialog.setListener(new OnPermission());
    // requireNonNull fails at once if no fragment manager is available to host the dialog.
    dialog.show(Objects.requireNonNull(getSupportFragmentManager()), "toPermission");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // On a RESULT_OK return from the base URL screen, the manager reloads its data and the now
    // active base URL is shown as a toast.
    if (requestCode == SET_BASE_URL_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        ApplicationHolder.getAppInstance().getBaseUrlManager().refreshData();
        XToast.show(C.getBaseUrl());
      }
    } else if (requestCode == REQUEST_IGNORE_BATTERY_CODE) {
      // Result of the system battery optimization request; any other result code gets no toast.
      if (resultCode == RESULT_OK) { //判断resultCode为RESULT_OK
        Log.d("REQUEST_IGNORE_BATTERY", "添加电池优化白名单成功");
        XToast.show("添加电池优化白名单成功");
      } else if (resultCode == RESULT_CANCELED) {
        XToast.show("请手动开启忽略电池优化");
      }
    }
    // Calling super after the checks still passes every result on, including the codes handled
    // here.
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void getOverlayPermission() {
    // applyOrShowFloatWindow returns whether overlay permission is already held, and the success
    // toast appears only in that case.
    boolean hasPermission = FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
    KLog.d("floatWindow hasPermission"+hasPermission);
    if (hasPermission) {
      XToast.show("已获取悬浮窗权限");
    }

  }



  public void toNotificationSetting() {
    NotificationPageHelper.open(getContext());
    // The toast shows right after the jump, whichever page the helper opened.
    XToast.show("某些机型可能无法正确跳转通知权限设置界面,请按照提示进入应用设置界面设置!");

  }

  /**
   * Stays false below Android 6.0, because the optimization state is only queried from 6.0 up.
   */
  private boolean isIgnoringBatteryOptimizations() {
    boolean isIgnoring = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      String packageName = getPackageName();
      PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
      isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
    }
    return isIgnoring;
  }

  /**
   * Asks the system to exempt this package from battery optimization, and the answer returns under
   * REQUEST_IGNORE_BATTERY_CODE. A failure to start the request, such as no activity handling the
   * action, is only printed.
   */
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

  /**
   * 显示安装应用权限提示对话框
   */
  private void checkInstall() {
    // Touches outside and the back key do not close this layer, so it stays until next or close is
    // tapped, and both of those only dismiss it.
    AnyLayer.with(getContext())
        .contentView(R.layout.dialog_runtime_before_request)
        .backgroundColorRes(R.color.dialog_bg)
        .cancelableOnTouchOutside(false)
        .cancelableOnClickKeyBack(false)
        .bindData(new AnyLayer.IDataBinder() {
          @Override
          public void bind(AnyLayer layer) {
            // These views are looked up inside the layer's content view, so the ids belong to
            // dialog_runtime_before_request.
            TextView tvTitle = layer.getView(R.id.tv_dialog_permission_title);
            TextView tvDescription = layer.getView(R.id.tv_dialog_permission_description);
            TextView tvNext = layer.getView(R.id.tv_dialog_permission_next);
            tvNext.setText("去打开");
            tvTitle.setText("安装应用");
            tvDescription.setText("我们将开始请求安装应用权限");
          }
        })
        .onClickToDismiss((layer, v) -> {
        }, R.id.tv_dialog_permission_next)
        .onClickToDismiss((layer, v) -> {
        }, R.id.tv_dialog_permission_close)
        .show();
  }//checkInstall

  @Override
  public void onLeftClick(View v) {
    // The left title bar button closes the screen, while the title and right taps do nothing.
    finish();
  }

  @Override
  public void onTitleClick(View v) {

  }

  @Override
  public void onRightClick(View v) {

  }

  @Override
  public void onButtonClick(int id) {

  }

  /**
   * Receives the PermissionDialog taps and forwards each one to the matching method of the
   * enclosing activity; the close tap does nothing here.
   */
  private class OnPermission implements OnPermissionDialogListener {

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onPermissionOverlayClick() {
      getOverlayPermission();
    }

    @Override
    public void onPermissionNoticeClick() {
      toNotificationSetting();
    }

    @Override
    public void onPermissionWhiteListClick() {
      // Below Android 6.0 the check reports false and the settings jump then does nothing, so no
      // toast appears either.
      if (!isIgnoringBatteryOptimizations()) {
        gotoSettingIgnoringBatteryOptimizations();
      } else {
        XToast.show("您已经添加省电白名单");

      }
    }

    @Override
    public void onPermissionInstallClick() {
      checkInstall();
    }
  }
}// end class SettingMvpActivity
