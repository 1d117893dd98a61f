/*
 * Launch screen that decides the app's first destination. onCreate shows the privacy dialog until
 * an acceptance is stored; onConfirm stores it and continues to checkFirst, which sends first-boot
 * users to the guide, stops at a dialog when there is no network, and otherwise queues the login
 * or home page. Presenter callbacks chain from appLogin through queryPersonByUuidYDD to
 * queryHousingByPersonRegist, cache login, identity and housing data in MMKV, and then queue the
 * home page or open the add-community screen; errorData queues the login page. All delayed
 * navigation goes through WelcomeHandler, and because every target method calls finish, only the
 * first message to arrive takes effect.
 */
package com.melreza.xch.mvpImpl.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.utils.AppManager;
import com.melreza.xch.mvpImpl.presenter.guide.SplashContact;
import com.melreza.xch.mvpImpl.presenter.guide.SplashPresenter;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.utils.ActivityCollector;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.NetUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;
import com.melreza.xch.widget.dialogs.IndexPrivacyV2Dialog;

import java.lang.ref.WeakReference;

public class SplashMvpActivity extends LifecycleBaseActivity<SplashContact.presenter> implements SplashContact.view, IndexPrivacyV2Dialog.IndexPrivateV2Callback{


    /**
     * Request tags sent to the presenter and passed back in its callbacks; the callbacks here do
     * not branch on them.
     */
    private static final String TAG_GET_USERINFO_UNREGIST = "TAG_GET_USERINFO_UNREGIST";
    private static final String TAG_GET_USERINFO = "TAG_GET_USERINFO";
    private static final String TAG_USER_HOUSINGINFO = "TAG_USER_HOUSINGINFO";
    private static final String TAG_SET_DEFAULT = "TAG_SET_DEFAULT";

    /**
     * Message codes that WelcomeHandler maps to the guide, login and home page methods.
     */
    private static final int MSG_WELCOME_GUIDE = 1001;
    private static final int MSG_WELCOME_LOGIN = 1002;
    private static final int MSG_WELCOME_HOMEPAGE = 1003;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_splash_entry);
        setFullScreen();
        // Binding follows setContentView because ButterKnife looks up views in the content just
        // set.
        unbinder = ButterKnife.bind(this);
        //核查是否授权
        if (StringUtils.isEmpty(MMkvHelper.INSTANCE.getPrivacyIsAccepted())){
            // Startup stops here until the dialog calls onConfirm, which stores acceptance and
            // resumes at checkFirst, or onDeny, which exits.
            showIndexPrivacyDialog();
        }else {
            checkFirst();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
    }

    /**
     * 隐私协议已同意后执行此方法
     */
    private void checkFirst() {

        String firstBoot = MMkvHelper.INSTANCE.getFirstBoot();
        // An empty first-boot value sends the user to the guide after one second, before any
        // network or login check.
        if (StringUtils.isEmpty(firstBoot)) {
            new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_GUIDE, 1000);
            return;
        }else {

            // Without a network, only the dialog is shown and nothing is queued: the positive
            // button opens the data roaming settings, and the negative button ends the process.
            if (!NetUtil.isAvailable(this)) {
                new MaterialDialog.Builder(this)
                        .content("手机网络不可用,请检查网络后重新打开！")
                        .positiveText("打开网络").negativeText("退出")
                        .onPositive((dialog, which) -> startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)))
                        .onNegative((dialog, which) -> {
                            // killProcess runs first, followed by System.exit.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }).show();
                return;
            }

            //检查登陆,跳转
            toLoginCheck();
        }
    }

    /**
     * 隐私授权弹窗
     * 当用户未授权同意隐私协议时,执行此方法
     */
    private void showIndexPrivacyDialog(){
        // This activity is the dialog's callback, so its choices arrive at onClickShowPrivate,
        // onConfirm and onDeny.
        IndexPrivacyV2Dialog privacyDialog = IndexPrivacyV2Dialog.newInstance();
        privacyDialog.setCallback(this);
        privacyDialog.show(getSupportFragmentManager(),"INDEX_PRIVACY");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent replaces the old one, so toHomePage reads the ShortCut extra from the
        // latest launch.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
    @Override
    public SplashContact.presenter initPresenter() {
        return new SplashPresenter(this,this);
    }

    /* ************进入欢迎导航页************* */
    private void toGuide() {
        startActivity(new Intent(SplashMvpActivity.this, WelcomeGuideMvpActivity.class));
        // Called right after startActivity, so the zoom animations apply to this transition.
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        finish();
    }

    /*进入首页*/
    private void toHomePage(){
        Intent intent = new Intent(SplashMvpActivity.this, HomepageMvpActivity.class);
        // Forwards a launcher marker and whatever ShortCut extra started the splash, which may be
        // null.
        intent.putExtra("SPhoneLauncher", "1");
        intent.putExtra("ShortCut", getIntent().getStringExtra("ShortCut"));
        startActivity(intent);
        finish();
    }

    /*登陆页*/
    private void toLogin() {
        startActivity(new Intent(SplashMvpActivity.this, LoginRegistMvpActivity.class));
        finish();
    }

    public void toLoginCheck() {
        // The home page needs a non-empty login flag plus a stored account and password. For
        // example, flag "logined", account set and password empty goes to login; every path waits
        // 1000 ms.
        String isLogin = MMkvHelper.INSTANCE.getIsLogin();
        KLog.d("logined > MMkvHelper.INSTANCE.getIsLogin(); >" + isLogin);
        if (!StringUtils.isEmpty(isLogin)) {
            String loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
            String loginPassword = MMkvHelper.INSTANCE.getLoginPassword();
            if (TextUtils.isEmpty(loginAccount) || TextUtils.isEmpty(loginPassword)) {
                new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_LOGIN, 1000);
            } else {
                new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_HOMEPAGE, 1000);
            }
        }else {
            //跳转登陆页
            new WelcomeHandler(this).sendEmptyMessageDelayed(MSG_WELCOME_LOGIN, 1000);
        }
    }




    /**
     * Stores the chosen community both as one object under "Housing" and as separate id and name
     * strings.
     */
    private void setHousingCache(CommunityBean communityBean) {
        String housingId = communityBean.getHousingId();
        String housingName = communityBean.getHousingName();
        //当前用户默认小区信息
        MmkvSpUtil.getMmkvSp().encodeObj("Housing", communityBean);
        //String类的小区信息
        MmkvSpUtil.getMmkvSp().encode("housingId", housingId);
        // Both strings come from the same bean, so they always describe the community stored under
        // "Housing".
        MmkvSpUtil.getMmkvSp().encode("housingName", housingName);
    }

    @Override
    public void appLogin(LoginResponse loginResponse, String tag) {
        // Only code "200" counts as success; any other code shows the server message and queues
        // login at once.
        if("200".equals(loginResponse.getCode())){
            LoginResponse.LoginBean loginBean = loginResponse.getLoginBean();
            //当前用户登录数据
            MmkvSpUtil.getMmkvSp().encodeObj("Login", loginBean);
            //String类的登陆标识
            MmkvSpUtil.getMmkvSp().encode("is_login", "logined");
            // An empty userId skips the person lookup and queries housing with an empty person id.
            String userId = loginBean.getUserId();
            if(StringUtils.isEmpty(userId)){
                presenter.queryHousingByPersonRegist("", TAG_GET_USERINFO_UNREGIST);
            }else {
                presenter.queryPersonByUuidYDD(loginBean.getUserId(), TAG_GET_USERINFO);
            }
        }else {
            XToast.show(loginResponse.getMsg());
            new WelcomeHandler(this).sendEmptyMessage(MSG_WELCOME_LOGIN);
            ActivityCollector.finishAll();
        }
    }

    @Override
    public void queryHousingByPersonRegist(QueryHousingResponse queryHousingResponse, String tag) {
        if("200".equals(queryHousingResponse.getCode())){
            // A null or empty list leads to the add-community screen, as a failed response does.
            if(queryHousingResponse.getObj()!=null&&queryHousingResponse.getObj().size()>0){
                //有默认小区走默认，无默认小区走第一个小区
                boolean houseFlag=false;
                // Each community marked "1" is cached and sent as default, so the last one wins.
                // For example, [A "0", B "1", C "1"] caches C and sends two set-default requests.
                for(int i = 0;i<queryHousingResponse.getObj().size();i++) {
                    if ("1".equals(queryHousingResponse.getObj().get(i).getDefaultHousing())) {
                        setHousingCache(queryHousingResponse.getObj().get(i));
                        presenter.setDefaultHousingYDD(MMkvHelper.INSTANCE.getRegisterUuid(),MMkvHelper.INSTANCE.getLoginAccount(),MMkvHelper.INSTANCE.getBoundUserIdUuid(),queryHousingResponse.getObj().get(i).getHousingId(), DeviceUtil.getDeviceType(),"TAG_SET_DEFAULT");
                        houseFlag =true;
                    }
                }
                // With no community marked default, the first in the list is cached and sent.
                if (!houseFlag) {//无默认小区时使用第一个
                    setHousingCache(queryHousingResponse.getObj().get(0));
                    presenter.setDefaultHousingYDD(MMkvHelper.INSTANCE.getRegisterUuid(),MMkvHelper.INSTANCE.getLoginAccount(),MMkvHelper.INSTANCE.getBoundUserIdUuid(),queryHousingResponse.getObj().get(0).getHousingId(), DeviceUtil.getDeviceType(),"TAG_SET_DEFAULT");
                }
                // The home page is queued 3000 ms later without waiting for the set-default
                // response.
                new WelcomeHandler(SplashMvpActivity.this).sendEmptyMessageDelayed(MSG_WELCOME_HOMEPAGE, 3000);
            }else {
                // The "login" flag is passed to the add-community screen, and the splash closes at
                // once.
                Intent intent_add_housing = new Intent(SplashMvpActivity.this, AddCommunityActivity.class);
                intent_add_housing.putExtra("flag","login");
                startActivity(intent_add_housing);
                SplashMvpActivity.this.finish();
            }
        }else {
            Intent intent_add_housing = new Intent(SplashMvpActivity.this, AddCommunityActivity.class);
            intent_add_housing.putExtra("flag","login");
            startActivity(intent_add_housing);
            SplashMvpActivity.this.finish();
        }
    }

    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse appBoundPersonResponse, String tag) {
        // On success the identity data is cached and its uuid drives the housing query; on failure
        // the housing query still runs with an empty id.
        if("200".equals(appBoundPersonResponse.getCode())){
            //个人信息
            AppBoundPersonResponse.AppBoundInfo boundInfo = appBoundPersonResponse.getBoundInfo();
            //当前用户个人证件等信息
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, boundInfo);
            presenter.queryHousingByPersonRegist(boundInfo.getUuid(), TAG_USER_HOUSINGINFO);
        }else {
            presenter.queryHousingByPersonRegist("", TAG_USER_HOUSINGINFO);
        }
    }

    /*全局错误通知*/
    @Override
    public void errorData(String msg, String tag) {
        try {

            // Any presenter error queues the login page 3 s later. A failed set-default comes after
            // the home page was queued with the same delay, so the home page opens first and
            // finishes the splash, and WelcomeHandler then drops the login message.
            new WelcomeHandler(SplashMvpActivity.this).sendEmptyMessageDelayed(MSG_WELCOME_LOGIN, 3000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key, including back, to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickShowPrivate() {
        toShowPrivate();

    }

    @Override
    public void onConfirm() {
        // Stores acceptance under "privacy" and then continues the normal startup path.
        MmkvSpUtil.getMmkvSp().encode("privacy","accepted");
        checkFirst();

    }

    @Override
    public void onDeny() {
        XToast.show("您选择了不同意用户协议或隐私政策,程序将退出");
        // The toast is shown just before the app exits through AppManager.
        AppManager.getAppManager().AppExit(this);
    }
    private void toShowPrivate(){
        // Opens the privacy page in the web view titled with the policy name; the splash and its
        // dialog stay underneath.
        startActivity(new Intent(this, WebviewActivity.class).putExtra("url", C.URL_PRIVACY_PAGE).putExtra("name", "隐私政策"));
    }
    /*静态内部类,避免内存泄漏*/
    static class WelcomeHandler extends Handler {
        /**
         * A weak reference keeps delayed messages from holding the activity alive after it closes.
         */
        WeakReference<SplashMvpActivity> weakReference;

        public WelcomeHandler(SplashMvpActivity welcomeActivity) {
            weakReference = new WeakReference<SplashMvpActivity>(welcomeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashMvpActivity welcomeActivity = weakReference.get();
            // Messages arriving after the activity is finishing or destroyed are dropped, so a
            // later login or home message cannot undo an earlier navigation.
            if (welcomeActivity == null || welcomeActivity.isFinishing() || welcomeActivity.isDestroyed()) {
                return;
            }
            if (msg.what == MSG_WELCOME_GUIDE) {
                welcomeActivity.toGuide();
            } else if (msg.what == MSG_WELCOME_LOGIN) {
                welcomeActivity.toLogin();
            } else if (msg.what == MSG_WELCOME_HOMEPAGE) {
                welcomeActivity.toHomePage();
            }
        }
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its context.
        return this;
    }
}
