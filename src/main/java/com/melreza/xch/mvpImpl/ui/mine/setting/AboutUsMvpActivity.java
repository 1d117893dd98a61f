/*
 * Shows the app's version and links to the user agreement and privacy policy pages, and runs an
 * update check when the user asks. A tap on the check-update row shows a loading dialog and asks
 * the presenter for update info. getUpdate hands a non-empty result to UpdateHelper, passing this
 * activity, which implements the download and button listener interfaces. Each download callback
 * posts a message code through a SugarTask, and handleMessage turns that code into a change to the
 * dialog and a toast. The two links open WebviewActivity with a page address and a title.
 */
package com.melreza.xch.mvpImpl.ui.mine.setting;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.setting.AboutUsContact;
import com.melreza.xch.mvpImpl.presenter.mine.setting.AboutUsPresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.utils.UpdateHelper;
import com.melreza.xch.utils.VersionUtil;

import io.github.mthli.sugartask.SugarTask;

import java.io.File;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anypermission.AnyPermission;
import per.goweii.anypermission.RequestListener;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * @ClassName: AboutUsMvpActivity
 * @Description: 关于我们
 */
public class AboutUsMvpActivity extends LifecycleBaseActivity<AboutUsContact.presenter> implements AboutUsContact.view,
        OnTitleBarListener, OnButtonClickListener, OnDownloadListener,
        SugarTask.MessageListener,SugarTask.FinishListener,SugarTask.BrokenListener {


    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_version_status)
    TextView tvVersionStatus;
    @BindView(R.id.tv_privacy)
    ExpandableTextView tvPrivacy;



    private Unbinder unbinder;
    /**
     * Set in done to the downloaded package, and getPermission passes it to the install permission
     * request.
     */
    private File file;
    private String versionType = "";
    private DownloadManager manager;
    /**
     * Request code checked in onActivityResult for the install-permission settings screen.
     */
    private final static int GET_UNKNOWN_APP_SOURCES = 2002;
    /**
     * Message codes sent from the download callbacks to handleMessage; each callback posts exactly
     * one of them.
     */
    private final static int DL_PROGRESS = 1000;
    private final static int DL_START = 1001;
    private final static int DL_COMPLETE = 1002;
    private final static int DL_CANCEL = 1003;
    private final static int DL_ERROR = 1004;
    private static final String TAG_GET_UPDATE = "TAG_GET_UPDATE"; // 升级;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        initView();
        // Bracketed text followed by an address becomes a link. linkClickListener compares
        // selfContent with the same two addresses, so the text here, that listener and the two
        // open methods must use identical strings.
        tvPrivacy.setContent("[《用户协议》](https://community.example/app/protocol/userProtocol.html)和[《隐私政策》](https://community.example/app/protocol/privacyPolicy.html)");
        tvPrivacy.setLinkClickListener(linkClickListener);
        tvPrivacy.setNeedSelf(true);
    }

    /**
     * A field initialiser runs before onCreate, so the listener already exists when onCreate
     * registers it. Only links of type SELF whose address matches one of the two pages open
     * anything; all other taps are ignored.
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
    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
        // For a version name of 1.2.0 the label reads "版本号: 正式版 1.2.0".
        versionType = "正式版";
        tvVersionName.setText(MessageFormat.format("版本号: {0} {1}", versionType, VersionUtil.getVersionName(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and removes the check-update click listener; no view access may
        // follow.
        unbinder.unbind();
    }

    @Override
    public AboutUsContact.presenter initPresenter() {
        return new AboutUsPresenter(this,this);
    }



    @OnClick({R.id.rl_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_check_update:
                // The dialog is closed in getUpdate or errorData, whichever the presenter calls.
                showLoadingDialog("检查更新中");
                checkUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * 触发安装后回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data  数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            // -1 is Activity.RESULT_OK, so any other result, such as leaving the settings screen
            // with back, shows the manual-permission toast.
            if (resultCode != -1) {
                XToast.show("没有安装更新包权限!请手动设置!");
            }
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate(){
        presenter.getUpdate(TAG_GET_UPDATE);
    }


    @Override
    public void getUpdate(UpdateResponse response, String tag) {
        dismissLoadingDialog();
        // Both the "200" code and isSuccess must hold, or the server message is shown. An empty
        // list or a null first entry only logs, so the user sees nothing besides the dialog
        // closing.
        if ("200".equals(response.getCode()) && response.isSuccess()){
            //升级 下载文件
            List<UpdateResponse.UpdateBean> update = response.getUpdate();
            if (update !=null && update.size() != 0 && update.get(0) != null){
                // This activity is passed three times. It is the Context, and it also implements
                // OnButtonClickListener and OnDownloadListener, whose callbacks are defined
                // further down.
                UpdateHelper.getInstance().startUpdate(response,this,this,this);
            }else {
                KLog.d("没有获取到更新");
            }
        }else {
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        // The try keeps an exception from the dialog or toast calls inside this callback; the
        // exception is printed instead of passed back to the presenter.
        try {
            dismissLoadingDialog();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    @Override
    public void start() {
        // Each download callback runs a SugarTask whose only work is to post one message code.
        // Because handle(this) is set, SugarTask delivers that message to handleMessage, which
        // updates the screen.
        SugarTask.with(this)
                .assign(()->{
                    try {
                        Message message = Message.obtain();
                        message.what = DL_START;
                        SugarTask.post(message);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this).broken(this).execute();

    }

    @Override
    public void downloading(int max, int progress) {
        // The message carries only the DL_PROGRESS code, not max or progress.
        SugarTask.with(this)
                .assign(()->{
                    try {
                        Message message = Message.obtain();
                        message.what = DL_PROGRESS;
                        SugarTask.post(message);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();
    }

    @Override
    public void done(File apk) {
        // The package is stored before the message is posted, so file holds the latest download
        // whenever getPermission reads it.
        file = apk;
        SugarTask.with(this)
                .assign(()->{
                    try {
                        Message message = Message.obtain();
                        message.what = DL_COMPLETE;
                        SugarTask.post(message);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();
    }

    @Override
    public void cancel() {
        SugarTask.with(this)
                .assign(()->{
                    try {
                        Message message = Message.obtain();
                        message.what = DL_CANCEL;
                        SugarTask.post(message);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();
    }

    @Override
    public void error(Exception e) {
        // The catch variable is named ee because the parameter e is still in scope inside the
        // lambda, and reusing the name would not compile.
        SugarTask.with(this)
                .assign(()->{
                    try {
                        Message message = Message.obtain();
                        message.what = DL_ERROR;
                        SugarTask.post(message);
                    }catch (Exception ee){
                        ee.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();

    }

    @Override
    public void onButtonClick(int id) {

    }

    @Override
    public void onBroken(Exception e) {

    }

    @Override
    public void onFinish(Object result) {

    }

    @Override
    public void handleMessage(Message message) {
        // DL_START shows the dialog. DL_COMPLETE, DL_CANCEL and DL_ERROR each close it and show a
        // toast, while DL_PROGRESS leaves the screen unchanged.
        switch (message.what){
            case DL_START:
                KLog.d("DL_START");
                showLoadingDialog("下载开始");
                break;
            case DL_PROGRESS:
                break;
            case DL_COMPLETE:
                KLog.d("DL_COMPLETE");
                dismissLoadingDialog();
                XToast.show("安装包下载完成!");
                break;
            case DL_CANCEL:
                KLog.d("DL_CANCEL");
                dismissLoadingDialog();
                XToast.show("不需要更新");
                break;
            case DL_ERROR:
                KLog.d("DL_ERROR");
                dismissLoadingDialog();
                XToast.show("安装包下载出错,请稍后再试!");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private void getPermission(){
        // Requests install permission for the downloaded file. If the permission is missing, a
        // dialog that cannot be dismissed by an outside touch or back first explains the request.
        // Its next button continues through executor.execute and its close button stops through
        // executor.cancel, and RequestListener then reports the result as a toast.
        AnyPermission.with(this)
                .install(file)
                .onWithoutPermission((data, executor) -> {
                    AnyLayer.with(AboutUsMvpActivity.this)
                            .contentView(R.layout.dialog_runtime_before_request)
                            .backgroundColorRes(R.color.dialog_bg)
                            .cancelableOnTouchOutside(false)
                            .cancelableOnClickKeyBack(false)
                            .bindData(o -> {
                                TextView tvTitle = o.getView(R.id.tv_dialog_permission_title);
                                TextView tvDescription = o.getView(R.id.tv_dialog_permission_description);
                                TextView tvNext = o.getView(R.id.tv_dialog_permission_next);
                                tvNext.setText("去打开");
                                tvTitle.setText("安装应用");
                                tvDescription.setText("我们将开始请求安装应用权限");
                            })
                            .onClickToDismiss((layer, v) -> executor.execute()
                                    , R.id.tv_dialog_permission_next)
                            .onClickToDismiss((layer, v) -> executor.cancel()
                                    , R.id.tv_dialog_permission_close)
                            .show();
                })
                .request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        XToast.show("获取权限成功");
                    }
                    @Override
                    public void onFailed() {
                        XToast.show("获取权限失败,请手动打开权限安装更新!");
                    }
                });
    }

    /**
     * From KitKat on, the answer comes from checkOp with op 24. Below KitKat it tests one bit of
     * the application flags.
     */
    public static boolean isFloatWindowOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW
        } else {
            return (context.getApplicationInfo().flags & 0x8000000) == 0x8000000;
        }
    }
    /**
     * Calls AppOpsManager's checkOp(int, int, String) through reflection with the calling uid and
     * this package name. It returns true only when the result equals MODE_ALLOWED, and returns
     * false on any reflection failure or on API levels below 19.
     */
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(APP_OPS_SERVICE);
            try {
                Class<?> spClazz = Class.forName(manager.getClass().getName());
                Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                Log.e("399", " property: "+ property);
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Log.e("399", "Below API 19 cannot invoke!");
            return false;
        }
    }
    private void toPrivateDetail(){
        // The url extra holds the same privacy policy address that linkClickListener matches, and
        // the name extra holds the page's title.
        Intent intent = new Intent(this.getContext(), WebviewActivity.class);
        intent.putExtra("url", "https://community.example/app/protocol/privacyPolicy.html");
        intent.putExtra("name", "隐私政策");
        startActivity(intent);
    }
    private void toProtocolDetail(){
        // Same as toPrivateDetail, but with the user agreement address and title.
        Intent intent = new Intent(this.getContext(), WebviewActivity.class);
        intent.putExtra("url", "https://community.example/app/protocol/userProtocol.html");
        intent.putExtra("name", "用户协议");
        startActivity(intent);
    }
}
