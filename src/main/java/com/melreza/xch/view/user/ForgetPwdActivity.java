/*
 * Password-reset screen where the user enters a phone number, requests an SMS verification code,
 * then submits the code with a new password typed twice. OnClick validates the input and calls
 * ForgetPwdPresenter, which answers through sendIdentifyCode, appModifyPassword, error or
 * errorResult. A 60-second CountDownTimerImpl drives the resend label and the shared running flag,
 * which blocks repeat code requests while the countdown ticks. After a successful code request,
 * AuthCode fills the code field from an incoming SMS, and onDestroy releases the bindings,
 * AuthCode and the timer.
 */
package com.melreza.xch.view.user;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.presenter.user.ForgetPwdPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.view.user.view.ForgetPwdView;

import java.lang.ref.WeakReference;

import tech.michaelx.authcode.AuthCode;
import tech.michaelx.authcode.CodeConfig;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_vericode)
    EditText etVericode;
    @BindView(R.id.tv_vericode)
    TextView tvVericode;
    @BindView(R.id.ll_get_vericode)
    LinearLayout llGetVericode;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPassConfirm;

    private Unbinder unbinder;
    private ForgetPwdPresenter presenter;
    /**
     * Counts down 60 seconds in 1-second steps, with each tick updating the resend label. It is
     * set to null in onDestroy, so it must not be touched after that.
     */
    private CountDownTimer downTimer = new CountDownTimerImpl(this, 60 * 1000L, 1000L);
    private KProgressHUD kProgressHUD;
    /**
     * Written only by CountDownTimerImpl: true from the first tick and false again in onFinish.
     * OnClick reads it to ignore code requests during the countdown.
     */
    private boolean running = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Loading indicator shared by both requests. The 300 ms grace time keeps it hidden if a
        // response arrives sooner, and each response and error callback dismisses it.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        llInvite.setVisibility(View.GONE);
        // The plain text input class combined with a password transformation masks the typed
        // characters while keeping the normal text keyboard.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());

        presenter = new ForgetPwdPresenter(this);
    }

    @OnClick({R.id.ll_get_vericode, R.id.btn_commit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_get_vericode:
                // A code request needs a non-empty phone that passes StringUtils.checkMobileNumber
                // before the HUD shows and the request goes out.
                if (!running) {
                    String phone = etPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        XToast.show( "手机号不能为空");
                        return;
                    } else if (!StringUtils.checkMobileNumber(phone)) {
                        XToast.show( "请填写有效手机号！");
                        return;
                    }
                    kProgressHUD.setLabel("发送验证码...").show();
                    presenter.sendIdentifyCode(phone);
                    // The countdown starts at once, without waiting for the response. If the
                    // request fails, the response and error handlers cancel it and reset the
                    // label.
                    downTimer.start();
                }
                break;
            case R.id.btn_commit:
                // The checks run in order and stop at the first failure with a toast: phone
                // present and valid, code present, both passwords present, then equal. For
                // example, passwords "abc" and "abd" pass every check but the last and show the
                // mismatch toast.
                String phone = etPhone.getText().toString();
                String vericode = etVericode.getText().toString();
                String password = etPassword.getText().toString();
                String passConfirm = etPassConfirm.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    XToast.show( "手机号不能为空");
                    return;
                } else if (!StringUtils.checkMobileNumber(phone)) {
                    XToast.show( "请填写有效手机号！");
                    return;
                } else if (TextUtils.isEmpty(vericode)) {
                    XToast.show( "验证码不能为空");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    XToast.show( "密码不能为空");
                    return;
                } else if (TextUtils.isEmpty(passConfirm)) {
                    XToast.show( "重复密码不能为空");
                    return;
                } else if (!password.equals(passConfirm)) {
                    XToast.show( "两次密码输入不一致");
                    return;
                }
                // The phone is passed as both the first and the third argument, and the outcome
                // arrives in appModifyPassword.
                presenter.appModifyPassword(phone, password, phone, vericode, DeviceUtil.getDeviceType());
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void sendIdentifyCode(BaseResponse baseResponse) {
        // A response that arrives after the activity is gone is dropped before any view is
        // touched.
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed())
            return;
        kProgressHUD.dismiss();
        // Success is code "200". The server message is shown and AuthCode is aimed at etVericode
        // to fill in a 6-digit code from an SMS whose body contains the configured marker text.
        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
            XToast.show( baseResponse.getMsg());
            CodeConfig config = new CodeConfig.Builder()
                    .codeLength(6)
                    .smsBodyContains("幸福家社区")
                    .build();
            AuthCode.getInstance().with(this).config(config).into(etVericode);
        } else {
            // cancel does not run onFinish, so it is called by hand to clear running and restore
            // the resend label, letting the user ask again.
            downTimer.cancel();
            downTimer.onFinish();
            // A null response only ends the countdown, without a toast.
            if (baseResponse != null)
                XToast.show(baseResponse.getMsg());
        }
    }

    @Override
    public void appModifyPassword(BaseResponse baseResponse) {
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed())
            return;
        kProgressHUD.dismiss();
        if (baseResponse != null) {
            // On "200" the message is shown and the screen closes. Any other code shows the
            // message and keeps the form for another try.
            if ("200".equals(baseResponse.getCode())) {
                XToast.show( baseResponse.getMsg());
                finish();
            }else{
                XToast.show( baseResponse.getMsg());
            }
        }
    }

    @Override
    public void error() {
        // Network failures from either request are handled the same way: the HUD is dismissed, a
        // generic retry toast is shown, and the countdown is reset so a new code can be requested.
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed())
            return;
        try {
            kProgressHUD.dismiss();
            XToast.show( "网络访问失败,请重试!");
            downTimer.cancel();
            downTimer.onFinish();
            if (llGetVericode != null)
                llGetVericode.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorResult(String msg) {
        // The msg argument is ignored, and this behaves exactly like error.
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed())
            return;
        try {
            kProgressHUD.dismiss();
            XToast.show( "网络访问失败,请重试!");
            downTimer.cancel();
            downTimer.onFinish();
            if (llGetVericode != null)
                llGetVericode.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views, the SMS code reader and the countdown. downTimer is then
        // cleared so the activity holds no timer after destruction.
        unbinder.unbind();
        AuthCode.getInstance().onDestroy();
        downTimer.cancel();
        downTimer = null;
    }

    /**
     * Static nested timer that reaches the activity only through a WeakReference, so a pending
     * countdown does not keep a destroyed activity alive. Each callback returns early once the
     * activity has been collected.
     */
    static class CountDownTimerImpl extends CountDownTimer {

        WeakReference<ForgetPwdActivity> weakReference;

        public CountDownTimerImpl(ForgetPwdActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<ForgetPwdActivity>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            final ForgetPwdActivity activity = weakReference.get();
            if (activity == null)
                return;
            activity.running = true;
            if (activity.tvVericode != null)
                activity.tvVericode.setText(String.format("%s秒", String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            final ForgetPwdActivity activity = weakReference.get();
            if (activity == null)
                return;
            // Besides the natural end of the countdown, this is also called directly after cancel
            // on every failure path.
            activity.running = false;
            if (activity.tvVericode != null)
                activity.tvVericode.setText("重新发送");
        }
    }
}
