package com.melreza.xch.mvpImpl.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.UserCenterInfoResponse;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.mine.MineContact;
import com.melreza.xch.mvpImpl.presenter.mine.MinePresenter;
import com.melreza.xch.mvpImpl.ui.common.TipsMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.redpacket.RedPacketTabMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.FeedbackMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.MyFeedbackNewMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.feedback.QuestionsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.OnekeyShortcutActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.UserHousesMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.wallet.IntegralsMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.wallet.MoneyMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyTypedEventsMvpActivity;
import com.melreza.xch.mvpImpl.ui.setting.face.FaceIdMvpActivity;
import com.melreza.xch.utils.AppBarStateChangeListener;
import com.melreza.xch.utils.MathHelper;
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

import java.lang.ref.WeakReference;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MineMvpFragment extends LifecycleBaseFragment<MineContact.presenter> implements MineContact.view {


    @BindView(R.id.btn_messages)
    View btnMessages;

    @BindView(R.id.tv_setting)
    TextView imgSet;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.iv_member_lv)
    ImageView ivMemberLv;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.tv_point)
    TextView tvPoint;

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;


    private boolean isFront;
    private Badge msgBadge;

    private String housingId;
    private String userId;
    private String realname;
    private String userCenterId;

    private static final String TAG_USER_CENTER = "TAG_USER_CENTER";
    private static final String TAG_USER_INFO = "TAG_USER_INFO";
    private static final String TAG_COUNT = "TAG_COUNT";
    private static final String TAG_SHARE = "TAG_SHARE";

    private CustomShareListener mShareListener;//分享回调
    private ShareAction mShareAction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(false);
        initShare();
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        if (!TextUtils.isEmpty(realname)) {
            tvUsername.setText(realname);
            toolbar.setTitle(realname);
        }else{
            tvUsername.setText("");
        }
        toolbar.inflateMenu(R.menu.menu_toolbar_mine);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.setting) {
                    toSetting();
                    return true;
                }
                return false;
            }
        });

        collapsingToolbar.setExpandedTitleTextColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, DIRECTION direction) {
                if (state == State.COLLAPSED) {
                    toolbar.setTitle(realname);
                    //折叠状态

                } else if (state == State.EXPANDED) {
                    //展开状态
                    toolbar.setTitle("我的");
                }
            }
        });

        msgBadge =
            new QBadgeView(getContext())
                .setBadgeTextColor(Color.TRANSPARENT)
                .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                .setGravityOffset(30, true)
                .setBadgeBackgroundColor(getResources().getColor(R.color.font_red));
        msgBadge.bindTarget(btnMessages)
            .hide(false);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData(true);
        if (!TextUtils.isEmpty(realname)) {
            tvUsername.setText(realname);
            toolbar.setTitle(realname);
        }else{
            tvUsername.setText("");
        }
        presenter.queryUnReadStat(userId, housingId, TAG_COUNT);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public MineContact.presenter initPresenter() {
        return new MinePresenter(this, this);
    }

    private void initData(boolean needSubscribe) {
        housingId = MMkvHelper.INSTANCE.getHousingId();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        if (needSubscribe) {
            if (!StringUtils.isEmpty(userId)) {
                presenter.queryPersonByUuidYDD(userId, TAG_USER_INFO);
            } else {
                XToast.show("您还没有认证!");
            }
            if (!StringUtils.isEmpty(userCenterId) && !"0".equals(userCenterId) && !"null".equals(userCenterId)) {
                presenter.getUserCenterInfo(userCenterId, TAG_USER_CENTER);
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(HomepageIndexEvent event) {
        if (getContext() == null) return;
        if (event.getPage() == 2) {
            isFront = true;
            initData(true);
        } else {
            isFront = false;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
        switch (view.getId()) {
            case R.id.btn_carinfo:
                toMyCars();
                break;
            case R.id.btn_feedback:
                toMyFeedback();
                break;
            case R.id.btn_question:
                toQA();
                break;
            case R.id.btn_lab:
                toLab();
                break;
            case R.id.btn_red_packets:
                toUserRedPacket();
                break;
            case R.id.tv_setting:
                toSetting();
                break;
            case R.id.ll_money:
                toMoney();
                break;
            case R.id.btn_houseinfo:
                toMyHouse();
                break;
            case R.id.btn_door_shortcut:
                toCreateShortCut();
                break;
            case R.id.btn_faceid:
                toPickFaceId();
                break;
            case R.id.btn_messages:
                toMessage();
                break;
            case R.id.btn_share:
                toShare();
                break;
            case R.id.tv_recharge:
                toRecharge();
                break;
            case R.id.ll_integral:
                toIntegral();
                break;
            case R.id.btn_my_joined:
                toMyJoined();
                break;
            default:
                toTips();
                break;
        }
    }

    /**
     * 我的事件
     */
    private void toMyJoined() {
        startActivity(new Intent(getContext(), MyTypedEventsMvpActivity.class));
    }

    private void toMyCars() {
    }

    private void toIntegral() {
        startActivity(new Intent(getContext(), IntegralsMvpActivity.class));

    }

    private void toMoney() {
        startActivity(new Intent(getContext(), MoneyMvpActivity.class));

    }

    private void toShare() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.SYSTEM_ALERT_WINDOW)
                .permission(Permission.GET_ACCOUNTS)
                .permission(Permission.READ_PHONE_STATE)
                .permission(Permission.CALL_PHONE)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            KLog.d("PERMISSION", "取得权限!");
                            share();
                        } else {
                            XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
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

    private void toFeedback() {
        startActivity(new Intent(getContext(), FeedbackMvpActivity.class));
    }

    private void toMyFeedback() {
        startActivity(new Intent(getContext(), MyFeedbackNewMvpActivity.class));
    }

    private void toQA() {
        startActivity(new Intent(getContext(), QuestionsMvpActivity.class));
    }

    private void toLab() {
        startActivity(new Intent(getContext(), TestLabActivity.class));

    }

    private void toUserRedPacket() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }
        startActivity(new Intent(getContext(), RedPacketTabMvpActivity.class));
    }

    private void toTips() {
        startActivity(new Intent(getContext(), TipsMvpActivity.class));
    }

    private void toRecharge() {
        XToast.show("充值功能还要稍等一会");
    }

    private void toMyHouse() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }
        startActivity(new Intent(getContext(), UserHousesMvpActivity.class));
    }

    private void toCreateShortCut() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }
        QueryDoorkeysResponse queryDoorkeysResponse = MmkvSpUtil.getMmkvSp().decodeObj(
        userId + "DoorKeys", QueryDoorkeysResponse.class);
        if (queryDoorkeysResponse == null || queryDoorkeysResponse.getKeys() == null
        || queryDoorkeysResponse.getKeys().size() == 0) {
            XToast.show("您暂时还没有门卡,不能创建快捷方式");
            return;
        }
        startActivity(new Intent(getContext(), OnekeyShortcutActivity.class));
    }

    private void toPickFaceId() {
        if (StringUtils.isEmpty(userId)) {
            XToast.show("您还没有认证!");
            return;
        }
        startActivity(new Intent(getContext(), FaceIdMvpActivity.class));
    }

    private void toMessage() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(getActivity());
            return;
        }
        MessageCategoryMvpActivity.toMessageCenter(getContext(), 1, "");
    }

    private void toSetting() {
        startActivity(new Intent(getContext(), SettingMvpActivity.class));
    }

    //设置角标
    private void setBadge(UnReadStatResponse response) {
        List<UnReadStatResponse.UnReadStat> stats = response.getUnReadStats();
        int count = 0;
        for (UnReadStatResponse.UnReadStat stat : stats) {
            count += stat.getTypeValue();
        }

        if (count >= 100) {
            ShortcutBadger.applyCount(getContext(), 99);
            msgBadge.setBadgeText("99+");
        } else if (count > 0) {
            ShortcutBadger.applyCount(getContext(), count);
            msgBadge.setBadgeText(String.valueOf(count));
        } else {
            ShortcutBadger.removeCount(getContext());
            msgBadge.hide(false);
        }

    }

    private void initShare() {
        mShareListener = new CustomShareListener(MineMvpFragment.this);
        mShareAction = new ShareAction(getActivity())
            .setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
            .setShareboardclickCallback((snsPlatform, share_media) -> {
                UMWeb web = new UMWeb("http://app-download.example/app/views/weChart/app/appDownload.html");
                web.setTitle("示例智慧社区");//标题
                web.setDescription("好友推荐您使用示例社区APP!请点击跳转链接下载!");//描述
                web.setThumb(new UMImage(getContext(), R.mipmap.ic_share_icon));  //缩略图
                new ShareAction(getActivity()).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(mShareListener)
                    .share();
            });
    }

    private void share() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        mShareAction.open(config);
    }


    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse response, String tag) {
        if ("200".equals(response.getCode())) {
            AppBoundPersonResponse.AppBoundInfo boundInfo = response.getBoundInfo();
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, boundInfo);
        }else{
            XToast.show("您还没有认证!");
        }
    }

    @Override
    public void getUserCenterInfo(UserCenterInfoResponse response, String tag) {
        if ("200".equals(response.getCode())) {
            UserCenterInfoResponse.UserCenterInfo userCenterInfo = response.getUserCenterInfo();
            String s = MathHelper.INSTANCE.formatMoney(userCenterInfo.getHpnMoney());
            tvBalance.setText(s);
            tvPoint.setText(String.valueOf(userCenterInfo.getIntegral()));

            ivMemberLv.setVisibility(View.VISIBLE);
            switch (userCenterInfo.getIntegralLevelId()) {
                case 4:
                    ivMemberLv.setImageResource(R.mipmap.ic_member_lv0);
                    break;
                case 3:
                    ivMemberLv.setImageResource(R.mipmap.ic_member_lv1);
                    break;
                case 2:
                    ivMemberLv.setImageResource(R.mipmap.ic_member_lv2);
                    break;
                case 1:
                    ivMemberLv.setImageResource(R.mipmap.ic_member_lv3);
                    break;
                default:
                    ivMemberLv.setVisibility(View.GONE);
                    break;
            }
        } else {
            XToast.show("用户中心信息同步失败" );
        }
    }


    @Override
    public void queryUnReadStat(UnReadStatResponse response, String tag) {
        if ("200".equals(response.getCode())) {
            setBadge(response);
        } else if ("300".equals(response.getCode())) {
            ShortcutBadger.removeCount(getContext());
            msgBadge.hide(false);
        }else{
            ShortcutBadger.removeCount(getContext());
            msgBadge.hide(false);
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        try {

            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static class CustomShareListener implements UMShareListener {

        private WeakReference<MineMvpFragment> weakReference;

        private CustomShareListener(MineMvpFragment mActivity) {
            weakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MineMvpFragment fragment = weakReference.get();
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
                    if (fragment != null) {
                        ((MineContact.presenter) fragment.presenter).shareResponse(fragment.userId, TAG_SHARE);
                    }


                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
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
                MineMvpFragment fragment = weakReference.get();
                XToast.show("分享失败");

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MineMvpFragment fragment = weakReference.get();
            XToast.show("分享取消");
        }
    }
}
