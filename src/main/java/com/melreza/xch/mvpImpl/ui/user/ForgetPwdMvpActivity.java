/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS verification
 * code, then submits that code with a new password typed twice. Taps on the code and commit views
 * go through OnClick, which checks the fields locally and passes the request to the
 * ForgetPwdPresenter. The presenter answers through sendIdentifyCode, appModifyPassword or
 * errorData, and each of these first dismisses the loading dialog. A 60-second CountDownTimerImpl
 * shares the running flag and the tvVericode label with the activity. It blocks repeat code
 * requests until it finishes or is reset after a failed send, and a successful password reset
 * closes the screen.
 */
package com.melreza.xch.mvpImpl.ui.user;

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

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.user.ForgetPwdContact;
import com.melreza.xch.mvpImpl.presenter.user.ForgetPwdPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;

import java.lang.ref.WeakReference;

import tech.michaelx.authcode.AuthCode;
import tech.michaelx.authcode.CodeConfig;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ForgetPwdMvpActivity extends LifecycleBaseActivity<ForgetPwdContact.presenter> implements ForgetPwdContact.view, OnTitleBarListener {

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

    /**
     * True only between a countdown tick and its finish; CountDownTimerImpl sets it and OnClick
     * reads it to ignore code requests while the countdown is live.
     */
    private boolean running = false;
    /**
     * Counts down 60 000 ms in 1 000 ms steps, so the label runs from about 60秒 down toward 1秒
     * before switching to the resend text.
     */
    private CountDownTimer downTimer = new CountDownTimerImpl(this, 60000, 1000);

    /**
     * Tags passed to the presenter and handed back with each callback; errorData compares against
     * TAG_SEND_IDCODE to decide whether to reset the countdown, so the same constant must travel
     * both ways.
     */
    private static final String TAG_SEND_IDCODE = "TAG_SEND_IDCODE ";
    private static final String TAG_MODIFY_PWD = "TAG_MODIFY_PWD";

    @Override
    public ForgetPwdContact.presenter initPresenter() {
        return new ForgetPwdPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        llInvite.setVisibility(View.GONE);
        // The masking transformation is applied after the plain text input type, so typed
        // characters display masked; the confirm field gets the same pair of calls.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick({R.id.ll_get_vericode, R.id.btn_commit})
    public void OnClick(android.view.View v) {

        switch (v.getId()) {
            case R.id.ll_get_vericode:
                // A live countdown means a code was just requested, so repeated taps return
                // silently.
                if (running) {
                    return;
                }
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    XToast.show("手机号不能为空");
                    return;
                }
                if (!StringUtils.checkMobileNumber(phone)) {
                    XToast.show("请填写有效手机号！");
                    return;
                }
                // The countdown starts as soon as the request is sent, not when the reply arrives;
                // a failed reply cancels it and resets the label.
                showLoadingDialog("发送验证码...");
                presenter.sendIdentifyCode(phone, TAG_SEND_IDCODE);
                downTimer.start();
                break;
            case R.id.btn_commit:
                String mobilePhone = etPhone.getText().toString();
                String iCode = etVericode.getText().toString();
                String password = etPassword.getText().toString();
                String confirm = etPassConfirm.getText().toString();
                // Checks run in order: phone, phone format, code, password, confirm, match. The
                // first failure shows its toast and stops, so each tap shows at most one message.
                if (TextUtils.isEmpty(mobilePhone)) {
                    XToast.show("手机号不能为空");
                    return;
                }
                if (!StringUtils.checkMobileNumber(mobilePhone)) {
                    XToast.show("请填写有效手机号！");
                    return;
                }
                if (TextUtils.isEmpty(iCode)) {
                    XToast.show("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    XToast.show("密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(confirm)) {
                    XToast.show("重复密码不能为空");
                    return;
                }
                if (!password.equals(confirm)) {
                    XToast.show("两次密码输入不一致");
                    return;
                }
                showLoadingDialog("密码重置中");
                presenter.appModifyPassword(mobilePhone, password, mobilePhone, iCode, DeviceUtil.getDeviceType(), TAG_MODIFY_PWD);
                break;

        }
    }

    @Override
    public void sendIdentifyCode(BaseResponse response, String tag) {
        dismissLoadingDialog();
        // Success is recognized only by the exact string code "200"; any other code, including
        // null, takes the else branch.
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            // After a successful send, AuthCode is set up with a code length of 6 and only SMS
            // bodies containing the given text, and it fills the code into etVericode.
            CodeConfig config = new CodeConfig.Builder()
                    .codeLength(6)
                    .smsBodyContains("示例应用")
                    .build();
            AuthCode.getInstance()
                    .with(this)
                    .config(config)
                    .into(etVericode);
        } else {
            // CountDownTimer.cancel does not call onFinish, so it is called by hand to clear
            // running and restore the resend label, letting the user ask again at once.
            downTimer.cancel();
            downTimer.onFinish();
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void appModifyPassword(BaseResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            finish();
        } else {
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void errorData(String error, String tag) {
        dismissLoadingDialog();
        XToast.show(error);
        // unbind in onDestroy sets the bound fields to null, so the view is checked before use.
        if (llGetVericode != null) {
            llGetVericode.setEnabled(true);
        }
        // Only a failed code request resets the countdown; a failed password reset leaves the
        // timer running.
        if (TAG_SEND_IDCODE.equals(tag) && downTimer != null) {
            downTimer.cancel();
            downTimer.onFinish();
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
        unbinder.unbind();
        AuthCode.getInstance().onDestroy();
        downTimer.cancel();
        downTimer = null;
    }

    /**
     * Static nested class that holds the activity through a WeakReference, so pending timer
     * callbacks do not keep a closed activity in memory; each callback returns early once the
     * reference is cleared.
     */
    static class CountDownTimerImpl extends CountDownTimer {

        WeakReference<ForgetPwdMvpActivity> weakReference;

        public CountDownTimerImpl(ForgetPwdMvpActivity context, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<ForgetPwdMvpActivity>(context);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ForgetPwdMvpActivity context = weakReference.get();
            if (null == context) {
                return;
            }
            context.running = true;
            if (context.tvVericode != null) {
                // Whole seconds by integer division: 45 900 ms left gives 45, shown as "45秒".
                context.tvVericode.setText(String.format("%s秒", String.valueOf(millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            ForgetPwdMvpActivity context = weakReference.get();
            if (null == context) {
                return;
            }
            context.running = false;
            if (context.tvVericode != null) {
                context.tvVericode.setText("重新发送");
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
