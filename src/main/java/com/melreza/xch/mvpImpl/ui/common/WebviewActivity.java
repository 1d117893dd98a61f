/*
 * Hosts a web page in a WebView built at runtime and picks how to open the requested url from its
 * content: a gateway-signed GET, a form POST of the stored login, or a plain load. Pages on the
 * app server's host, or on hosts opened through loadUrlNeedLogin, can call back through the
 * "android" script object to open more signed pages or start a share. File uploads go through one
 * of two pickers, whose results return in onActivityResult and are passed to the pending
 * ValueCallback. Links with non-http schemes are handed to other apps, and downloads are sent to
 * an external browser.
 */
package com.melreza.xch.mvpImpl.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.utils.MD5Util;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.image.ChooseImageActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 普通Webview加载界面
 */
public class WebviewActivity extends BaseActivity
        implements
        OnTitleBarListener {

    /**
     * These request codes route onActivityResult: CODE_CHOOSER_IMAGE for the system gallery/camera
     * chooser, REQUEST_IMAGE for ChooseImageActivity.
     */
    private final static int CODE_CHOOSER_IMAGE = 0x03E9;
    private static final int REQUEST_IMAGE=1002;
    @BindView(R.id.fl_webview)
    FrameLayout flWebview;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    private WebView mWebView;
    private Unbinder unbinder;
    /**
     * Pending upload callbacks from the page. mUploadCallBack is set by the openFileChooser
     * overloads and mUploadCallBackAboveL by onShowFileChooser. Each is nulled right after it
     * receives a value, so a callback is answered at most once.
     */
    private ValueCallback<Uri> mUploadCallBack;
    private ValueCallback<Uri[]> mUploadCallBackAboveL;

    private String location = "";
    private String mUrl = "";
    private String name = "";
    private String isWeXin = "false";

    private String loginAccount = "";//用户名
    private String loginPassword = "";//密码

    /**
     * 网关账号
     */
    private String userCenterId;
    private String userId;

    private CustomShareListener mShareListener;

    private List<QueryDoorkeysResponse.KeyCardEntity> mKeyCards;
    private QueryDoorkeysResponse doorKeysResponse;
    private ShareAction mShareAction;
    private static final int REQUEST_AREA = 1003;
    /**
     * Absolute path the camera is asked to write to. It is set in chooserImage and read back in
     * onActivityResult when the camera returns no data.
     */
    private String mCameraFilePath;
    /**
     * 经网关登录打开的页面所在的主机
     */
    private final Set<String> bridgeHosts = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // The stored login and ids are read before start(). The POST branch uses loginAccount and
        // loginPassword, and loadUrlNeedLogin signs with userCenterId.
        loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
        loginPassword = MMkvHelper.INSTANCE.getLoginPassword();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();

        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            name = intent.getStringExtra("name");
            tbTitlebar.setTitle(name);
        }

        // initWebView must run before start(), which uses mWebView directly.
        initWebView();
        initShare();

        KLog.d("WebView url>>" + mUrl);

        start();
    }

    private void initWebView() {

        // The WebView is created in code and attached to flWebview at the end of this method.
        // removeAllViews runs first, so the WebView is the only child.
        mWebView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Wide viewport together with overview mode lays pages out at their declared width, then
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);

        //使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //开启JsScript支持
        webSettings.setJavaScriptEnabled(true);

        // Only the exact string "true" swaps in the fixed mobile user-agent. A null value or any
        // other text keeps the default.
        if (isWeXin != null && isWeXin.equals("true")) {
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android " +
                    "7.1.1; ONEPLUS A5000 Build/NMF26X; wv) AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Version/4.0 Chrome/53.0.2785.49 Mobile MQQBrowser/6.2 TBS/043508 Safari/537.36 " +
                    "MicroMessenger/6.5.13.1100 NetType/WIFI Language/zh_CN");
        }

        // Lets script open windows on its own. onCreateWindow then keeps any such window inside
        // this same WebView.
        newWin(webSettings);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebContentsDebuggingEnabled(true);

        //添加js接口
        mWebView.addJavascriptInterface(new JsInterface(), "android");

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        // The WebView never downloads files itself; the url is handed to an external browser.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            //使用第三方浏览器下载
            downloadByBrowser(url);
        });

        flWebview.removeAllViews();
        flWebview.addView(mWebView);
    }

    private void downloadByBrowser(String url) {
        // CATEGORY_BROWSABLE limits the match to activities that accept links coming from a
        // browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri mUri = Uri.parse(url);
        intent.setData(mUri);
        startActivity(intent);
    }

    /**
     * Dispatches on substrings of mUrl, and the first match wins: a url containing both
     * "hsjixianfeng" and "zxgj" takes the first branch. mUrl must be non-null here, because a
     * missing "url" extra makes contains throw.
     */
    private void start() {
        String loginUrl = null;

        if (mUrl.contains("hsjixianfeng")) {
             loginUrl = C.URL_JXF_LOGIN;
            // The login page loads with the requested url as backUrl. Cookies are cleared here and
            // again inside loadUrlNeedLogin.
            clearWebViewCache();
            loadUrlNeedLogin(loginUrl, mUrl, false,
                    null);

        } else if (mUrl.contains("zxgj")) {
            // Both values are URL-encoded so that an & or = in the password cannot split the form
            // body. mUrl is then replaced by the fixed login endpoint, which is what the log below
            // prints.
            String postData = "username=" + Uri.encode(loginAccount) + "&password=" + Uri.encode(loginPassword);
            mUrl = "https://portal.example/user/applogin";

            KLog.d("WebViewActivity postData >> username=" + loginAccount);
            // postUrl sends postData as the body of a POST. getBytes uses the platform default
            // charset.
            mWebView.postUrl(mUrl, postData.getBytes());
        } else if (mUrl.contains(C.OUTTER_MART_BASE)) {
            //菜市场
            loadUrlNeedLogin(mUrl, "", false,
                    null);
        } else {
            //其他第三方地址
            mWebView.loadUrl(mUrl);
        }

        KLog.d("WebViewActivity mUrl >>" + mUrl);
    }

    /**
     * 第三方链接需要网关登录授权之后才能访问
     */
    private void loadUrlNeedLogin(String baseUrl, String backUrl, boolean isPost, String postData) {
        String buildData;

        // The local named time holds userCenterId. sign is the MD5 of userCenterId followed by
        // C.OUTTER_MART_KEY, and the same userCenterId is sent as mobile.
        String time = userCenterId;
        String sign = time + C.OUTTER_MART_KEY;
        sign = MD5Util.getMd5(sign);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", userCenterId);
        map.put("sign", sign);
        // backUrl is added only when it is non-empty. The OUTTER_MART_BASE branch in start passes
        // "", so only mobile and sign are sent.
        if (!StringUtils.isEmpty(backUrl)){
            map.put("backUrl", backUrl);
        }
        // buildData is concatenated onto baseUrl as it is; no separator is added here.
        buildData = StringUtils.buildMap(map);
        // The host is recorded before loading so that isBridgePage accepts script calls from the
        // page that loads. Nothing in this class removes hosts, so the set only grows while the
        // activity lives.
        bridgeHosts.add(Uri.parse(baseUrl).getHost());

        KLog.d("OUTTER_MART buildData >>" + buildData);

        KLog.d("OUTTER_MART loadUrl >>" + baseUrl + buildData);
        clearWebViewCache();

        // postData is read only when isPost is true. Every call in this class passes false with
        // null.
        if (isPost) {
            mWebView.postUrl(baseUrl + buildData, postData.getBytes());
        } else {
            mWebView.loadUrl(baseUrl + buildData);
        }
    }

    private void chooserImage() {
        // 选择图片
        Intent mPickIntent = new Intent(Intent.ACTION_PICK, null);
        mPickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 相机拍照
        Intent mTakePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The photo path is fixed before the chooser opens: the external storage root plus
        // System.currentTimeMillis() and ".jpg".
        mCameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "com.melreza.xch.fileProvider", new File(mCameraFilePath));
            mTakePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            mTakePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        }

        // The gallery pick is the chooser's main target, and the camera is offered as an extra
        // initial option in the same list.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, mPickIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{mTakePictureIntent});
        startActivityForResult(chooserIntent, CODE_CHOOSER_IMAGE);
    }

    private void chooseImage(int x,int y){
        // The result comes back under REQUEST_IMAGE, with the chosen file in a "path" extra.
        Intent intent = new Intent(this, ChooseImageActivity.class);
        intent.putExtra("x", x);
        intent.putExtra("y", y);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result of the system chooser. A gallery pick arrives as intent.getData(). When that is
        // null, the camera file at mCameraFilePath is used if it exists.
        if (requestCode == CODE_CHOOSER_IMAGE) {
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            if (result == null) {
                //用戶直接拍照
                //系統拍照默認不會調結果，需要自己去修復
                File mCameraFile = new File(mCameraFilePath);
                if (mCameraFile.exists()) {
                    // 通知系统去更新文件
                    result = Uri.fromFile(mCameraFile);
                    // The media scanner broadcast makes the new photo visible to other apps, such
                    // as galleries.
                    Intent mIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                    WebviewActivity.this.sendBroadcast(mIntent);
                }
            }
            // On Lollipop and later the uri goes to mUploadCallBackAboveL, otherwise to
            // mUploadCallBack. A successful delivery returns early and skips the clearing below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadCallBackAboveL != null) {
                    if (result != null) {
                        mUploadCallBackAboveL.onReceiveValue(new Uri[]{result});
                        mUploadCallBackAboveL = null;
                        return;
                    }
                }
            } else {
                if (mUploadCallBack != null) {
                    if (result != null) {
                        mUploadCallBack.onReceiveValue(result);
                        mUploadCallBack = null;
                        return;
                    }
                }
            }
            // Reached when nothing was picked or no callback was waiting. Any pending callback is
            // then answered with null.
            clearUploadMessage();

        }else if (requestCode == REQUEST_IMAGE){
            // A null intent from ChooseImageActivity means nothing was chosen, so pending
            // callbacks get null.
            if (intent == null) {
                //未选图片，告知页面
                clearUploadMessage();
                return;
            }
            // The returned path is used only if a file exists there; otherwise result stays null.
            String path = intent.getStringExtra("path");
            File mCameraFile= new File(path);
            Uri result = null;
            if (mCameraFile.exists()) {
                result = Uri.fromFile(mCameraFile);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadCallBackAboveL != null) {
                    if (result != null) {
                        mUploadCallBackAboveL.onReceiveValue(new Uri[]{result});
                        mUploadCallBackAboveL = null;
                        return;
                    }
                }
            } else {
                if (mUploadCallBack != null) {
                    if (result != null) {
                        mUploadCallBack.onReceiveValue(result);
                        mUploadCallBack = null;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Answers each pending callback with null and clears it, so a page that opened a chooser still
     * gets a reply when nothing was picked.
     */
    private void clearUploadMessage() {
        if (null != mUploadCallBackAboveL) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }

        if (null != mUploadCallBack) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    WebViewClient webViewClient = new com.tencent.smtt.sdk.WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("intent://")) {
                    try {
                        Intent intent;
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Forcing BROWSABLE and clearing the component and selector means only
                        // activities that accept browser links can match, never a component named
                        // inside the url.
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // The intent starts only if some activity resolves it. Otherwise the link
                        // is dropped, since true is returned either way.
                        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // Any other non-http scheme, such as tel: or mailto:, goes to whichever app
                // handles it. A failure to start is caught, so the page stays open.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // 以下固定写法
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        WebviewActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        // 防止无法打开，崩溃
                        e.printStackTrace();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Urls starting with http, which covers https, get the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants location to every origin that asks. Because the retain flag is false, the
            // grant is not remembered for later requests.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            // Hands the current WebView back as the new window, so a page's request for a new
            // window loads in this same view.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
            transport.setWebView(webView);
            message.sendToTarget();
            return true;
        }

        // All three openFileChooser forms store the single-uri callback and open the system
        // chooser, which replies under CODE_CHOOSER_IMAGE.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadCallBack = uploadMsg;
            chooserImage();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadCallBack = valueCallback;
            chooserImage();

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadCallBack = uploadMsg;
            chooserImage();

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this activity will answer filePathCallback.
            // The answer comes from ChooseImageActivity under REQUEST_IMAGE, with 200 and 200
            // passed as x and y.
            mUploadCallBackAboveL = filePathCallback;
            chooseImage(200,200);
            return true;

        }
    };

    /**
     * Removes every cookie, not cached pages. CookieSyncManager.createInstance has to run before
     * CookieManager is used on older Android versions.
     */
    public void clearWebViewCache() {
        // 解决WebView遗留Cookies问题
        android.webkit.CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public void onPause() {
        // pauseTimers pauses script timers for every WebView in the process, so onResume must call
        // resumeTimers to restore them.
        mWebView.onPause();
        mWebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    private void newWin(WebSettings webSettings) {
        // html中的_bank标签就是新建窗口打开，有时会打不开，需要加以下
        // 然后 复写 WebChromeClient的onCreateWindow方法
        webSettings.setSupportMultipleWindows(false);
        // With multiple windows off, a script window.open is meant to load in this view rather
        // than open a separate window.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void saveData(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能

        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath); //设置  Application Caches 缓存目录
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //覆盖按钮判断窗口是否回退
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        // Back with no WebView history left, and every other key, goes to the activity's normal
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exposed to page script as window.android. Its methods are called off the UI thread, so each
     * one posts its work with runOnUiThread, where the WebView and isBridgePage can safely be
     * used.
     */
    private class JsInterface {

        /**
         * 根据序号选择第三方地址，登录授权后加载
         */
        @JavascriptInterface
        public void loginGo(int pos, String backUrl) {
            String thirdUrl = "";
            // pos values 2 to 6 choose a gateway target. Any other pos leaves thirdUrl as "".
            switch (pos) {
                case 2:
                    thirdUrl = C.OUTTER_MART_2;
                    break;
                case 3:
                    thirdUrl = C.OUTTER_MART_3;
                    break;
                case 4:
                    thirdUrl = C.OUTTER_MART_4;
                    break;
                case 5:
                    thirdUrl = C.OUTTER_MART_5;
                    break;
                case 6:
                    thirdUrl = C.OUTTER_MART_6;
                    break;
            }
            // Copied into url because a lambda may only capture effectively final locals, and the
            // switch reassigns thirdUrl.
            String url = thirdUrl;
            runOnUiThread(() -> {
                // The page's host is checked on the UI thread when the call runs. A call from a
                // page outside the bridge hosts does nothing.
                if (isBridgePage()) {
                    loadUrlNeedLogin(url, backUrl, false, null);
                }
            });
        }

        @JavascriptInterface
        public void share(String title, String describe, String shareUrl, String imageUrl) {
            runOnUiThread(() -> {
                if (isBridgePage()) {
                    shareByJS(title, describe, shareUrl, imageUrl);
                }
            });
        }
    }

    /**
     * js接口只为本应用服务器和经网关登录打开的页面服务，跳到其他网站的页面不能调用
     */
    private boolean isBridgePage() {
        // String.valueOf turns a null current url into "null", which parses with no host, so the
        // method returns false. For example, with bridgeHosts holding host A and the base url on
        // host B, pages on A or B pass and a page on C fails.
        String host = mWebView == null ? null : Uri.parse(String.valueOf(mWebView.getUrl())).getHost();
        return host != null && (bridgeHosts.contains(host) || host.equals(Uri.parse(C.getBaseUrl()).getHost()));
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before it is stopped, cleared and destroyed.
        // mWebView is then nulled so isBridgePage sees no page.
        if (mWebView != null) {
            mWebView.onPause();
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            // 退出时调用此方法，移除绑定的服务，否则某些特定WebView会报错（比如硬件
            // 加速时候）
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            flWebview.removeView(mWebView);
            mWebView = null;
        }

        // Runs before super.onDestroy and exactly once, because a second unbind throws.
        unbinder.unbind();
        super.onDestroy();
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

    /**
     * 友盟第三方分享
     */
    private void initShare() {
        // The listener holds the activity only weakly, so keeping the listener does not keep a
        // finished activity alive.
        mShareListener = new CustomShareListener(this);
    }

    /**
     * JS调用第三方分享
     */
    private void shareByJS(String title, String describe, String shareUrl, String imageUrl) {
        // The share board lists only WEIXIN and WEIXIN_CIRCLE. Picking one builds a web link card
        // from the script's arguments and shares it to that platform, reporting to mShareListener.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback((shareBoardlistener, share_media) -> {
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(title);//标题
                    web.setDescription(describe);//描述
                    web.setThumb(new UMImage(WebviewActivity.this, imageUrl));
                    new ShareAction(WebviewActivity.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();

                });

        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        mShareAction.open(config);
    }

    /**
     * 自定义通用的umeng分享监听器
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<WebviewActivity> weakReference;

        private CustomShareListener(WebviewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The favourite target is matched by enum name and gets its own toast. Every other
            // platform shows the success toast unless it is in the listed exclusions.
            WebviewActivity activity = weakReference.get();
            //在结束回调中判断，收藏会执行两次回调，
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                XToast.show("收藏成功");
            } else {
                if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                        && share_media != SHARE_MEDIA.EMAIL
                        && share_media != SHARE_MEDIA.FLICKR
                        && share_media != SHARE_MEDIA.FOURSQUARE
                        && share_media != SHARE_MEDIA.TUMBLR
                        && share_media != SHARE_MEDIA.POCKET
                        && share_media != SHARE_MEDIA.PINTEREST

                        && share_media != SHARE_MEDIA.INSTAGRAM
                        && share_media != SHARE_MEDIA.GOOGLEPLUS
                        && share_media != SHARE_MEDIA.YNOTE
                        && share_media != SHARE_MEDIA.EVERNOTE) {

                    XToast.show("分享成功");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            WebviewActivity activity = weakReference.get();
            // Uses the same exclusion list as onResult, so failures on those platforms show no
            // toast.
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST

                    && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                XToast.show("分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            WebviewActivity activity = weakReference.get();
            // Every cancel shows a toast, whatever the platform.
            XToast.show("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    }
}
