/*
 * Drives the community home page: it shows a title, a banner carousel, a two-line notice marquee,
 * a menu grid, a door-key card carousel, an info list, an activities list and the SIP registration
 * status. Each onResume reloads the stored user and community through initData, then posts a
 * QueryDataEvent that this same fragment receives; that event triggers the presenter requests. The
 * presenter answers through the view callbacks, and each request carries one of the TAG constants,
 * so those callbacks fill the adapters and end pull-to-refresh. Door opening starts from a menu
 * item or a shortcut event and ends in a DoorOpenedEvent. While isFront is set, that event can
 * lead to the red-packet dialogs. Background SugarTask messages come back through handleMessage.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.melreza.xch.adapter.homepage.DoorKeyRecyclerAdapter;
import com.melreza.xch.adapter.homepage.activities.HotEventsAdapter;
import com.melreza.xch.adapter.homepage.menu.MenuQuickAdapter;
import com.melreza.xch.adapter.index.IndexInfoAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.CheckInputContactResponse;
import com.melreza.xch.bean.common.Contact;
import com.melreza.xch.bean.homepage.AuthRequestResponse;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.event.CallDoorEvent;
import com.melreza.xch.event.DoorCardsEvent;
import com.melreza.xch.event.DoorOpenedEvent;
import com.melreza.xch.event.ShortcutEvent;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.event.homepage.QueryDataEvent;
import com.melreza.xch.event.homepage.SipStatusEvent;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.index.FrontpageContact;
import com.melreza.xch.mvpImpl.presenter.index.FrontpagePresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.common.community.PickCommunityMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.infomation.IndexInfoMoreMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.infomation.IndexQuickHelpMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HomeIndexEventInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HomeIndexEventsMvpActivity;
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
import com.melreza.xch.view.common.ScanActivity;
import com.melreza.xch.view.homepage.AllFunctionsActivity;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.marquee.MessageGroupEntity;
import com.melreza.xch.widget.marquee.MessageMarqueeViewGroupMF;
import com.melreza.xch.widget.redpacket.NewPregetRedpktDialog;
import com.melreza.xch.widget.redpacket.OnRedClickListener;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;
import com.melreza.xch.widget.redpacket.RedNoDialog;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.Orientation;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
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
 * 社区首页
 */
public class FrontpageMvpFragment extends LifecycleBaseFragment<FrontpageContact.presenter> implements FrontpageContact.view,
    DoorKeyRecyclerAdapter.OnItemClickListener, OnBannerListener, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener,
    MessageMarqueeViewGroupMF.OnItemChildClickListener {

  /**
   * Request tags passed to every presenter call; the presenter hands the same tag back to the
   * matching view callback, and noData uses it to tell which request came back empty.
   */
  private static final String TAG_CONTACT_INFO = "TAG_CONTACT_INFO";
  private static final int TO_REPORT = 20011;
  /**
   * Request code for ScanActivity; onActivityResult matches on it to read the "scan_result" extra.
   */
  private static final int QUEST_SCAN = 3003;
  private static final String TAG_INDEX_DOORKEYS = "TAG_INDEX_DOORKEYS";
  private static final String TAG_UNREAD_STATUS = "TAG_UNREAD_STATUS";
  private static final String TAG_UNLOCK_WITH_CALL = "TAG_UNLOCK_WITH_CALL";
  private static final String TAG_INDEX_BANNER = "TAG_INDEX_BANNER";
  private static final String TAG_INDEX_MARQUEE = "TAG_INDEX_MARQUEE";
  private static final String TAG_GET_MESSAGE_DETAIL = "TAG_GET_MESSAGE_DETAIL";
  private static final String TAG_PREGET_RED = "TAG_PREGET_RED";
  private static final String TAG_INDEX_EVENTS = "TAG_INDEX_EVENTS";
  private static final String TAG_INDEX_INFO = "TAG_INDEX_INFO";
  private static final String TAG_INDEX_MENU = "TAG_INDEX_MENU";
  /**
   * Menu grid adapter, created empty in initMenu; its data is replaced by the cached or fetched
   * menu list, with an extra "S_ALL" entry appended at the end.
   */
  MenuQuickAdapter mMenuQucikAdapter;


  /**
   * ButterKnife fields: they are valid from ButterKnife.bind in onCreateView until unbinder.unbind
   * in onDestroy.
   */
  @BindView(R.id.rcv_menu)
  RecyclerView rcvMenu;
  @BindView(R.id.cl_community_activities)
  ConstraintLayout clCommunityActivities;
  @BindView(R.id.rcv_community_activities)
  RecyclerView rcvCommunityActivities;
  @BindView(R.id.cl_community_infomation)
  ConstraintLayout clCommunityInfomation;
  @BindView(R.id.rcv_community_infomation)
  RecyclerView rcvCommunityInfomation;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.banner)
  Banner banner;
  /**
   * Marquee whose items each hold up to two messages; initMarquee builds them in pairs.
   */
  @BindView(R.id.marquee_property_messgae)
  MarqueeView<RelativeLayout, MessageGroupEntity> marqueeMessage;

  /**
   * Pull-to-refresh container; every data callback calls refreshComplete so the header collapses
   * whichever request returns.
   */
  @BindView(R.id.ptr_frame)
  PtrClassicFrameLayout ptrFrame;
  @BindView(R.id.tv_notice_more)
  TextView tvNoticeMore;
  @BindView(R.id.rl_doorkey_shortcut)
  RelativeLayout rl_doorkey_shortcut;

  /**
   * Anchor view that the snackbar in showSnackBar is placed below.
   */
  @BindView(R.id.v_target)
  View vTarget;

  /**
   * Shown by onResume only when the current community has a property phone number.
   */
  @BindView(R.id.tv_phone_call)
  TextView tvPhoneCall;
  @BindView(R.id.tv_sip_status)
  TextView tvSipStatus;
  @BindView(R.id.iv_sip_status)
  ImageView ivSipStatus;

  private View                                  view;
  private Unbinder                              unbinder;
  /**
   * Identity and community snapshot loaded from MMkvHelper by initData; it is re-read before
   * queries and door actions, so values changed elsewhere are picked up.
   */
  private CommunityBean                         mCommunity;
  private HotEventsAdapter                      hotAdapter;
  private IndexInfoAdapter                      infoAdapter;
  private String                                userId;
  private String                                realname;
  private String                                username;
  private String                                userPhone;
  private String                                loginAccount;
  private String             userCenterId;
  /**
   * Kept parallel to mBannerBeans: image i comes from bean i, so a banner click position indexes
   * straight back into the beans.
   */
  private ArrayList<String>                     mBannerImages;
  private DoorKeyRecyclerAdapter                doorKeyRecyclerAdapter;
  /**
   * Glide options that use a transparent drawable for both placeholder and error, so an image that
   * is loading or has failed shows nothing.
   */
  RequestOptions                                requestOptions = new RequestOptions()
      .placeholder(new ColorDrawable(Color.TRANSPARENT))
      .error(new ColorDrawable(Color.TRANSPARENT))
      .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
  /**
   * Badge attached to tvNoticeMore; its text colour is transparent, so only the red background
   * marks unread messages.
   */
  private Badge                                 msgBadgeView;
  private NewPregetRedpktDialog                 mPregetDialog;
  private OnRedClickListener                    onNoRedClickListener;
  private OnRedClickListener                    onNewRedClickListener;
  private RedDetail5Dialog                      rpDialog5;
  /**
   * Banner data behind mBannerImages; OnBannerClick reads the clicked entry from here.
   */
  private ArrayList<AppBannerResponse.BannerBean> mBannerBeans;
  private StatisticsPersenter statisticsPersenter;
  /**
   * True while this page is resumed and HomepageIndexEvent reports page 0; every red-packet step
   * returns early when it is false.
   */
  private boolean                                 isFront        = true;
  /**
   * The Timer and TimerTask are created in onStart, then cancelled and nulled in onStop, because a
   * cancelled java.util.Timer or TimerTask cannot be scheduled again.
   */
  Timer timerBanner;
  TimerTask taskMarquee;
  Timer timerQuality;
  private static final int MSG_PROGRESS     = 3002;
  /**
   * Flags set when initView, initDoorKey and initMenu have run.
   */
  private boolean          isViewInit;
  private boolean          isDoorkeyInit;
  private ArrayList<ImageView>                                                      indicators     = new ArrayList<>();
  /**
   * Door cards shown in the carousel; queryCommonDoorkeys keeps only cards with status "1", and
   * onDoorKeyItemClick indexes this list by position.
   */
  private ArrayList<QueryDoorkeysResponse.KeyCardEntity> keyCards;
  /**
   * Wraps doorKeyRecyclerAdapter so the DiscreteScrollView can scroll through the cards endlessly.
   */
  private InfiniteScrollAdapter                               infiniteAdapter;
  private boolean                                             isMenuInit;
  /**
   * HOME_REQUIRE_GC, HOME_MARQUEE and MSG_PROGRESS_DISMISS are message codes handled in
   * handleMessage; CHANGE_COMMUNITY and QUEST_DETAIL are activity request codes.
   */
  public static final  int HOME_REFRESH_DATA   = 2312;
  public static final  int HOME_REQUIRE_GC     = 2013;
  public static final  int HOME_QUALITY_RESULT = 2310;
  public static final  int HOME_MARQUEE        = 2309;
  private static final int QUEST_DETAIL        = 3001;
  public static final  int CHANGE_COMMUNITY    = 2301;
  private static final int MSG_PROGRESS_DISMISS = 2101;
  @BindView(R.id.sv_keycards)
  DiscreteScrollView    svKeycards;
  /**
   * Bluetooth client, used here to ask whether Bluetooth is switched on before a one-click unlock.
   */
  private BluetoothClient                             mClient;
  /**
   * Menu touch listener kept in a field so initMenu can remove this exact instance before adding
   * it again.
   */
  private OnItemClickListener onItemClickListener;
  private String housingId;
  /**
   * Latest marquee messages; cleared at the start of each marquee response and when noData reports
   * the marquee tag.
   */
  private List<MessageBean> mMessages;

  /**
   * One-shot listener: it unregisters itself on its first callback, then either continues the
   * unlock when Bluetooth turned on or shows a toast when it turned off while the view exists.
   */
  private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
    @Override
    public void onBluetoothStateChanged(boolean openOrClosed) {
      mClient.unregisterBluetoothStateListener(FrontpageMvpFragment.this.mBluetoothStateListener);
      if (openOrClosed) {
        serviceOpenDoor();
      } else if (view != null) {
        XToast.show("蓝牙开锁需要打开蓝牙才能使用！");
      }
    }
  };

  /**
   * Creates the objects that do not depend on the view, once per fragment instance; the lists are
   * allocated here so callbacks can clear and fill them without null checks.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    KLog.d("TAG_HOME onCreate");
    statisticsPersenter = new StatisticsPersenter();
    mClient = new BluetoothClient(getContext());
    mBannerBeans = new ArrayList<>();
    mBannerImages = new ArrayList<>();
    keyCards = new ArrayList<>();
  }

  @Override
  public FrontpageContact.presenter initPresenter() {
    // The presenter receives this fragment for both constructor arguments.
    return new FrontpagePresenter(this, this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    KLog.d("TAG_HOME onCreateView");
    // Inflated with a null parent, so the root's layout params from the XML are not applied
    // against a container.
    view = inflater.inflate(R.layout.fragment_index_homepage, null);
    unbinder = ButterKnife.bind(this, view);
    // EventBus throws if the same subscriber registers twice, so the check guards repeat calls;
    // unregistering happens in onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    initView();
    initMenu();
    // Both checks are posted to the main looper with zero delay, so they run after onCreateView
    // has returned; checkSnackBar still returns early while userId is empty.
    new Handler().postDelayed(this::checkContact, 0);
    new Handler().postDelayed(this::checkSnackBar, 0);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    KLog.d("TAG_HOME onViewCreated");
  }

  /**
   * Restarts marquee flipping and schedules the marquee task on a fresh timer; onStop undoes all
   * of this.
   */
  @Override
  public void onStart() {
    super.onStart();
    if(marqueeMessage!=null){
      marqueeMessage.startFlipping();
    }
    if (timerBanner == null) {
      timerBanner = new Timer();
    }
    if (timerQuality == null) {
      timerQuality = new Timer();
    }
    if (taskMarquee == null) {
      // Each run starts a SugarTask whose worker posts HOME_MARQUEE; handleMessage only logs that
      // code.
      taskMarquee = new TimerTask() {
        @Override
        public void run() {
          SugarTask.with(FrontpageMvpFragment.this).assign(() -> {
            try {
              Message message = Message.obtain();
              message.what = HOME_MARQUEE;
              SugarTask.post(message);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return null;
          }).handle(FrontpageMvpFragment.this).finish(FrontpageMvpFragment.this).broken(FrontpageMvpFragment.this).execute();
        }
      };
    }
    // The first run is immediate, and later runs follow every 5000 ms until onStop cancels the
    // timer.
    timerBanner.schedule(taskMarquee, 0, 5000);

  }

  /**
   * Every resume re-reads the stored identity, which may raise the re-login dialog, then refreshes
   * the title and the phone button and asks for all page data again.
   */
  @Override
  public void onResume() {
    super.onResume();
    KLog.d("TAG_HOME onResume");
    isFront = true;

    refreshCommunity();
    changeTitleName();

    if (mCommunity != null && !StringUtils.isEmpty(mCommunity.getPropertyTel())) {
      tvPhoneCall.setVisibility(View.VISIBLE);
    } else {
      tvPhoneCall.setVisibility(View.GONE);
    }
    // This fragment is itself registered for QueryDataEvent, so the post comes back to
    // onQueryDataEvent on the main thread, which runs queryData and initIndexMenu.
    EventBus.getDefault().post(new QueryDataEvent());
  }

  @Override
  public void onPause() {
    super.onPause();
    isFront = false;
    KLog.d("TAG_HOME onPause");
  }

  /**
   * Cancels the marquee task and both timers and drops them, so the next onStart builds new ones.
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
   * Views are unbound and EventBus is unregistered here rather than in onDestroyView; ButterKnife
   * sets the bound fields back to null on unbind.
   */
  @Override
  public void onDestroy() {
    KLog.d("TAG_HOME onDestroy");
    super.onDestroy();
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }



  /**
   * The answer arrives in checkInputContact, which may write the intercom number into the phone's
   * contacts.
   */
  private void checkContact() {
    presenter.checkInputContact(TAG_CONTACT_INFO);
  }

  /**
   * 初始化门禁卡
   */
  private void initDoorKey() {
    // Builds a new adapter over the shared keyCards list on every successful door-key response,
    // wraps it for endless scrolling and applies a horizontal scale effect with 3 offscreen items,
    // a 500 fling threshold and 100 ms transitions.
    KLog.d("TAG_HOME initDoorKey");
    isDoorkeyInit=true;
    svKeycards.setOrientation(Orientation.HORIZONTAL);
    doorKeyRecyclerAdapter = new DoorKeyRecyclerAdapter(keyCards);
    doorKeyRecyclerAdapter.setOnItemClickListener(this);
    infiniteAdapter = InfiniteScrollAdapter.wrap(doorKeyRecyclerAdapter);
    svKeycards.setAdapter(infiniteAdapter);
    svKeycards.setOffscreenItems(3);
    svKeycards.setSlideOnFlingThreshold(500);
    svKeycards.setItemTransitionTimeMillis(100);
    svKeycards.setItemTransformer(new ScaleTransformer.Builder()
        .build());
  }

  /**
   * Loads user, account and community values from MMkvHelper; any of them may be empty or null, so
   * callers test them with StringUtils.isEmpty.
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
   * 刷新社区信息
   */
  private void refreshCommunity() {
    // An empty userCenterId means the stored login lacks the user-center id; both dialog buttons
    // open the login screen and finish the host activity.
    initData();
    if (StringUtils.isEmpty(userCenterId)) {
      new AlertDialog(getContext()).builder().setTitle("注意").setMsg("本次更新升级需要重新登录!").setPositiveButton("去登录", v -> {
        startActivity(new Intent(getActivity(), LoginRegistMvpActivity.class));
        getActivity().finish();
      }).setNegativeButton("确定", v -> {
        startActivity(new Intent(getActivity(), LoginRegistMvpActivity.class));
        getActivity().finish();
      }).show();
    }
  }

  /**
   * Falls back to a fixed title when there is no stored community or it has no housing name.
   */
  private void changeTitleName() {
    if (mCommunity != null && mCommunity.getHousingName() != null) {
      title.setText(mCommunity.getHousingName());
    } else {
      title.setText("示例社区");
    }
  }

  /**
   * CHANGE_COMMUNITY reloads the identity and data for any resultCode. A scan result opens a web
   * page only when it is a URL; other scan text is dropped without a message.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    KLog.d("TAG_HOME onActivityResult");
    switch (requestCode) {
      case CHANGE_COMMUNITY:
       KLog.d("TAG_HOME refreshMenu();");
       refreshCommunity();
       refreshData();
       break;
      case QUEST_SCAN:
        if (intent == null) {
          XToast.show("没有扫描到信息");
          return;
        }
        String result = intent.getStringExtra("scan_result");
        if (StringUtils.isUrl(result)) {
          Intent intent1 = new Intent(getContext(), WebviewActivity.class);
          intent1.putExtra("url", result);
          intent1.putExtra("name", "扫描结果");
          startActivity(intent1);
        }
        break;
      default:
        break;
    }
  }




  /**
   * Builds the 4-column menu grid with an empty adapter; the entries come later from initIndexMenu
   * or the menu callback.
   */
  private void initMenu() {
     KLog.d("TAG_HOME initMenu");
     isMenuInit=true;
    if (mMenuQucikAdapter == null) {
      mMenuQucikAdapter = new MenuQuickAdapter(getContext(), new ArrayList<>());
    }
    if(onItemClickListener==null){
      onItemClickListener=new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
          // The position indexes the adapter data, whose last entry is the appended "S_ALL" item.
          IndexMenuResponse.MenusBean.MenuBean menuBean = mMenuQucikAdapter.getData().get(position);
          String menuCode = menuBean.getMenuCode();
          KLog.d("menuCode",menuCode);
          // "YJKM", "LYKM" and "S_ALL" first send a user without a bound userId to authorization;
          // "YJKM" then starts the Bluetooth unlock, "S_ALL" opens the all-functions screen, and
          // any other code goes to MenuClickHelper.
          switch (menuCode) {
            case "YJKM":
              if(StringUtils.isEmpty(userId)){
                ToAuthHelper.getInstance().toAuth(getActivity());
                return;
              }
              oneClickBtOpenDoor();
              break;
            case "LYKM":
              if(StringUtils.isEmpty(userId)){
                ToAuthHelper.getInstance().toAuth(getActivity());
                return;
              }
              break;
            case "S_ALL":
              if(StringUtils.isEmpty(userId)){
                ToAuthHelper.getInstance().toAuth(getActivity());
                return;
              }
              toAll();
              break;
            default:
              dealMenuClick(menuBean);
          }
        }
      };
    }
    // Removing before adding keeps a repeated initMenu call from stacking a second handler on the
    // grid.
    rcvMenu.removeOnItemTouchListener(onItemClickListener);
    rcvMenu.addOnItemTouchListener(onItemClickListener);
    rcvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
    rcvMenu.setAdapter(mMenuQucikAdapter);

  }
  /**
   * Cache first: a menu stored under "frontmenu" plus the housing id is shown at once, then page
   * "1" with size "7" is requested; queryCmuAppMenuByPagingYDD replaces both the cache and the
   * list. With 7 cached entries the grid shows 8, the last being "S_ALL".
   */
  private void initIndexMenu(){
    KLog.d("TAG_HOME initIndexMenu");
    if(mCommunity==null)
    {
      return;
    }
    IndexMenuResponse obj = MmkvSpUtil.getMmkvSp().decodeObj("frontmenu" + mCommunity.getHousingId(), IndexMenuResponse.class);
    if(obj!=null){
      if(obj.getMenusBean()!=null&&obj.getMenusBean().getList()!=null&&obj.getMenusBean().getList().size()>0)
      {
        List<IndexMenuResponse.MenusBean.MenuBean> menuBeanList = obj.getMenusBean().getList();
        KLog.d("mMenuQucikAdapter size() >> "+menuBeanList.size());
        IndexMenuResponse.MenusBean.MenuBean menu=new IndexMenuResponse.MenusBean.MenuBean("S_ALL","全部");
        menuBeanList.add(menu);
        mMenuQucikAdapter.setNewData(menuBeanList);
      }
    }
    presenter.queryCmuAppMenuByPagingYDD("1", "7", mCommunity.getHousingId(), TAG_INDEX_MENU);
  }



  /**
   * Shows the unlock progress, then checks for Bluetooth hardware and whether it is on; only with
   * Bluetooth on does it hand off to serviceOpenDoor, and every other path dismisses the dialog
   * with a toast.
   */
  private void oneClickBtOpenDoor() {
    showLoadingDialog("开锁中");
    KLog.d("oneClickBtOpenDoor");
    handlerDismiss();
    // No default adapter means the device has no Bluetooth hardware at all.
    if (BluetoothAdapter.getDefaultAdapter() == null) {
      XToast.show("此设备不支持蓝牙！");
      KLog.d("oneClickBtOpenDoor 此设备不支持蓝牙");
      dismissLoadingDialog();
      return;
    }
    if (mClient.isBluetoothOpened()) {
      KLog.d("oneClickBtOpenDoor serviceOpenDoor");
      serviceOpenDoor();
    } else {
      XToast.show("你没有开启蓝牙!\n请手动打开手机蓝牙开关!");
      dismissLoadingDialog();
    }


  }

  private void toAll() {
    startActivity(new Intent(getActivity(), AllFunctionsActivity.class));
  }

  private void dealMenuClick(IndexMenuResponse.MenusBean.MenuBean menu) {
    MenuClickHelper.getInstance().performClick(getActivity(), menu);
  }

  /**
   * 功能描述: 打开拨号界面
   *
   * @param phones 联系电话
   */
  public void callPhone(String phones) {
    // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    Uri data = Uri.parse("tel:" + phones);
    intent.setData(data);
    startActivity(intent);
  }

  @OnClick({R.id.iv_menu_1, R.id.iv_menu_2, R.id.iv_menu_3,
      R.id.tv_more_info,R.id.ll_title,
      R.id.iv_scan,
      R.id.tv_more_community_service,
      R.id.iv_notice,
      R.id.tv_notice_more,
      R.id.tv_phone_call
  })
  public void onBtnClick(View view) {
    // Dispatches the header, shortcut and section-link clicks by view id.
    switch (view.getId()) {
      case R.id.iv_menu_1:
          toOnekeyHelper();
       break;
      case R.id.iv_menu_2:
        toPostService();
       break;
      case R.id.iv_menu_3:
        XToast.show("本功能开发中");
        break;
      case R.id.tv_phone_call:
        // Re-checks the phone number at click time because mCommunity can change after onResume
        // set the button's visibility.
        if (mCommunity != null && !StringUtils.isEmpty(mCommunity.getPropertyTel())) {
          callPhone(mCommunity.getPropertyTel());
        } else {
          return;
        }
        break;
      case R.id.iv_scan:
        toScan();
        break;
      case R.id.ll_title:
        // Without a stored community the picker opens with no extras.
        Intent intent = new Intent(getContext(), PickCommunityMvpActivity.class);
        if (mCommunity != null) {
          intent.putExtra("HousingName", mCommunity.getHousingName());
          intent.putExtra("HousingId", mCommunity.getHousingId());
          intent.putExtra("Community", mCommunity);
          intent.putExtra("flag", PickCommunityMvpActivity.FLAG_SET_DEFAULT);
        }
        // CHANGE_COMMUNITY is the value onActivityResult matches on.
        startActivityForResult(intent, CHANGE_COMMUNITY);
        break;
      case R.id.iv_notice:
        break;
      case R.id.tv_notice_more:
        // Opens the message center with the arguments 1 and an empty string.
        MessageCategoryMvpActivity.toMessageCenter(getContext(),1,"");
        break;
      case R.id.tv_more_community_service:
        toIndexEvents();
        break;
      case R.id.tv_more_info:
        toMoreInfo();
        break;
      default:
        XToast.show("功能正在建设中，敬请期待");
    }
  }

  private void toMoreInfo() {
    startActivity(new Intent(getContext(), IndexInfoMoreMvpActivity.class));
  }

  private void toIndexEvents() {
    startActivity(new Intent(getContext(), HomeIndexEventsMvpActivity.class));
  }

  private void toOnekeyHelper() {
    startActivity(new Intent(getContext(), IndexQuickHelpMvpActivity.class));
  }

  private void toPostService() {
    Intent intent=new Intent(getContext(), WebviewActivity.class);
    intent.putExtra("url", C.URL_POST_SERVICE);
    intent.putExtra("name", "顺丰快递");
    startActivity(intent);
  }

  /**
   * The scan result comes back through onActivityResult under QUEST_SCAN.
   */
  private void toScan() {
    Intent intent=new Intent(getContext(), ScanActivity.class);
    startActivityForResult(intent,QUEST_SCAN);
  }

  /**
   * The SugarTask worker posts MSG_PROGRESS_DISMISS, which handleMessage turns into
   * dismissLoadingDialog, and then sleeps 10 seconds before finishing into the empty onFinish.
   */
  private void handlerDismiss() {
    SugarTask.with(this).assign(() -> {
      try {
        Message message = Message.obtain();
        message.what = MSG_PROGRESS_DISMISS;
        SugarTask.post(message);
        Thread.sleep(10000);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }).handle(this).finish(this).broken(this).execute();

  }
  /**
   * Does not touch Bluetooth itself: it posts a CallDoorEvent on RxBus under the tag
   * "SHORTCUT_OPD" for the subscriber that performs the unlock; onDoorOpenEvent dismisses the
   * progress dialog when any DoorOpenedEvent arrives.
   */
  private void serviceOpenDoor() {
    RxBus.get().post("SHORTCUT_OPD", new CallDoorEvent("门禁开锁"));
    KLog.d("serviceOpenDoor", "门禁开锁");
  }


  /**
   * 初始化View
   */
  private void initView() {
    // isViewInit is set before the context check, so it is true even when setup stops early for
    // want of a context.
    KLog.d("TAG_HOME initView");
    isViewInit = true;
    if (getContext() == null) {
      return;
    }
    // Stops horizontal swipes on the banner or card carousel from being read as the start of a
    // pull-down.
    ptrFrame.disableWhenHorizontalMove(true);
    ptrFrame.setPtrHandler(new PtrHandler() {
      //返回true 就是判断content是不是滑到了屏幕顶端，如果到了屏幕顶端，则允许下拉刷新
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }
      //下拉刷新，重新加载数据
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // Pulling down reruns every request through refreshData; each callback, or refreshData
        // itself when there is no housing id, ends the refresh.
        refreshData();
      }
    });
    initBanner();
    initNotice();
    initAapter();
    // The badge starts hidden; setBadge sets its text from the unread total.
    msgBadgeView = new QBadgeView(getContext()).bindTarget(tvNoticeMore)
        .setBadgeTextColor(Color.TRANSPARENT)
        .setBadgeGravity(Gravity.END | Gravity.TOP)
        .setBadgeBackgroundColor(getResources().getColor(R.color.font_red));
    msgBadgeView.hide(false);
  }

  /**
   * Sets up the activities and info lists as vertical lists with dividers; their data comes from
   * getIndexActivities and getIndexInfo.
   */
  private void initAapter() {
    infoAdapter = new IndexInfoAdapter(new ArrayList<>());
    hotAdapter = new HotEventsAdapter(new ArrayList<>(), true);
    rcvCommunityActivities.setLayoutManager(new LinearLayoutManager(getContext()));
    rcvCommunityInfomation.setLayoutManager(new LinearLayoutManager(getContext()));
    rcvCommunityActivities.addItemDecoration(new AdvanceDecoration(getContext(), 1));
    rcvCommunityInfomation.addItemDecoration(new AdvanceDecoration(getContext(), 1));
    rcvCommunityActivities.setAdapter(hotAdapter);
    rcvCommunityInfomation.setAdapter(infoAdapter);
    // A tap on the whole row and a tap on its enroll button both lead to toDetail for the same
    // event.
    rcvCommunityActivities.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        HotEventsResponse.EventBean hotevent = hotAdapter.getData().get(position);
        toDetail(hotevent);
      }
    });
    rcvCommunityActivities.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
          case R.id.btn_enroll:
            HotEventsResponse.EventBean hotevent = hotAdapter.getData().get(position);
            toDetail(hotevent);
            break;
        }
      }
    });
    rcvCommunityInfomation.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppIndexInfosResponse.AppIndexInfoBean infomation = infoAdapter.getItem(position);
        toInfomation(infomation);
      }
    });

  }

  /**
   * Style and delay only; images and the click listener are attached when banner data arrives.
   */
  private void initBanner() {
    KLog.d("initBanner");
    banner.setBannerStyle(1);
    banner.setImageLoader(new GlideImageLoader());
    banner.setDelayTime(3000);
  }

  /**
   * mMessages is allocated here, before any marquee callback can clear it; one HOME_MARQUEE
   * message is posted through SugarTask.
   */
  private void initNotice() {
    KLog.d("initNotice");
    mMessages = new ArrayList<>();
    SugarTask.with(this).assign(() -> {
      try {
        Message message = Message.obtain();
        message.what = HOME_MARQUEE;
        SugarTask.post(message);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }).handle(this).finish(this).broken(this).execute();

  }

  /**
   * Groups messages in pairs, one group per marquee item. With 5 messages, item = (5+1)/2 = 3,
   * giving groups (0,1), (2,3) and (4,null); with 4 messages the groups are (0,1) and (2,3); an
   * empty list gives no groups.
   */
  private void initMarquee(List<MessageBean> messages) {
    int size = messages.size();
    List<MessageGroupEntity> list = new ArrayList<>();
    int item = (size + 1) / 2;
    for (int i = 0; i < item; i++) {
      if (size % 2 == 1 && i == item - 1) {    //odd, last one
          MessageBean messages1 = messages.get(i * 2);
          list.add(new MessageGroupEntity(messages1, null));
      } else {
        MessageBean message1 = messages.get(i * 2);
        MessageBean message2 = messages.get(i * 2 + 1);
        list.add(new MessageGroupEntity(message1, message2));
      }
    }
    // A new factory is built on every response, so the marquee always shows just the latest list.
    MessageMarqueeViewGroupMF marqueeFactory = new MessageMarqueeViewGroupMF(getContext());
    marqueeFactory.setData(list);
    marqueeFactory.setOnItemChildClickListener(this);
    marqueeMessage.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
    marqueeMessage.setMarqueeFactory(marqueeFactory);
    marqueeMessage.startFlipping();


  }
  private void toMessageDetail(MessageBean message) {
    Intent intent = new Intent(getContext(), NotificationDetailActivity.class);
    intent.putExtra("message", message);
    startActivity(intent);
  }
  /**
   * Reloads identity first. Unread counts, door keys and marquee need both userId and housingId,
   * while banner and info need only housingId; page 1 of 10 marquee messages and page 1 of 5 info
   * items are requested.
   */
  private void queryData() {
    KLog.d("TAG_HOME queryData");
    initData();
    if(!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(housingId)){
      presenter.queryUnReadStat(userId, housingId, TAG_UNREAD_STATUS);
      presenter.queryCommonDoorkeys(housingId,userId, TAG_INDEX_DOORKEYS);
      presenter.getIndexMarqueeMessage("1", "10", "Y", housingId, userId, 1, TAG_INDEX_MARQUEE);
    }
    if(!StringUtils.isEmpty(housingId)){
      //APP轮播图查找
      presenter.getBanner("Y", housingId, TAG_INDEX_BANNER);
      presenter.getIndexInfo("Y", housingId, "", "1", "5", TAG_INDEX_INFO);
    }
  }

  /**
   * Same requests as queryData, used by pull-to-refresh and by a community change.
   */
  private void refreshData(){
    KLog.d("TAG_HOME refreshData");
    initData();
    if(!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(housingId)){
      presenter.queryUnReadStat(userId, housingId, TAG_UNREAD_STATUS);
      presenter.queryCommonDoorkeys(housingId,userId, TAG_INDEX_DOORKEYS);
      presenter.getIndexMarqueeMessage("1", "10", "Y", housingId, userId, 1, TAG_INDEX_MARQUEE);
    }
    if(!StringUtils.isEmpty(housingId)){
      //APP轮播图查找
      presenter.getBanner("Y", housingId, TAG_INDEX_BANNER);
      presenter.getIndexInfo("Y", housingId, "", "1", "5", TAG_INDEX_INFO);
    } else {
      // With no housing id no request is sent and no callback would end the pull-to-refresh, so it
      // is ended here.
      ptrFrame.refreshComplete();
    }
  }
  /**
   * Content type 0 opens a web page and needs both a URL and a title; type 1 opens the built info
   * page; any other type does nothing.
   */
  private void toInfomation(AppIndexInfosResponse.AppIndexInfoBean infomation) {
    if (infomation.getJpContentType() == 0) {
      if (!TextUtils.isEmpty(infomation.getToUrl()) && !TextUtils.isEmpty(infomation.getJpsName())) {
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", infomation.getToUrl());
        intent.putExtra("name", infomation.getJpsName());
        startActivity(intent);
      }
    } else if(infomation.getJpContentType() == 1){
      toIndexInfoContent(infomation);
    }
  }

  /**
   * Builds a GET URL carrying jpsId, device type, system version and login type as query
   * parameters, then opens it in the web view.
   */
  private void toIndexInfoContent(AppIndexInfosResponse.AppIndexInfoBean infomation) {
    Map<String, Object> map = new HashMap<>();
    map.put("jpsId", infomation.getJpsId());
    map.put("type", DeviceUtil.getDeviceType());
    map.put("version", DeviceUtil.getSystemVersion());
    map.put("czly", DeviceUtil.getLoginType());
    String Url="http://info.example:7780/pages/ZXXQ/index";
    String s = StringUtils.appendGetUrl(Url, map);
    KLog.d("url",s);
    Intent intent = new Intent(getContext(), WebviewActivity.class);
    intent.putExtra("url", s);
    intent.putExtra("name", "资讯详情");
    startActivity(intent);
  }
  /**
   * Events with a content URL open as a web page; the rest open the native detail screen with
   * QUEST_DETAIL as request code.
   */
  private void toDetail(HotEventsResponse.EventBean hotevent) {
    Intent intent = new Intent();
    if (!StringUtils.isEmpty(hotevent.getContentUrl())) {
      intent.setClass(getContext(), WebviewActivity.class);
      intent.putExtra("url", hotevent.getContentUrl());
      intent.putExtra("name", hotevent.getActTitle());
      startActivity(intent);
    } else {
      intent.setClass(getContext(), HomeIndexEventInfoMvpActivity.class);
      intent.putExtra("hot", hotevent);
      startActivityForResult(intent, QUEST_DETAIL);
    }
  }


  /**
   * Always ends the unlock progress dialog; the red-packet check follows only for a successful
   * open while this page is in front.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDoorOpenEvent(DoorOpenedEvent event){
    dismissLoadingDialog();
    String currentDate = TimeUtil.dateToString(new Date(), "yyyy-MM-dd");
    if (event.isOpened() && isFront) {
      checkIsRedExisit();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onQueryDataEvent(QueryDataEvent queryDataEvent) {
    KLog.d("TAG_HOME QueryDataEvent");
      KLog.d("TAG_HOME refreshMenu();");
      initLoading();
  }

  /**
   * Sends the page data requests and then loads the menu, from cache first and then the server.
   */
  private void initLoading() {
    queryData();
    initIndexMenu();
  }

  /**
   * isFront is true only while page 0 is selected; any other page index clears it and blocks the
   * red-packet dialogs.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPageEvent(HomepageIndexEvent indexEvent) {
    if (getContext() == null) {
      return;
    }
    if (indexEvent.getPage() == 0) {
      isFront = true;
    } else {
      isFront = false;
    }
  }

  /**
   * Both branches set the icon and the label from the registration state; the context check stops
   * updates once the fragment is detached.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSipStatusEvent(SipStatusEvent sipStatusEvent) {
    LinphoneCore.RegistrationState state = sipStatusEvent.getState();
    KLog.d("onSipStatusEvent",sipStatusEvent.getSmessage());
    if (getContext() == null) {
      return;
    }
    if(sipStatusEvent.isShow()){
        ivSipStatus.setImageResource(getStatusIconResource(state));
        tvSipStatus.setText(getStatusIconText(state));
    } else {
      ivSipStatus.setImageResource(getStatusIconResource(state));
      tvSipStatus.setText(getStatusIconText(state));
    }
  }
  /**
   * Maps Ok, Progress and Failed to their LED icons; any other state, including null, gets the
   * disconnected icon.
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
    }
    return R.drawable.led_disconnected;

  }
  /**
   * Ok counts as connected only when the SIP core exists and its default proxy config reports
   * registered. If the core or proxy config is null, the call throws and the catch returns "not
   * connected".
   */
  private String getStatusIconText(LinphoneCore.RegistrationState state) {
    Context context = getActivity();
    try {
      if (state == LinphoneCore.RegistrationState.RegistrationOk && SipCoreManager.getLcIfManagerNotDestroyedOrNull().getDefaultProxyConfig().isRegistered()) {
        return context.getString(R.string.status_connected);
      } else if (state == LinphoneCore.RegistrationState.RegistrationProgress) {
        return context.getString(R.string.status_in_progress);
      } else if (state == LinphoneCore.RegistrationState.RegistrationFailed) {
        return context.getString(R.string.status_error);
      } else {
        return context.getString(R.string.status_not_connected);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return context.getString(R.string.status_not_connected);
    }
  }

  /**
   * Identity is re-read because the shortcut can arrive without a fresh onResume; without a bound
   * userId the user is sent to authorization instead of unlocking.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShortcutOPD(ShortcutEvent shortcutEvent){
    KLog.d("onShortcutOPD");
    if (getContext() == null) {
      return;
    }
    if(shortcutEvent.isOpenDoor()){
      initData();
      KLog.d("onShortcutOPD userId >"+userId);
      if(StringUtils.isEmpty(userId)){
        ToAuthHelper.getInstance().toAuth(getActivity());
        return;
      }
      oneClickBtOpenDoor();
    }

  }
  /**
   * Reloads the door cards with the ids already held, without calling initData first.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDoorCardsEvent(DoorCardsEvent cardsEvent){
    if(cardsEvent.isChange()){
      presenter.queryCommonDoorkeys(housingId,userId, TAG_INDEX_DOORKEYS);
    }

  }

  /**
   * 显示预先抢红包
   * @param response
   */
  private void showPreGetDialog(PreGetRedPacketResponse response) {
    // The static ISSHOWN flag is checked after the new instance is created, so while one pre-get
    // dialog is on screen the new one is never shown; pressing open leads to the detail dialog.
    if (!isFront) {
      return;
    }
    if (mPregetDialog != null) {
      mPregetDialog = null;
    }
    mPregetDialog = NewPregetRedpktDialog.newInstance(response);
    KLog.d("NewPregetRedpktDialog.ISSHOWN",NewPregetRedpktDialog.ISSHOWN);
    if (NewPregetRedpktDialog.ISSHOWN) {
      KLog.d("NewPregetRedpktDialog","双击开门?");
      return;
    }
    onNewRedClickListener = new OnRedClickListener() {
      @Override public void onOpenClick() {
        callGetRed5Package(response);
      }

      @Override public void onCloseClick() {

      }

      @Override public void onOpenUrlClick(String url) {

      }
    };
    mPregetDialog.setOnRedClickListener(onNewRedClickListener);
    // requireNonNull throws if the fragment has no FragmentManager, for example when detached.
    mPregetDialog.show(Objects.requireNonNull(getFragmentManager()), "toOpen");

  }
  private void showRedPacket5Detail(PreGetRedPacketResponse response) {
    if (!isFront) {
      return;
    }
    if (rpDialog5 != null) {
      rpDialog5 = null;
    }
    // The grant uuid comes from response.getPreredbean().getRedPacketGrant(), so those nested
    // objects must be present.
    rpDialog5 = RedDetail5Dialog.newInstance(response, response.getPreredbean().getRedPacketGrant().getUuid(), "");

    rpDialog5.show(Objects.requireNonNull(getFragmentManager()), "toRpDetail");
  }
  private void showNoRedDialog(String response) {
    if (!isFront) {
      return;
    }
    RedNoDialog noRedDialog = RedNoDialog.newInstance(response);
    onNoRedClickListener = new OnRedClickListener() {
      @Override public void onCloseClick() {

      }

      @Override public void onOpenClick() {

      }

      @Override public void onOpenUrlClick(String url) {

      }
    };

    noRedDialog.setOnRedClickListener(onNoRedClickListener);
    noRedDialog.show(getFragmentManager(), "noRed");
  }
  /**
   * 检查是否有红包存在
   */
  private void checkIsRedExisit() {
    // Needs a stored community plus both a housing id and a user id; the request uses the
    // community's own housing id, and its answer arrives in preGetRedPacket.
    if (!isFront) {
      return;
    }
    initData();
    if (mCommunity == null) {
      return;
    }
    if (StringUtils.isEmpty(housingId)||StringUtils.isEmpty(userId)) {
      return;
    }
    presenter.preGetRedPacket(mCommunity.getHousingId(), userId, TAG_PREGET_RED);

  }
  /**
   * 显示红包详情
   */
  private void callGetRed5Package(PreGetRedPacketResponse response) {
    if (!isFront) {
      return;
    }
    showRedPacket5Detail(response);
  }

  /**
   * 写入可视对讲
   * @param checkInputContactResponse
   */
  private void setContact(CheckInputContactResponse checkInputContactResponse) {
    // Writes an intercom contact only when read and write contacts permission are already granted;
    // this method never requests them. On success, "ifCheckContact" is stored as "checked" so
    // checkInputContact skips the step from then on.
    if (checkInputContactResponse.getNumbers() == null) {
      XToast.show("没有获取到可视对讲");
      KLog.d("没有获取到可视对讲");
      return;
    }
    if(XXPermissions.isGrantedPermission(getContext(), Permission.READ_CONTACTS, Permission.WRITE_CONTACTS)){
      KLog.d("PERMISSION", "取得权限!");
      List<Contact> list = new ArrayList<>();
      if (getContext() != null) {
        list.add(new Contact("可视对讲", checkInputContactResponse.getNumbers()));
        ContentProviderHelper.insertContacts(getContext(), list);
        MmkvSpUtil.getMmkvSp().encode("ifCheckContact", "checked");
      } else {
        KLog.d("Context is null, cancelled");
      }
    }else{
      KLog.d("没有写入联系人权限");
    }

  }
  /**
   * 设置角标
   * @param unReadStatResponse
   */
  private void setBadge(UnReadStatResponse unReadStatResponse) {
    // Sums each stat's typeValue. For stats 40 and 70 the total is 40 after the first and 110
    // after the second, so the launcher shows 99 and the badge "99+". An empty stats list leaves
    // the badge as it was.
    List<UnReadStatResponse.UnReadStat> stats = unReadStatResponse.getUnReadStats();
    int m = 0;
    for (UnReadStatResponse.UnReadStat unReadStat : stats) {
      m = m + unReadStat.getTypeValue();
      // The badge follows the running total: 100 or more unread show "99+" and cap the launcher badge at 99.
      if (m >= 100) {
        ShortcutBadger.applyCount(getContext(), 99);
        msgBadgeView.setBadgeText("99+");
      } else if (m > 0) {
        ShortcutBadger.applyCount(getContext(), m);
        msgBadgeView.setBadgeText(String.valueOf(m));
      } else {
        ShortcutBadger.removeCount(getContext());
        msgBadgeView.hide(false);
      }
    }
  }

  /**
   * The position indexes mBannerBeans, which stays in step with the image list. Nothing opens
   * unless the banner has both a URL and a name; URLs containing either of two markers are also
   * recorded through the statistics presenter.
   */
  @Override
  public void OnBannerClick(int position) {
    AppBannerResponse.BannerBean bannerBean = mBannerBeans.get(position);
    if (!TextUtils.isEmpty(bannerBean.getToUrl()) && !TextUtils.isEmpty(bannerBean.getLbpName())) {
      Intent intent = new Intent(getContext(), WebviewActivity.class);
      intent.putExtra("url", bannerBean.getToUrl());
      intent.putExtra("name", bannerBean.getLbpName());
      String toUrl = bannerBean.getToUrl();
      if (toUrl.contains("hstab_hp_04")||toUrl.contains("shop.example")) {
        initData();
        statisticsPersenter.addAppDsfInfo(userId, loginAccount, housingId,
            "示例商城", realname, DeviceUtil.getDeviceType(), "", "轮播图", bannerBean.getLbpId(), bannerBean.getToUrl());
      }
      startActivity(intent);
    }
  }


  /**
   * Returns before showing any dialog when the fragment is detached or its FragmentManager is
   * gone. Only status "1" sends a remote unlock, whose answer arrives in
   * emoteUnlockWithCallElevator; statuses "0", "2" and "3" explain with a toast why the card
   * cannot open.
   */
  @Override
  public void onDoorKeyItemClick(View view, int position) {
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
      return;
    }
    showLoadingDialog("开锁中");
    QueryDoorkeysResponse.KeyCardEntity keysEntity = keyCards.get(position);
    if (keysEntity.getStatus().equals("1")) {
      presenter.emoteUnlockWithCallElevator(keysEntity.getUuid(), TAG_UNLOCK_WITH_CALL);
    } else if (keysEntity.getStatus().equals("0")) {
      XToast.show("门卡未授权，请通知业主授权");
    } else if (keysEntity.getStatus().equals("2")) {
      XToast.show("门卡授权被驳回");
    } else if (keysEntity.getStatus().equals("3")) {
      XToast.show("门卡被禁用");
    }
  }

  /**
   * 检查显示授权申请snackbar
   */
  private void checkSnackBar() {
    // Runs only for a bound user: it posts {"authorizerId": userId, "type": "1"} as the "data"
    // parameter, and a non-empty list of pending applications leads to the overlay permission
    // request and then the snackbar.
    if(StringUtils.isEmpty(userId)){
      return;
    }
    String url = C.getBaseUrl() + C.APP_HOUSE_OWNER_AUTH_APPLIES;
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("authorizerId", userId);
      jsonObject.put("type", "1");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String s = jsonObject.toString();
    Map<String,Object> params=new HashMap<>();
    params.put("data",s);
    HttpHelper.getInstance().post(url, params, new HttpCallback<AuthRequestResponse>() {
      @Override public void onSuccsee(AuthRequestResponse response) {
        if(response!=null&&response.getObjects()!=null&&response.getObjects().size()!=0)
        {
          KLog.d("response.getObjects().size() > showSnackBar >>"+response.getObjects().size());
          //申请存在！则判断权限启用弹窗
          grantWindowPermissions();
        }
      }
      @Override public void onFailure(String err) {
        super.onFailure(err);
      }
    });

  }

  /**
   * The snackbar is shown only when every requested permission is granted; partial grants and
   * denials only log or toast.
   */
  private void grantWindowPermissions() {
    XXPermissions.with(this)
    .permission(Permission.SYSTEM_ALERT_WINDOW)
        .request(new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        if(all){
          KLog.d("PERMISSION", "取得权限!");
          showSnackBar();
        }else{
          KLog.d( "没有获取到弹窗权限!");
        }

      }

      @Override
      public void onDenied(List<String> permissions, boolean never) {
        KLog.d( "没有获取到弹窗权限!");
        XToast.show("没有获取到弹窗权限,可能会影响到您的使用!");

      }
    });
  }
  /**
   * Long snackbar anchored below vTarget with custom enter and exit animations and an opaque
   * orange background.
   */
  private void showSnackBar() {
    SnackbarUtils.Long(vTarget,
        "您有未处理的门卡授权申请,请及时处理!")
        .bellow(vTarget, 0, 0, 0)
        .anim(R.anim.toast_enter_miui, R.anim.toast_exit)
        .backColor(0xFFFC5B23)
        .show();
  }
  /**
   * Receives the messages posted from SugarTask workers: the marquee tick is only logged, a GC
   * request calls System.gc, and the dismiss code closes the progress dialog.
   */
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case HOME_REQUIRE_GC:
        KLog.d("TAG_HOME HOME_REQUIRE_GC");
        System.gc();
        break;
      case HOME_MARQUEE:
        KLog.d("TAG_HOME HOME_MARQUEE");
        break;
      case MSG_PROGRESS_DISMISS:
        KLog.d("TAG_HOME MSG_PROGRESS_DISMISS");
        dismissLoadingDialog();
        break;
    }
  }

  @Override
  public void onBroken(Exception e) {

  }

  @Override
  public void onFinish(@Nullable Object o) {
  }

  /**
   * Marquee item clicks report the tapped message, which is then loaded in full.
   */
  @Override
  public void onItemChildClick(MessageBean messageBean, View view) {
    touchMessage(messageBean);
  }
  /**
   * Requests the full notice, then shows a non-cancellable progress dialog on the main looper;
   * getMessageDetail dismisses it when the answer or an error arrives.
   */
  private void touchMessage(MessageBean data) {
    presenter.getMessageDetail(data.getNoticeId(), 0, TAG_GET_MESSAGE_DETAIL);
    new Handler(Looper.getMainLooper()).post(() -> {
      getProgressHUD().setCancellable(false);
      showLoadingDialog("加载中");
    });
  }





  @Override
  public void checkInputContact(CheckInputContactResponse checkInputContactResponse, String tag) {
   // dismissLoadingDialog and refreshComplete are wrapped because a callback can arrive after
   // unbind has nulled the bound views.
   try{
     dismissLoadingDialog();
   }catch (Exception e){
     e.printStackTrace();
   }
    // Only a "200" answer with no stored "ifCheckContact" value leads to writing the contact.
    if("200".equals(checkInputContactResponse.getCode())){
      if (StringUtils.isEmpty(MmkvSpUtil.getMmkvSp().decodeString("ifCheckContact"))) {
        setContact(checkInputContactResponse);
      } else {
       KLog.d("已经提醒过写入客服电话");
      }
    }

  }

  /**
   * Replaces the cached menu for this housing id with the fresh response, appends "S_ALL" and
   * shows the list; mCommunity must be non-null, as initIndexMenu required before requesting.
   */
  @Override
  public void queryCmuAppMenuByPagingYDD(IndexMenuResponse menuResponse, String tag) {
    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
      if(menuResponse.getMenusBean()!=null&&menuResponse.getMenusBean().getList()!=null)
      {
        MmkvSpUtil.getMmkvSp().removeKey("frontmenu"+mCommunity.getHousingId());
        MmkvSpUtil.getMmkvSp().encodeObj("frontmenu"+mCommunity.getHousingId(),menuResponse);
        List<IndexMenuResponse.MenusBean.MenuBean> menuBeanList = menuResponse.getMenusBean().getList();
        KLog.d("MenuQucikAdapter size() >> "+menuBeanList.size());
        IndexMenuResponse.MenusBean.MenuBean menu=new IndexMenuResponse.MenusBean.MenuBean("S_ALL","全部");
        menuBeanList.add(menu);
        mMenuQucikAdapter.setNewData(menuBeanList);
      }

  }

  /**
   * The server message is shown for any code; only code "200" with isSuccess posts
   * DoorOpenedEvent, which drives onDoorOpenEvent and the red-packet check.
   */
  @Override
  public void emoteUnlockApp(BaseResponse unlockResponse, String tag) {
    dismissLoadingDialog();
    if("200".equals(unlockResponse.getCode())){
      XToast.show(unlockResponse.getMsg());
      if (unlockResponse.isSuccess()) {
        EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
      }
    }else{
      XToast.show(unlockResponse.getMsg());
    }

  }

  /**
   * Same flow for a door-card unlock: show the message, and post DoorOpenedEvent only for code
   * "200" with isSuccess.
   */
  @Override
  public void emoteUnlockWithCallElevator(BaseResponse unlockResponse, String tag) {
    dismissLoadingDialog();
    XToast.show(unlockResponse.getMsg());
    if("200".equals(unlockResponse.getCode())){
      if (unlockResponse.isSuccess()) {
        EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
      }
    }else{
      return;
    }
  }

  /**
   * Codes "201" and "202" both open the pre-get dialog; any other code is only logged.
   */
  @Override public void preGetRedPacket(PreGetRedPacketResponse preGetResponse, String tag) {

    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if(preGetResponse==null){
      return;
    }
    String code = preGetResponse.getCode();
    if("201".equals(code)||"202".equals(code)){
      showPreGetDialog(preGetResponse);
      return;
    }
    KLog.d("APP_PREGET_REDPACK", "请求失败");
  }

  /**
   * A non-"200" code leaves the banner as it was. An empty list clears the images and removes the
   * click listener, so a click cannot index stale beans. Otherwise both lists are rebuilt in step
   * and autoplay restarts with a 3000 ms delay.
   */
  @Override public void queryCmuAppLbpictureYDD(AppBannerResponse bannerResponse, String tag) {

    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if(!"200".equals(bannerResponse.getCode())){
      return;
    }
    if(bannerResponse.getObj()==null||bannerResponse.getObj().size()<=0){
      mBannerImages.clear();
      banner.update(mBannerImages);
      banner.setOnBannerListener(null);
      return;
    }
    mBannerBeans.clear();
    mBannerImages.clear();
    mBannerBeans.addAll(bannerResponse.getObj());
    for (int i = 0; i < mBannerBeans.size(); i++) {
      String picture = mBannerBeans.get(i).getLbpAddress();
      // Each stored address passes through ImagePathHelper.dealPath before it goes to the image
      // loader.
      String imagePath = ImagePathHelper.INSTANCE.dealPath(picture);
      mBannerImages.add(imagePath);
    }
    banner.update(mBannerImages);
    banner.setOnBannerListener(this);
    banner.isAutoPlay(true);
    banner.setDelayTime(3000);
    banner.start();
  }

  /**
   * mMessages is cleared first, so a null, failed or empty answer leaves it empty. A usable answer
   * is cached as JSON under "MessagesResponse" and rebuilds the marquee.
   */
  @Override public void getIndexMarqueeMessage(MessagesResponse marqueeMessages, String tag) {

    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
    mMessages.clear();
    if(marqueeMessages==null){
      return;
    }
    if(!"200".equals(marqueeMessages.getCode())){
      return;
    }
    if(marqueeMessages.getMessages()==null||marqueeMessages.getMessages().getList()==null){
      return;
    }
    MmkvSpUtil.getMmkvSp().encode("MessagesResponse",new Gson().toJson(marqueeMessages,MessagesResponse.class));
    List<MessageBean> messages = marqueeMessages.getMessages().getList();
    mMessages.addAll(messages);
    initMarquee(messages);
  }

  @Override public void getMessageDetail(MessageResponse response, int typeCode, String tag) {
    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
       // A null response, a non-"200" code or a missing message all end in the same failure toast.
       if(response==null||!"200".equals(response.getCode())||response.getMessage()==null){
         XToast.show("获取通知详情失败");
         return;
       }
      toMessageDetail(response.getMessage());
  }

  /**
   * Code "200" updates the badge from the stats; any other code, "300" included, clears the
   * launcher count and hides the badge.
   */
  @Override public void queryUnReadStat(UnReadStatResponse unReadStatResposne, String tag) {

    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if("200".equals(unReadStatResposne.getCode())){
      setBadge(unReadStatResposne);
      return;
    }
    if("300".equals(unReadStatResposne.getCode())){
      ShortcutBadger.removeCount(getContext());
      msgBadgeView.hide(false);
      return;
    }
    ShortcutBadger.removeCount(getContext());
    msgBadgeView.hide(false);
  }
  /**
   * On "200" the full response is cached under the userId plus "DoorKeys", and only status "1"
   * cards are kept before the carousel is rebuilt; for statuses 1, 0, 1, 3 two cards are shown.
   */
  @Override
  public void queryCommonDoorkeys(QueryDoorkeysResponse doorkeysResponse, String tag) {
    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
    /* 初始化默认显示的门禁 */
    if("200".equals(doorkeysResponse.getCode())){
      MmkvSpUtil.getMmkvSp().encodeObj(userId+"DoorKeys",doorkeysResponse);
      keyCards.clear();
      for (QueryDoorkeysResponse.KeyCardEntity keyCard : doorkeysResponse.getKeys()) {
        if("1".equals(keyCard.getStatus())){
          keyCards.add(keyCard);
        }
      }
      initDoorKey();
    }
  }
  //获取近期热门活动
  @Override
  public void getIndexActivities(HotEventsResponse hotdata, String type) {
    dismissLoadingDialog();
    if ("200".equals(hotdata.getCode())) {
      KLog.d("获取热门活动:" + hotdata.getMsg());
      HotEventsResponse.HotEvents hotEvents = hotdata.getHotEvents();
      if (hotEvents != null) {
        List<HotEventsResponse.EventBean> events = hotEvents.getEvents();
        hotAdapter.setNewData(events);
      } else {
        hotAdapter.setNewData(new ArrayList<>());
      }
    } else {
      hotAdapter.setNewData(new ArrayList<>());
    }
    if (hotAdapter.getData().size() == 0) {
      clCommunityActivities.setVisibility(View.GONE);
    } else {
      clCommunityActivities.setVisibility(View.VISIBLE);
    }
  }

  //获取资讯信息
  @Override
  public void getIndexInfo(AppIndexInfosResponse response, String type) {
    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
    List<AppIndexInfosResponse.AppIndexInfoBean> data =null;
    // On "200" the info list shows the response objects as they are; any other code empties it.
    if ("200".equals(response.getCode())) {
      data= response.getObj();

      infoAdapter.setNewData(data);
    } else {
      infoAdapter.setNewData(new ArrayList<>());
    }
    if (hotAdapter.getData().size() == 0) {
      clCommunityActivities.setVisibility(View.GONE);
    } else {
      clCommunityActivities.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Ends the progress and refresh states and shows the error text; all three calls share one try
   * block in case the views were already unbound.
   */
  @Override
  public void errorData(String error, String tag) {
    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
      XToast.show(error);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only a marquee request that returns no data clears the held messages; other tags just end the
   * progress and refresh states.
   */
  @Override
  public void noData(String info, String tag) {
    try {
      dismissLoadingDialog();
      ptrFrame.refreshComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if(TAG_INDEX_MARQUEE.equals(tag)){
      mMessages.clear();
    }
  }
}
