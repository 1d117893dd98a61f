/*
 * Fragment for a property home screen with a banner carousel, a scrolling message marquee, a
 * butler card and tiles that open other screens. refreshData reads the housing and user ids from
 * MMkvHelper and sends three tagged presenter requests. Replies come back through getBanner,
 * getMarqueeMessage and getUnitHelpInfo, and each of these first closes the loading dialog and the
 * pull-to-refresh header. onResume reloads the cached ids and asks whether home service is
 * available; the answer lands in isAvailable, which gates the native home-service screen. A tapped
 * marquee message starts a detail request, and its reply opens the detail activity.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gongwen.marqueen.MarqueeView;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice2.SelectHomeResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.property.UnitHelperResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.property.PropertyHomeContact;
import com.melreza.xch.mvpImpl.presenter.property.PropertyHomePresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.index.houseservice.HouseServiceIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.PropertyHotEventsMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PropertyPaymentIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairPostMvpActivity;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;
import com.melreza.xch.view.property.paymentre.PropertyPaymentIndexActivity;
import com.melreza.xch.widget.marquee.MessageGroupEntity;
import com.melreza.xch.widget.marquee.MessageMarqueeViewGroupMF;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the banner click listener and as the marquee item listener, so
 * every reply and tap comes back to this one object.
 */
public class PropertyHomeMvpFragment extends LifecycleBaseFragment<PropertyHomeContact.presenter>
        implements PropertyHomeContact.view, OnBannerListener, MessageMarqueeViewGroupMF.OnItemChildClickListener {

    @BindView(R.id.bn_property)
    Banner bnProperty;

    @BindView(R.id.marquee_property_messgae)
    MarqueeView<RelativeLayout, MessageGroupEntity> marqueeMessage;
    @BindView(R.id.rl_message_root)
    RelativeLayout rlMessageRoot;

    @BindView(R.id.ll_bulter_root)
    LinearLayout llBulterRoot;

    @BindView(R.id.iv_butler_call)
    ImageView ivButlerCall;

    @BindView(R.id.iv_butler_icon)
    ImageView ivButlerIcon;

    @BindView(R.id.tv_butler_name)
    TextView tvButlerName;

    @BindView(R.id.tv_butler_desc)
    TextView tvButlerDesc;

    private Unbinder unbinder;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Kept in step with mBannerImages: the image at index i is the processed address of the bean
     * at index i, so a banner position can index this list directly.
     */
    private ArrayList<AppBannerResponse.BannerBean> mBannerBeans;
    private ArrayList<String> mBannerImages;

    /**
     * Opened in WebviewActivity by the clean, clean-home and wash tiles.
     */
    private static final String URL_HOME_SERVICE = "http://homeservice.example";

    /**
     * Each request carries one of these tags and gets it back in its callback; errorData uses
     * TAG_GET_UNITHELP and TAG_GET_MARQUEE to decide which section to hide.
     */
    private static final String TAG_GET_MARQUEE = "TAG_GET_MARQUEE";
    private static final String TAG_GET_BANNER = "TAG_GET_BANNER";
    private static final String TAG_GET_UNITHELP = "TAG_GET_UNITHELP";
    private static final String TAG_MESSGAE_DETAIL = "TAG_MESSGAE_DETAIL";
    private static final String TAG_HOME_INFO_WITH_HOUSINGID = "TAG_HOME_INFO_WITH_HOUSINGID";

    /**
     * Holds the first butler from the latest unit-helper reply, or null when there is none; the
     * rl_butler tap only dials when it is set.
     */
    private UnitHelperResponse.UnitHelperBean helperBean;

    private static final int MESSAGE_DETAIL = 0x65;
    RequestOptions requestOptions;
    /**
     * Written only by selectHomeByHousingId, so it stays false until that reply arrives, and an
     * earlier tap on the home-service tile shows the toast.
     */
    private boolean isAvailable;

    {
        // Shared Glide options with a transparent placeholder and fallback and ic_default on
        // error; the butler avatar builds its own white-placeholder options instead.
        requestOptions =
                new RequestOptions()
                        .placeholder(new ColorDrawable(Color.TRANSPARENT))
                        .error(R.mipmap.ic_default)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .fallback(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The latest marquee list, which initMarquee splits into pairs.
     */
    private List<MessageBean> messages;

    /**
     * These copies are reloaded from MMkvHelper by refreshCommunity; refreshData also reloads
     * housingId and userId before its requests.
     */
    private String userId;
    private String housingId;
    private String username;
    private String housingName;
    private int mSelectedPosition;
    private static final int TO_DETAIL = 1001;
    private static final int MSG_TIME_REFRESH = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("PROPERTY_HOME", "onCreate");
        // The lists are created before any presenter reply can fill them.
        initData();

        // Loads the ids before the first request that uses them.
        refreshCommunity();
    }

    private void initData() {
        mBannerBeans = new ArrayList<>();
        mBannerImages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("PROPERTY_HOME", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_property_index_home, null);
        // Binding has to come before initRefreshFrameLayout, because ptrFrame is a bound field;
        // onDestroyView releases the binding.
        unbinder = ButterKnife.bind(this, view);

        initRefreshFrameLayout();
        // The first load of all three sections starts as soon as the views are bound.
        refreshData();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("PROPERTY_HOME", "onViewCreated");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("PROPERTY_HOME", "onResume");
        // Ids are reloaded first so the availability check below uses the housing id that is
        // cached now.
        refreshCommunity();
        refreshHouseInfo();
    }

    private void refreshHouseInfo() {
        // The answer arrives in selectHomeByHousingId and sets isAvailable.
        presenter.selectHomeByHousingId(
                housingId,
                TAG_HOME_INFO_WITH_HOUSINGID
        );
    }

    private void refreshCommunity() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        housingName = MMkvHelper.INSTANCE.getHousingName();
    }


    /**
     * rl_clean_1, rl_clean_home and tv_sub_wash all open the same web page, while
     * tv_sub_home_service opens the native activity, and only when isAvailable is true.
     */
    @OnClick({R.id.rl_butler, R.id.rl_clean_1, R.id.tv_notice_more,
            R.id.tv_sub_home_service, R.id.tv_sub_wash, R.id.tv_sub_rent_sell,
            R.id.tv_sub_outselling, R.id.rl_clean_home, R.id.cv_property_payment, R.id.cv_property_report_repair, R.id.cv_hot_events})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_butler: // 拨打管家电话
                if (helperBean != null) {
                    callPhone(helperBean.getTelphone());
                }
                break;
            case R.id.rl_clean_1: // 清洁
            case R.id.rl_clean_home: // 家政服务
                loadHomeService();
                break;
            case R.id.tv_notice_more: // 消息
                toNotice();
                break;
            case R.id.tv_sub_home_service: // 家政服务
                loadLocalHomeService();
                break;
            case R.id.tv_sub_wash: // 洗衣
                loadHomeService();
                break;
            case R.id.tv_sub_rent_sell: // 租售
                onDev();
                break;
            case R.id.tv_sub_outselling: // 超市
                onDev();
                break;
            case R.id.cv_property_payment:
                toNewPropertyPayment();
                break;
            case R.id.cv_property_report_repair: // 报修
                toPropertyRepair();
                break;
            case R.id.cv_hot_events: // 热点活动
                toHotActs();
                break;
        }
    }

    private void loadLocalHomeService() {
        // Uses the last availability answer; no new request is made on tap.
        if (isAvailable) {
            startActivity(new Intent(getContext(), HouseServiceIndexMvpActivity.class));
        } else {
            XToast.show("当前社区暂无开通家政服务功能");
        }
    }

    private void toPropertyRepair() {
        startActivity(new Intent(getContext(), PropertyRepairPostMvpActivity.class));
    }

    private void toPropertyPayment() {
        startActivity(new Intent(getContext(), PropertyPaymentIndexActivity.class));
    }

    private void toNewPropertyPayment() {
        startActivity(new Intent(getContext(), PropertyPaymentIndexMvpActivity.class));
    }

    private void toHotActs() {
        startActivity(new Intent(getContext(), PropertyHotEventsMvpActivity.class));
    }

    private void onDev() {
        XToast.show("功能开发中");
    }

    private void toNotice() {
        // Opens the message center with the arguments 1 and an empty string.
        MessageCategoryMvpActivity.toMessageCenter(getContext(), 1, "");
    }

    private void loadHomeService() {
        // Passes the "url" and "name" extras, the same keys that OnBannerClick uses.
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", URL_HOME_SERVICE);
        intent.putExtra("name", "家政服务");
        startActivity(intent);
    }

    private void initRefreshFrameLayout() {
        // Horizontal drags, such as banner swipes, do not start a pull-to-refresh.
        ptrFrame.disableWhenHorizontalMove(true);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull sends all three requests again; the header closes when a callback
                // calls refreshComplete.
                refreshData();
            }
        });
    }

    private void initView() {
        initBanner();
    }

    private void initBanner() {
        KLog.d("initBanner");
        bnProperty.setBannerStyle(1);
        bnProperty.setImageLoader(new GlideImageLoader());
        // getBanner removes this listener when the banner list is empty and sets it again when
        // banners arrive.
        bnProperty.setOnBannerListener(this);
    }

    private void refreshData() {
        // Only the two ids the requests need are reloaded; the names are not.
        housingId = MMkvHelper.INSTANCE.getHousingId();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        // The reply arrives in getBanner, or in errorData with TAG_GET_BANNER.
        presenter.getBanner(
                "Y",
                housingId,
                TAG_GET_BANNER
        );

        // The reply arrives in getMarqueeMessage, or in errorData, which hides the message
        // section.
        presenter.getMarqueeMessage(
                "1",
                "10",
                "Y",
                housingId,
                userId,
                1,
                TAG_GET_MARQUEE
        );

        // The reply fills the butler card in getUnitHelpInfo; on error, errorData hides the card.
        presenter.getUnitHelpInfo(
                userId,
                housingId,
                TAG_GET_UNITHELP
        );
    }

    /**
     * Groups the messages two to a slide. With 5 messages the loop runs (5+1)/2 = 3 times and
     * gives the groups (0,1), (2,3) and (4,null). With 4 messages it runs twice and no group holds
     * null. With 0 messages there are no groups.
     */
    private void initMarquee() {
        int messageLen = messages.size();
        List<MessageGroupEntity> messageGroupEntities = new ArrayList<>();

        // 每组显示两条消息
        for (int i = 0; i < (messageLen + 1) / 2; i++) {
            // Only an odd-length list reaches this branch, and only on its last index, where no
            // second message exists.
            if (messageLen % 2 == 1 && i == messageLen / 2) {
                if (i == messageLen / 2) {
                    MessageGroupEntity entity = new MessageGroupEntity(messages.get(i * 2), null);
                    messageGroupEntities.add(entity);
                }
                continue;
            }
            MessageGroupEntity entity = new MessageGroupEntity(messages.get(i * 2), messages.get(i * 2 + 1));

            messageGroupEntities.add(entity);

        }

        // Each call builds a new factory and sets it on the marquee, replacing the slides of the
        // previous reply.
        MessageMarqueeViewGroupMF marqueeViewGroupMF = new MessageMarqueeViewGroupMF(getContext());

        marqueeViewGroupMF.setData(messageGroupEntities);
        marqueeViewGroupMF.setOnItemChildClickListener(this);
        marqueeMessage.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);

        marqueeMessage.setMarqueeFactory(marqueeViewGroupMF);
        marqueeMessage.startFlipping();
    }

    private void toMessageDetail(MessageBean messageBean) {
        Intent intent = new Intent(getContext(), NotificationDetailActivity.class);
        intent.putExtra("message", messageBean);
        startActivity(intent);
    }

    /**
     * Banner图点击事件
     *
     * @param position view点击位置
     */
    @Override
    public void OnBannerClick(int position) {

        // position indexes mBannerBeans, which is aligned with the images shown.
        AppBannerResponse.BannerBean bannerBean = mBannerBeans.get(position);

        // A banner with no link or no title does nothing when tapped.
        if (TextUtils.isEmpty(bannerBean.getToUrl())
                || TextUtils.isEmpty(bannerBean.getLbpName())) {
            return;
        }

        Intent intent = new Intent(getContext(), WebviewActivity.class);

        intent.putExtra("url", bannerBean.getToUrl());
        intent.putExtra("name", bannerBean.getLbpName());

        if (bannerBean.getToUrl().contains("hstab_hp_04")) {
        }

        if (bannerBean.getToUrl().contains("shop.example")) {

        }

        startActivity(intent);
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public PropertyHomeContact.presenter initPresenter() {
        // The fragment is passed as both constructor arguments of the presenter.
        return new PropertyHomePresenter(this, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references when the view is destroyed.
        unbinder.unbind();
    }


    @Override
    public void onPause() {
        super.onPause();
        KLog.d("PROPERTY_HOME", "onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.d("PROPERTY_HOME", "onStart");
        // Paired with stopFlipping in onStop, so the marquee only animates while the fragment is
        // started.
        if (marqueeMessage != null) {
            marqueeMessage.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.d("PROPERTY_HOME", "onStop");
        marqueeMessage.stopFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("PROPERTY_HOME", "onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("PROPERTY_HOME", "onActivityResult");
    }

    //region P层反馈
    @Override
    public void selectHomeByHousingId(SelectHomeResponse response, String tag) {
        // A null response, or any isAvailable value other than 1, leaves the feature off.
        isAvailable = (response != null) && (response.getIsAvailable() == 1);
    }

    @Override
    public void getBanner(AppBannerResponse appBannerResponse, String tag) {

        // Errors from closing the dialog or the refresh header are only printed, so the banner
        // update below still runs.
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A code other than "200" leaves the current banner unchanged.
        if ("200".equals(appBannerResponse.getCode())) {
            // With an empty list the banner shows no images and its click listener is removed, so
            // taps open nothing.
            if (appBannerResponse.getObj() == null || appBannerResponse.getObj().size() <= 0) {
                mBannerImages.clear();
                bnProperty.update(mBannerImages);
                bnProperty.setOnBannerListener(null);
            } else {
                mBannerBeans.clear();
                mBannerImages.clear();
                mBannerBeans.addAll(appBannerResponse.getObj());
                for (int i = 0; i < mBannerBeans.size(); i++) {
                    // dealPath converts each lbpAddress into the loaded path and keeps the index
                    // that matches mBannerBeans.
                    String pathTo = ImagePathHelper.INSTANCE.dealPath(mBannerBeans.get(i).getLbpAddress());
                    mBannerImages.add(pathTo);
                }
                bnProperty.update(mBannerImages);
                bnProperty.setOnBannerListener(this);
                bnProperty.isAutoPlay(true);
                // Each slide stays for 3000 ms before auto-play moves on.
                bnProperty.setDelayTime(3000);
                bnProperty.start();
            }
        }
    }

    @Override
    public void getMarqueeMessage(MessagesResponse messagesResponse, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The section is shown for any reply, including one without a "200" code; only errorData
        // hides it.
        rlMessageRoot.setVisibility(View.VISIBLE);

        if ("200".equals(messagesResponse.getCode())) {
            if (messagesResponse.getMessages() != null) {
                // A reply with a messages object replaces the list and rebuilds the marquee;
                // otherwise the old slides stay.
                messages = messagesResponse.getMessages().getList();
                initMarquee();
            }
        }
    }

    @Override
    public void getUnitHelpInfo(UnitHelperResponse unitHelperResponse, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The card is made visible before the code check, so a failed code still shows the "no
        // butler" state.
        llBulterRoot.setVisibility(View.VISIBLE);
        // The butler avatar uses a white placeholder and ic_default_bulter on error or null.
        RequestOptions option = new RequestOptions().placeholder(new ColorDrawable(Color.WHITE)).error(R.mipmap.ic_default_bulter).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fallback(new ColorDrawable(Color.WHITE));

        if ("200".equals(unitHelperResponse.getCode())) {
            if (unitHelperResponse.getUnitHelpers() != null && unitHelperResponse.getUnitHelpers().size() > 0) {
                // Only the first helper in the list is shown and called.
                helperBean = unitHelperResponse.getUnitHelpers().get(0);
                ivButlerCall.setVisibility(View.VISIBLE);
                tvButlerName.setText(helperBean.getRealName());
                tvButlerDesc.setText("您的专属管家");
                String url = ImagePathHelper.INSTANCE.dealPath(helperBean.getHeadImgUrl());
                Glide.with(getContext()).load(url).apply(option).into(ivButlerIcon);
            } else {
                // An empty list and a non-200 code both reset to the same state, and clearing
                // helperBean turns the butler tap into a no-op.
                helperBean = null;
                ivButlerCall.setVisibility(View.GONE);
                tvButlerName.setText("暂无专属管家");
                tvButlerDesc.setText("");
                Glide.with(getContext()).load(R.mipmap.ic_default_bulter).into(ivButlerIcon);
            }
        } else {
            helperBean = null;
            ivButlerCall.setVisibility(View.GONE);
            tvButlerName.setText("暂无专属管家");
            tvButlerDesc.setText("");
            Glide.with(getContext()).load(R.mipmap.ic_default_bulter).into(ivButlerIcon);
        }
    }

    @Override
    public void getMessageDetail(MessageResponse response, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The detail screen opens only for a "200" reply that carries a message.
        if ("200".equals(response.getCode())) {
            if (response.getMessage() != null) {
                toMessageDetail(response.getMessage());
            }
        }
    }

    @Override
    public void errorData(String error, String tag) {

        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed butler request hides the whole card, unlike an empty reply, which shows the "no
        // butler" text.
        if (TAG_GET_UNITHELP.equals(tag)) {
            llBulterRoot.setVisibility(View.GONE);
        }

        if (TAG_GET_MARQUEE.equals(tag)) {
            rlMessageRoot.setVisibility(View.GONE);
        }

    }
    //endregion

    @Override
    public void onItemChildClick(MessageBean messageBean, View view) {
        // The tap on a marquee slide starts a detail fetch.
        touchMessage(messageBean);

    }

    private void touchMessage(MessageBean messageBean) {
        // The detail is fetched first; getMessageDetail then opens NotificationDetailActivity with
        // the returned message.
        presenter.getMessageDetail(
                messageBean.getNoticeId(),
                TAG_MESSGAE_DETAIL
        );

        // Posting to the main looper shows the dialog on the UI thread; it cannot be cancelled and
        // closes only when getMessageDetail or errorData runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            getProgressHUD().setCancellable(false);
            showLoadingDialog("加载中");
        });
    }
}
