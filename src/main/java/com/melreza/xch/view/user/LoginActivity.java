/*
 * Drives the login screen: it prefills the account and password from MMkvHelper, checks the two
 * fields, and passes them to LoginPresenter, which answers through the LoginView callbacks. On a
 * "200" reply the chain runs appLogin, then queryPersonByUuidYDD when a user id is present, then
 * queryHousingByPersonRegist, and each step caches its result in MmkvSpUtil before asking the
 * presenter for the next one. The housing step either sends the user to AddCommunityActivity or
 * picks a default housing and opens HomepageMvpActivity through a SugarTask message. kProgressHUD
 * is shown in toLogin and dismissed in appLogin, error or errorResult, and the ButterKnife
 * unbinder created in onCreate is released in onDestroy.
 */
package com.melreza.xch.view.user;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.king.base.baseurlmanager.BaseUrlManagerActivity;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.utils.AppManager;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.presenter.user.LoginPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.JellyInterpolator;
import com.melreza.xch.utils.SPUtils;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;
import com.melreza.xch.view.user.view.LoginView;

import io.github.mthli.sugartask.SugarTask;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements LoginView, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener {

    private static final String DEBUG_TAG = "LoginActivity";
    /**
     * Links the BaseUrlManagerActivity launch in toSetBaseUrl to its branch in onActivityResult.
     */
    private static final int SET_BASE_URL_REQUEST_CODE = 1005;
    private String mPhoneAccount;
    /**
     * Kept so appLogin can store the password that was sent, and only after a successful reply.
     */
    private String mPassword;
    private LoginPresenter loginPresenter;
    private Unbinder unbinder;
    private String flag;

    /**
     * The `what` value posted by the background task in queryHousingByPersonRegist and matched in
     * handleMessage to open the home page.
     */
    private static final int MSG_LOGIN_GUIDE = 1001;
    private static final int MSG_LOGIN_LOGIN = 1002;
    private static final int MSG_LOGIN_HOMEPAGE = 1003;
    /**
     * Built once in onCreate and reused for every attempt. With a 300 ms grace time, a reply that
     * arrives sooner dismisses it before the spinner ever appears.
     */
    private KProgressHUD kProgressHUD;

    @BindView(R.id.btn_choose_url)
    FloatingActionButton btnChooseUrl;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.ll_input_account)
    LinearLayout llInputAccount;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.btn_login_apply)
    Button btnLoginApply;
    @BindView(R.id.layout_input)
    View layoutInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Binding has to come after setContentView so the views can be found. The returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // The base-URL button starts hidden. Its click is still routed to toSetBaseUrl if it is
        // shown later.
        btnChooseUrl.hide();
        loginPresenter = new LoginPresenter(this);
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        kProgressHUD = KProgressHUD.create(LoginActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        String account = MMkvHelper.INSTANCE.getLoginAccount();
        String password = MMkvHelper.INSTANCE.getLoginPassword();
        // 如果登录过，账号密码显示上次登录的
        etInputPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // A null or empty stored value leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(account)) {
            etInputPhone.setText(account);
        }

        if (!TextUtils.isEmpty(password)) {
            etInputPassword.setText(password);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 点击事件处理
     *
     * @param v 点击的视图
     */
    @OnClick({R.id.btn_choose_url, R.id.tv_forget_Password, R.id.tv_register, R.id.btn_login_apply})
    public void onViewClicked(View v) {
        // Dispatches on the clicked view's id. The ids are the four listed in @OnClick, and any
        // other id falls to the no-op default.
        switch (v.getId()) {
            // 注册
            case R.id.tv_register:
                toRegister();
                break;
            // 登录
            case R.id.btn_login_apply:
                toLogin();
                break;
            // 忘记密码
            case R.id.tv_forget_Password:
                toFindPassword();
                break;
            case R.id.btn_choose_url:
                toSetBaseUrl();
                break;
            default:
                break;
        }
    }

    private void toSetBaseUrl() {
        // The chosen result comes back to onActivityResult with SET_BASE_URL_REQUEST_CODE.
        startActivityForResult(new Intent(this, BaseUrlManagerActivity.class), SET_BASE_URL_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the base URL
        // manager untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SET_BASE_URL_REQUEST_CODE:
                    //刷新地址
                    ApplicationHolder.getAppInstance().getBaseUrlManager().refreshData();
                    XToast.show(C.getBaseUrl());
                    break;
            }
        }
    }

    /**
     * Shrinks layoutInput horizontally from full width to zero over 1000 ms. When the animation
     * ends, the input area and the login button are made invisible so they stay hidden while the
     * login chain goes on.
     */
    private void inputAnimator() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutInput, "scaleX", 1, 0);
        animator1.setDuration(1000);

        set.setDuration(1000);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(animator1);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                layoutInput.setVisibility(View.INVISIBLE);
                btnLoginApply.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks AppManager to exit the app, and super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().AppExit(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grows the given view from half size to full size on both axes over 1000 ms, using
     * JellyInterpolator.
     */
    private void progressAnimator(final View myView) {
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(myView,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
        animator2.setDuration(1000);
        animator2.setInterpolator(new JellyInterpolator());
        animator2.start();
    }

    /**
     * Opens the home page with extra "SPhoneLauncher" set to "1". finish() removes this screen, so
     * Back does not return to login.
     */
    private void startHomePage() {
        Intent intent = new Intent(LoginActivity.this, HomepageMvpActivity.class);
        intent.putExtra("SPhoneLauncher", "1");
        startActivity(intent);
        finish();
    }

    /**
     * The account is checked first, so with both fields empty only the account toast appears. The
     * account is saved to both SPUtils and MMKV before the request is sent, so it is remembered
     * even if login fails. The password is stored only on success, in appLogin.
     */
    private void toLogin() {
        mPhoneAccount = etInputPhone.getText().toString();
        mPassword = etInputPassword.getText().toString();
        if (TextUtils.isEmpty(mPhoneAccount)) {
            XToast.show("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mPassword)) {
            XToast.show("密码不能为空");
            return;
        }
        SPUtils.put(LoginActivity.this, "login_account", mPhoneAccount);
        MmkvSpUtil.getMmkvSp().encode("login_account", mPhoneAccount);

        // Every later outcome dismisses this HUD: the appLogin reply, error or errorResult.
        kProgressHUD.setLabel("登录中").show();
        loginPresenter.appLogin(mPhoneAccount, mPassword, DeviceUtil.getDeviceType(), DeviceUtil.getSystemVersion());
    }

    private void toFindPassword() {
        startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
    }

    private void toRegister() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    @Override
    public void handleMessage(Message message) {
        // Only MSG_LOGIN_HOMEPAGE triggers anything. Other message codes are ignored.
        switch (message.what) {
            case MSG_LOGIN_HOMEPAGE:
                toHomePage();
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFinish(Object o) {

    }

    @Override
    public void onBroken(Exception e) {

    }

    @Override
    public void error() {
        // Dismisses the HUD and shows a generic network-failure toast only while the fragment
        // manager is not destroyed. Any exception is printed, not rethrown.
        if (getContext() != null) {
            if (getFragmentManager() != null) {
                if (!getFragmentManager().isDestroyed()) {
                    try {
                        kProgressHUD.dismiss();
                        XToast.show("网络访问失败,请重试!");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same guards as error, but the toast shows the text passed in by the presenter.
     */
    @Override
    public void errorResult(String result) {
        if (getContext() != null) {
            if (getSupportFragmentManager() != null) {
                if (!getSupportFragmentManager().isDestroyed()) {
                    try {
                        kProgressHUD.dismiss();
                        XToast.show(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void toHomePage() {
        Intent intent = new Intent(LoginActivity.this, HomepageMvpActivity.class);
        intent.putExtra("SPhoneLauncher", "1");
        startActivity(intent);
        finish();
    }

    /**
     * Stores the whole bean under "Housing", plus its id and name under separate keys. A later
     * call overwrites all three.
     */
    private void setHousingCache(CommunityBean houseBean) {
        MmkvSpUtil.getMmkvSp().encodeObj("Housing", houseBean);
        MmkvSpUtil.getMmkvSp().encode("HousingId", houseBean.getHousingId());
        MmkvSpUtil.getMmkvSp().encode("HousingName", houseBean.getHousingName());
    }


    @Override
    public void appLogin(LoginResponse loginResponse) {

        if (getContext() == null) {
            return;
        }

        kProgressHUD.dismiss();
        // Only a code equal to "200" counts as success. A null code goes to the failure branch,
        // because "200".equals(null) is false.
        if ("200".equals(loginResponse.getCode())) {
            // The password is persisted only here, after success. The failure branch removes
            // "login_password" instead.
            MmkvSpUtil.getMmkvSp().encode("login_password", mPassword);
            llInputAccount.setVisibility(View.INVISIBLE);
            llInputPassword.setVisibility(View.INVISIBLE);
            inputAnimator();
            LoginResponse.LoginBean user_info = loginResponse.getLoginBean();
            MmkvSpUtil.getMmkvSp().encodeObj("Login", user_info);

            MmkvSpUtil.getMmkvSp().encode("is_login", "logined");
            //调用查询绑定人物信息接口
            if (StringUtils.isEmpty(user_info.getUserId())) {
                loginPresenter.queryHousingByPersonRegist("");
            } else {
                loginPresenter.queryPersonByUuidYDD(user_info.getUserId());
            }
        } else {
            XToast.show(loginResponse.getMsg());
            MmkvSpUtil.getMmkvSp().removeKey("login_password");
        }

    }

    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse appBoundPersonUuidResponse) {

        if (getContext() == null) {
            return;
        }

        // A failed person lookup still continues the chain with an empty id, so
        // queryHousingByPersonRegist is reached on either branch.
        if ("200".equals(appBoundPersonUuidResponse.getCode())) {
            AppBoundPersonResponse.AppBoundInfo appBoundInfo = appBoundPersonUuidResponse.getBoundInfo();
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, appBoundInfo);
            loginPresenter.queryHousingByPersonRegist(appBoundInfo.getUuid());
        } else {
            loginPresenter.queryHousingByPersonRegist("");
        }
    }

    @Override
    public void queryHousingByPersonRegist(QueryHousingResponse response) {

        if (getContext() == null) {
            return;
        }

        // A non-"200" code, a null list or an empty list all open AddCommunityActivity with flag
        // "login" and finish this screen.
        if ("200".equals(response.getCode())) {
            if (response.getObj() == null || response.getObj().size() <= 0) {
                Intent intent = new Intent(LoginActivity.this, AddCommunityActivity.class);
                intent.putExtra("flag", "login");
                startActivity(intent);
                finish();
            } else {
                //设置默认住处
                String accountName = MMkvHelper.INSTANCE.getLoginAccount();
                String userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
                String personId = MMkvHelper.INSTANCE.getRegisterUuid();
                boolean hasDefaultSelect = false;
                // Each entry whose getDefaultHousing is "1" is cached and sent to
                // setDefaultHousingYDD. For example, with "1" at indexes 1 and 3, both are sent
                // and index 3 is left in the cache.
                for (int k = 0; k < response.getObj().size(); k++) {
                    if ("1".equals(response.getObj().get(k).getDefaultHousing())) {
                        setHousingCache(response.getObj().get(k));
                        loginPresenter.setDefaultHousingYDD(personId, accountName, userId, response.getObj().get(k).getHousingId(), DeviceUtil.getDeviceType());
                        hasDefaultSelect = true;
                    }
                }

                // When no entry is marked "1", the entry at index 0 is used. The list is known to
                // be non-empty, because of the check above.
                if (!hasDefaultSelect) {
                    setHousingCache(response.getObj().get(0));
                    loginPresenter.setDefaultHousingYDD(personId, accountName, userId, response.getObj().get(0).getHousingId(), DeviceUtil.getDeviceType());
                }

                // The task posts MSG_LOGIN_HOMEPAGE to handleMessage before sleeping, so
                // navigation does not wait. The 3000 ms sleep only delays the task's return, which
                // then reaches onFinish.
                SugarTask.with(this).assign(() -> {
                    try {
                        Message message = Message.obtain();
                        message.what = MSG_LOGIN_HOMEPAGE;
                        SugarTask.post(message);
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return null;
                }).handle(this).finish(this).broken(this).execute();

            }
        } else {
            Intent intent = new Intent(LoginActivity.this, AddCommunityActivity.class);
            intent.putExtra("flag", "login");
            startActivity(intent);
            finish();
        }

    }

}
