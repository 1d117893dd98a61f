/*
 * Shows an order's payment web page in a web view that is built in code and placed in the layout's
 * frame. onCreate sets the title from the intent, builds the view through initWebView, then loads
 * "url". With no url it shows a toast, and the screen stays open with nothing loaded. Links with
 * other schemes go to whatever app handles them. The back key walks the page history before
 * leaving, and onDestroy detaches and destroys the view.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.payment.PaymentWvContact;
import com.melreza.xch.mvpImpl.presenter.property.payment.PaymentWvPresenter;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 配仓缴费H5页: loads the payment page of an order ("url", title "name"); leaving it gives
 * RESULT_CANCELED.
 */
public class PaymentWvActivity extends LifecycleBaseActivity<PaymentWvContact.presenter>
        implements PaymentWvContact.view, OnTitleBarListener {

    private MainTitleBar tbTitlebar;
    private FrameLayout flWebview;
    /**
     * Created in initWebView and set to null in onDestroy, which is why onKeyDown checks it for
     * null.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        tbTitlebar = findViewById(R.id.tb_titlebar);
        flWebview = findViewById(R.id.fl_webview);
        tbTitlebar.setOnTitleBarListener(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        tbTitlebar.setTitle(intent.getStringExtra("name"));

        // Runs before the url check, so the web view is in place even when no url arrives; the
        // screen then shows an empty page.
        initWebView();
        KLog.d("PaymentWv url>>" + url);
        if (url == null || url.isEmpty()) {
            errorData("没有获取到支付地址", "url");
            return;
        }
        mWebView.loadUrl(url);
    }

    private void initWebView() {
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment apps (alipays://, weixin://) are opened outside the page.
                if (!url.startsWith("http")) {
                    // Any url not starting with "http" is handed to the system, and both http and
                    // https pass that test. If no app accepts the url, the exception is only
                    // logged, and returning true still keeps the web view from loading it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // http and https links stay inside the web view.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Clears whatever the layout put in the frame, so only this web view fills it.
        flWebview.removeAllViews();
        flWebview.addView(mWebView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the page history first and leaves the screen only when
        // there is no earlier page; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is detached from the frame before it is destroyed, then cleared so a late
            // key event finds null.
            flWebview.removeView(mWebView);
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public PaymentWvContact.presenter initPresenter() {
        return new PaymentWvPresenter(this, this);
    }

    @Override
    public void errorData(String errorMsg, String tag) {
        dismissLoadingDialog();
        XToast.show(errorMsg);
    }

    @Override
    public Context getContext() {
        return this;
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
}
