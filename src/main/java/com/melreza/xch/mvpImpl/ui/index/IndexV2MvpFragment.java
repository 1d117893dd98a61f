/*
 * Home-page fragment that shows the selected community's banner, notice marquee, unread-message
 * dot, door-key carousel and SIP registration state, and starts door unlocking and red-packet
 * dialogs. On each resume it reloads the cached user and community and posts a QueryDataEvent to
 * itself, which sends presenter requests tagged with TAG_* strings. The presenter answers through
 * the view callbacks, which update the widgets and end the pull-to-refresh. EventBus events drive
 * Bluetooth door opening, SIP status, page switching and door-key changes; a successful unlock
 * posts DoorOpenedEvent, which leads to a red-packet check while isFront is true. A Timer started
 * in onStart and cancelled in onStop posts HOME_MARQUEE through SugarTask every five seconds, and
 * the same message path dismisses the loading dialog.
 */
package com.melreza.xch.mvpImpl.ui.index;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hwangjr.rxbus.RxBus;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.jet.sweettips.util.SnackbarUtils;
import com.sipphone.sdk.SipCoreManager;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.activities.HotEventsAdapter;
import com.melreza.xch.adapter.index.IndexInfoAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.CheckInputContactResponse;
import com.melreza.xch.bean.common.Contact;
import com.melreza.xch.bean.homepage.AuthRequestResponse;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.event.CallDoorEvent;
import com.melreza.xch.event.DoorCardsEvent;
import com.melreza.xch.event.DoorOpenedEvent;
import com.melreza.xch.event.ShortcutEvent;
import com.melreza.xch.event.homepage.HomepageIndexV2Event;
import com.melreza.xch.event.homepage.QueryDataEvent;
import com.melreza.xch.event.homepage.SipStatusEvent;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.index.IndexV2Contact;
import com.melreza.xch.mvpImpl.presenter.index.IndexV2Presenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.common.community.PickCommunityMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.discretescroll.adapter.DiscreteKeyAdapter;
import com.melreza.xch.mvpImpl.ui.index.discretescroll.model.DiscreteKeyGroup;
import com.melreza.xch.mvpImpl.ui.index.discretescroll.tool.DiscreteGroupCreator;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PropertyPaymentIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairPostMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.presenter.statistics.StatisticsPersenter;
import com.melreza.xch.utils.ContentProviderHelper;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.ToAuthHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.helper.MenuClickHelper;
import com.melreza.xch.utils.network.callback.HttpCallback;
import com.melreza.xch.utils.network.helper.HttpHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.AllFunctionsActivity;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;
import com.melreza.xch.widget.marquee.MessageMarqueeViewSingleMF;
import com.melreza.xch.widget.marquee.MessageSingleEntity;
import com.melreza.xch.widget.redpacket.NewPregetRedpktDialog;
import com.melreza.xch.widget.redpacket.OnRedClickListener;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;
import com.melreza.xch.widget.redpacket.RedNoDialog;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.github.mthli.sugartask.SugarTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.LinphoneCore;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Serves as the presenter's view, the banner click listener, the SugarTask message/finish/broken
 * listener, the marquee item listener and the door-key group listener, so all of those callbacks
 * arrive on this one object and share its fields.
 */
public class IndexV2MvpFragment extends LifecycleBaseFragment<IndexV2Contact.presenter> implements IndexV2Contact.view, OnBannerListener, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener, MessageMarqueeViewSingleMF.OnItemChildClickListener, DiscreteKeyAdapter.OnGroupItemClickListener {

    /**
     * Root view inflated in onCreateView; the Bluetooth state listener checks it is non-null
     * before showing its toast.
     */
    private View view;
    /**
     * Released in onDestroy, after which the ButterKnife-bound views below must not be touched.
     */
    private Unbinder unbinder;
    @BindView(R.id.rcv_community_infomation)
    RecyclerView rcvCommunityInfomation;
    @BindView(R.id.rcv_community_activities)
    RecyclerView rcvCommunityActivities;
    @BindView(R.id.cl_community_infomation)
    ConstraintLayout clCommunityInfomation;
    @BindView(R.id.cl_community_activities)
    ConstraintLayout clCommunityActivities;
    @BindView(R.id.rl_doorkey_shortcut)
    RelativeLayout rl_doorkey_shortcut;
    @BindView(R.id.marquee_property_messgae)
    MarqueeView<RelativeLayout, MessageSingleEntity> marqueeMessage;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_notice_more)
    TextView tvNoticeMore;
    @BindView(R.id.v_target)
    View vTarget;
    @BindView(R.id.sv_keys)
    DiscreteScrollView svKeys;

    @BindView(R.id.iv_sip_status)
    ImageView ivSipStatus;
    @BindView(R.id.tv_sip_status)
    TextView tvSipStatus;
    @BindView(R.id.tv_phone_call)
    TextView tvPhoneCall;

    private OnRedClickListener onNoRedClickListener;
    private OnRedClickListener onNewRedClickListener;

    /**
     * Rebuilt on every showPreGetDialog call, so it holds only the most recent pre-open dialog.
     */
    private NewPregetRedpktDialog mPregetDialog;
    private RedDetail5Dialog rpDialog5;
    private StatisticsPersenter statisticsPersenter;

    /**
     * Image URLs handed to the banner, filled in the same order as mBannerBeans so a clicked
     * banner position indexes both lists.
     */
    private ArrayList<String> mBannerImages;
    private ArrayList<AppBannerResponse.BannerBean> mBannerBeans;
    /**
     * Notices last loaded for the marquee; created in initNotice and cleared at the start of every
     * marquee reply and on a TAG_INDEX_MARQUEE no-data reply.
     */
    private List<MessageBean> mMessages;
    /**
     * Door cards whose status is "1" in the last door-key reply; initDoorKey groups them for the
     * key carousel.
     */
    private ArrayList<QueryDoorkeysResponse.KeyCardEntity> keyCards;

    /**
     * Glide options: transparent placeholder and error drawables, so a missing image leaves an
     * empty area, with automatic disk caching.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(new ColorDrawable(Color.TRANSPARENT))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /**
     * Copies of cached login and community values; initData refreshes them before most uses, while
     * onDoorCardsEvent and checkSnackBar read whatever the last refresh left.
     */
    private String userCenterId;
    private String userId;
    private String username;
    private String realname;
    private String userPhone;
    private String loginAccount;//登录账号
    private String housingId;   //小区ID
    private CommunityBean mCommunity;

    private BluetoothClient mClient;

    /**
     * Dot on the notice "more" label; its text colour is transparent, so only the red background
     * is visible when a count is set.
     */
    private Badge msgBadgeView;   //消息红点

    private boolean isViewInit;
    private boolean isMenuInit;
    private boolean isDoorkeyInit;
    /**
     * HOME_REQUIRE_GC, MSG_PROGRESS_DISMISS and HOME_MARQUEE are Message.what codes handled in
     * handleMessage; CHANGE_COMMUNITY and QUEST_SCAN are request codes matched in
     * onActivityResult.
     */
    public static final int HOME_REQUIRE_GC = 2013;
    private static final int MSG_PROGRESS = 3002;
    private static final int MSG_PROGRESS_DISMISS = 2101;
    public static final int HOME_REFRESH_DATA = 2312;
    public static final int CHANGE_COMMUNITY = 2301;
    private static final int TO_REPORT = 20011;
    private static final int QUEST_DETAIL = 3001;
    public static final int HOME_MARQUEE = 2309;
    public static final int HOME_QUALITY_RESULT = 2310;
    private static final int QUEST_SCAN = 3003;

    /**
     * True while the fragment is resumed and its page is selected; every red-packet path returns
     * early when it is false, so dialogs are not shown over other pages.
     */
    private boolean isFront = true;
    private ArrayList<ImageView> indicators = new ArrayList<>();

    /**
     * timerBanner runs taskMarquee; timerQuality is created and cancelled alongside it. onStop
     * nulls all three because a cancelled Timer or TimerTask cannot be scheduled again, so onStart
     * must build new ones.
     */
    Timer timerBanner, timerQuality;
    TimerTask taskMarquee;

    /**
     * One-shot Bluetooth listener: on the first state change it unregisters itself, then opens the
     * door if Bluetooth came on, or shows a toast if it went off and the view exists.
     */
    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            mClient.unregisterBluetoothStateListener(IndexV2MvpFragment.this.mBluetoothStateListener);
            if (openOrClosed) {
                serviceOpenDoor();
            } else if (view != null) {
                XToast.show("蓝牙开锁需要打开蓝牙才能使用！");
            }
        }
    };

    /**
     * The lists are created here, before any view or response callback clears or fills them, and
     * they outlive view re-creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("TAG_HOME onCreate");
        statisticsPersenter = new StatisticsPersenter();
        mClient = new BluetoothClient(getContext());

        mBannerBeans = new ArrayList<AppBannerResponse.BannerBean>();
        mBannerImages = new ArrayList<String>();
        keyCards = new ArrayList<QueryDoorkeysResponse.KeyCardEntity>();
    }

    @Override
    public IndexV2Contact.presenter initPresenter() {
        return new IndexV2Presenter(this, this);
    }

    /**
     * Inflates and binds the layout, joins EventBus, configures the widgets in initView, and
     * defers the contact check until after the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("TAG_HOME onCreateView");
        view = inflater.inflate(R.layout.fragment_index_1_homepage, null);
        unbinder = ButterKnife.bind(this, view);
        // EventBus rejects a second registration of the same subscriber, and unregistering happens
        // only in onDestroy, so the guard covers a view re-created while the fragment lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // A zero delay still queues checkContact on the main loop, so it runs after onCreateView
        // has returned.
        new Handler().postDelayed(() -> checkContact(), 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("TAG_HOME onViewCreated");
    }

    /**
     * Restarts the marquee and builds the timer and task that onStop tore down; the null checks
     * keep an existing instance when onStop has not run in between.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (marqueeMessage != null) {
            marqueeMessage.startFlipping();
        }
        if (timerBanner == null) {
            timerBanner = new Timer();
        }
        if (timerQuality == null) {
            timerQuality = new Timer();
        }
        if (taskMarquee == null) {
            // Each tick only starts a SugarTask whose worker posts HOME_MARQUEE, so the work
            // reaches handleMessage instead of touching views from the Timer thread.
            taskMarquee = new TimerTask() {
                @Override
                public void run() {
                    SugarTask.with(IndexV2MvpFragment.this)
                            .assign(() -> {
                                try {
                                    Message message = Message.obtain();
                                    message.what = HOME_MARQUEE;
                                    SugarTask.post(message);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            })
                            .handle(IndexV2MvpFragment.this)
                            .finish(IndexV2MvpFragment.this)
                            .broken(IndexV2MvpFragment.this)
                            .execute();
                }
            };
        }
        // First run at once, then every 5000 ms until onStop cancels the timer.
        timerBanner.schedule(taskMarquee, 0, 5000);
    }

    /**
     * Marks the page as front, reloads the cached community (prompting a new login if needed),
     * updates the title and the phone label, then asks for fresh page data.
     */
    @Override
    public void onResume() {
        super.onResume();
        KLog.d("TAG_HOME onResume");
        isFront = true;
        refreshCommunity();
        changeTitleName();

        // The property phone label shows only when the community has a non-empty property
        // telephone, the same condition iv_menu_3 checks before dialling.
        if (mCommunity != null && !StringUtils.isEmpty(mCommunity.getPropertyTel())) {
            tvPhoneCall.setVisibility(View.VISIBLE);
        } else {
            tvPhoneCall.setVisibility(View.GONE);
        }
        // EventBus calls MAIN-mode subscribers directly when posting from the main thread, so this
        // fragment's onQueryDataEvent runs queryData before post returns; other subscribers to
        // QueryDataEvent also receive it.
        EventBus.getDefault().post(new QueryDataEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        KLog.d("TAG_HOME onPause");
    }

    /**
     * Stops the marquee and cancels both timers and the task; the nulls let onStart rebuild them.
     */
    @Override
    public void onStop() {
        super.onStop();
        marqueeMessage.stopFlipping();
        timerBanner.cancel();
        timerBanner = null;

        timerQuality.cancel();
        timerQuality = null;

        taskMarquee.cancel();
        taskMarquee = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unbinds the views and leaves EventBus, the counterpart of the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        KLog.d("TAG_HOME onDestroy");
        super.onDestroy();
        unbinder.unbind();
        // 解除事件绑定
        EventBus.getDefault().unregister(this);
    }

    private void checkContact() {
        // The presenter's answer arrives in checkInputContact, which writes the intercom contact
        // at most until the "ifCheckContact" flag is stored.
        presenter.checkInputContact(TAG_CONTACT_INFO);
    }

    /**
     * Rebuilds the key carousel from keyCards; the adapter reports taps on keys back through
     * onDoorKeyClick.
     */
    private void initDoorKey() {
        KLog.d("TAG_HOME initDoorKey");
        isDoorkeyInit = true;
        List<DiscreteKeyGroup> groups = DiscreteGroupCreator.getGroup(keyCards);
        // A new adapter is created on every door-key reply and replaces the previous one on the
        // carousel.
        discreteKeyAdapter = new DiscreteKeyAdapter(getContext(), groups);
        discreteKeyAdapter.setGroupItemClick(this);
        svKeys.setAdapter(discreteKeyAdapter);
    }

    /**
     * Reloads user, login, community and housing values from MMkvHelper, so later checks see a
     * login or community change made on another screen.
     */
    private void initData() {
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userPhone = MMkvHelper.INSTANCE.getBoundTelephone();
        loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
        mCommunity = MMkvHelper.INSTANCE.getCommunity();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    /**
     * An empty user-centre id means no valid login is cached; both dialog buttons open the login
     * screen and finish the host activity.
     */
    private void refreshCommunity() {
        initData();
        if (StringUtils.isEmpty(userCenterId)) {
            new AlertDialog(getContext()).builder()
                    .setTitle("注意")
                    .setMsg("本次更新升级需要重新登录!")
                    .setPositiveButton("去登录", (View view) -> {
                        startActivity(new Intent(getActivity(), LoginRegistMvpActivity.class));
                        getActivity().finish();
                    }).setNegativeButton("确定", (View view) -> {
                startActivity(new Intent(getActivity(), LoginRegistMvpActivity.class));
                getActivity().finish();
            }).show();
        }
    }

    /**
     * Falls back to a fixed title when no community or community name is cached.
     */
    private void changeTitleName() {
        if (mCommunity != null && mCommunity.getHousingName() != null) {
            title.setText(mCommunity.getHousingName());
        } else {
            title.setText("幸福家社区");
        }
    }

    /**
     * Handles the community picker and the QR scan results by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("TAG_HOME onActivityResult");
        switch (requestCode) {
            // resultCode is not checked, so the reload and refresh also run when the picker is
            // closed without a choice.
            case CHANGE_COMMUNITY:
                KLog.d("TAG_HOME refreshMenu();");
                refreshCommunity();
                refreshData();
                break;
            case QUEST_SCAN:
                // A scan returning no Intent shows a toast; a result that is not a URL is ignored
                // without a message.
                if (data == null) {
                    XToast.show("没有扫描到信息");
                    return;
                }
                String qr = data.getStringExtra("scan_result");
                if (StringUtils.isUrl(qr)) {
                    Intent intent = new Intent(getContext(), WebviewActivity.class);
                    intent.putExtra("url", qr);
                    intent.putExtra("name", "扫描结果");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, queues its dismissal, and requests a door opening only when the
     * device has a Bluetooth adapter and it is switched on; otherwise it shows a toast and
     * dismisses the dialog.
     */
    private void oneClickBtOpenDoor(){
        showLoadingDialog("开锁中");
        KLog.d("oneClickBtOpenDoor");
        // handlerDismiss posts MSG_PROGRESS_DISMISS through SugarTask, which handleMessage turns
        // into dismissLoadingDialog.
        handlerDismiss();
        if(BluetoothAdapter.getDefaultAdapter() == null) {
            XToast.show("此设备不支持蓝牙！");
            KLog.d("oneClickBtOpenDoor 此设备不支持蓝牙");
            dismissLoadingDialog();
        } else {
            if(mClient.isBluetoothOpened()) {
                KLog.d("oneClickBtOpenDoor serviceOpenDoor");
                serviceOpenDoor();
            } else {
                XToast.show("你没有开启蓝牙!\n请手动打开手机蓝牙开关!");
                dismissLoadingDialog();
            }
        }
    }

    private void toAll() {
        startActivity(new Intent(getActivity(), AllFunctionsActivity.class));
    }

    /**
     * The action for a menu item is chosen by MenuClickHelper from the item.
     */
    private void dealMenuClick(IndexMenuResponse.MenusBean.MenuBean item) {
        MenuClickHelper.getInstance().performClick(getActivity(), item);
    }



    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({R.id.iv_menu_1,
            R.id.iv_menu_2,
            R.id.iv_menu_3,
            R.id.tv_notice_more,
            R.id.iv_notice,
            R.id.ll_title
    })
    public void onBtnClick(View v) {
        // Dispatches the three menu icons, the notice links and the title bar; iv_notice is bound
        // but takes no action.
        switch (v.getId()) {
            case R.id.iv_menu_1:
                toNewPropertyPayment();
                break;
            case R.id.iv_menu_2:
                toPropertyRepair();
                break;
            case R.id.iv_menu_3:
                // Dialling needs both a chosen community and its property number; either missing
                // shows the "no community chosen" toast.
                if(mCommunity == null || StringUtils.isEmpty(mCommunity.getPropertyTel())){
                    XToast.show("您还没有选择小区");
                    return;
                }
                callPhone(mCommunity.getPropertyTel());
                break;
            case R.id.tv_notice_more:
                MessageCategoryMvpActivity.toMessageCenter(getContext(), 1, "");
                break;
            case R.id.iv_notice:
                break;
            case R.id.ll_title:
                // The current community's name, id and bean are passed only when one is cached;
                // otherwise the picker opens without extras.
                Intent intent0 = new Intent(getContext(), PickCommunityMvpActivity.class);
                if (mCommunity != null) {
                    intent0.putExtra("HousingName", mCommunity.getHousingName());
                    intent0.putExtra("HousingId", mCommunity.getHousingId());
                    intent0.putExtra("Community", mCommunity);
                    intent0.putExtra("flag", 1003);
                }
                // The picker's result returns to onActivityResult under CHANGE_COMMUNITY, which
                // reloads the community and refreshes the data.
                startActivityForResult(intent0, CHANGE_COMMUNITY);
                break;
            default:
                XToast.show("功能正在建设中，敬请期待");
                break;
        }
    }

    /**
     * 跳转到新的物业缴费
     */
    private void toNewPropertyPayment() {
        startActivity(new Intent(getContext(), PropertyPaymentIndexMvpActivity.class));
    }

    /**
     * 物业服务
     *
     */
    private void toPropertyRepair() {
        startActivity(new Intent(getContext(), PropertyRepairPostMvpActivity.class));
    }

    /**
     * 取消进度条
     */
    private void handlerDismiss() {
        // The worker posts MSG_PROGRESS_DISMISS first and then sleeps 10000 ms before returning,
        // so the dismiss message is sent at the start of the task and the finish callback follows
        // the sleep.
        SugarTask.with(this)
                .assign(() -> {
                    try {
                        Message message = Message.obtain();
                        message.what = MSG_PROGRESS_DISMISS;
                        SugarTask.post(message);
                        Thread.sleep(10000);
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

    private void serviceOpenDoor(){
        // The unlock itself is left to whichever RxBus subscriber listens on the "SHORTCUT_OPD"
        // tag; this fragment's loading dialog is closed by DoorOpenedEvent or by the queued
        // dismissal.
        RxBus.get().post("SHORTCUT_OPD", new CallDoorEvent("门禁开锁"));
        KLog.d("serviceOpenDoor","门禁开锁");
    }

    /**
     * Configures pull-to-refresh, the banner, the marquee and the unread dot once per view;
     * isViewInit is set even if it returns early for a missing context.
     */
    private void initView() {
        KLog.d("TAG_HOME initView");
        isViewInit = true;
        if (getContext() == null) {
            return;
        }

        // Horizontal drags, such as banner swipes, do not start a pull-to-refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull re-sends all page requests; the reply callbacks call refreshComplete
                // to close the header.
                refreshData();
            }
        });

        //轮播图
        initBanner();

        //初始化系统公告
        initNotice();

        // The badge is anchored to the top-end corner of the notice "more" label and starts hidden
        // until setBadge has a positive total.
        msgBadgeView = new QBadgeView(getContext()).bindTarget(tvNoticeMore)
                .setBadgeTextColor(Color.TRANSPARENT)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(getResources().getColor(R.color.font_red));
        msgBadgeView.hide(false);
    }

    private void initBanner() {
        KLog.d("initBanner");
        // Three-second slide interval; images are loaded through GlideImageLoader.
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setDelayTime(3000);
    }

    //公告栏
    private void initNotice() {
        KLog.d("initNotice");
        // mMessages must exist before any marquee reply or no-data callback clears it; the task
        // below posts one HOME_MARQUEE message.
        mMessages = new ArrayList<>();
        SugarTask.with(this)
                .assign(() -> {
                    try {
                        Message message = Message.obtain();
                        message.what = HOME_MARQUEE;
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
     * Wraps each notice in a MessageSingleEntity and installs a new marquee factory, so the
     * previous list is replaced rather than extended.
     */
    private void initMarquee(List<MessageBean> content) {
        int count = content.size();
        List<MessageSingleEntity> data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MessageBean bean = content.get(i);
            MessageSingleEntity entity = new MessageSingleEntity(bean);
            data.add(entity);
        }
        MessageMarqueeViewSingleMF marqueeFactory = new MessageMarqueeViewSingleMF(this.getContext());
        marqueeFactory.setData(data);
        // Taps on marquee items come back through onItemChildClick, which loads that notice's
        // details.
        marqueeFactory.setOnItemChildClickListener(this);
        marqueeMessage.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        marqueeMessage.setMarqueeFactory(marqueeFactory);
        marqueeMessage.startFlipping();
    }

    /**
     * Passes the loaded MessageBean to the detail screen as the "message" extra.
     */
    private void toMessageDetail(MessageBean bean) {
        Intent intent = new Intent(getContext(), NotificationDetailActivity.class);
        intent.putExtra("message", bean);
        startActivity(intent);
    }

    /**
     * Unread counts, door keys and notices need both a user id and a housing id; the banner needs
     * only the housing id. With no housing id no request is sent.
     */
    private void queryData() {
        KLog.d("TAG_HOME queryData");
        initData();
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(housingId)) {
            presenter.queryUnReadStat(userId, housingId, TAG_UNREAD_STATUS);   //获取未读消息
            presenter.queryCommonDoorkeys(housingId, userId, TAG_INDEX_DOORKEYS);  //获取首页公共门禁
            // Each call carries its own TAG_* string, which errorData and noData receive back to
            // tell the replies apart.
            presenter.getIndexMarqueeMessage("1", "10", "Y", housingId, userId, 1, TAG_INDEX_MARQUEE);  //不分类的公告
        }
        if (!StringUtils.isEmpty(housingId)) {
            presenter.getBanner("Y", housingId, TAG_INDEX_BANNER);
        }
    }

    /**
     * Sends the same requests as queryData, and additionally closes the refresh header itself when
     * no housing id is cached.
     */
    private void refreshData() {
        KLog.d("TAG_HOME refreshData");
        initData();
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(housingId)) {
            presenter.queryUnReadStat(userId, housingId, TAG_UNREAD_STATUS);   //获取未读消息
            presenter.queryCommonDoorkeys(housingId, userId, TAG_INDEX_DOORKEYS);  //获取首页公共门禁
            presenter.getIndexMarqueeMessage("1", "10", "Y", housingId, userId, 1, TAG_INDEX_MARQUEE);  //不分类的公告
        }
        if (!StringUtils.isEmpty(housingId)) {
            presenter.getBanner("Y", housingId, TAG_INDEX_BANNER);
        } else {
            // Without a housing id no request is sent and no reply would end the pull, so the
            // header is closed here.
            ptrFrame.refreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorOpenEvent(DoorOpenedEvent event) {
        // The loading dialog from an unlock is closed for any result, opened or not.
        dismissLoadingDialog();
        String today = TimeUtil.dateToString(new Date(), "yyyy-MM-dd");
        // The red-packet check follows only a successful opening while this page is in front.
        if (event.isOpened()) {
            if (!isFront) {
                return;
            }
            checkIsRedExisit();
        }
    }

    /**
     * 订阅查询数据 的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryDataEvent(QueryDataEvent event) {
        // Reached from onResume's post and from any other QueryDataEvent poster; ends in queryData
        // via initLoading.
        KLog.d("TAG_HOME QueryDataEvent");
        KLog.d("TAG_HOME refreshMenu();");
        initLoading();
    }

    private void initLoading() {
        queryData();
    }

    /**
     * Shows the server message; a "200" code with a success flag also posts DoorOpenedEvent, which
     * leads on to the red-packet check in onDoorOpenEvent.
     */
    @Override
    public void emoteUnlockApp(BaseResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            if (response.isSuccess()) {
                EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
            }
        } else {
            XToast.show(response.getMsg());
        }
    }

    /**
     * Reply to a key tap in onDoorKeyClick; the message is shown for any code, and only a "200"
     * code with a success flag counts as an opened door.
     */
    @Override
    public void emoteUnlockWithCallElevator(BaseResponse response, String tag) {
        dismissLoadingDialog();
        XToast.show(response.getMsg());
        if ("200".equals(response.getCode())) {
            if (response.isSuccess()) {
                EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
            }
        }
    }

    /**
     * Only page 0 counts as this fragment being in front; any other page index sets isFront to
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageV2Event(HomepageIndexV2Event event) {
        if (getContext() == null) {
            return;
        }
        int page = event.getPage();
        if (page == 0) {
            isFront = true;
        } else {
            isFront = false;
        }
    }


    /**
     * Updates the SIP icon and text from the registration state carried by the event; skipped when
     * the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSipStatusEvent(SipStatusEvent event) {
        LinphoneCore.RegistrationState state = event.getState();
        KLog.d("onSipStatusEvent", event.getSmessage());
        if (getContext() == null) {
            return;
        }
        if (event.isShow()) {
            ivSipStatus.setImageResource(getStatusIconResource(state));
            tvSipStatus.setText(getStatusIconText(state));
        } else {
            ivSipStatus.setImageResource(getStatusIconResource(state));
            tvSipStatus.setText(getStatusIconText(state));
        }
    }

    /**
     * Ok, Progress and Failed each get their own icon; every other state, and any exception, shows
     * the disconnected icon.
     */
    private int getStatusIconResource(LinphoneCore.RegistrationState state) {
        try {
            if (state == LinphoneCore.RegistrationState.RegistrationOk) {
                return R.drawable.led_connected;
            } else if (state == LinphoneCore.RegistrationState.RegistrationProgress) {
                return R.drawable.led_inprogress;
            } else if (state == LinphoneCore.RegistrationState.RegistrationFailed) {
                return R.drawable.led_error;
            } else {
                return R.drawable.led_disconnected;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.led_disconnected;
        }
    }

    /**
     * The text uses the host activity's resources; onSipStatusEvent returns before calling this
     * when the fragment has no context.
     */
    private String getStatusIconText(LinphoneCore.RegistrationState state) {
        Context c = getActivity();
        try {
            // Ok counts as connected only if the SIP core's default proxy is also registered. For
            // example, Ok with an unregistered proxy fails this test and the later branches,
            // ending in "not connected"; an exception while checking falls back the same way.
            if (state == LinphoneCore.RegistrationState.RegistrationOk
                    && SipCoreManager.getLcIfManagerNotDestroyedOrNull()
                    .getDefaultProxyConfig().isRegistered()) {
                return c.getString(R.string.status_connected);
            } else if (state == LinphoneCore.RegistrationState.RegistrationProgress) {
                return c.getString(R.string.status_in_progress);
            } else if (state == LinphoneCore.RegistrationState.RegistrationFailed) {
                return c.getString(R.string.status_error);
            } else {
                return c.getString(R.string.status_not_connected);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return c.getString(R.string.status_not_connected);
        }
    }

    /**
     * A shortcut request to open the door sends a user with no cached bound user id to the
     * authentication flow, otherwise starts the Bluetooth opening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortcutOPD(ShortcutEvent event) {
        KLog.d("onShortcutOPD");
        if (getContext() == null) {
            return;
        }
        if (event.isOpenDoor()) {
            // Reloaded here because the shortcut event can arrive before onResume has refreshed
            // the cached fields.
            initData();
            KLog.d("onShortcutOPD userId >" + userId);
            if (StringUtils.isEmpty(userId)) {
                ToAuthHelper.getInstance().toAuth(getActivity());
            } else {
                oneClickBtOpenDoor();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorCardsEvent(DoorCardsEvent event) {
        if (event.isChange()) {
            // Uses the housing and user ids from the last initData call, without reloading them.
            presenter.queryCommonDoorkeys(this.housingId, this.userId, TAG_INDEX_DOORKEYS);  //获取首页公共门禁
        }
    }

    private HotEventsAdapter hotAdapter;
    private IndexInfoAdapter infoAdapter;
    private DiscreteKeyAdapter discreteKeyAdapter;
    private OnItemClickListener onItemClickListener;

    /**
     * 新的红包弹窗
     * @param response
     */
    private void showPreGetDialog(PreGetRedPacketResponse response) {
        if (!isFront) {
            return;
        }
        if (mPregetDialog != null) {
            mPregetDialog = null;
        }
        // A new dialog is built for each reply; the static ISSHOWN flag, when true, means one is
        // already showing, so this one is not shown.
        mPregetDialog = NewPregetRedpktDialog.newInstance(response);
        KLog.d("NewPregetRedpktDialog.ISSHOWN", NewPregetRedpktDialog.ISSHOWN);
        if (NewPregetRedpktDialog.ISSHOWN) {
            KLog.d("NewPregetRedpktDialog", "双击开门?");
        } else {
            onNewRedClickListener = new OnRedClickListener() {


                @Override
                public void onCloseClick() {

                }

                @Override
                public void onOpenClick() {
                    // Opening the packet goes on to the detail dialog through callGetRed5Package,
                    // which checks isFront again.
                    callGetRed5Package(response);
                }

                @Override
                public void onOpenUrlClick(String url) {

                }
            };
            mPregetDialog.setOnRedClickListener(onNewRedClickListener);
            // requireNonNull throws if the fragment has no fragment manager, rather than passing
            // null to show.
            mPregetDialog.show(Objects.requireNonNull(getFragmentManager()), "toOpen");
        }
    }

    private void showRedPacket5Detail(PreGetRedPacketResponse response) {
        if (!isFront) {
            return;
        }
        if (rpDialog5 != null) {
            rpDialog5 = null;
        }
        // The grant uuid is read through getPreredbean().getRedPacketGrant(), so the reply must
        // carry both nested objects.
        rpDialog5 = RedDetail5Dialog.newInstance(response, response.getPreredbean().getRedPacketGrant().getUuid(), "");
        rpDialog5.show(Objects.requireNonNull(getFragmentManager()), "toRpDetail");
    }

    /**
     * 没有红包
     */
    private void showNoRedDialog(String text) {
        if (!isFront) {
            return;
        }
        // Shows the no-packet dialog with the given text; its listener methods take no action.
        RedNoDialog noDialog = RedNoDialog.newInstance(text);
        onNoRedClickListener = new OnRedClickListener() {

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onOpenClick() {
            }

            @Override
            public void onOpenUrlClick(String url) {

            }
        };
        noDialog.setOnRedClickListener(onNoRedClickListener);
        noDialog.show(getFragmentManager(), "noRed");
    }

    /**
     * Asks the server whether a red packet is available after an opening; needs front state, a
     * cached community, housing id and user id.
     */
    private void checkIsRedExisit() {
        if (!isFront) {
            return;
        }
        initData();
        if (mCommunity == null || StringUtils.isEmpty(housingId) || StringUtils.isEmpty(userId)) {
            return;
        }
        // The community bean's housing id is sent, not the cached housingId field; the reply
        // arrives in preGetRedPacket.
        presenter.preGetRedPacket(mCommunity.getHousingId(), userId, TAG_PREGET_RED);
    }


    /**
     * Repeats the isFront check because the open click can come after the page has left the front.
     */
    private void callGetRed5Package(PreGetRedPacketResponse preGetRedPacketResponse) {
        if (!isFront) {
            return;
        }
        showRedPacket5Detail(preGetRedPacketResponse);
    }



    /**
     * With intercom numbers present, asks for contact read and write permissions and, once both
     * are granted, inserts one intercom contact.
     */
    private void setContact(CheckInputContactResponse response) {
        if (response.getNumbers() == null) {
            XToast.show("没有获取到可视对讲");
            KLog.d("没有获取到可视对讲");
            return;
        }
        //获取权限
        XXPermissions.with(this)
                .permission(Permission.READ_CONTACTS)
                .permission(Permission.WRITE_CONTACTS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant or a missing context writes nothing and leaves the flag
                        // unset, so the next contact check asks again.
                        if (all) {
                            KLog.d("PERMISSION", "取得权限!");
                            List<Contact> contacts = new ArrayList<>();
                            if (getContext() != null) {
                                contacts.add(new Contact("可视对讲", response.getNumbers()));
                                ContentProviderHelper.insertContacts(getContext(), contacts);
                                // This flag makes checkInputContact skip the contact step from now
                                // on.
                                MmkvSpUtil.getMmkvSp().encode("ifCheckContact", "checked");
                            } else {
                                KLog.d("Context is null, cancelled");
                                return;
                            }
                        } else {
                            KLog.d("没有写入联系人权限!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        KLog.d("没有写入联系人权限!");
                    }
                });
    }

    /**
     * The counts of all stats are summed first, and the badge is set once from the total. A total
     * of 100 or more shows "99+". A total of zero, or an empty list, removes the count and hides
     * the dot.
     */
    private void setBadge(UnReadStatResponse response) {
        List<UnReadStatResponse.UnReadStat> stats = response.getUnReadStats();
        int sum = 0;
        // For counts 3 and 4 the sum is 7, shown on both the launcher icon and the dot; for 60 and
        // 45 the sum 105 sets the launcher count to 99.
        for (UnReadStatResponse.UnReadStat stat : stats) {
            sum += stat.getTypeValue();
        }
        if (sum >= 100) {
            ShortcutBadger.applyCount(getContext(), 99);
            msgBadgeView.setBadgeText("99+");
        } else if (sum > 0) {
            ShortcutBadger.applyCount(getContext(), sum);
            msgBadgeView.setBadgeText(String.valueOf(sum));
        } else {
            ShortcutBadger.removeCount(getContext());
            msgBadgeView.hide(false);
        }
    }

    /**
     * The position indexes mBannerBeans, which holds the beans behind mBannerImages in the same
     * order.
     */
    @Override
    public void OnBannerClick(int position) {
        AppBannerResponse.BannerBean bannerBean = mBannerBeans.get(position);
        // Banners without a target URL or a name ignore clicks.
        if (TextUtils.isEmpty(bannerBean.getToUrl()) || TextUtils.isEmpty(bannerBean.getLbpName())) {
            return;
        }
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", bannerBean.getToUrl());
        intent.putExtra("name", bannerBean.getLbpName());
        // URLs containing either of these two markers record a statistics entry with fresh user
        // values before the web page opens.
        if (bannerBean.getToUrl().contains("hstab_hp_04") || bannerBean.getToUrl().contains("shop.example")) {
            initData();
            statisticsPersenter.addAppDsfInfo(userId, loginAccount, housingId, "示例商城", realname, DeviceUtil.getDeviceType(), "", "轮播图", bannerBean.getLbpId(), bannerBean.getToUrl());
        }
        startActivity(intent);
    }

    /**
     * When the user has pending door-card authorization requests, asks for overlay permission and
     * then shows a reminder snackbar; returns at once without a cached user id.
     */
    private void checkSnackBar() {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        String url = C.getBaseUrl() + C.APP_HOUSE_OWNER_AUTH_APPLIES;
        JSONObject object = new JSONObject();
        try {
            object.put("authorizerId", userId);
            object.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The JSON object is sent as a string under a single "data" form field.
        Map<String, Object> map = new HashMap<>();
        map.put("data", data);

        HttpHelper.getInstance().post(url, map, new HttpCallback<AuthRequestResponse>() {
            @Override
            public void onSuccsee(AuthRequestResponse response) {
                // A null reply, null list or empty list shows nothing; any pending request leads
                // to the permission step.
                if (response != null && response.getObjects() != null && response.getObjects().size() != 0) {
                    KLog.d("response.getObjects().size() > showSnackBar >>" + response.getObjects().size());
                    grantWindowPermissions();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * The snackbar is shown only when the overlay permission is fully granted; a denial shows a
     * toast instead.
     */
    private void grantWindowPermissions() {
        //获取权限
        XXPermissions.with(this)
                .permission(Permission.SYSTEM_ALERT_WINDOW)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            KLog.d("PERMISSION", "取得权限!");
                            showSnackBar();
                        } else {
                            KLog.d("没有获取到弹窗权限!");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        KLog.d("没有获取到弹窗权限!");
                        XToast.show("没有获取到弹窗权限,可能会影响到您的使用!");
                    }
                });
    }

    private void showSnackBar() {
        // Anchored below vTarget with custom enter/exit animations and an orange background.
        SnackbarUtils.Long(vTarget, "您有未处理的门卡授权申请,请及时处理!")
                .bellow(vTarget, 0, 0, 0)
                .anim(R.anim.toast_enter_miui, R.anim.toast_exit)
                .backColor(0xFFFC5B23)
                .show();
    }

    /**
     * Receives the messages posted by the SugarTask workers of handlerDismiss, initNotice and the
     * marquee timer.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case HOME_REQUIRE_GC:
                KLog.d("TAG_HOME HOME_REQUIRE_GC");
                System.gc();
                break;
            case MSG_PROGRESS_DISMISS:
                KLog.d("TAG_HOME MSG_PROGRESS_DISMISS");
                dismissLoadingDialog();
                break;
            case HOME_MARQUEE:
                KLog.d("TAG_HOME HOME_MARQUEE");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(MessageBean bean, View view) {
        // The tapped notice's details are fetched before opening, through touchMessage.
        touchMessage(bean);
    }

    private void touchMessage(MessageBean bean) {
        presenter.getMessageDetail(bean.getNoticeId(), 0, TAG_GET_MESSAGE_DETAIL);
        // The loading dialog is set non-cancellable and shown through the main looper;
        // getMessageDetail closes it when the reply comes.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            getProgressHUD().setCancellable(false);
            showLoadingDialog("加载中");
        });
    }

    /**
     * Request tags passed to the presenter and handed back with each reply, so errorData and
     * noData can tell which request they answer.
     */
    private static final String TAG_INDEX_INFO = "TAG_INDEX_INFO";
    private static final String TAG_INDEX_EVENTS = "TAG_INDEX_EVENTS";
    private static final String TAG_INDEX_MENU = "TAG_INDEX_MENU";
    private static final String TAG_INDEX_DOORKEYS = "TAG_INDEX_DOORKEYS";
    private static final String TAG_PREGET_RED = "TAG_PREGET_RED";
    private static final String TAG_CONTACT_INFO = "TAG_CONTACT_INFO";
    private static final String TAG_UNREAD_STATUS = "TAG_UNREAD_STATUS";
    private static final String TAG_UNLOCK_WITH_CALL = "TAG_UNLOCK_WITH_CALL";
    private static final String TAG_GET_MESSAGE_DETAIL = "TAG_GET_MESSAGE_DETAIL";
    private static final String TAG_INDEX_MARQUEE = "TAG_INDEX_MARQUEE";
    private static final String TAG_INDEX_BANNER = "TAG_INDEX_BANNER";

    @Override
    public void getIndexMarqueeMessage(MessagesResponse response, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        // Cleared before the code check, so a failed reply leaves mMessages empty while the
        // marquee keeps its previous factory.
        mMessages.clear();
        if (response != null && "200".equals(response.getCode())) {
            if (response.getMessages() != null && response.getMessages().getList() != null) {
                Gson gson = new Gson();
                String responseString = gson.toJson(response, MessagesResponse.class);
                // The full reply is stored as JSON under "MessagesResponse" before the marquee is
                // rebuilt.
                MmkvSpUtil.getMmkvSp().encode("MessagesResponse", responseString);
                List<MessageBean> content = response.getMessages().getList();
                mMessages.addAll(content);
                initMarquee(content);
            }
        }
    }

    /**
     * Closes the loading dialog from touchMessage; a "200" code with a message opens the detail
     * screen, anything else shows a failure toast.
     */
    @Override
    public void getMessageDetail(MessageResponse response, int flag, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        if (response != null && "200".equals(response.getCode()) && response.getMessage() != null) {
            toMessageDetail(response.getMessage());
        } else {
            XToast.show("获取通知详情失败");
        }
    }

    /**
     * "200" hands the stats to setBadge; any other code removes the launcher count and hides the
     * dot.
     */
    @Override
    public void queryUnReadStat(UnReadStatResponse response, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        if ("200".equals(response.getCode())) {
            setBadge(response);
        } else if ("300".equals(response.getCode())) {
            ShortcutBadger.removeCount(getContext());
            msgBadgeView.hide(false);
        } else {
            ShortcutBadger.removeCount(getContext());
            msgBadgeView.hide(false);
        }
    }

    /**
     * A "200" reply with banners replaces both lists and restarts the banner; a "200" reply with
     * no banners clears the images and the click listener; any other code leaves the banner as it
     * was.
     */
    @Override
    public void queryCmuAppLbpictureYDD(AppBannerResponse response, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        if ("200".equals(response.getCode())) {
            if (response.getObj() != null && response.getObj().size() > 0) {
                mBannerBeans.clear();
                mBannerImages.clear();
                mBannerBeans.addAll(response.getObj());
                for (int i = 0; i < mBannerBeans.size(); i++) {
                    // Each stored address is turned into a loadable path by ImagePathHelper,
                    // keeping the index shared with mBannerBeans.
                    String url = ImagePathHelper.INSTANCE.dealPath(mBannerBeans.get(i).getLbpAddress());
                    mBannerImages.add(url);
                }
                banner.update(mBannerImages);
                banner.setOnBannerListener(this);
                banner.isAutoPlay(true);
                banner.setDelayTime(3000);
                banner.start();
            } else {
                // mBannerBeans keeps its old entries here, but with the listener removed no banner
                // click reaches OnBannerClick.
                mBannerImages.clear();
                banner.update(mBannerImages);
                banner.setOnBannerListener(null);
            }
        }
    }

    /**
     * 获得首页门禁卡
     *
     * @param response
     * @param tag
     */
    @Override
    public void queryCommonDoorkeys(QueryDoorkeysResponse response, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        if ("200".equals(response.getCode())) {

            // The whole reply is cached under the user id followed by "DoorKeys", including keys
            // that are filtered out below.
            MmkvSpUtil.getMmkvSp().encodeObj(userId + "DoorKeys", response);

            keyCards.clear();
            for (QueryDoorkeysResponse.KeyCardEntity key : response.getKeys()) {
                // Only keys with status "1" reach the carousel; for statuses "1", "0", "1" two
                // cards are kept.
                if ("1".equals(key.getStatus())) {
                    keyCards.add(key);
                }
            }
            // Rebuilt after every "200" reply, even when no key passed the filter.
            initDoorKey();
        }
    }

    /**
     * 预拆红包 回调成功后弹出红包弹窗
     *
     * @param response
     * @param tag
     */
    @Override
    public void preGetRedPacket(PreGetRedPacketResponse response, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        if (response == null) {
            return;
        }
        String resCode = response.getCode();
        // Codes "201" and "202" both open the pre-open dialog; any other code is only logged.
        if ("201".equals(resCode) || "202".equals(resCode)) {
            showPreGetDialog(response);
        } else {
            KLog.d("APP_PREGET_REDPACK", "请求失败");
        }
    }

    /**
     * Closes the loading dialog and refresh header and shows the error; any exception in these
     * steps is caught and printed.
     */
    @Override
    public void errorData(String errMsg, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
            XToast.show(errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noData(String noDataMsg, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty notice reply empties mMessages; other tags only close the dialog and the
        // header.
        if (TAG_INDEX_MARQUEE.equals(tag)) {
            mMessages.clear();
        } else if (TAG_GET_MESSAGE_DETAIL.equals(tag)) {

        }
    }

    /**
     * Reply to checkContact; on code "200" the contact step runs until the "ifCheckContact" flag
     * has been stored.
     */
    @Override
    public void checkInputContact(CheckInputContactResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            // An empty stored flag means the intercom contact has not been written yet.
            if (StringUtils.isEmpty(MmkvSpUtil.getMmkvSp().decodeString("ifCheckContact"))) {
                setContact(response);
            } else {
                KLog.d("已经提醒过写入客服电话");
            }
        }
    }

    /**
     * The loading dialog is shown before the status check; only status "1" sends an unlock
     * request, whose reply in emoteUnlockWithCallElevator closes it.
     */
    @Override
    public void onDoorKeyClick(View v, QueryDoorkeysResponse.KeyCardEntity item) {
        showLoadingDialog("开锁中");
        if (item.getStatus().equals("1")) {  //已授权
            presenter.emoteUnlockWithCallElevator(item.getUuid(), TAG_UNLOCK_WITH_CALL);
        } else if (item.getStatus().equals("0")) {  //未授权
            XToast.show("门卡未授权，请通知业主授权");
        } else if (item.getStatus().equals("2")) {  //驳回
            XToast.show("门卡授权被驳回");
        } else if (item.getStatus().equals("3")) {  //禁用
            XToast.show("门卡被禁用");
        }
    }


    /**
     * SugarTask finish and broken listeners; results and exceptions from this fragment's
     * background tasks are dropped.
     */
    @Override
    public void onFinish(Object o) {
    }

    @Override
    public void onBroken(Exception e) {
    }
}
