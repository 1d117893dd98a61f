/*
 * Runs a screen that binds a person to the app by phone number, name and SMS code, then picks a
 * default housing and opens the home screen. A click on the code label checks the phone, asks
 * UserAuthPresenter to send a code and starts a 60-second countdown that keeps the label disabled.
 * The presenter answers through the UserAuthView callbacks below. A successful bind caches the
 * bound info and queries the housing list, and the chosen housing is cached. A SugarTask then
 * posts a message that handleMessage turns into the home-screen launch. Leaving either just closes
 * this screen or, when no setting extra was passed, returns to the login screen.
 */
package com.melreza.xch.view.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.presenter.user.UserAuthPresenter;
import com.melreza.xch.utils.ActivityCollector;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;
import com.melreza.xch.view.user.view.UserAuthView;

import io.github.mthli.sugartask.SugarTask;

import java.lang.ref.WeakReference;
import java.util.List;

import tech.michaelx.authcode.AuthCode;
import tech.michaelx.authcode.CodeConfig;

/**
 * Acts as the view for UserAuthPresenter and as the listener for the SugarTask started after the
 * housing query; only the message listener does any work.
 */
public class UserAuthActivity extends BaseActivity implements UserAuthView, SugarTask.MessageListener,
        SugarTask.FinishListener, SugarTask.BrokenListener {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_smscode)
    EditText etSmscode;
    @BindView(R.id.btn_confirm)
    Button btnCofirm;
    @BindView(R.id.tv_text_code)
    TextView tvTextCode;
    private UserAuthPresenter userPresenter;
    private Unbinder unbinder;
    private KProgressHUD kProgressHUD;

    private String loginAccount;
    private String userName;

    /**
     * Null or empty in the sign-up flow; any non-empty value (start puts "true") makes exit only
     * close this screen.
     */
    private String setting = "";
    /**
     * True from the first countdown tick until onFinish; while true, clicks on the code label do
     * nothing, so a second code cannot be requested.
     */
    private boolean running = false;

    /**
     * Message what values for the SugarTask; only MSG_USER_HOMEPAGE leads to an action in
     * handleMessage.
     */
    private static final int MSG_USER_GUIDE = 1001;
    private static final int MSG_USER_LOGIN = 1002;
    private static final int MSG_USER_HOMEPAGE = 1003;

    /**
     * Created with the activity; the timer reaches the activity only through a weak reference, so
     * pending ticks do not keep a destroyed activity alive.
     */
    private CountDownTimer downTimer = new CountDownTimerImpl(this, 60000, 1000);

    /**
     * Passing isSetting true adds the setting extra, which makes back and the login button just
     * close this screen.
     */
    public static void start(Context context, boolean isSetting) {
        KLog.d("UserAuthActivity >> start");
        Intent intent = new Intent(context, UserAuthActivity.class);
        if (isSetting) {
            intent.putExtra("setting", "true");
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        userPresenter = new UserAuthPresenter(this);
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // getStringExtra returns null when start was called with false.
        setting = getIntent().getStringExtra("setting");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling stops ticks from writing to views that unbind has just cleared.
        downTimer.cancel();
        downTimer = null;
    }

    @OnClick({R.id.btn_confirm, R.id.btn_login, R.id.tv_text_code})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text_code:
                // The label is also disabled below and is re-enabled only in the timer's onFinish.
                if (!running) {
                    loginAccount = etUserPhone.getText().toString();
                    if (TextUtils.isEmpty(loginAccount)) {
                        XToast.show("手机号不能为空");
                        return;
                    }
                    if (!StringUtils.checkMobileNumber(loginAccount)) {
                        XToast.show("请填写有效手机号！");
                        return;
                    }
                    userPresenter.sendIdentifyCode(loginAccount);
                    tvTextCode.setEnabled(false);
                    // The countdown starts when the request is sent, not when the reply comes; the
                    // error callbacks end it early.
                    downTimer.start(); //开始定时器
                    kProgressHUD.setLabel("发送验证码...").show();
                }

                break;

            case R.id.btn_confirm:
                loginAccount = etUserPhone.getText().toString();
                userName = etUserName.getText().toString();

                // Checks run in this order: code, phone, name, then phone format; the first
                // failure shows a toast and stops.
                if (TextUtils.isEmpty(etSmscode.getText().toString())) {
                    XToast.show("验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(loginAccount)) {
                    XToast.show("手机号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(userName)) {
                    XToast.show("用户姓名不能为空");
                    return;
                }
                if (!StringUtils.checkMobileNumber(loginAccount)) {
                    XToast.show("请填写有效手机号！");
                    return;
                }

                // The stored register uuid, the code, phone, name and device info make up the bind
                // request; its reply arrives in appBoundPersonRegist.
                String uuid = MMkvHelper.INSTANCE.getRegisterUuid();
                kProgressHUD.setLabel("认证中").show();

                userPresenter.appBoundPersonRegist(uuid, etSmscode.getText().toString(), loginAccount, userName, DeviceUtil.getDeviceType(), DeviceUtil.getSystemVersion());

                break;

            case R.id.btn_login:

                exit();

                break;
        }
    }


    /**
     * On network failure, hides the spinner and resets the countdown; onFinish is called by hand
     * because CountDownTimer.cancel does not run it, and only onFinish clears running and restores
     * the label.
     */
    @Override
    public void error() {
        // UI work is skipped once the activity is gone.
        if (getContext() != null && getSupportFragmentManager() != null) {
            if (!getSupportFragmentManager().isDestroyed()) {
                try {
                    kProgressHUD.dismiss();
                    XToast.show("网络访问失败,请重试!");
                    downTimer.cancel();
                    downTimer.onFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void errorResult(String errorResponse) {
        if (getContext() != null && getSupportFragmentManager() != null) {
            if (!getSupportFragmentManager().isDestroyed()) {
                try {
                    kProgressHUD.dismiss();
                    XToast.show(errorResponse);
                    downTimer.cancel();
                    downTimer.onFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void sendIdentifyCode(BaseResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }

        kProgressHUD.dismiss();
        // Code "200" means the SMS was sent; AuthCode is then set to fill etSmscode with a 6-digit
        // code from an SMS whose body contains the app name.
        if (response != null && "200".equals(response.getCode())) {

            XToast.show(response.getMsg());

            String appName = getString(R.string.app_name);

            // config the params about library
            CodeConfig codeConfig = new CodeConfig.Builder()
                    .codeLength(6)
                    .smsBodyContains(appName)
                    .build();
            AuthCode.getInstance().with(this).config(codeConfig).into(etSmscode);

        } else {
            // Any other reply ends the countdown so the user can ask for a new code at once.
            downTimer.cancel();
            downTimer.onFinish();

            if (response != null) {
                XToast.show(response.getMsg());
            }
        }


    }

    @Override
    public void appBoundPersonRegist(AppBoundPersonResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }

        kProgressHUD.dismiss();
        // On "200" the bound info is cached under AppBoundPersonResponse.TAG and its uuid drives
        // the housing query. On "300" AddCommunityActivity opens with flag "userauth" and all
        // collected activities close. Other codes only show the message.
        if (response != null && "200".equals(response.getCode())) {
            AppBoundPersonResponse.AppBoundInfo infoBean = response.getBoundInfo();
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, infoBean);
            /*获取默认绑定小区*/
            kProgressHUD.setLabel("认证中").show();
            userPresenter.queryHousingByPersonRegist(infoBean.getUuid());

        } else if (response != null && "300".equals(response.getCode())) {
            Intent intent = new Intent(this, AddCommunityActivity.class);
            intent.putExtra("flag", "userauth");
            startActivity(intent);
            ActivityCollector.finishAll();
            this.finish();
        } else if (response != null) {

            XToast.show(response.getMsg());
        }
    }

    @Override
    public void queryHousingByPersonRegist(QueryHousingResponse response) {
        if (getContext() == null) {
            return;
        }

        kProgressHUD.dismiss();
        if (response != null && "200".equals(response.getCode())) {

            List<CommunityBean> communityBeans = response.getObj();
            // With an empty list nothing further happens and the user stays on this screen.
            if (communityBeans.size() > 0) {
                String loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
                String userUuid = MMkvHelper.INSTANCE.getBoundUserIdUuid();
                String locationUuid = MMkvHelper.INSTANCE.getRegisterUuid();
                boolean is_default = false;
                // Each entry marked "1" is sent as default and cached; if several are marked, the
                // cache holds the last one.
                for (int i = 0; i < communityBeans.size(); i++) {
                    if ("1".equals(communityBeans.get(i).getDefaultHousing())) {
                        userPresenter.setDefaultHousingYDD(locationUuid, loginAccount, userUuid, communityBeans.get(i).getHousingId(), DeviceUtil.getDeviceType());
                        setHousingCache(communityBeans.get(i));
                        is_default = true;
                    }
                }
                // If none is marked, the first entry is used, e.g. three housings with no "1" pick
                // index 0.
                if (!is_default) {
                    CommunityBean bean = communityBeans.get(0);
                    setHousingCache(bean);

                    userPresenter.setDefaultHousingYDD(locationUuid, loginAccount, userUuid, bean.getHousingId(), DeviceUtil.getDeviceType());
                }

                // The task posts MSG_USER_HOMEPAGE and then sleeps one second; handle(this) routes
                // the posted message to handleMessage, which opens the home page.
                SugarTask.with(this).assign(() -> {
                    try {
                        Message message = Message.obtain();
                        message.obj = "begin sleep 1000";
                        message.what = MSG_USER_HOMEPAGE;
                        SugarTask.post(message);
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }).handle(this).finish(this).broken(this).execute();
            }

        }
    }

    /**
     * Stores the whole bean under "Housing" and its id and name under their own keys.
     */
    private void setHousingCache(CommunityBean communityBean) {
        //缓存默认小区对象
        MmkvSpUtil.getMmkvSp().encodeObj("Housing", communityBean);
        //缓存默认小区信息
        MmkvSpUtil.getMmkvSp().encode("HousingId", communityBean.getHousingId());
        MmkvSpUtil.getMmkvSp().encode("HousingName", communityBean.getHousingName());
    }


    /**
     * The SPhoneLauncher extra "1" goes to the home screen; finish removes this screen from the
     * back stack.
     */
    private void toHomePage() {
        Intent intent = new Intent(this, HomepageMvpActivity.class);
        intent.putExtra("SPhoneLauncher", "1");
        startActivity(intent);
        finish();
    }

    /**
     * 监听Back键按下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exit runs first, then the key still goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without the setting extra, the is_login key is removed, every collected activity is finished
     * and the login/register screen is started.
     */
    private void exit() {
        if (!TextUtils.isEmpty(setting)) {
            finish();
        } else {
            MmkvSpUtil.getMmkvSp().removeKey("is_login");
            ActivityCollector.finishAll();
            startActivity(new Intent(this, LoginRegistMvpActivity.class));
            finish();
        }
    }

    @Override
    public void handleMessage(Message message) {
        int msg = message.what;
        switch (msg) {
            // No action is taken for this value.
            case MSG_USER_LOGIN:

                break;
            case MSG_USER_HOMEPAGE:
                toHomePage();
                break;
        }
    }


    /**
     * Static so it holds no strong reference to the activity; as a nested class it can set the
     * activity's private running field.
     */
    private static class CountDownTimerImpl extends CountDownTimer {
        WeakReference<UserAuthActivity> weakReference;

        public CountDownTimerImpl(UserAuthActivity homeFragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(homeFragment);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            UserAuthActivity mainActivity = weakReference.get();
            if (mainActivity == null) return;

            // Set on every tick, so running becomes true at the first tick rather than at start.
            mainActivity.running = true;
            if (mainActivity.tvTextCode != null) {
                // Integer division drops the fraction, e.g. 42,300 ms remaining shows as "42秒".
                mainActivity.tvTextCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            UserAuthActivity mainActivity = weakReference.get();
            if (mainActivity == null) return;

            // Clears running and resets the label so a new code can be requested.
            mainActivity.running = false;
            if (mainActivity.tvTextCode != null) {
                mainActivity.tvTextCode.setText("重新发送");
            }
            mainActivity.tvTextCode.setEnabled(true);
        }
    }


    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onBroken(Exception e) {

    }

    @Override
    public void onFinish(Object result) {

    }
}
