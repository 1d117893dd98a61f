/*
 * Binds a resident to the app from name, phone and SMS code. A code request starts a 60-second
 * countdown, and the shared running flag blocks new requests until it ends. On a "200" bind reply
 * the bound info is cached and the resident's housings are queried. One housing is then chosen as
 * default and cached, and after a two-second background wait the homepage opens. A "300" reply
 * sends the user to add a community instead, and the setting extra decides whether leaving just
 * closes the screen or logs out to the login screen.
 */
package com.melreza.xch.mvpImpl.ui.user;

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

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.user.UserAuthContact;
import com.melreza.xch.mvpImpl.presenter.user.UserAuthPresenter;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.utils.ActivityCollector;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;

import io.github.mthli.sugartask.SugarTask;

import java.lang.ref.WeakReference;
import java.util.List;

import tech.michaelx.authcode.AuthCode;
import tech.michaelx.authcode.CodeConfig;

/**
 * Acts both as the MVP view and as the SugarTask listener for the delayed homepage jump; each
 * request carries a tag so errorData can tell which call failed.
 */
public class UserAuthMvpActivity extends LifecycleBaseActivity<UserAuthContact.presenter> implements
        UserAuthContact.view, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener {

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
    private Unbinder unbinder;
    private String setting = "";//非空代表从我的页面进入,返回时返回我的页面，清空代表登录进入。

    private String userName;
    private String loginAccount;
    /**
     * Counts 60 s in 1 s ticks and is created with the activity, so it exists before any click; it
     * holds the activity only weakly.
     */
    private CountDownTimer downTimer = new MyDowntimer(this, 60000, 1000);
    /**
     * Raised by each tick and lowered on finish; while true, taps on the code button return at
     * once.
     */
    private boolean running = false;
    private static final String TAG_SEND_IDCODE = "TAG_SEND_IDCODE";
    private static final String TAG_USER_AUTH = "TAG_USER_AUTH_INFO";
    private static final String TAG_USER_COMMUNITIES = "TAG_USER_COMMUNITIES";//住户信息
    private static final String TAG_SET_DEFAULT_COMMUNITY = "TAG_SET_DEFAULT_COMMUNITY";

    private static final int MSG_USER_GUIDE = 1001;
    private static final int MSG_USER_LOGIN = 1002;
    /**
     * What-code of the message posted from the background task; handleMessage maps it to
     * toHomePage.
     */
    private static final int MSG_USER_HOMEPAGE = 1003;


    /**
     * Only a true flag adds the extra, as the string "true"; without it the screen acts as part of
     * the login flow.
     */
    public static void start(Context context, boolean setting) {
        KLog.d("UserAuthActivity >> start");
        Intent intent = new Intent(context, UserAuthMvpActivity.class);
        if(setting){
            intent.putExtra("setting","true");
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        // Stays null when start was called with false, since getStringExtra returns null for a
        // missing key; exit treats null and empty alike through TextUtils.isEmpty.
        setting = getIntent().getStringExtra("setting");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling stops pending ticks from writing to views after unbind has cleared them.
        downTimer.cancel();
        downTimer = null;
    }

    @Override
    public UserAuthContact.presenter initPresenter() {
        return new UserAuthPresenter(this, this);
    }

    /**
     * All three buttons route here through the debouncing listeners set up by the binding.
     */
    @OnClick({R.id.btn_confirm, R.id.tv_text_code, R.id.btn_login})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.btn_login:
                exit();
                break;
            case R.id.btn_confirm:
                loginAccount = etUserPhone.getText().toString();
                userName = etUserName.getText().toString();
                // Checks run in the order code, phone, name, phone format, so only the first
                // problem is shown.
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
                // Registration id read from MMKV; it is sent with the code, phone, name and device
                // info.
                String registerUuid = MMkvHelper.INSTANCE.getRegisterUuid();
                showLoadingDialog("认证中...");
                presenter.appBoundPersonRegist(registerUuid, etSmscode.getText().toString(),
                        loginAccount, userName, DeviceUtil.getDeviceType(),
                        DeviceUtil.getSystemVersion(), TAG_USER_AUTH);
                break;
            case R.id.tv_text_code:
                // Ignores taps while a countdown is active.
                if (running) {
                    return;
                }
                loginAccount = etUserPhone.getText().toString();
                if (TextUtils.isEmpty(loginAccount)) {
                    XToast.show("手机号不能为空");
                    return;
                }
                if (!StringUtils.checkMobileNumber(loginAccount)) {
                    XToast.show("请填写有效手机号！");
                    return;
                }
                //发送验证码
                showLoadingDialog("发送验证码...");
                presenter.sendIdentifyCode(loginAccount, TAG_SEND_IDCODE);
                // The button is disabled and the countdown started before the send reply arrives;
                // a failed reply, or errorData with TAG_SEND_IDCODE, undoes this.
                tvTextCode.setEnabled(false);
                downTimer.start();
                break;
        }

    }

    @Override
    public void sendIdentifyCode(BaseResponse data, String tag) {
        dismissLoadingDialog();
        // Codes are compared as strings, so only an exact "200" counts as success.
        if ("200".equals(data.getCode())) {
            XToast.show(data.getMsg());
            String appName = getString(R.string.app_name);
            // 只识别含应用名的六位验证码短信
            CodeConfig config = new CodeConfig.Builder().codeLength(6).
                    smsBodyContains(appName).build();
            // 直接启动服务监听
            AuthCode.getInstance().with(this).config(config).into(etSmscode);

        } else {
            downTimer.cancel();
            // cancel does not call onFinish, so it is invoked by hand to clear running, restore
            // the label and re-enable the button.
            downTimer.onFinish();
            XToast.show(data.getMsg());
        }
    }

    @Override
    public void appBoundPersonRegist(AppBoundPersonResponse data, String tag) {

        dismissLoadingDialog();
        if ("200".equals(data.getCode())) {
            XToast.show("认证成功,即将返回首页");
            AppBoundPersonResponse.AppBoundInfo boundInfo = data.getBoundInfo();
            // Bound info is stored under the response's TAG key before the housing query, which
            // uses its uuid.
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, boundInfo);
            showLoadingDialog("加载中...");
            presenter.queryHousingByPersonRegist(boundInfo.getUuid(), TAG_USER_COMMUNITIES);
        } else if (data.getCode().equals("300")) {

            // finishAll closes the other tracked activities, and this one finishes too, leaving
            // only the add-community screen.
            startActivity(new Intent(this, AddCommunityActivity.class).putExtra("flag", "userauth"));
            ActivityCollector.finishAll();
            this.finish();
        } else {
            XToast.show(data.getMsg());
        }
    }

    @Override
    public void queryHousingByPersonRegist(QueryHousingResponse data, String tag) {

        dismissLoadingDialog();
        if ("200".equals(data.getCode())) {

            // Each entry flagged "1" is sent as default and cached, a later one overwriting the
            // cache; if none is flagged the first entry is used. Flags [0,1,0] pick the second
            // entry, [0,0] the first.
            List<CommunityBean> obj = data.getObj();
            if (obj.size() > 0) {
                boolean isdefault = false;
                // These ids come from MMKV, not from the fields just typed.
                String msisdn = MMkvHelper.INSTANCE.getLoginAccount();
                String boundUserIdUuid = MMkvHelper.INSTANCE.getBoundUserIdUuid();
                String registerUuid = MMkvHelper.INSTANCE.getRegisterUuid();
                for (int i = 0; i < obj.size(); i++) {
                    if ("1".equals(obj.get(i).getDefaultHousing())) {
                        presenter.setDefaultHousingYDD(registerUuid, msisdn, boundUserIdUuid,
                                obj.get(i).getHousingId(),
                                DeviceUtil.getDeviceType(), TAG_SET_DEFAULT_COMMUNITY);
                        setHousingCache(obj.get(i));
                        isdefault = true;
                    }
                }
                if (!isdefault) {
                    CommunityBean communityBean = obj.get(0);
                    setHousingCache(communityBean);
                    presenter.setDefaultHousingYDD(registerUuid, msisdn, boundUserIdUuid,
                            communityBean.getHousingId(),
                            DeviceUtil.getDeviceType(), TAG_SET_DEFAULT_COMMUNITY);
                }
                // Sleeps two seconds on a worker thread, then posts MSG_USER_HOMEPAGE for
                // handleMessage; the set-default replies are not awaited, so navigation depends
                // only on this delay.
                SugarTask.with(this).assign(() -> {

                    try {
                        Thread.sleep(2000);

                        Message message = Message.obtain();
                        message.obj = "begin sleep 1000";
                        message.what = MSG_USER_HOMEPAGE;
                        SugarTask.post(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The null result goes to onFinish, which ignores it.
                    return null;
                }).handle(this).finish(this).broken(this).execute();

            }
        }
    }

    /**
     * Handles any failed request; only a failed code request also resets the countdown so a new
     * code can be asked for.
     */
    @Override
    public void errorData(String msg, String tag) {
        // Any exception while closing the dialog or toasting is caught and only printed.
        try {
            dismissLoadingDialog();
            XToast.show(msg);
            if (TAG_SEND_IDCODE.equals(tag)) {
                downTimer.cancel();
                downTimer.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the whole bean plus its id and name under fixed keys; each call overwrites all three.
     */
    private void setHousingCache(CommunityBean bean) {

        MmkvSpUtil.getMmkvSp().encodeObj("Housing", bean);
        MmkvSpUtil.getMmkvSp().encode("HousingId", bean.getHousingId());
        MmkvSpUtil.getMmkvSp().encode("HousingName", bean.getHousingName());
    }

    /**
     * Static, with a weak reference, so the timer holds no strong link to the activity; each
     * callback returns silently once the activity is gone.
     */
    private static class MyDowntimer extends CountDownTimer {

        WeakReference<UserAuthMvpActivity> weakReference;

        public MyDowntimer(UserAuthMvpActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            UserAuthMvpActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.running = true;
            if (null != activity.tvTextCode) {
                // Whole seconds left, truncated: 59,500 ms shows as 59秒.
                activity.tvTextCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            UserAuthMvpActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.running = false;
            if (null != activity.tvTextCode) {
                activity.tvTextCode.setText("重新发送");
            }
            activity.tvTextCode.setEnabled(true);
        }
    }

    /**
     * Opens the homepage with SPhoneLauncher set to "1" and closes this screen.
     */
    private void toHomePage() {
        Intent intent = new Intent(UserAuthMvpActivity.this, HomepageMvpActivity.class);
        intent.putExtra("SPhoneLauncher", "1");
        startActivity(intent);
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back runs the same exit as the login button; super still runs afterwards, so default
        // back handling also applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With setting present the screen only closes; otherwise is_login is removed, tracked
     * activities are finished and the login screen is started.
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
    public void handleMessage(Message msg) {

        // Only the homepage code acts; any other code does nothing.
        switch (msg.what) {
            case MSG_USER_HOMEPAGE:
                toHomePage();
                break;
            case MSG_USER_LOGIN:
                break;
        }
    }

    @Override
    public void onFinish(Object result) {

    }

    @Override
    public void onBroken(Exception e) {

    }

    @Override
    public Context getContext() {
        return this;
    }


}
