/*
 * Shows the full grouped menu for the current housing ID and runs one-click door opening from it.
 * The menu is drawn first from a copy cached under "allmenu" plus the housing ID, then replaced
 * and re-cached from the presenter's reply. Tapping YJKM shows a spinner, starts a 10-second timer
 * that closes it, checks Bluetooth and posts a door-call event on RxBus; every other entry goes to
 * MenuClickHelper. A DoorOpenedEvent closes the spinner and, on success, asks the presenter for a
 * red packet, whose dialogs appear only while the activity is in front.
 */
package com.melreza.xch.view.homepage;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.inuker.bluetooth.library.BluetoothClient;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.menu.CategoryMenuQuickAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.AllMenuResponse;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.event.CallDoorEvent;
import com.melreza.xch.event.DoorOpenedEvent;
import com.melreza.xch.presenter.homepage.AllFunctionPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.helper.MenuClickHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.view.AllFunctionView;
import com.melreza.xch.widget.redpacket.NewPregetRedpktDialog;
import com.melreza.xch.widget.redpacket.OnRedClickListener;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;

import io.github.mthli.sugartask.SugarTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 全部功能
 */
public class AllFunctionsActivity extends BaseActivity implements AllFunctionView, CategoryMenuQuickAdapter.OnMenuClick,
        OnTitleBarListener, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener {


    /**
     * Message code posted by the 10-second timer in handlerDismiss; handleMessage reacts to no
     * other value.
     */
    private static final int MSG_PROGRESS_DISMISS = 1001;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_menu_group)
    RecyclerView rcvMenuGroup;

    /**
     * Starts empty in initMenu, and its data is replaced wholesale, first by the cached menu and
     * then by each successful server reply.
     */
    private CategoryMenuQuickAdapter mGroupAdapter;
    private Unbinder unbinder;
    private AllFunctionPresenter presenter;
    //开门进度条
    private KProgressHUD kProgressHUD;
    /**
     * Used only to check whether Bluetooth is switched on before a door call is posted.
     */
    private BluetoothClient mClient;
    /**
     * Read in onCreate and again in checkIsRedExisit, so a red-packet request uses the IDs stored
     * at that moment. housingId is also the suffix of the menu cache key; a null ID gives
     * "allmenunull" by Java string concatenation.
     */
    private String userId;
    private String housingId;
    //新红包弹窗
    private NewPregetRedpktDialog mPregetDialog;
    /**
     * True between onResume and onPause. While it is false, the red-packet check and its dialogs
     * return early, so results arriving while paused show nothing.
     */
    private boolean isFront;
    // 新红包弹窗点击回调
    private OnRedClickListener onNewRedClickListener;
    // 红包详情弹窗
    private RedDetail5Dialog rpDialog5;

    /**
     * Binding must come before the title listener is set, because tbTitlebar stays null until
     * ButterKnife fills it. The presenter and housingId must exist before initMenu, which uses
     * both for the cache key and the menu request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_allfunctions);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        presenter = new AllFunctionPresenter(this);
        mClient = new BluetoothClient(Objects.requireNonNull(getContext()));
        //加载progressbar
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        //用户id 小区id
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        initMenu();

    }



    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * The guard is needed because EventBus rejects registering the same subscriber twice. onStop
     * unregisters, so DoorOpenedEvent reaches this activity only while it is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A cached menu is shown only when it has at least one group, so a stored empty list leaves
     * the adapter empty. The server request is sent either way, and its reply arrives in
     * queryCmuAppMenuMore.
     */
    private void initMenu() {
        mGroupAdapter = new CategoryMenuQuickAdapter(this, new ArrayList<>());
        mGroupAdapter.setOnMenuClick(this);
        rcvMenuGroup.setLayoutManager(new LinearLayoutManager(this));
        rcvMenuGroup.setAdapter(mGroupAdapter);

        AllMenuResponse response = MmkvSpUtil.getMmkvSp().decodeObj("allmenu" + housingId, AllMenuResponse.class);
        if (response != null && response.getGroupBeans() != null && response.getGroupBeans().size() > 0) {
            List<AllMenuResponse.MenuGroupBean> groupBeans = response.getGroupBeans();
            mGroupAdapter.setNewData(groupBeans);
        }

        presenter.queryCmuAppMenuMore(housingId);
    }

    //点击菜单
    @Override
    public void onMenuClick(IndexMenuResponse.MenusBean.MenuBean bean) {

        // menuCode must not be null, because switching on a null String throws
        // NullPointerException.
        String menuCode = bean.getMenuCode();
        KLog.d("menuCode", menuCode);

        switch (menuCode) {
            // Only YJKM is handled here; every other code, including unknown ones, goes to
            // MenuClickHelper.
            case "YJKM":
                //一键开门
                oneClickBtOpenDoor();
                break;
            default:
                //其他
                dealMenuClick(bean);

        }
    }

    private void dealMenuClick(IndexMenuResponse.MenusBean.MenuBean bean) {

        //处理各种菜单点击
        MenuClickHelper.getInstance().performClick(getContext(), bean);

    }

    /**
     * 一键开门
     */
    private void oneClickBtOpenDoor() {
        // The spinner and timer start before any Bluetooth check, so both failure branches below
        // must dismiss the spinner themselves. On success it stays up until a DoorOpenedEvent, an
        // error callback or the timer closes it.
        kProgressHUD.setLabel("开锁中")
                .show();
        KLog.d("oneClickBtOpenDoor");
        handlerDismiss();

        if (BluetoothAdapter.getDefaultAdapter() == null) {
            XToast.show("此设备不支持蓝牙!");
            kProgressHUD.dismiss();
        } else {
            if (mClient.isBluetoothOpened()) {
                // No reply comes back from this post directly; the outcome arrives only as a
                // DoorOpenedEvent or as the timeout.
                RxBus.get().post("SHORTCUT_OPD", new CallDoorEvent("门禁开锁"));
            } else {
                XToast.show("你没有开启蓝牙!\n请手动打开手机蓝牙开关!");
                kProgressHUD.dismiss();
            }
        }
    }

    /**
     * Timers are neither cancelled nor tied to one tap. With taps at 0 s and 8 s, the first timer
     * fires at 10 s and closes whatever spinner is showing then.
     */
    private void handlerDismiss() {
        SugarTask.with(this)
                .assign(() -> {
                    try {
                        // 休眠10秒后发送关闭进度条的消息
                        Thread.sleep(10000);
                        Message message = Message.obtain();
                        message.obj = "begin sleep 10000";
                        message.what = MSG_PROGRESS_DISMISS;
                        // Posting hands the message to handleMessage, registered below through
                        // handle(this), so the spinner is closed there rather than inside this
                        // sleeping task.
                        SugarTask.post(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                .handle(this)
                .finish(this)
                .broken(this)
                .execute();
    }


    /**
     * The guards drop results that arrive after teardown. Success needs both isSuccess() and code
     * "200". It then posts DoorOpenedEvent, which this activity receives itself while started, and
     * that starts the red-packet check. Otherwise only the message is toasted, and an empty
     * message gives an empty toast.
     */
    @Override
    public void emoteUnlockApp(BaseResponse response) {

        if (getContext() == null) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }
        if (getFragmentManager().isDestroyed()) {
            return;
        }

        kProgressHUD.dismiss();

        XToast.show(StringUtils.isEmpty(response.getMsg()) ? "" : response.getMsg());

        if (response.isSuccess() && "200".equals(response.getCode())) {
            EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
        }
    }

    /**
     * Only code "200" with a non-null group list is shown and cached. An empty list still replaces
     * the menu and is stored, but initMenu skips that stored copy on the next start. Any other
     * reply leaves the current menu unchanged.
     */
    @Override
    public void queryCmuAppMenuMore(AllMenuResponse response) {
        if (response != null && "200".equals(response.getCode()) && response.getGroupBeans() != null) {
            List<AllMenuResponse.MenuGroupBean> groupBeans = response.getGroupBeans();

            MmkvSpUtil.getMmkvSp().encodeObj("allmenu" + housingId, response);
            mGroupAdapter.setNewData(groupBeans);
        }
    }

    /**
     * Runs on the main thread, so the spinner can be closed directly. A failed opening closes it
     * without checking for a red packet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorOpenEvent(DoorOpenedEvent event) {
        kProgressHUD.dismiss();
        if (event.isOpened()) {
            //检查是否有红包
            checkIsRedExisit();
        }
    }

    /**
     * The static ISSHOWN flag stops a second dialog while one is up, but the new instance is still
     * created and kept in mPregetDialog. Only the open button acts; it passes the same response on
     * to the detail dialog.
     */
    private void showPreGetDialog(PreGetRedPacketResponse response) {

        if (!isFront) {
            return;
        }
        if (mPregetDialog != null) {
            mPregetDialog = null;
        }
        mPregetDialog = NewPregetRedpktDialog.newInstance(response);
        KLog.d("NewPregetRedpktDialog.ISSHOWN", NewPregetRedpktDialog.ISSHOWN);

        if (NewPregetRedpktDialog.ISSHOWN) {
            KLog.d("NewPregetRedpktDialog", "双击开门?");
            return;
        }
        onNewRedClickListener = new OnRedClickListener() {
            @Override
            public void onOpenClick() {
                callGetRed5Package(response);
            }

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onOpenUrlClick(String url) {

            }
        };
        mPregetDialog.setOnRedClickListener(onNewRedClickListener);
        mPregetDialog.show(Objects.requireNonNull(getSupportFragmentManager()), "toOpen");
    }

    /**
     * Reads the grant UUID through getPreredbean().getRedPacketGrant(), so both must be non-null
     * in the response.
     */
    private void showRedPacket5Detail(PreGetRedPacketResponse response) {

        if (!isFront) {
            return;
        }
        if (rpDialog5 != null) {
            rpDialog5 = null;
        }
        rpDialog5 = RedDetail5Dialog.newInstance(response, response.getPreredbean().getRedPacketGrant().getUuid(), "");
        rpDialog5.show(Objects.requireNonNull(getSupportFragmentManager()), "toRpDetail");
    }

    /**
     * Sends the request only while in front and only when both IDs, freshly re-read from storage,
     * are non-empty.
     */
    private void checkIsRedExisit() {
        if (!isFront) {
            return;
        }
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();


        if (!StringUtils.isEmpty(housingId) && !StringUtils.isEmpty(userId)) {
            presenter.preGetRedPacket(housingId, userId);
        }
    }

    /*
    新红包，显示红包详情
     */
    private void callGetRed5Package(PreGetRedPacketResponse response) {
        if (!isFront) {
            return;
        }
        showRedPacket5Detail(response);
    }

    /**
     * Codes "201" and "202" open the pre-get dialog. Any other code, such as "200", is only
     * logged, and a null response is ignored.
     */
    @Override
    public void preGetRedPacket(PreGetRedPacketResponse response) {

        if (getContext() == null) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }
        if (getFragmentManager().isDestroyed()) {
            return;
        }
        if (response == null) {
            return;
        }

        String code = response.getCode();
        if ("201".equals(code) || "202".equals(code)) {
            showPreGetDialog(response);
        } else {
            KLog.d("APP_PREGET_REDPACK", "请求失败");
        }
    }

    /**
     * Returns the activity itself, so the getContext() == null guards in this class never stop a
     * callback.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Closes the spinner and shows a fixed network-failure message. The guards skip this once the
     * fragment manager is destroyed, and any exception from dismissing or toasting is only
     * printed.
     */
    @Override
    public void error() {

        if (getContext() == null) {
            return;
        }
        if (getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {

            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same guards as error(), but the toast shows the text passed in.
     */
    @Override
    public void errorResult(String error) {
        if (getContext() == null) {
            return;
        }
        if (getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {

            kProgressHUD.dismiss();
            XToast.show(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * isShowing is checked because a failure branch, an error or a door event may already have
     * closed the spinner before the timer fires.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_PROGRESS_DISMISS:
                if (kProgressHUD != null && kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(Object object) {

    }

    /**
     * The timer task already catches its own exceptions, so nothing is done here.
     */
    @Override
    public void onBroken(Exception e) {

    }



    /**
     * The title bar's left button closes the screen; title and right clicks do nothing.
     */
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


}
