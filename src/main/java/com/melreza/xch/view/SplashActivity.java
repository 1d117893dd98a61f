/*
 * Decides where the app goes at launch. Until a privacy acceptance value is stored, it shows a
 * privacy dialog. After that it sends first-boot users to the guide and offline users to a network
 * dialog, and everyone else to the home page or the login screen depending on the stored login
 * flag and credentials. Every timed jump is a message to WelcomeHandler, which drops it once the
 * activity is collected or destroyed. As the view for WelcomePresenter, it also receives login,
 * bound-person and housing results, which chain login → person lookup → housing lookup, caching
 * each result in MMKV before routing to the home page or the add-community screen.
 */
package com.melreza.xch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.guide.WelcomeGuideMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.presenter.user.WelcomePresenter;
import com.melreza.xch.utils.ActivityCollector;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.NetUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;
import com.melreza.xch.view.user.view.WelcomeView;
import com.melreza.xch.widget.dialogs.IndexPrivacyDialog;

import java.lang.ref.WeakReference;

/**
 * Describe:welcome
 */
public class SplashActivity extends AppCompatActivity implements WelcomeView, IndexPrivacyDialog.IndexPrivateCallback {

    /**
     * Message codes read by WelcomeHandler.handleMessage; each maps to one navigation method:
     * toGuide, toLogin or toHomePage.
     */
    private static final int MSG_WELCOME_GUIDE = 1001;//是否为第一次引导页
    private static final int MSG_WELCOME_LOGIN = 1002;//是否登录过 没有就是登录界面
    private static final int MSG_WELCOME_HOMEPAGE = 1003;//是否登录过 最终三个分类跳转

    private Unbinder unbinder;

    /**
     * Set in onDestroy and read by WelcomeHandler, so a delayed message arriving after destruction
     * starts no activity.
     */
    private boolean destroyed;


    private WelcomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_entry);
        unbinder = ButterKnife.bind(this);
        presenter = new WelcomePresenter(this);
        // Any non-empty stored value counts as accepted; an empty value shows the dialog and
        // defers checkFirst to the dialog's onConfirm callback.
        String privacy_is_accepted = MMkvHelper.INSTANCE.getPrivacyIsAccepted();
        if (StringUtils.isEmpty(privacy_is_accepted)){
            //未同意隐私协议
            showEditHousePhone();
        }else {
            //已同意隐私协议
            checkFirst();
        }
    }

    private void checkFirst(){
        // An empty first-boot value routes to the guide after 1000 ms and skips the network and
        // login checks entirely.
        String first_boot = MMkvHelper.INSTANCE.getFirstBoot();
        if (StringUtils.isEmpty(first_boot)) {//首次启动
            //引导页
            new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_GUIDE, 1000);
        } else {
            // Only a started app that has left first boot is checked for a network; the first-boot
            // path goes to the guide whether or not one is available.
            if (!NetUtil.isAvailable(this)) {
                new MaterialDialog.Builder(this)
                        .content("手机网络不可用,请检查网络后重新打开！")
                        .positiveText("打开网络")
                        .negativeText("退出")
                        .onPositive((dialog, which) -> startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)))
                        .onNegative((dialog, which) -> {
                            // Killing the own pid and then calling System.exit ends the whole
                            // process, not just this activity.
                            Process.killProcess(Process.myPid());
                            System.exit(0);
                        }).show();
            } else {
                toLoginCheck();
            }
        }
    }

    /**
     * The dialog is shown as a fragment tagged "edit" with this activity as its callback, so its
     * link and confirm actions arrive in onClickShowPrivate and onConfirm.
     */
    private void showEditHousePhone() {
        IndexPrivacyDialog fragment = IndexPrivacyDialog.newInstance();
        fragment.setCallback(this);
        fragment.show(getSupportFragmentManager(), "edit");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent makes later getIntent calls return it rather than the intent that
        // first started the activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each to* method starts its target and finishes this activity, so back does not return to the
     * splash screen.
     */
    private void toGuide() {
        SplashActivity.this.startActivity(new Intent(SplashActivity.this, WelcomeGuideMvpActivity.class));
        SplashActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        finish();
    }

    private void toHomePage() {
        Intent intent = new Intent(SplashActivity.this, HomepageMvpActivity.class);
        //加参数SPhoneLauncher = "1"
        intent.putExtra("SPhoneLauncher", "1");
        startActivity(intent);
        finish();
    }

    private void toLogin() {
        SplashActivity.this.startActivity(new Intent(SplashActivity.this, LoginRegistMvpActivity.class));
        finish();
    }

    /**
     * A non-empty login flag together with a non-empty account and password goes to the home page;
     * every other combination goes to login, both after 1000 ms. For example, a set flag with an
     * empty password goes to login.
     */
    public void toLoginCheck(){
        //登录校验
        String user_is_login = MMkvHelper.INSTANCE.getIsLogin();
        if (!StringUtils.isEmpty(user_is_login)){
            String loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
            String loginPassword = MMkvHelper.INSTANCE.getLoginPassword();
            if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(loginPassword)) {
                new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_HOMEPAGE, 1000);
            } else {
                //账号密码缓存不存在
                new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_LOGIN, 1000);
            }
        }else {
            //未登录
            new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_LOGIN, 1000);
        }
    }

    @Override
    public void appLogin(LoginResponse loginResponse) {
        // Results can arrive after the activity is torn down; the guard drops them then.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Only code "200" counts as success. The bean is cached under "Login" and "is_login" is
        // set to "logined". Then an empty user id goes straight to the housing lookup with an
        // empty id, while a non-empty one first fetches the bound person.
        if (null != loginResponse && "200".equals(loginResponse.getCode())) {
            LoginResponse.LoginBean login = loginResponse.getLoginBean();
            MmkvSpUtil.getMmkvSp().encodeObj("Login", login);
            MmkvSpUtil.getMmkvSp().encode("is_login", "logined");
            String userId = login.getUserId();
            if (StringUtils.isEmpty(userId)){
                presenter.queryHousingByPersonRegist("");
            }else {//绑定过
                presenter.queryPersonByUuidYDD(userId);
            }
        } else {
            // On failure the server message is toasted when a response exists, a login message is
            // posted with no delay, and ActivityCollector.finishAll runs.
            if (loginResponse != null) {
                XToast.show(loginResponse.getMsg());
            }
            new WelcomeHandler(this).sendEmptyMessage(MSG_WELCOME_LOGIN);
            ActivityCollector.finishAll();
        }
    }

    @Override
    public void queryHousingByPersonRegist(QueryHousingResponse response) {
        if (getContext()==null){
            return;
        }
        // Code "200" with a non-empty list picks a default housing and heads to the home page
        // after 3000 ms. Any other code, or an empty or missing list, opens AddCommunityActivity
        // with flag "login" and finishes.
        if ("200".equals(response.getCode())){
            if(null!=response.getObj()&&response.getObj().size()>0){
                boolean isHave = false;
                String register_uuid = MMkvHelper.INSTANCE.getRegisterUuid();
                String userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
                String orgSubject = MMkvHelper.INSTANCE.getLoginAccount();
                //查找是否存在默认小区
                for (int j=0;j<response.getObj().size();j++){
                    if ("1".equals(response.getObj().get(j).getDefaultHousing())){
                        setHousingCache(response.getObj().get(j));
                        String housingId = response.getObj().get(j).getHousingId();
                        presenter.setDefaultHousingYDD(register_uuid,orgSubject,userId,housingId, DeviceUtil.getDeviceType());
                        isHave = true;
                    }
                }
                // With no marked entry the first one becomes the default: [A "0", B "0"] caches
                // and sends A.
                if (!isHave){
                    setHousingCache(response.getObj().get(0));
                    String housingId = response.getObj().get(0).getHousingId();
                    presenter.setDefaultHousingYDD(register_uuid,orgSubject,userId,housingId, DeviceUtil.getDeviceType());
                }
                //小区存在
                //跳转首页
                new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_HOMEPAGE, 3000);
            }else {
                //小区列表为空, 添加小区页面
                Intent intent = new Intent(this, AddCommunityActivity.class);
                intent.putExtra("flag","login");
                startActivity(intent);
                finish();
            }
        }else {
            //未查找到小区, 添加小区页面
            Intent intent = new Intent(this, AddCommunityActivity.class);
            intent.putExtra("flag","login");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each call overwrites all three keys, so the whole bean, its id and its name always describe
     * the same housing.
     */
    private void setHousingCache(CommunityBean bean){
        MmkvSpUtil.getMmkvSp().encodeObj("Housing", bean);
        MmkvSpUtil.getMmkvSp().encode("HousingId", bean.getHousingId());
        MmkvSpUtil.getMmkvSp().encode("HousingName", bean.getHousingName());
    }

    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse response) {
        if (getContext()==null){
            return;
        }
        // On "200" the bound info is cached under AppBoundPersonResponse.TAG and its uuid drives
        // the housing lookup. Any other code looks up housing with an empty id, the same as a
        // login with no user id.
        if("200".equals(response.getCode())){
            AppBoundPersonResponse.AppBoundInfo appBoundInfo = response.getBoundInfo();
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG,appBoundInfo);
            String uuid = appBoundInfo.getUuid();
            presenter.queryHousingByPersonRegist(uuid);
        }else {
            presenter.queryHousingByPersonRegist("");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void error() {
        // A failed request falls back to the login screen after 3000 ms, unless the activity's
        // fragment manager is already destroyed.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        //请求失败
        try {
            new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_LOGIN, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String errorMsg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();

    }

    /**
     * The activity is held weakly, so a pending delayed message does not keep a finished activity
     * reachable. A new handler is made for each message, bound to the looper of the thread that
     * creates it.
     */
    static class WelcomeHandler extends Handler {
        WeakReference<SplashActivity> weakReference;

        public WelcomeHandler(SplashActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = weakReference.get();
            // A collected or destroyed activity drops the message, so no screen starts once the
            // splash is gone.
            if (null == activity || activity.destroyed) {
                return;
            }
            if (msg.what == MSG_WELCOME_GUIDE) {
                activity.toGuide();
            } else if (msg.what == MSG_WELCOME_LOGIN) {
                activity.toLogin();
            } else if (msg.what == MSG_WELCOME_HOMEPAGE) {
                activity.toHomePage();
            }
        }
    }

    @Override
    public void onClickShowPrivate() {
        toShowPrivate();
    }

    private void toShowPrivate() {
        // Opens the privacy page in WebviewActivity without finishing this activity, so back
        // returns here.
        startActivity(new Intent(this, WebviewActivity.class).putExtra("url", C.URL_PRIVACY_PAGE).putExtra("name", "隐私政策"));
    }

    @Override
    public void onConfirm() {
        checkFirst();
    }
}
