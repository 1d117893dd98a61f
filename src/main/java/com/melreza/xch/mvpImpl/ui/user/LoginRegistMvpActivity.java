/*
 * Shows a tabbed login/register screen and drives the sign-in sequence through a presenter. A tap
 * on the login button checks the agreement box, the account and the password, then calls the
 * presenter. Each presenter result arrives in a view callback, which caches data in MMKV storage
 * and issues the next request. The order is login, then a person lookup when a user id is present,
 * then a housing lookup, then setting a default housing. The sequence ends at the home page when
 * housing exists and at the add-community screen otherwise. A privacy dialog shown on resume ties
 * the agreement checkbox to a cached acceptance value.
 */
package com.melreza.xch.mvpImpl.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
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
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;
import com.melreza.xch.widget.dialogs.IndexPrivacyV2Dialog;

import io.github.mthli.sugartask.SugarTask;

public class LoginRegistMvpActivity extends LifecycleBaseActivity<LoginContact.presenter> implements LoginContact.view, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener,  TabLayout.BaseOnTabSelectedListener, IndexPrivacyV2Dialog.IndexPrivateV2Callback {
  private static final String DEBUG_TAG = "LoginMvpActivity";
  private static final int MSG_LOGIN_GUIDE = 1001;
  private static final int MSG_LOGIN_LOGIN = 1002;
  private static final int MSG_LOGIN_HOMEPAGE = 1003;
  /**
   * These tags are passed with each presenter request and come back to the callbacks, which do not
   * branch on them.
   */
  private static final String TAG_LOGIN = "TAG_LOGIN";
  private static final String TAG_USER = "TAG_USER";
  private static final String TAG_SET_DEFAULT = "TAG_SET_DEFAULT";
  private static final String TAG_USER_HOUSING = "TAG_USER_HOUSING";
  /**
   * Matched in onActivityResult to refresh the base URL after the chooser screen returns OK.
   */
  private static final int SET_BASE_URL_REQUEST_CODE = 1005;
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
  @BindView(R.id.tab_login_category)
  TabLayout tabLoginCategory;
  @BindView(R.id.rl_login_model)
  RelativeLayout rlLoginModel;
  @BindView(R.id.rl_register_model)
  RelativeLayout rlRegisterModel;
  @BindView(R.id.tv_privacy_rule)
  ExpandableTextView tvPrivacyRule;
  @BindView(R.id.iv_switch_password)
  ImageView ivSwitchPassword;
  @BindView(R.id.cb_register_check)
  CheckBox cbRegisterCheck;
  private Unbinder unbinder;
  /**
   * Toggled by switchPasswordVisible; it starts false, so the first tap reveals the password.
   */
  private boolean isPwdVisible;
  private String mPhoneAccount;
  /**
   * Kept from toLogin so that appLogin can store the password that succeeded.
   */
  private String mPassword;
  private String flag;
  /**
   * Handles only SELF-type links: the clicked content is compared with the two agreement addresses
   * set in onCreate, and any other content is ignored.
   */
  private ExpandableTextView.OnLinkClickListener linkClickListener = (type, content, selfContent) -> {
    if (type.equals(LinkType.SELF)) {
      if (selfContent.equals("https://community.example/app/protocol/userProtocol.html")) {
        toProtocolDetail();
      } else if (selfContent.equals("https://community.example/app/protocol/privacyPolicy.html")) {
        toPrivateDetail();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_regist);
    setFullScreen();
    // Binding must follow setContentView so that the annotated views exist.
    unbinder = ButterKnife.bind(this);
    // The base-URL chooser button starts hidden; nothing in this class shows it again.
    btnChooseUrl.hide();
    tvPrivacyRule.setContent("[《用户协议》](https://community.example/app/protocol/userProtocol.html)和[《隐私政策》](https://community.example/app/protocol/privacyPolicy.html)");
    tvPrivacyRule.setLinkClickListener(linkClickListener);
    tvPrivacyRule.setNeedSelf(true);
    // A grace time of 0 means the loading indicator shows with no delay.
    getProgressHUD().setGraceTime(0);
    flag = getIntent().getStringExtra("flag");
    String loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
    String loginPassword = MMkvHelper.INSTANCE.getLoginPassword();
    tabLoginCategory.addTab(tabLoginCategory.newTab().setText("登录"));
    tabLoginCategory.addTab(tabLoginCategory.newTab().setText("注册"));
    tabLoginCategory.addOnTabSelectedListener(this);
    // A plain text class combined with a password transformation masks the input while the
    // visibility flag is false.
    etInputPassword.setInputType(InputType.TYPE_CLASS_TEXT);
    etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    // Stored credentials prefill the fields; an empty or missing value leaves the field blank.
    if (!TextUtils.isEmpty(loginAccount)) {
      etInputPhone.setText(loginAccount);
    }
    if (!TextUtils.isEmpty(loginPassword)) {
      etInputPassword.setText(loginPassword);
    }
  }

  @Override
  public LoginContact.presenter initPresenter() {
    return new LoginPresenter(this, this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the dialog can reappear after returning from another screen until
    // acceptance is cached or the box is ticked.
    checkUserProtocol();
  }

  private void checkUserProtocol() {
    // The dialog is skipped when the box is already ticked; otherwise it is shown only if no
    // acceptance value is cached.
    if (!cbRegisterCheck.isChecked()) {
      //判断是否本地缓存同意隐私政策
      String privacySp = MMkvHelper.INSTANCE.getPrivacyIsAccepted();
      if (StringUtils.isEmpty(privacySp)) {
        //弹出首页隐私对话框。
        showIndexPrivacyDialog();
      }
    }
  }

  private void showIndexPrivacyDialog() {
    IndexPrivacyV2Dialog indexPrivacyV2Dialog = IndexPrivacyV2Dialog.newInstance();
    indexPrivacyV2Dialog.setCallback(this);
    indexPrivacyV2Dialog.show(getSupportFragmentManager(), "INDEX_PRIVACY");

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the bound fields and click listeners after the superclass teardown.
    unbinder.unbind();
  }

  /**
   * Both register ids share one branch; ids without a case fall to default and do nothing.
   */
  @OnClick({R.id.btn_choose_url, R.id.tv_register, R.id.btn_register, R.id.tv_forget_Password, R.id.iv_switch_password, R.id.btn_login_apply})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_choose_url:
        toSetBaseUrl();
        break;
      case R.id.btn_login_apply:
        toLogin();
        break;
      case R.id.tv_register:
      case R.id.btn_register:
        toRegister();
        break;
      case R.id.tv_forget_Password:
        toResetPassword();
        break;
      case R.id.iv_switch_password:
        switchPasswordVisible();
        break;
      default:
        break;
    }
  }

  private void toPrivateDetail() {
    Intent intent = new Intent(LoginRegistMvpActivity.this, WebviewActivity.class);
    intent.putExtra("url", "https://community.example/app/protocol/privacyPolicy.html");
    intent.putExtra("name", "隐私政策");
    startActivity(intent);
  }

  private void toProtocolDetail() {
    Intent intent = new Intent(LoginRegistMvpActivity.this, WebviewActivity.class);
    intent.putExtra("url", "https://community.example/app/protocol/userProtocol.html");
    intent.putExtra("name", "用户协议");
    startActivity(intent);
  }

  /**
   * Each call flips the flag and swaps both the icon and the input type between visible-password
   * and password variations.
   */
  private void switchPasswordVisible() {
    isPwdVisible = !isPwdVisible;
    if (isPwdVisible) {
      ivSwitchPassword.setImageResource(R.mipmap.ic_pwd_text);
      etInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    } else {
      ivSwitchPassword.setImageResource(R.mipmap.ic_pwd_mask);
      etInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
  }

  private void toSetBaseUrl() {
    Intent intent = new Intent(LoginRegistMvpActivity.this, BaseUrlManagerActivity.class);
    startActivityForResult(intent, SET_BASE_URL_REQUEST_CODE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result refreshes the base URL manager and then toasts the URL now in effect.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case SET_BASE_URL_REQUEST_CODE:
          //更新base url
          ApplicationHolder.getAppInstance().getBaseUrlManager().refreshData();
          XToast.show(C.getBaseUrl());
          break;
        default:
          break;
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back exits the whole app through AppManager; the default handling still runs afterwards
        // because the method returns the superclass result.
        AppManager.getAppManager().AppExit(this);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void appLogin(LoginResponse loginResponse, String tag) {
    dismissLoadingDialog();
    // Success means the string code "200"; a null code counts as failure because equals is called
    // on the literal.
    if ("200".equals(loginResponse.getCode())) {
      MmkvSpUtil.getMmkvSp().encode("login_password", mPassword);
      LoginResponse.LoginBean loginBean = loginResponse.getLoginBean();
      MmkvSpUtil.getMmkvSp().encodeObj("Login", loginBean);
      MmkvSpUtil.getMmkvSp().encode("is_login", "logined");
      // With no user id, the housing lookup runs with an empty person id. Otherwise the person
      // record is fetched first, and its uuid feeds the housing lookup.
      if (StringUtils.isEmpty(loginBean.getUserId())) {
        showLoadingDialog("请稍候");
        presenter.queryHousingByPersonRegist("", TAG_USER_HOUSING);
      } else {
        showLoadingDialog("请稍候");
        presenter.queryPersonByUuidYDD(loginBean.getUserId(), TAG_USER);
      }
    } else {
      // Failure restores the input area and button that toLogin hid or disabled, and drops any
      // cached password.
      layoutInput.setVisibility(View.VISIBLE);
      btnLoginApply.setEnabled(true);
      XToast.show(loginResponse.getMsg());
      MmkvSpUtil.getMmkvSp().removeKey("login_password");
    }
  }

  @Override
  public void queryHousingByPersonRegist(QueryHousingResponse queryHousingResponse, String tag) {
    dismissLoadingDialog();
    if ("200".equals(queryHousingResponse.getCode())) {
      // A null or empty housing list sends the user to the add-community screen instead.
      if (queryHousingResponse.getObj() != null && queryHousingResponse.getObj().size() > 0) {
        String registerMobile = MMkvHelper.INSTANCE.getLoginAccount();
        String boundUserIdUuid = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        String registerUuid = MMkvHelper.INSTANCE.getRegisterUuid();
        //判断是否有默认小区，如果有，缓存默认小区，没有，默认选取第一个。
        boolean find = false;
        // Every entry whose default flag is "1" is cached and sent as default, so with two such
        // entries the later one ends up cached; when none match, index 0 is used.
        for (int i = 0; i < queryHousingResponse.getObj().size(); i++) {
          if ("1".equals(queryHousingResponse.getObj().get(i).getDefaultHousing())) {
            setHousingCache(queryHousingResponse.getObj().get(i));
            //设置该对象为默认住宅。
            presenter.setDefaultHousingYDD(registerUuid, registerMobile, boundUserIdUuid, queryHousingResponse.getObj().get(i).getHousingId(), DeviceUtil.getDeviceType(), TAG_SET_DEFAULT);
            find = true;
          }
        }
        if (!find) {
          setHousingCache(queryHousingResponse.getObj().get(0));
          //设置该对象为默认住宅。
          presenter.setDefaultHousingYDD(registerUuid, registerMobile, boundUserIdUuid, queryHousingResponse.getObj().get(0).getHousingId(), DeviceUtil.getDeviceType(), TAG_SET_DEFAULT);
        }

        // Starts a background task that posts MSG_LOGIN_HOMEPAGE before its 3000 ms sleep, so
        // handleMessage can open the home page without waiting for the sleep to end.
        SugarTask.with(this)
                .assign(() -> {
                  try {
                    Message message = Message.obtain();
                    message.what = MSG_LOGIN_HOMEPAGE;
                    SugarTask.post(message);
                    Thread.sleep(3000);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                  return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();
      } else {
        Intent intent = new Intent(LoginRegistMvpActivity.this, AddCommunityActivity.class);
        intent.putExtra("flag", "login");
        startActivity(intent);
        btnLoginApply.setEnabled(true);
        finish();
      }
    } else {
      // A non-200 housing reply also leads to the add-community screen with the same "login" flag.
      Intent intent = new Intent(LoginRegistMvpActivity.this, AddCommunityActivity.class);
      intent.putExtra("flag", "login");
      startActivity(intent);
      finish();
    }
  }

  @Override
  public void queryPersonByUuidYDD(AppBoundPersonResponse response, String tag) {
    dismissLoadingDialog();
    // Caches the bound person info and uses its uuid for the housing query. On failure the query
    // still runs with an empty id, so the sequence continues either way.
    if ("200".equals(response.getCode())) {
      AppBoundPersonResponse.AppBoundInfo info = response.getBoundInfo();
      MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, info);
      showLoadingDialog("请稍候");
      presenter.queryHousingByPersonRegist(info.getUuid(), TAG_USER_HOUSING);
    } else {
      showLoadingDialog("请稍候");
      presenter.queryHousingByPersonRegist("", TAG_USER_HOUSING);
    }

  }

  @Override
  public void errorData(String errMsg, String tag) {
    // Restores the input area and login button and shows the message; any exception from these
    // steps is printed rather than thrown.
    try {
      layoutInput.setVisibility(View.VISIBLE);
      btnLoginApply.setEnabled(true);
      dismissLoadingDialog();
      XToast.show(errMsg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void toHomePage() {
    Intent intent = new Intent(LoginRegistMvpActivity.this, HomepageMvpActivity.class);
    intent.putExtra("SPhoneLauncher", "1");
    startActivity(intent);
    // Finishing removes the login screen from the back stack once the home page starts.
    finish();
  }

  /**
   * Stores the whole bean, and also its id and name under separate keys.
   */
  private void setHousingCache(CommunityBean bean) {
    MmkvSpUtil.getMmkvSp().encodeObj("Housing", bean);
    MmkvSpUtil.getMmkvSp().encode("housingId", bean.getHousingId());
    MmkvSpUtil.getMmkvSp().encode("housingName", bean.getHousingName());
  }

  private void toLogin() {
    // Checks run in order: agreement box, then account, then password. The first failure shows a
    // toast and returns before anything is cached.
    if (!cbRegisterCheck.isChecked()) {
      XToast.show("请首先阅读并勾选《用户协议》和《隐私政策》!");
      return;
    }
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
    // The account is cached before the request, so it is kept even if login fails; the password is
    // saved only on success, in appLogin.
    MmkvSpUtil.getMmkvSp().encode("login_account", mPhoneAccount);
    // The loading dialog cannot be cancelled. The button stays disabled and the input area
    // invisible until appLogin or errorData restores them.
    getProgressHUD().setCancellable(false);
    showLoadingDialog("正在登录...");
    btnLoginApply.setEnabled(false);
    layoutInput.setVisibility(View.INVISIBLE);
    //登录
    presenter.appLogin(mPhoneAccount, mPassword, TAG_LOGIN);

  }

  private void toResetPassword() {
    startActivity(new Intent(LoginRegistMvpActivity.this, ForgetPwdMvpActivity.class));
  }

  private void toRegister() {
    startActivity(new Intent(LoginRegistMvpActivity.this, RegisterMvpActivity.class));
  }

  @Override
  public void handleMessage(Message message) {
    // Only MSG_LOGIN_HOMEPAGE leads anywhere; other message codes are ignored.
    switch (message.what) {
      case MSG_LOGIN_HOMEPAGE:
        toHomePage();
        break;
      default:
        break;
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Switches panels by comparing the tab text with the two labels added in onCreate; a tab with
    // any other text changes nothing.
    if ("登录".equals(tab.getText())) {
      rlLoginModel.setVisibility(View.VISIBLE);
      rlRegisterModel.setVisibility(View.GONE);
    } else if ("注册".equals(tab.getText())) {
      rlLoginModel.setVisibility(View.GONE);
      rlRegisterModel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public void onClickShowPrivate() {
    toPrivateDetail();
  }

  @Override
  public void onConfirm() {
    // Confirming caches acceptance, which stops checkUserProtocol from showing the dialog again,
    // and ticks the box.
    MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
    cbRegisterCheck.setChecked(true);
  }

  @Override
  public void onDeny() {
    // Denying only unticks the box, so the dialog returns on the next resume.
    cbRegisterCheck.setChecked(false);
  }

  @Override
  public Context getContext() {
    return LoginRegistMvpActivity.this;
  }

  /**
   * Failures and completion of the background task are ignored; navigation relies only on the
   * posted message.
   */
  @Override
  public void onBroken(Exception e) {

  }

  @Override
  public void onFinish(Object o) {

  }
}
