/*
 * Registration screen: it collects a phone number, the password twice, an SMS code and an invite
 * code, checks them locally and passes requests to a RegisterPresenter, which answers through the
 * RegisterView callbacks below. Getting a code takes two steps: an account check
 * (appRegisterQuery), whose success starts a 60-second countdown and then asks for the SMS
 * (sendIdentifyCode). Clicks, callbacks and the timer all share the countdown, the running flag
 * and the enabled state of the code button, and every failure path cancels the timer and calls
 * onFinish to reset them. A successful registration stores the credentials and opens the login
 * screen.
 */
package com.melreza.xch.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppRegisterResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.presenter.user.RegisterPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.user.view.RegisterView;

import java.lang.ref.WeakReference;

import tech.michaelx.authcode.AuthCode;
import tech.michaelx.authcode.CodeConfig;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * @describe：注册页面
 */

public class RegisterActivity extends BaseActivity implements RegisterView, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPassConfirm;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.ll_get_vericode)
    LinearLayout llGetVericode;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_vericode)
    TextView tvCode;
    @BindView(R.id.et_vericode)
    EditText etCode;
    @BindView(R.id.cb_register_check)
    CheckBox cbRegisterCheck;
    @BindView(R.id.tv_identufycode)
    TextView tvIdentufycode;
    @BindView(R.id.tv_privacy_rule)
    ExpandableTextView tvPrivacyRule;
    private Unbinder unbinder;

    private String mPhone;
    private String mPassword;
    private String mPasswordConfirm;
    private String mVericcode;
    private String mInviteCode;
    private RegisterPresenter registerPresenter;
    private KProgressHUD kProgressHUD;
    /**
     * Set true by every timer tick and false by onFinish; while it is true, getVericode ignores
     * clicks, so a second code request cannot start during a countdown.
     */
    private boolean running = false;
    /**
     * Runs 60000 ms in total and ticks every 1000 ms. It is built with the activity but started
     * only in appRegisterQuery after a successful answer.
     */
    private CountDownTimer downTimer = new CountDownTimerImpl(this, 60000, 1000);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must follow setContentView because the lookups search the inflated layout; every
        // @BindView field is null until this line runs.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // The presenter receives this activity as its RegisterView, so request results come back
        // through the overridden callbacks below.
        registerPresenter = new RegisterPresenter(this);
        // One HUD is built here and reused: each request sets its own label before show(), and
        // every result or error path dismisses it.
        kProgressHUD = KProgressHUD.create(RegisterActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Plain text input combined with the password transformation keeps typed characters masked
        // in both password fields.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The agreement box starts ticked, so the agreement check in register passes unless the
        // user unticks it.
        cbRegisterCheck.setChecked(true);

        // Each [label](link) pair becomes a tappable link, and linkClickListener compares these
        // exact link strings, so a change here must be matched there or taps do nothing.
        tvPrivacyRule.setContent("[《用户协议》](https://app.example/protocol/userProtocol.html)" + "和"
                + "[《隐私政策》](https://app.example/protocol/privacyPolicy.html)");
        tvPrivacyRule.setLinkClickListener(linkClickListener);
        tvPrivacyRule.setNeedSelf(true);

        llInvite.setVisibility(View.VISIBLE);
    }

    /**
     * Handles only LinkType.SELF links; the link is compared to the two protocol addresses and any
     * other link is ignored.
     */
    private ExpandableTextView.OnLinkClickListener linkClickListener = (LinkType type, String content, String link) -> {
        if (type.equals(LinkType.SELF)) {
            if (link.equals("https://app.example/protocol/userProtocol.html")) {//用户协议
                toProtocolDetail();
            } else if (link.equals("https://app.example/protocol/privacyPolicy.html")) {//隐私政策
                toPrivateDetail();
            }
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Both clickable views share this handler and are told apart by view id;
     * RegisterActivity_ViewBinding attaches the listeners.
     */
    @OnClick({R.id.btn_register, R.id.ll_get_vericode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                //注册
                register();
                break;
            case R.id.ll_get_vericode:
                //获取验证码
                getVericode();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the in-app web page, passing its address and title as the "url" and "name" extras.
     */
    private void toPrivateDetail() {
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", "https://app.example/protocol/privacyPolicy.html");
        intent.putExtra("name", "隐私政策");
        startActivity(intent);
    }

    private void toProtocolDetail() {
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", "https://app.example/protocol/userProtocol.html");
        intent.putExtra("name", "用户协议");
        startActivity(intent);
    }

    /**
     * Checks run in order (phone, password, confirmation, match, code, agreement), and the first
     * that fails shows a toast and stops. The invite code is optional and may be empty.
     */
    private void register() {
        mPhone = etPhone.getText().toString();
        mPassword = etPassword.getText().toString();
        mPasswordConfirm = etPassConfirm.getText().toString();
        mVericcode = etCode.getText().toString();
        mInviteCode = etInviteCode.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            XToast.show("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mPassword)) {
            XToast.show("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mPasswordConfirm)) {
            XToast.show("请确认密码");
            return;
        }
        if (!mPassword.equals(mPasswordConfirm)) {
            XToast.show("两次密码输入不一致");
            return;
        }
        if (TextUtils.isEmpty(mVericcode)) {
            XToast.show("验证码不能为空");
            return;
        }
        if (!cbRegisterCheck.isChecked()) {
            XToast.show("请先同意协议!");
        } else {
            kProgressHUD.setLabel("注册中").show();
            // The phone number is passed twice: once as the account and once in a later argument
            // position.
            registerPresenter.appRegister(mPhone, mPassword, DeviceUtil.getDeviceType(), mVericcode, mPhone, mInviteCode);
            // Blocks new code requests while registration is pending; error and errorResult enable
            // the button again.
            llGetVericode.setEnabled(false);
        }
    }

    /**
     * Does nothing while a countdown runs. The phone is saved in mPhone because appRegisterQuery
     * later uses it to request the SMS, and the HUD stays up across both steps.
     */
    private void getVericode() {
        if (!running) {
            mPhone = etPhone.getText().toString();
            if (TextUtils.isEmpty(mPhone)) {
                XToast.show("账号不能为空");
                return;
            }
            if (!StringUtils.checkMobileNumber(mPhone)) {
                XToast.show("请填写有效手机号！");
                return;
            }
            kProgressHUD.setLabel("发送验证码...").show();
            registerPresenter.appRegisterQuery(etPhone.getText().toString());
        }
    }

    @Override
    public void sendIdentifyCode(BaseResponse baseResponse) {
        // The callback can arrive after the screen has closed, so it returns without touching any
        // views when the activity's fragment manager reports it is destroyed.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
            XToast.show(baseResponse.getMsg());
            // Sets up AuthCode to fill etCode with a 6-character code taken from an incoming SMS
            // whose body contains the app-name string.
            String smsBody = getString(R.string.app_name);
            CodeConfig build = new CodeConfig.Builder()
                    .codeLength(6)
                    .smsBodyContains(smsBody)
                    .build();
            AuthCode.getInstance().with(this).config(build).into(etCode);
        } else {
            //倒计时终止
            downTimer.cancel();
            downTimer.onFinish();
            // A null response has no message of its own, so the generic failure text is shown.
            XToast.show(baseResponse != null ? baseResponse.getMsg() : "发送失败,请稍后重试！");
        }
    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // The UI reset sits inside try/catch, so an exception there only prints a stack trace.
        try {
            kProgressHUD.dismiss();
            llGetVericode.setEnabled(true);
            downTimer.cancel();
            downTimer.onFinish();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String failMsg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Same reset as error(), but it shows the message supplied by the caller.
        try {
            kProgressHUD.dismiss();
            llGetVericode.setEnabled(true);
            downTimer.cancel();
            downTimer.onFinish();
            XToast.show(failMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound view field; the timer callbacks check tvCode for null to cope
        // with this.
        unbinder.unbind();
        // Stops AuthCode listening for SMS and halts any running countdown.
        AuthCode.getInstance().onDestroy();
        downTimer.cancel();
        downTimer = null;
    }

    @Override
    public void appRegisterQuery(BaseResponse baseResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // "200" lets registration continue; any other non-null answer is reported as an existing
        // account. The countdown starts before the SMS request, and the HUD stays up until
        // sendIdentifyCode answers.
        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
            //发送短信验证码
            XToast.show("发送验证码！");
            downTimer.start();
            llGetVericode.setEnabled(false);
            registerPresenter.sendIdentifyCode(mPhone);
        } else {
            if (baseResponse != null) {
                kProgressHUD.dismiss();
                XToast.show("此账号已存在,请重新登录！");
            } else {
                kProgressHUD.dismiss();
                XToast.show("发送失败,请稍后重试！");
            }
        }
    }

    @Override
    public void appRegister(AppRegisterResponse appLoginResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        // Stores mPhone and mPassword under "login_account" and "login_password", opens the login
        // screen with flag "relogin", and finishes this screen so Back does not return here.
        if (appLoginResponse != null && "200".equals(appLoginResponse.getCode())) {
            MmkvSpUtil.getMmkvSp().encode("login_account", mPhone);
            MmkvSpUtil.getMmkvSp().encode("login_password", mPassword);
            XToast.show(appLoginResponse.getMsg());
            Intent intent = new Intent(RegisterActivity.this, LoginRegistMvpActivity.class);
            intent.putExtra("flag", "relogin");
            startActivity(intent);
            finish();
        } else {
            kProgressHUD.dismiss();
            XToast.show("注册失败,请稍后重试！");
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * A static class with a weak reference, so a pending timer does not keep a closed activity
     * alive; each callback returns when the activity is gone.
     */
    static class CountDownTimerImpl extends CountDownTimer {
        WeakReference<RegisterActivity> weakReference;

        public CountDownTimerImpl(RegisterActivity context, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            RegisterActivity obv = weakReference.get();
            if (obv == null) {
                return;
            }
            obv.running = true;
            if (obv.tvCode != null) {
                // Integer division truncates the remaining time: for example, 42700 ms left shows
                // "42秒".
                obv.tvCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            RegisterActivity obv = weakReference.get();
            if (obv == null) {
                return;
            }
            obv.running = false;
            if (obv.tvCode != null) {
                obv.tvCode.setText("重新发送");
            }
            obv.llGetVericode.setEnabled(true);
        }
    }
}
