/*
 * Runs the login screen and the chain of requests that follows a successful login. toLogin checks
 * the fields and calls the presenter. appLogin stores the login data, then either looks up the
 * bound person by user id or goes straight to the housing query; queryPersonByUuidYDD also ends in
 * that housing query. queryHousingByPersonRegist caches a default housing and opens the home page,
 * or it opens the add-community screen when the list is empty or the query fails. errorData
 * restores the input form after a failed request.
 */
package com.melreza.xch.mvpImpl.ui.user;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.base.baseurlmanager.BaseUrlManagerActivity;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.R;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.utils.AppManager;
import com.melreza.xch.mvpImpl.presenter.user.LoginContact;
import com.melreza.xch.mvpImpl.presenter.user.LoginPresenter;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;

import io.github.mthli.sugartask.SugarTask;

public class LoginMvpActivity extends LifecycleBaseActivity<LoginContact.presenter> implements LoginContact.view, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener {

    private static final String DEBUG_TAG = "LoginMvpActivity";

    private String mPhoneAccount;
    private String mPassword;
    private String flag;

    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.ll_input_account)
    LinearLayout llInputAccount;
    @BindView(R.id.btn_login_apply)
    Button btnLoginApply;
    @BindView(R.id.layout_input)
    View layoutInput;
    @BindView(R.id.btn_choose_url)
    FloatingActionButton btnChooseUrl;

    private Unbinder unbinder;

    /**
     * Request code that onActivityResult matches to recognize the return from the base URL
     * manager.
     */
    private static final int SET_BASE_URL_REQUEST_CODE = 1005;  //基础URL 设置

    private static final String TAG_LOGIN = "TAG_LOGIN";
    private static final String TAG_USER_HOUSING = "TAG_USER_HOUSING";
    private static final String TAG_USER = "TAG_USER";
    private static final String TAG_SET_DEFAULT = "TAG_SET_DEFAULT";
    /**
     * Values for Message.what; handleMessage reacts to MSG_LOGIN_HOMEPAGE by opening the home
     * page.
     */
    private static final int MSG_LOGIN_GUIDE = 1001;
    private static final int MSG_LOGIN_LOGIN = 1002;
    private static final int MSG_LOGIN_HOMEPAGE = 1003;


    @Override
    public LoginContact.presenter initPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setFullScreen();
        unbinder = ButterKnife.bind(this);
        btnChooseUrl.hide();
        getProgressHUD().setGraceTime(0);

        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");

        // Saved account and password prefill the form, so a returning user can log in with one
        // tap; empty values leave the fields blank.
        String memberNo = MMkvHelper.INSTANCE.getLoginAccount();
        String password = MMkvHelper.INSTANCE.getLoginPassword();

        // The masking transformation is set after the plain text input type, so the password
        // displays masked.
        etInputPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (!TextUtils.isEmpty(memberNo)) {
            etInputPhone.setText(memberNo);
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

    @OnClick({R.id.btn_login_apply, R.id.tv_forget_Password, R.id.tv_register,R.id.btn_choose_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_url:
                toSetBaseUrl();
                break;
            case R.id.btn_login_apply:
                toLogin();
                break;
            case R.id.tv_forget_Password:
                toFindPassword();
                break;
            case R.id.tv_register:
                toRegister();
                break;
        }
    }

    private void toSetBaseUrl() {
        Intent intent = new Intent(LoginMvpActivity.this, BaseUrlManagerActivity.class);
        startActivityForResult(intent, SET_BASE_URL_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; the base URL manager data is then
        // reloaded, and the current base URL from C is shown as a toast.
        if (resultCode == Activity.RESULT_OK && requestCode == SET_BASE_URL_REQUEST_CODE) {
            //重新刷新界面数据
            ApplicationHolder.getAppInstance().getBaseUrlManager().refreshData();
            XToast.show(C.getBaseUrl());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the whole app through AppManager before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //判断手机按键，这里是“返回键”
            AppManager.getAppManager().AppExit(this); //执行退出操作
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void appLogin(LoginResponse loginResponse, String tag) {
        dismissLoadingDialog();
        // On code "200" the typed password, the login bean and the logged-in marker are written to
        // MMKV before the follow-up query. Any other code shows the form again, re-enables the
        // button and removes the stored password.
        if ("200".equals(loginResponse.getCode())) {
            MmkvSpUtil.getMmkvSp().encode("login_password", mPassword);
            LoginResponse.LoginBean loginBean = loginResponse.getLoginBean();
            MmkvSpUtil.getMmkvSp().encodeObj("Login", loginBean);
            MmkvSpUtil.getMmkvSp().encode("is_login", "logined");
            // An empty user id leaves no bound person to look up, so housing is queried with an
            // empty person id; otherwise the person lookup runs first and its callback issues the
            // housing query.
            if (StringUtils.isEmpty(loginBean.getUserId())) {
                showLoadingDialog("请稍候");
                presenter.queryHousingByPersonRegist("", TAG_USER_HOUSING);
            } else {
                showLoadingDialog("请稍候");
                presenter.queryPersonByUuidYDD(loginBean.getUserId(), TAG_USER);
            }
        } else {
            layoutInput.setVisibility(View.VISIBLE);
            btnLoginApply.setEnabled(true);
            XToast.show(loginResponse.getMsg());
            MmkvSpUtil.getMmkvSp().removeKey("login_password");
        }
    }

    @Override
    public void queryHousingByPersonRegist(QueryHousingResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            // A null or empty list is handled like having no housing and leads to the
            // add-community screen.
            if (response.getObj() != null && response.getObj().size() > 0) {
                boolean had = false;
                String phoneNumber = MMkvHelper.INSTANCE.getLoginAccount();
                String userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
                String personId = MMkvHelper.INSTANCE.getRegisterUuid();
                // Every entry whose defaultHousing is "1" is cached and sent to
                // setDefaultHousingYDD; when none is marked, entry 0 is used. For example, with
                // entries marked "0","1","0", entry 1 is chosen.
                for (int i = 0; i < response.getObj().size(); i++) {
                    if ("1".equals(response.getObj().get(i).getDefaultHousing())) {
                        had = true;
                        setHousingCache(response.getObj().get(i));
                        presenter.setDefaultHousingYDD(personId,phoneNumber,userId, response.getObj().get(i).getHousingId(), DeviceUtil.getDeviceType(), TAG_SET_DEFAULT);
                    }
                }
                if (!had) {
                    setHousingCache(response.getObj().get(0));
                    presenter.setDefaultHousingYDD(personId, phoneNumber,userId,response.getObj().get(0).getHousingId(), DeviceUtil.getDeviceType(), TAG_SET_DEFAULT);
                }
                // The home-page message is posted before the 3000 ms sleep, so the home page opens
                // through handleMessage and the sleep only delays the end of the background task.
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
            } else {
                // Opens AddCommunityActivity with flag "login" and finishes this screen, so Back
                // does not return to the login form.
                Intent intent = new Intent(this, AddCommunityActivity.class);
                intent.putExtra("flag", "login");
                startActivity(intent);
                btnLoginApply.setEnabled(true);
                finish();
            }
        } else {
            Intent intent = new Intent(this, AddCommunityActivity.class);
            intent.putExtra("flag", "login");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            AppBoundPersonResponse.AppBoundInfo boundInfo = response.getBoundInfo();
            // The bound info is cached under AppBoundPersonResponse.TAG and its uuid becomes the
            // person id for the housing query; a failed lookup still continues with an empty
            // person id, so login goes on.
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, boundInfo);
            showLoadingDialog("请稍候");
            presenter.queryHousingByPersonRegist(boundInfo.getUuid(), TAG_USER_HOUSING);
        } else {
            showLoadingDialog("请稍候");
            presenter.queryHousingByPersonRegist("", TAG_USER_HOUSING);
        }
    }

    @Override
    public void errorData(String error, String tag) {
        // Restores the form hidden by toLogin; exceptions, such as a null view after unbind in
        // onDestroy, are caught and printed.
        try {
            layoutInput.setVisibility(View.VISIBLE);
            btnLoginApply.setEnabled(true);
            dismissLoadingDialog();
            XToast.show(error);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {

            case MSG_LOGIN_HOMEPAGE:
                toHomePage();
                break;
        }

    }

    private void toHomePage() {
        Intent intent = new Intent(this, HomepageMvpActivity.class);
        intent.putExtra("SPhoneLauncher", "1");
        startActivity(intent);
        finish();
    }

    /**
     * Caches the chosen housing as a whole object and also stores its id and name under keys of
     * their own.
     */
    private void setHousingCache(CommunityBean communityBean) {
        MmkvSpUtil.getMmkvSp().encodeObj("Housing", communityBean);
        MmkvSpUtil.getMmkvSp().encode("housingId", communityBean.getHousingId());
        MmkvSpUtil.getMmkvSp().encode("housingName", communityBean.getHousingName());
    }

    @Override
    public void onBroken(Exception e) {
    }

    @Override
    public void onFinish(Object o) {

    }

    /**
     * The account is saved before the request, even if login then fails. The form is hidden, the
     * button disabled and the dialog made non-cancellable, so no second login starts until
     * appLogin or errorData runs.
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
        MmkvSpUtil.getMmkvSp().encode("login_account", mPhoneAccount);

        getProgressHUD().setCancellable(false);
        showLoadingDialog("正在登录...");
        btnLoginApply.setEnabled(false);

        layoutInput.setVisibility(View.INVISIBLE);
        presenter.appLogin(mPhoneAccount, mPassword, TAG_LOGIN);
    }

    private void toFindPassword() {
        startActivity(new Intent(this, ForgetPwdMvpActivity.class));
    }

    private void toRegister() {
        startActivity(new Intent(LoginMvpActivity.this, RegisterMvpActivity.class));
    }

    @Override
    public Context getContext() {
        return this;
    }

}
