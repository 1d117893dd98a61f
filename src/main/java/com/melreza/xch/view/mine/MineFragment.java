/*
 * Shows the user's personal center (name, balance, points, member level and an unread-message
 * badge) and sends taps on its entries to feature screens. initData reloads cached identifiers
 * from MMkvHelper in onCreate, in onResume and when a HomepageIndexEvent reports page 2. Each
 * reload asks MineFragmentPresenter for the bound person and the user-center info, and the
 * presenter answers through the MineFragmentView callbacks further down. onResume also requests
 * unread statistics, which setBadge adds up into both the in-view QBadgeView and the launcher icon
 * count. Sharing runs through a permission request, the share board and CustomShareListener, which
 * reports successful shares back to the presenter.
 */
package com.melreza.xch.view.mine;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.UserCenterInfoResponse;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.mvpImpl.ui.common.TipsMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.redpacket.RedPacketTabMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.SettingMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.TestLabActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.FeedbackMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.QuestionsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.OnekeyShortcutActivity;
import com.melreza.xch.mvpImpl.ui.mine.wallet.IntegralsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.wallet.MoneyMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyTypedEventsMvpActivity;
import com.melreza.xch.mvpImpl.ui.setting.face.FaceIdMvpActivity;
import com.melreza.xch.presenter.mine.MineFragmentPresenter;
import com.melreza.xch.utils.AppBarStateChangeListener;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.ToAuthHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.house.tab.tabparking.car.MyCarsActivity;
import com.melreza.xch.view.mine.view.MineFragmentView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.lang.ref.WeakReference;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/*
 *描述：  个人中心
 */

public class MineFragment extends Fragment implements MineFragmentView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_member_lv)
    ImageView ivMemberLv;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_messages)
    View btnMessages;
    @BindView(R.id.tv_setting)
    TextView imgSet;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Red dot attached to btnMessages in onCreateView. Its text color is transparent, so the count
     * text set in setBadge is not visible; only the colored background shows.
     */
    private Badge msgBadge;


    private boolean isFront;   //判断其所在ViewPager中的位置（切换时调用）
    /**
     * Created in onCreate with this fragment as its view. Every network request goes through it,
     * and its results come back through the overridden MineFragmentView methods.
     */
    private MineFragmentPresenter presenter;

    private CustomShareListener mShareListener;
    private ShareAction mShareAction;
    /**
     * These four fields are overwritten together by initData. An empty userId means no bound user,
     * and it sends toRedPs, toMyCars, toMyHouse, toCreateShortCut and toMessage to authentication
     * instead of their screens.
     */
    private String userCenterId;
    private String housingId;
    private String userId;
    private String realname;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        presenter = new MineFragmentPresenter(this);
        initData();
        initShare();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding has to happen before any @BindView field is touched, and tvUsername and toolbar
        // are used directly below.
        ButterKnife.bind(this, view);

        // The name is read straight from the cache so it shows at once, without waiting for a
        // response. An empty value leaves the label blank and keeps the toolbar's existing title.
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        if (!TextUtils.isEmpty(realname)) {
            tvUsername.setText(realname);
            toolbar.setTitle(realname);
        } else {
            tvUsername.setText("");
        }
        // The menu is inflated straight onto the toolbar and handled by its own listener. Only the
        // setting item is consumed; any other item returns false.
        toolbar.inflateMenu(R.menu.menu_toolbar_mine);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.setting) {
                    toSetting();
                    return true;
                }
                return false;
            }
        });
        // The expanded title is transparent, so title text is visible only in the collapsed bar.
        // The listener below shows realname when collapsed and "我的" when expanded; any other state
        // leaves the title as it was.
        collapsingToolbar.setExpandedTitleTextColor(
                ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, DIRECTION direction) {
                if (state == State.COLLAPSED) {
                    toolbar.setTitle(realname);
                } else if (state == State.EXPANDED) {
                    toolbar.setTitle("我的");
                }
            }

        });

        msgBadge = new QBadgeView(getContext())
                .setBadgeTextColor(Color.TRANSPARENT)
                .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                .setGravityOffset(30, true)
                .setBadgeBackgroundColor(getResources().getColor(R.color.font_red));
        // The badge starts hidden. queryUnReadStat and setBadge decide its content later.
        msgBadge.bindTarget(btnMessages).hide(false);
        return view;
    }


    @Override
    public void onResume() {
        // Identifiers are reloaded on every return to the foreground, so values cached by other
        // screens show up here. The name labels are then repainted, and unread statistics are
        // requested with the fresh userId and housingId, which refreshes the badge each time.
        super.onResume();
        initData();
        if (!TextUtils.isEmpty(realname)) {
            tvUsername.setText(realname);
            toolbar.setTitle(realname);
        } else
            tvUsername.setText("");
        presenter.queryUnReadStat(userId, housingId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but unregistering happens only in
        // onDestroy. EventBus throws if the same subscriber is registered twice, so the check is
        // needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onStart. After this, no HomepageIndexEvent reaches
        // the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads all four identifiers from MMkvHelper and then fires up to two presenter requests. With
     * an empty userId it shows the not-authenticated toast instead of querying, and that toast
     * appears on every call: onCreate, onResume and page events.
     */
    private void initData() {
        housingId = MMkvHelper.INSTANCE.getHousingId();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        if (!StringUtils.isEmpty(userId)) {
            presenter.queryPersonByUuidYDD(userId);
        } else {
            XToast.show("您还没有认证!");
        }

        // The user-center query is independent of authentication and is skipped only when no
        // userCenterId is cached.
        if (!StringUtils.isEmpty(userCenterId)) {
            presenter.getUserCenterInfo(userCenterId);
        }

    }

    /**
     * Delivered on the main thread. A null context means the fragment is detached, so the event is
     * dropped. For example, page 2 sets isFront and reloads the data, while page 0 or 1 only
     * clears isFront.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(HomepageIndexEvent event) {
        if (getContext() == null) {
            return;
        }
        if (event.getPage() == 2) {
            isFront = true;
            initData();
        } else {
            isFront = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the items inflated on the toolbar in onCreateView, then inflates the same menu
        // resource into the menu supplied by the host.
        toolbar.getMenu().clear();
        inflater.inflate(R.menu.menu_toolbar_mine, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.setting) {
            toSetting();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({2131296459, 2131296460, 2131296438, 2131296437, 2131296432, 2131296399, 2131296418, 2131296427,
            2131296453, 2131296428, 2131296474, 2131296433, 2131297808, 2131297755, 2131296942, 2131296950})
    public void onClick(View view) {
        // Each bound view id maps to one navigation helper. Any bound id without a matching case
        // falls through to default and opens the tips screen.
        switch (view.getId()) {
            case R.id.btn_messages:
                toMessage();
                break;
            case R.id.btn_door_shortcut:
                toCreateShortCut();
                break;
            case R.id.btn_carinfo:
                toMyCars();
                break;
            case R.id.tv_recharge:
                toRecharge();
                break;
            case R.id.btn_houseinfo:
                toMyHouse();
                break;
            case R.id.btn_question:
                toQA();
                break;
            case R.id.btn_feedback:
                //call the feedback view
                toFeedback();
                break;
            case R.id.btn_share://call the share board
                toShare();
                break;
            case R.id.tv_setting:
                //call the setting activity
                toSetting();
                break;
            case R.id.btn_faceid:
                //call to camera view
                toPickFaceId();
                break;
            case R.id.btn_red_packets:
                //call to red packets
                toRedPs();
                break;
            case R.id.btn_lab:
                toLab();
                break;
            case R.id.btn_my_joined:
                toMyJoined();
                break;
            case R.id.ll_integral:
                toIntegral();
                break;
            case R.id.ll_money:
                toMoney();
                break;
            default:
                toTips();
                break;
        }
    }

    private void toMyJoined() {
        startActivity(new Intent(getContext(), MyTypedEventsMvpActivity.class));
    }

    private void toIntegral() {
        startActivity(new Intent(getContext(), IntegralsMvpActivity.class));
    }
    private void toMoney() {
        startActivity(new Intent(getContext(), MoneyMvpActivity.class));
    }

    /**
     * 分享应用
     */
    private void toShare() {
        // Runtime permissions exist only from API 23. Below that, the share board opens directly
        // without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.SYSTEM_ALERT_WINDOW)
                    .permission(Permission.GET_ACCOUNTS)
                    .permission(Permission.READ_PHONE_STATE)
                    .permission(Permission.CALL_PHONE)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // The board opens only when every requested permission was granted. A
                            // partial grant shows a toast and shares nothing.
                            if (allGranted) {
                                KLog.d("PERMISSION", "取得权限!");
                                share();
                            } else
                                XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                            // When the system will no longer show the prompt, the user is sent to
                            // the permission settings for the denied list. Otherwise only a toast
                            // is shown.
                            if (doNotAskAgain) {
                                XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                            }
                        }
                    });
        } else {
            share();
        }

    }

    /**
     * 问题反馈
     */
    private void toFeedback() {
        startActivity(new Intent(getContext(), FeedbackMvpActivity.class));
    }

    /**
     * 使用帮助
     */
    private void toQA() {
        startActivity(new Intent(getContext(), QuestionsMvpActivity.class));
    }

    private void toLab() {
        startActivity(new Intent(getContext(), TestLabActivity.class));
    }

    /**
     * 跳红包列表
     */
    private void toRedPs() {

        // An empty userId means no bound user, so the auth flow is opened instead of the screen.
        // toMyCars, toMyHouse, toCreateShortCut and toMessage use the same gate.
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }

        startActivity(new Intent(getContext(), RedPacketTabMvpActivity.class));
    }

    /**
     * 温馨提示
     */
    private void toTips() {
        startActivity(new Intent(getContext(), TipsMvpActivity.class));
    }

    /**
     * 调充值界面
     */
    private void toRecharge() {
        // Opens no screen; it only shows a toast.
        XToast.show("充值功能还要稍等一会");
    }

    /**
     * 查看所有绑定车辆
     */
    private void toMyCars() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }
        startActivity(new Intent(getContext(), MyCarsActivity.class));
    }


    /**
     * 查看所有房屋
     */
    private void toMyHouse() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }
        startActivity(new Intent(getContext(), UserHousesActivity.class));
    }

    private void toCreateShortCut() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }

        //先读取钥匙信息,成功再跳转到Activity
        QueryDoorkeysResponse response = MmkvSpUtil.getMmkvSp().decodeObj(userId + "DoorKeys",
                QueryDoorkeysResponse.class);
        // A missing entry, a null key list and an empty list all stop here with the same toast.
        // The shortcut screen opens only when at least one key is cached.
        if (response == null || response.getKeys() == null || response.getKeys().size() == 0) {
            XToast.show("您暂时还没有门卡,不能创建快捷方式");
            return;
        }
        startActivity(new Intent(getContext(), OnekeyShortcutActivity.class));
    }

    private void toPickFaceId() {
        startActivity(new Intent(getContext(), FaceIdMvpActivity.class));
    }


    private void toMessage() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }
        MessageCategoryMvpActivity.toMessageCenter(getContext(), 1, "");
    }

    /**
     * 设置
     */
    private void toSetting() {
        startActivity(new Intent(getContext(), SettingMvpActivity.class));
    }

    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse appBoundPersonResponse) {

        // Responses can arrive after the fragment is detached; in that case, and for a null
        // response, nothing happens.
        if (getContext() == null || appBoundPersonResponse == null)
            return;
        // Only code "200" caches the bound info in MMKV under AppBoundPersonResponse.TAG. Every
        // other code shows the not-authenticated toast and leaves the cached value untouched.
        if ("200".equals(appBoundPersonResponse.getCode())) {
            AppBoundPersonResponse.AppBoundInfo boundInfo = appBoundPersonResponse.getBoundInfo();
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, boundInfo);
        } else
            XToast.show("您还没有认证!");
    }

    @Override
    public void getUserCenterInfo(UserCenterInfoResponse userCenterInfoResponse) {
        if (getContext() == null || userCenterInfoResponse == null)
            return;
        // On a non-"200" code, the balance, points and level keep whatever they showed before, and
        // only a failure toast appears.
        if ("200".equals(userCenterInfoResponse.getCode())) {
            UserCenterInfoResponse.UserCenterInfo userCenterInfo = userCenterInfoResponse.getUserCenterInfo();
            // The balance goes through MathHelper.formatMoney, while the points are shown as the
            // raw integer.
            String money = MathHelper.INSTANCE.formatMoney(userCenterInfo.getHpnMoney());
            tvBalance.setText(money);
            tvPoint.setText(String.valueOf(userCenterInfo.getIntegral()));
            //会员等级
            ivMemberLv.setVisibility(View.VISIBLE);
            // The mapping runs in reverse order: level 1 shows ic_member_lv3 and level 4 shows
            // ic_member_lv0. Any value outside 1 to 4 hides the icon.
            switch (userCenterInfo.getIntegralLevelId()) {
                case 1:
                    ivMemberLv.setImageResource(R.mipmap.ic_member_lv3);
                    break;
                case 2:
                    ivMemberLv.setImageResource(R.mipmap.ic_member_lv2);
                    break;
                case 3:
                    ivMemberLv.setImageResource(R.mipmap.ic_member_lv1);
                    break;
                case 4:
                    ivMemberLv.setImageResource(R.mipmap.ic_member_lv0);
                    break;
                default:
                    ivMemberLv.setVisibility(View.GONE);
                    break;

            }

        } else {
            XToast.show("用户中心信息同步失败");
        }
    }


    @Override
    public void queryUnReadStat(UnReadStatResponse unReadStatResponse) {

        // The response is asynchronous, so it is ignored once the fragment is detached or its
        // fragment manager is gone.
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed())
            return;

        // Only "200" updates the counts. Every other code, "300" included, clears the launcher
        // count and hides the badge.
        if ("200".equals(unReadStatResponse.getCode())) {
            setBadge(unReadStatResponse);
        } else if ("300".equals(unReadStatResponse.getCode())) {
            ShortcutBadger.removeCount(getContext());
            msgBadge.hide(false);
        } else {
            ShortcutBadger.removeCount(getContext());
            msgBadge.hide(false);
        }
    }

    private void setBadge(UnReadStatResponse unReadStatResponse) {
        int total = 0;
        // Adds up typeValue over every category in the response.
        for (UnReadStatResponse.UnReadStat unReadStat : unReadStatResponse.getUnReadStats()) {
            total = total + unReadStat.getTypeValue();
        }
        // the badge shows the sum over all categories
        if (total >= 100) {
            ShortcutBadger.applyCount(getContext(), 99);
            msgBadge.setBadgeText("99+");
        } else if (total > 0) {
            ShortcutBadger.applyCount(getContext(), total);
            msgBadge.setBadgeText(String.valueOf(total));
        } else {
            ShortcutBadger.removeCount(getContext());
            msgBadge.hide(false);
        }
    }

    /**
     * Built once from onCreate; share depends on mShareAction being ready. The board offers WEIXIN
     * and WEIXIN_CIRCLE. Picking one builds a web link with title, description and thumbnail and
     * sends it to the chosen platform, with mShareListener receiving the outcome.
     */
    private void initShare() {
        mShareListener = new MineFragment.CustomShareListener(this);

        mShareAction = new ShareAction(getActivity()).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        )
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    UMWeb umWeb = new UMWeb("http://xch.example/app/views/weChart/app/appDownload.html");
                    umWeb.setTitle("幸福家智慧社区");
                    umWeb.setDescription("好友推荐您使用幸福家社区APP!请点击跳转链接下载!");
                    umWeb.setThumb(new UMImage(getContext(), R.mipmap.ic_share_icon));
                    new ShareAction(getActivity()).withMedia(umWeb)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                });
    }

    private void share() {
        // Opens the prepared board with menu items drawn without a background shape.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        mShareAction.open(config);
    }

    @Override
    public void shareResponse(BaseResponse baseResponse) {

    }

    @Override
    public void error() {
        // Same detachment guard as queryUnReadStat. The toast is wrapped in try/catch so a failure
        // to show it is printed instead of thrown.
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed())
            return;
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String message) {
        // Shows the presenter's message text as given, under the same guard and catch.
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed())
            return;

        try {
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so a pending share callback does not keep
     * it reachable. Each callback tolerates the reference having been cleared.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<MineFragment> weakReference;

        private CustomShareListener(MineFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * WEIXIN_FAVORITE is matched by enum name and only gets the favorite toast. Any other
         * platform outside the exclusion list, which includes both board targets, gets the success
         * toast and is reported to the presenter with the current userId, but only while the
         * fragment is still reachable.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            MineFragment fragment = weakReference.get();
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                XToast.show(platform + " 收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    XToast.show("分享成功");
                    //分享成功后调服务

                    if (fragment != null) {
                        fragment.presenter.shareResponse(fragment.userId);
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult. Platforms on it fail silently, and the
            // others get the failure toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                MineFragment fragment = weakReference.get();
                XToast.show("分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MineFragment fragment = weakReference.get();
            XToast.show("分享取消");
        }
    }

}
