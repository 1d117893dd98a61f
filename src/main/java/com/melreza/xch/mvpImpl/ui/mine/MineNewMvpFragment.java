/*
 * Binds the page's views, builds two four-column menus from MineFragmentMenuAdapter, and reloads
 * the user on every resume and whenever HomepageIndexEvent reports page 2. Each reload re-reads
 * the cached user ids from MMkvHelper, redraws the name and service menu, and asks the presenter
 * for the bound person, unread counts and user-centre info; the replies arrive through the
 * MineContact.view callbacks, which update the name, member level and the "my messages" title.
 * Menu taps go to onMenu, where most entries require a bound user and otherwise send the user to
 * authentication. Replies can arrive after the view is gone, so the callbacks check the bound
 * views before using them.
 */
package com.melreza.xch.mvpImpl.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.UserCenterInfoResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.mine.MineContact;
import com.melreza.xch.mvpImpl.presenter.mine.MinePresenter;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.adapter.MineFragmentMenuAdapter;
import com.melreza.xch.mvpImpl.ui.mine.adapter.MineMenuEnum;
import com.melreza.xch.mvpImpl.ui.mine.adapter.MineMenuItem;
import com.melreza.xch.mvpImpl.ui.mine.feedback.FeedbackMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.QuestionsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.house.HouseAuthkeyMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.UserHousesMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordMvpActivity;
import com.melreza.xch.mvpImpl.ui.setting.face.FaceIdMvpActivity;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.ToAuthHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * The home page's third tab: the user's name and member level, the service menu and the app menu
 * (MineMenuEnum). The right title action opens the settings.
 */
public class MineNewMvpFragment extends LifecycleBaseFragment<MineContact.presenter>
        implements MineContact.view, OnTitleBarListener {

    /**
     * Request tags handed to the presenter; the callbacks here do not branch on them.
     */
    private static final String TAG_USER_INFO = "TAG_USER_INFO";
    private static final String TAG_USER_CENTER = "TAG_USER_CENTER";
    private static final String TAG_COUNT = "TAG_COUNT";
    private static final String TAG_SHARE = "TAG_SHARE";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_member_lv)
    TextView tvMemberLv;
    @BindView(R.id.ll_menu_service)
    LinearLayout llMenuService;
    @BindView(R.id.rcv_service)
    RecyclerView rcvService;
    @BindView(R.id.rcv_about_app)
    RecyclerView rcvAboutApp;

    private Unbinder unbinder;
    private MineFragmentMenuAdapter serviceAdapter;
    private MineFragmentMenuAdapter appAdapter;

    /**
     * These four values are re-read from the cache on every refresh; an empty userId means the
     * user is not bound.
     */
    private String userId;
    private String housingId;
    private String realname;
    private String userCenterId;

    @Override
    public MineContact.presenter initPresenter() {
        return new MinePresenter(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_new, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        tbTitlebar.setRightTitle("设置");
        tbTitlebar.setOnTitleBarListener(this);
        // Runs before the menus are built, because isBound reads userId.
        readUser();

        // The service menu gets the bound state for both of its flags; refresh rebuilds it the
        // same way.
        serviceAdapter = new MineFragmentMenuAdapter(getContext(),
                MineFragmentMenuAdapter.generateMineServiceMenu(isBound(), isBound()));
        // Both menus lay out four items per row.
        rcvService.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvService.setAdapter(serviceAdapter);
        // Taps are resolved by position against the adapter's current data, so after setNewData
        // they reach the new items.
        serviceAdapter.setOnItemClickListener((adapter, v, position) -> onMenu(serviceAdapter.getItem(position)));

        // Built once with false as its second flag and not rebuilt in refresh, so it keeps the
        // bound state from view creation.
        appAdapter = new MineFragmentMenuAdapter(getContext(),
                MineFragmentMenuAdapter.generateMineAppMenu(isBound(), false));
        rcvAboutApp.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvAboutApp.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener((adapter, v, position) -> onMenu(appAdapter.getItem(position)));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, and EventBus throws if a subscriber registers twice, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @BindView fields, which is why the callbacks check tvUsername and
        // tvMemberLv for null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Registration lasts until onDestroy, past onDestroyView, so events can arrive while no
        // view exists.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Refreshes when the user switches to this tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(HomepageIndexEvent event) {
        // Page index 2 is this tab; the null check skips the refresh while the view is gone.
        if (event.getPage() == 2 && tvUsername != null) {
            refresh();
        }
    }

    private void readUser() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
    }

    private boolean isBound() {
        return !StringUtils.isEmpty(userId);
    }

    private void refresh() {
        // The cache is read again so that binding or login done on other screens shows up here.
        readUser();
        // The cached name is shown at once, and queryPersonByUuidYDD may replace it when its reply
        // arrives.
        tvUsername.setText(StringUtils.isEmpty(realname) ? "未认证" : realname);
        // Fresh items replace the old ones, so any count added to the "my messages" title is gone
        // until the queryUnReadStat reply puts it back.
        serviceAdapter.setNewData(MineFragmentMenuAdapter.generateMineServiceMenu(isBound(), isBound()));
        // Server queries for the person and unread counts are made only for a bound user.
        if (isBound()) {
            presenter.queryPersonByUuidYDD(userId, TAG_USER_INFO);
            presenter.queryUnReadStat(userId, housingId, TAG_COUNT);
        }
        // The user-centre query is skipped when the id is empty or is the text "0" or "null".
        if (!StringUtils.isEmpty(userCenterId) && !"0".equals(userCenterId) && !"null".equals(userCenterId)) {
            presenter.getUserCenterInfo(userCenterId, TAG_USER_CENTER);
        }
    }

    private void onMenu(MineMenuItem item) {
        // A null item, for example a position with no data, is ignored.
        if (item == null) {
            return;
        }
        switch (item.getSerialEnum()) {
            // Each entry guarded by checkBound opens its screen only for a bound user; common
            // questions, advice and share are open to everyone.
            case MENU_CARD_APPLY:
                if (checkBound()) {
                    HouseAuthkeyMvpActivity.toAuthKeycardApply(getContext(), 0, "");
                }
                break;
            case MENU_MY_MESSAGE:
                if (checkBound()) {
                    // Type 1 opens the message centre on its notices tab.
                    MessageCategoryMvpActivity.toMessageCenter(getContext(), 1, "");
                }
                break;
            case MENU_MY_REPORTS:
                if (checkBound()) {
                    startActivity(new Intent(getContext(), PropertyRepairRecordMvpActivity.class));
                }
                break;
            case MENU_FACE_UPLOAD:
                if (checkBound()) {
                    startActivity(new Intent(getContext(), FaceIdMvpActivity.class));
                }
                break;
            case MENU_MY_HOUSE:
                if (checkBound()) {
                    startActivity(new Intent(getContext(), UserHousesMvpActivity.class));
                }
                break;
            case MENU_COMMON_QA:
                startActivity(new Intent(getContext(), QuestionsMvpActivity.class));
                break;
            case MENU_ADVICE:
                startActivity(new Intent(getContext(), FeedbackMvpActivity.class));
                break;
            case MENU_SHARE:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Unbound users are sent to authentication instead.
     */
    private boolean checkBound() {
        if (isBound()) {
            return true;
        }
        ToAuthHelper.getInstance().toAuth(getActivity());
        return false;
    }

    private void share() {
        // One listener serves whichever platform the user picks; on success it reports the share
        // to the presenter with userId, which is empty for an unbound user.
        final UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                XToast.show("分享成功");
                presenter.shareResponse(userId, TAG_SHARE);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                XToast.show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                XToast.show("分享取消");
            }
        };
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        // Sharing takes two steps: this ShareAction only opens a board listing the two WeChat
        // targets, and the board's callback builds the web page and sends it through a second
        // ShareAction to the picked platform with the listener.
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback((snsPlatform, shareMedia) -> {
                    UMWeb web = new UMWeb(C.SHARE_URL);
                    web.setTitle("示例智慧社区");
                    web.setDescription("好友推荐您使用示例社区APP!请点击跳转链接下载!");
                    web.setThumb(new UMImage(getContext(), R.mipmap.ic_share_icon));
                    new ShareAction(getActivity()).withMedia(web)
                            .setPlatform(shareMedia)
                            .setCallback(listener)
                            .share();
                })
                .open(config);
    }

    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse response, String tag) {
        if ("200".equals(response.getCode()) && response.getBoundInfo() != null) {
            // The bound record is written to the MMKV cache under AppBoundPersonResponse.TAG so
            // that later cache reads see it.
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, response.getBoundInfo());
            realname = response.getBoundInfo().getName();
            // The reply can arrive after onDestroyView has nulled the view.
            if (tvUsername != null) {
                tvUsername.setText(StringUtils.isEmpty(realname) ? "未认证" : realname);
            }
        } else {
            // Any reply other than "200" with bound info is treated as "not authenticated".
            XToast.show("您还没有认证!");
        }
    }

    @Override
    public void getUserCenterInfo(UserCenterInfoResponse response, String tag) {
        if ("200".equals(response.getCode()) && response.getUserCenterInfo() != null) {
            // Same guard as for the name: the member-level view may already be unbound.
            if (tvMemberLv != null) {
                tvMemberLv.setText(response.getUserCenterInfo().getIntegralLevelName());
            }
        } else {
            XToast.show("用户中心信息同步失败");
        }
    }

    /**
     * The unread count shows on the "my messages" entry.
     */
    @Override
    public void queryUnReadStat(UnReadStatResponse response, String tag) {
        // Adds up every category's count; a failed reply leaves 0, which resets the title to the
        // plain text.
        int count = 0;
        if ("200".equals(response.getCode()) && response.getUnReadStats() != null) {
            for (UnReadStatResponse.UnReadStat stat : response.getUnReadStats()) {
                count += stat.getTypeValue();
            }
        }
        // Without an adapter there is no menu entry to update.
        if (serviceAdapter == null) {
            return;
        }
        // The entry is found by its enum rather than by position, so the menu order does not
        // matter, and only the changed row is redrawn.
        for (int i = 0; i < serviceAdapter.getData().size(); i++) {
            MineMenuItem item = serviceAdapter.getData().get(i);
            if (item.getSerialEnum() == MineMenuEnum.MENU_MY_MESSAGE) {
                // Counts of 3, 0 and 120 add up to 123, which shows as "我的消息(99+)".
                item.setTitle(count > 0 ? "我的消息(" + (count > 99 ? "99+" : count) + ")" : "我的消息");
                serviceAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        // Errors for any tag are only shown as a toast.
        XToast.show(msg);
    }

    @Override
    public void onLeftClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(getContext(), SettingMvpActivity.class));
    }
}
