/*
 * Shows an account-cancellation screen: a web view, created in code and placed in a frame, loads
 * the cancellation agreement after cookies are cleared, and a checkbox decides whether the confirm
 * button is enabled. Confirming opens a dialog whose positive button shows a loading dialog and
 * asks the presenter to cancel the account for the stored registration uuid. The presenter answers
 * through cancelAccount or errorData, which dismiss the loading dialog and re-enable the button on
 * failure. On success, doExit runs 2000 ms later: it stops the SIP service, posts a logout event
 * on two buses, wipes the MMKV store while keeping a few flags, unbinds push and opens the login
 * screen.
 */
package com.melreza.xch.mvpImpl.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.sipphone.sdk.SipService;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.event.HomeEvent;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.setting.CancelAccountContact;
import com.melreza.xch.mvpImpl.presenter.mine.setting.CancelAccountPresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.pushhelper.AliPushHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import java.net.URISyntaxException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Serves as the presenter's view, whose results arrive in cancelAccount and errorData, and also as
 * the title bar listener and the checkbox listener.
 */
public class CancelAccountMvpActivity extends LifecycleBaseActivity<CancelAccountContact.presenter> implements
        CancelAccountContact.view, OnTitleBarListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    private Unbinder unbinder;
    /**
     * Passed to the presenter and handed back in the callbacks, which here ignore it.
     */
    private final static String TAG_CANCEL_ACCOUNT = "TAG_CANCEL_ACCOUNT";
    @BindView(R.id.cb_cancel_check)
    CheckBox cbCancelCheck;
    @BindView(R.id.fl_webview)
    FrameLayout flWebview;
    @BindView(R.id.tv_cancle_rule)
    TextView tvCancleRule;
    @BindView(R.id.btn_confirm_cancel)
    Button btnConfirmCancel;
    /**
     * Built in initWebView and not declared in the layout, so onDestroy has to detach and destroy
     * it itself; it is null afterwards.
     */
    private WebView mWebView;

    private String mUrl = "https://community.example/app/protocol/unregisterProtocol.html";
    private String name = "注销账号";
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view.
        unbinder = ButterKnife.bind(this);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        Intent intent = getIntent();
        KLog.d("WebView url>>" + mUrl);
        // Order matters: initWebView needs flWebview bound, and loadUrl needs mWebView to exist.
        initView();
        initWebView();
        loadUrl();
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
        tbTitlebar.setOnTitleBarListener(this);
        cbCancelCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button state follows the checkbox, but the dialog and response handlers also set it,
        // so whichever runs last decides.
        if (isChecked) {
            btnConfirmCancel.setEnabled(true);
        } else {
            btnConfirmCancel.setEnabled(false);
        }
    }

    private void initWebView() {
        mWebView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        //设置滚动条样式
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setNeedInitialFocus(false);
        // 支持内容重新布局
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 读取图片
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebView.setWebContentsDebuggingEnabled(true);
        //把WebView和WebViewClient绑定
        mWebView.setWebViewClient(webViewClient);
        // Emptying the frame first leaves this web view as its only child.
        flWebview.removeAllViews();
        flWebview.addView(mWebView);
    }

    //加载Url方法
    private void loadUrl() {
        // Cookies are cleared before every load, so the page never sees cookies from an earlier
        // session.
        clearWebViewCache();
        mWebView.loadUrl(mUrl);
        KLog.d("WebViewActivity mUrl >>" + mUrl);
    }

    public void clearWebViewCache() { //清除Webview的Cookie
        // On older Android versions CookieSyncManager has to be created before CookieManager is
        // used.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    WebViewClient webViewClient = new WebViewClient() {
        // 拦截URL
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Adding BROWSABLE and clearing the component and selector limits the
                        // intent to activities that accept browsable links, not a component named
                        // in the URI.
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
                        if (list.size() > 0) {
                            startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // The "http" prefix matches both http and https.
                if (!url.startsWith("http")) {
                    try {
                        // 以下固定写法
                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP)
                        e.printStackTrace();
                    }
                    // The URL counts as handled even when startActivity threw.
                    return true;
                }
            } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP)
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is detached before destroy, then super runs, and the views are unbound
            // last.
            flWebview.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public CancelAccountContact.presenter initPresenter() {
        return new CancelAccountPresenter(this, this);
    }

    @OnClick({R.id.tv_cancle_rule, R.id.btn_confirm_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle_rule:
                toUserProtocol();
                break;
            case R.id.btn_confirm_cancel:
                cancelAccount();
                break;
        }

    }

    private static final int GET_UNKNOWN_APP_SOURCES = 2002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2002 is handled; any result other than RESULT_OK shows a toast asking
        // the user to grant the permission by hand.
        switch (requestCode) {
            case GET_UNKNOWN_APP_SOURCES://调用系统设置返回后
                if (resultCode != RESULT_OK) { //未开启安装未知应用权限
                    XToast.show("没有安装更新包权限!请手动设置!");
                    return;
                }
                break;
        }
    }

    private void cancelAccount() {
        // If the box is unticked, a toast asks for agreement and no request is sent.
        if (!cbCancelCheck.isChecked()) {
            XToast.show("请先阅读并同意《用户协议》!");
            return;
        }
        // Read once, before the dialog opens, and captured by the positive listener.
        String uuid = MMkvHelper.INSTANCE.getRegisterUuid();
        new AlertDialog(getContext()).builder()
                .setTitle("注意!危险操作!")
                .setMsg("注销账号不可撤销,您的一切账户信息将被移除!您确定要注销账号?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog("注销中");
                        presenter.cancelAccount(uuid, TAG_CANCEL_ACCOUNT);
                        // Disabled while the request is pending; the failure paths enable it
                        // again.
                        btnConfirmCancel.setEnabled(false);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnConfirmCancel.setEnabled(true);
                    }
                }).show();
    }

    @Override
    public void cancelAccount(BaseResponse response, String tag) {
        dismissLoadingDialog();
        // Success needs both code "200" and isSuccess; any other response shows the server message
        // and re-enables the button.
        if ("200".equals(response.getCode()) && response.isSuccess()) {
            XToast.show("注销成功!即将跳转至登录界面...");
            // The Handler is tied to the calling thread's looper and runs doExit 2000 ms later,
            // after the toast has been shown.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doExit();
                }
            }, 2000);

        } else {
            btnConfirmCancel.setEnabled(true);
            XToast.show(response.getMsg());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void errorData(String errorMsg, String tag) {
        // Any exception while updating the UI is only printed.
        try {
            dismissLoadingDialog();
            XToast.show(errorMsg);
            btnConfirmCancel.setEnabled(true);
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

    private void toUserProtocol() {
        // Opens the shared web page activity, with the page passed in the "url" extra and the
        // title in "name".
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", "https://community.example/app/protocol/userProtocol.html");
        intent.putExtra("name", "用户协议");
        startActivity(intent);
    }

    private void doExit() {
        //注销登录
        try {
            stopService(new Intent(Intent.ACTION_MAIN).setClass(this, SipService.class)); //停止sip服务
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new HomeEvent(10103, "系统退出"));
        RxBus.get().post("SYSTEMP_EXIT", new HomeEvent(10103, "系统退出"));
        // These values are read before clearAll erases them; dashes are stripped from the housing
        // id to form the push tag, so "a-b-c" becomes "abc".
        String firstBoot = MMkvHelper.INSTANCE.getFirstBoot();
        String privacyIsAccepted = MMkvHelper.INSTANCE.getPrivacyIsAccepted();
        String permissionDialog = MMkvHelper.INSTANCE.getPermissionDialogShown();
        String housingId = MMkvHelper.INSTANCE.getHousingId().replace("-", "");
        MmkvSpUtil.getMmkvSp().clearAll();
        AliPushHelper.getInstance().unBindAccount();
        AliPushHelper.getInstance().unbindTag(housingId);

        // Each flag is restored only when it was non-empty: first_boot and permission_dialog_shown
        // store their key as the value, and privacy keeps its old value.
        if (!StringUtils.isEmpty(firstBoot)) {
            MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        }

        if (!StringUtils.isEmpty(privacyIsAccepted)) {
            MmkvSpUtil.getMmkvSp().encode("privacy", privacyIsAccepted);
        }

        if (!StringUtils.isEmpty(permissionDialog)) {
            MmkvSpUtil.getMmkvSp().encode("permission_dialog_shown", "permission_dialog_shown");
        }
        Intent intent = new Intent(CancelAccountMvpActivity.this, LoginRegistMvpActivity.class);
        intent.putExtra("flag", "relogin");
        // CLEAR_TOP finishes every activity above an existing login screen in the task; this
        // activity does not call finish itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
