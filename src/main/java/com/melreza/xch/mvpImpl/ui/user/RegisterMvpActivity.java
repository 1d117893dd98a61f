/*
 * Runs the phone registration screen in two request chains through the presenter, with results
 * coming back through the RegisterContact.view callbacks. Tapping the get-code control checks the
 * phone number and starts an existence query. If that succeeds, a 60-second countdown starts and a
 * code send is requested; if the send succeeds, the SMS code field is set up to fill itself.
 * Tapping register validates the form and submits it. A successful result stores the credentials
 * and hands off to the login screen. The running flag, driven by the countdown, is shared by all
 * these paths to decide whether the get-code control may be enabled again.
 */
package com.melreza.xch.mvpImpl.ui.user;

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
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppRegisterResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.user.RegisterContact;
import com.melreza.xch.mvpImpl.presenter.user.RegisterPresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import java.lang.ref.WeakReference;

import tech.michaelx.authcode.AuthCode;
import tech.michaelx.authcode.CodeConfig;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class RegisterMvpActivity extends LifecycleBaseActivity<RegisterContact.presenter> implements RegisterContact.view, OnTitleBarListener {
    /**
     * Each request carries one of these tags and errorData receives it back. Only TAG_VERICODE and
     * TAG_REGISTER get special handling there; a failed TAG_REGISTER_CHECK just shows the message.
     */
    private static final String TAG_VERICODE = "TAG_VERICODE";
    private static final String TAG_REGISTER = "TAG_REGISTER";
    private static final String TAG_REGISTER_CHECK = "TAG_REGISTER_CHECK";

    @BindView(R.id.tb_titlebar)   MainTitleBar tbTitlebar;
    @BindView(R.id.et_phone)      EditText etPhone;
    @BindView(R.id.et_password)   EditText etPassword;
    @BindView(R.id.et_password_confirm)    EditText etPassConfirm;
    @BindView(R.id.btn_register)  Button btnRegister;
    @BindView(R.id.ll_get_vericode)  LinearLayout llGetVericode;
    @BindView(R.id.ll_invite)     LinearLayout llInvite;
    @BindView(R.id.et_invite_code)     EditText etInviteCode;
    @BindView(R.id.tv_vericode)     TextView tvCode;
    @BindView(R.id.et_vericode)     EditText etCode;
    @BindView(R.id.cb_register_check)     CheckBox cbRegisterCheck;
    @BindView(R.id.tv_identufycode)     TextView tvIdentufycode;
    @BindView(R.id.tv_privacy_rule)     ExpandableTextView tvPrivacyRule;
    private Unbinder unbinder;

    /**
     * Filled from the inputs at click time. mPhone is reused later by appRegisterQuery to send the
     * code and by appRegister to store the login account.
     */
    private String mPhone;
    private String mPassword;
    private String mPasswordConfirm;
    private String mVericcode;
    private String mInviteCode;
    /**
     * Set on every countdown tick and cleared in onFinish. getVericode and the failure paths read
     * it so the control is not re-enabled mid-countdown.
     */
    private boolean running = false;

    /**
     * 60000 ms in 1000 ms steps, so the label counts down through whole seconds.
     */
    private CountDownTimer downTimer = new CountDownTimerImpl(this, 1000*60, 1000);

    /**
     * Only SELF-type links are handled. The tapped target is compared by exact string with the two
     * agreement targets given in onCreate, and the matching in-app page opens.
     */
    private ExpandableTextView.OnLinkClickListener linkClickListener = (type, content, selfContent) -> {
        if (type.equals(LinkType.SELF)) {// 自定义SELF内容
            if (selfContent.equals("https://portal.example/app/protocol/userProtocol.html")) {
                toProtocolDetail();
            } else if (selfContent.equals("https://portal.example/app/protocol/privacyPolicy.html")) {
                toPrivateDetail();
            }
        }
    };

    /**
     * Holds the activity through a WeakReference so pending timer messages do not keep a closed
     * screen reachable. Each callback returns early if the activity is gone.
     */
    static class CountDownTimerImpl extends CountDownTimer{
        WeakReference<RegisterMvpActivity> weakReference;

        public CountDownTimerImpl(RegisterMvpActivity registerMvpActivity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference=new WeakReference<>(registerMvpActivity);
        }

        @Override
        public void onTick(long l) {
            final RegisterMvpActivity registerMvpActivity = weakReference.get();
            if (registerMvpActivity==null) {
                return;
            }
            registerMvpActivity.running=true;
            if (registerMvpActivity.tvCode != null) {
                // Integer division truncates, e.g. 42500 ms left shows 42.
                registerMvpActivity.tvCode.setText(l/1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            final RegisterMvpActivity registerMvpActivity = weakReference.get();
            if (registerMvpActivity==null) {
                return;
            }
            registerMvpActivity.running = false;
            if (registerMvpActivity.tvCode != null) {
                registerMvpActivity.tvCode.setText("重新发送");
            }
            // Re-enables the get-code control. Failure paths also call onFinish directly to reuse
            // this reset.
            registerMvpActivity.llGetVericode.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        // Masking comes from the transformation method, not the input type. It is set after
        // setInputType so it is the one in effect.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
        etPassConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The bracket-and-parenthesis markup makes two tappable links. setNeedSelf(true) below
        // turns on the SELF link type that linkClickListener checks for.
        tvPrivacyRule.setContent("[《用户协议》](https://portal.example/app/protocol/userProtocol.html)和[《隐私政策》](https://portal.example/app/protocol/privacyPolicy.html)");
        tvPrivacyRule.setLinkClickListener(linkClickListener);
        tvPrivacyRule.setNeedSelf(true);
        llInvite.setVisibility(View.VISIBLE);
    }

    @Override
    public RegisterContact.presenter initPresenter() {
        return new RegisterPresenter(this, this);
    }

    @OnClick({R.id.ll_get_vericode, R.id.btn_register})
    public void onViewClicked(View view) {
        // These ids are the two views the binding attaches click listeners to.
        switch (view.getId()) {
            case R.id.ll_get_vericode:
                getVericode();
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    private void toPrivateDetail() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", "https://portal.example/app/protocol/privacyPolicy.html");
        intent.putExtra("name", "隐私政策");
        startActivity(intent);
    }

    private void toProtocolDetail() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", "https://portal.example/app/protocol/userProtocol.html");
        intent.putExtra("name", "用户协议");
        startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: phone, password,
     * confirmation, matching passwords, code, then the agreement checkbox. The invite code may be
     * empty.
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
            return;
        }

        showLoadingDialog("注册中");
        presenter.appRegister(mPhone, mPassword, DeviceUtil.getDeviceType(), mVericcode, mPhone, mInviteCode, TAG_REGISTER);
        // Keeps the get-code control off while registration is in flight. appRegister and
        // errorData turn it back on only if no countdown is running.
        llGetVericode.setEnabled(false);
    }

    private void getVericode() {
        // Taps are ignored while the countdown runs, so a code cannot be re-requested before it
        // ends.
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
            showLoadingDialog("发送验证码...");
            presenter.appRegisterQuery(etPhone.getText().toString(), TAG_REGISTER_CHECK);
        }
    }

    @Override
    public void appRegisterQuery(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        // Putting the constant first means a null code takes the failure branch instead of
        // throwing. On success the countdown starts before the send, so the control stays disabled
        // through both requests.
        if ("200".equals(baseResponse.getCode())) {
            downTimer.start();
            llGetVericode.setEnabled(false);
            showLoadingDialog("正在发送验证码...");
            presenter.sendIdentifyCode(mPhone, TAG_VERICODE);
        } else {
            XToast.show("发送失败或此账号已存在！");
        }
    }

    @Override
    public void sendIdentifyCode(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        if ("200".equals(baseResponse.getCode())) {
            XToast.show(baseResponse.getMsg());
            String smsBodyContains = getString(R.string.app_name);
            // Configures AuthCode to put a 6-character code into etCode, taken from a message
            // whose body contains the app's name.
            CodeConfig config = new CodeConfig.Builder()
                    .codeLength(6)
                    .smsBodyContains(smsBodyContains)
                    .build();
            AuthCode.getInstance().with(this)
                    .config(config)
                    .into(etCode);
        } else {
            // stop the running countdown before resetting the button
            downTimer.cancel();
            // cancel() alone never calls onFinish, so it is invoked directly to clear running,
            // reset the label and re-enable the control.
            downTimer.onFinish();
            XToast.show(baseResponse.getMsg());
        }
    }

    @Override
    public void appRegister(AppRegisterResponse appRegisterResponse, String tag) {
        dismissLoadingDialog();
        if ("200".equals(appRegisterResponse.getCode())) {
            // Saves the phone and password under the login keys, then opens the login screen with
            // flag "relogin". finish() removes this screen from the back stack.
            MmkvSpUtil.getMmkvSp().encode("login_account", mPhone);
            MmkvSpUtil.getMmkvSp().encode("login_password", mPassword);
            XToast.show(appRegisterResponse.getMsg());
            Intent intent = new Intent(this, LoginRegistMvpActivity.class);
            intent.putExtra("flag", "relogin");
            startActivity(intent);
            finish();
        } else {
            // While a countdown runs, its onFinish will re-enable the control later.
            if (!running) {
                llGetVericode.setEnabled(true);
            }
            XToast.show("注册失败,请稍后重试！");
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        // Any exception during this reset is printed and swallowed rather than passed back to the
        // caller.
        try{
            dismissLoadingDialog();
            // A failed code send gets the same full reset as in sendIdentifyCode. A failed
            // registration re-enables the control only when no countdown is running.
            if (TAG_VERICODE.equals(tag)) {
                downTimer.cancel();
                downTimer.onFinish();
            } else if (TAG_REGISTER.equals(tag) && !running) {
                llGetVericode.setEnabled(true);
            }
            XToast.show(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        AuthCode.getInstance().onDestroy();
        // Cancelling stops further ticks, so no timer callback reaches the views that unbind has
        // just cleared.
        downTimer.cancel();
        downTimer = null;
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's left button closes the screen; title and right taps do nothing.
        finish();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context for the view contract.
        return this;
    }
}
