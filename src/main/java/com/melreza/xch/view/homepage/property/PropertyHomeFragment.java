/*
 * Shows a community's home page: a banner, the assigned butler, message data and entry points to
 * other screens. onCreateView binds the views, creates the presenter and issues the banner, helper
 * and message requests. Pull-to-refresh reissues the same requests. The presenter answers through
 * the PropertyHomeView callbacks, and each callback first checks that the fragment is still
 * attached before touching views. The ids it sends come from MMkvHelper and are re-read on create,
 * resume and refresh. onResume also asks whether home service is available for the current housing
 * id, and the result gates one of the click entries.
 */
package com.melreza.xch.view.homepage.property;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.houseservice2.SelectHomeResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.property.UnitHelperResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.index.houseservice.HouseServiceIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.PropertyHotEventsMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PropertyPaymentIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairPostMvpActivity;
import com.melreza.xch.presenter.homepage.property.PropertyHomePresenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;
import com.melreza.xch.view.homepage.property.view.PropertyHomeView;
import com.melreza.xch.view.property.paymentre.PropertyPaymentIndexActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class PropertyHomeFragment extends Fragment implements OnBannerListener, PropertyHomeView {
    private static final int MSG_TIME_REFRESH = 1002;
    private static final int TO_DETAIL = 1001;
    private static final String URL_HOME_SERVICE = "http://homeservice.example";
    @BindView(R.id.bn_property)
    Banner bnProperty;
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.TRANSPARENT))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));
    /**
     * Records from the last non-empty banner response. The list is kept in the same order as
     * mBannerImages, so a clicked banner position selects the matching record.
     */
    private ArrayList<AppBannerResponse.BannerBean> mBannerBeans;
    private ArrayList<String> mBannerImages;
    private int mSelectedPosition;
    private PropertyHomePresenter presenter;
    private KProgressHUD kProgressHUD;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private List<MessageBean> messages;
    /**
     * Copied from MMkvHelper and re-read before requests, so a community switched elsewhere is
     * picked up on the next resume or refresh.
     */
    private String userId, username, housingId, housingName;
    @BindView(R.id.iv_butler_icon)
    ImageView ivButlerIcon;
    @BindView(R.id.tv_butler_name)
    TextView tvButlerName;
    @BindView(R.id.tv_butler_desc)
    TextView tvButlerDesc;
    @BindView(R.id.iv_butler_call)
    ImageView ivButlerCall;
    /**
     * First helper from the last helper response, or null when there is none. A tap on the butler
     * row dials only while this is set.
     */
    private UnitHelperResponse.UnitHelperBean helperBean;
    /**
     * Written only by selectHomeByHousingId. It is false until that response arrives, so the local
     * home-service entry shows a toast instead of opening.
     */
    private boolean isAvailable;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so the lists exist before any response can arrive.
        // The presenter is not created yet, so only stored values are read here.
        super.onCreate(savedInstanceState);
        KLog.d("PROPERTY_HOME", "onCreate");
        initData();
        refreshCommunity();
    }

    private void initData() {
        mBannerBeans = new ArrayList<>();
        mBannerImages = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.d("PROPERTY_HOME", "onCreateView");
        // ButterKnife must bind before initView configures the banner. The presenter must exist
        // before refreshData sends requests.
        View view = inflater.inflate(R.layout.fragment_property_index_home, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new PropertyHomePresenter(this);
        initView();
        initRefreshFrameLayout();
        refreshData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("PROPERTY_HOME", "onViewCreated");

    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("PROPERTY_HOME", "onResume");
        refreshCommunity();
        // The presenter is created in onCreateView, which precedes onResume. The community is
        // re-read first, so availability is requested for the current housing id.
        presenter.selectHomeByHousingId(housingId);
    }

    private void refreshCommunity() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        housingName = MMkvHelper.INSTANCE.getHousingName();
    }

    @OnClick({R.id.cv_hot_events, R.id.cv_property_report_repair,
            R.id.cv_property_payment, R.id.rl_butler, R.id.rl_clean_home,
            R.id.tv_notice_more, R.id.rl_clean_1, R.id.tv_sub_home_service, R.id.tv_sub_outselling, R.id.tv_sub_rent_sell, R.id.tv_sub_wash})
    public void onViewClicked(View view) {
        // Three entries (rl_clean_home, rl_clean_1, tv_sub_wash) open the same web page.
        // Outselling and rent/sell only show a fixed toast. The butler row does nothing until
        // helper info has loaded.
        switch (view.getId()) {
            case R.id.cv_hot_events:
                toHotEvent();
                break;
            case R.id.cv_property_payment:
                toNewPropertyPayment();
                break;
            case R.id.cv_property_report_repair:
                toPropertyRepair();
                break;
            case R.id.rl_butler:
                if (helperBean != null) {
                    callPhone(helperBean.getTelphone());
                }
                break;
            case R.id.rl_clean_home:
                loadHomeService();
                break;
            case R.id.rl_clean_1:
                loadHomeService();
                break;
            case R.id.tv_notice_more:
                toNotice();
                break;
            case R.id.tv_sub_home_service:
                loadLocalHomeService();
                break;
            case R.id.tv_sub_outselling:
                onDev();
                break;
            case R.id.tv_sub_rent_sell:
                onDev();
                break;
            case R.id.tv_sub_wash:
                loadHomeService();
                break;
            default:
                break;
        }
    }

    private void loadLocalHomeService() {
        // Depends on the isAvailable flag set by the last selectHomeByHousingId response.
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
        startActivity(new Intent(getContext(), PropertyPaymentIndexMvpActivity.class
        ));
    }

    private void toHotEvent() {
        startActivity(new Intent(getContext(), PropertyHotEventsMvpActivity.class));
    }

    private void onDev() {
        XToast.show("功能开发中");
    }

    private void toNotice() {
        MessageCategoryMvpActivity.toMessageCenter(getContext(), 1, "");
    }

    private void loadHomeService() {
        // Uses the same url and name extras that banner clicks pass to WebviewActivity.
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", URL_HOME_SERVICE);
        intent.putExtra("name", "家政服务");
        startActivity(intent);
    }

    private void initRefreshFrameLayout() {
        // Horizontal drags are not treated as pulls, so swiping the banner does not start a
        // refresh. A pull is accepted only when the content is scrolled to its top.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull reissues all three requests. The response and error callbacks call
                // refreshComplete to retract the header.
                refreshData();
            }
        });
    }


    private void initView() {
        // A single HUD instance is shared by all response callbacks, and each of them dismisses
        // it.
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        initBanner();
    }

    private void toDetail(MessageBean messageBean, int id) {
        Intent intent = new Intent(getContext(), NotificationDetailActivity.class);
        intent.putExtra("message", messageBean);
        startActivityForResult(intent, TO_DETAIL);
    }

    private void initBanner() {
        KLog.d("initBanner");
        bnProperty.setBannerStyle(1);
        bnProperty.setImageLoader(new GlideImageLoader());
        bnProperty.setOnBannerListener(this);
    }

    private void refreshData() {
        // The ids are re-read so that a pull after a community change requests data for the new
        // housing.
        housingId = MMkvHelper.INSTANCE.getHousingId();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        presenter.getBanner("Y", housingId);
        presenter.getUnitHelpInfo(userId, housingId);
        presenter.getMarqueeMessage("1", "10", "Y", housingId, userId, 1);
    }

    private void touchMessage(int position, boolean isRight) {
        MessageBean messageBean;
        int id;
        if (isRight) {
            id = position * 2 + 1;
        } else {
            id = position * 2;
        }
        messageBean = messages.get(id);

        presenter.getMessageDetail(messageBean.getNoticeId(), id);
        new Handler(Looper.getMainLooper()).post(() -> {
            kProgressHUD.setLabel("加载中").setCancellable(false).show();
        });
    }

    @Override
    public void getIndexBanner(AppBannerResponse mAppConfigResopnse) {
        // Returns early when the fragment is detached, its view is gone or its manager is
        // destroyed, since a late response would otherwise touch released views.
        if (getContext() == null || getView() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // An exception from dismissing the HUD or ending the refresh is caught and logged, so the
        // banner update below still runs.
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (("200").equals(mAppConfigResopnse.getCode())) {
            // With no banners, the images are cleared and the click listener is removed so an
            // empty banner ignores taps. mBannerBeans is left unchanged.
            if (mAppConfigResopnse.getObj() == null || mAppConfigResopnse.getObj().size() <= 0) {
                mBannerImages.clear();
                bnProperty.update(mBannerImages);
                bnProperty.setOnBannerListener(null);
                return;
            }
            // Both lists are rebuilt in the same order. For example, three records give three
            // image paths, and a click at position 2 reads the third record.
            mBannerBeans.clear();
            mBannerImages.clear();
            mBannerBeans.addAll(mAppConfigResopnse.getObj());
            for (int i = 0; i < mBannerBeans.size(); i++) {
                String s = ImagePathHelper.INSTANCE.dealPath(mBannerBeans.get(i).getLbpAddress());
                mBannerImages.add(s);
            }
            bnProperty.setOnBannerListener(this);
            bnProperty.update(mBannerImages);
            // Starts auto-play with a 3000 ms interval between slides.
            bnProperty.isAutoPlay(true);
            bnProperty.setDelayTime(3000);
            bnProperty.start();
        }
    }

    @Override
    public void getMarqueeMessage(MessagesResponse messagesResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a "200" code with a non-null messages object replaces the stored list. Any other
        // response keeps the previous list.
        if (("200").equals(messagesResponse.getCode())) {
            if (messagesResponse.getMessages() != null) {
                messages = messagesResponse.getMessages().getList();
            }
        }
    }

    @Override
    public void getMessageDetail(MessageResponse messageResponse, int position) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A "200" code with a non-null message opens the notification detail screen. Any other
        // result opens nothing.
        if (("200").equals(messageResponse.getCode())) {
            if (messageResponse.getMessage() != null) {
                toMessageDetail(messageResponse.getMessage());
            }
        }
    }

    private void toMessageDetail(MessageBean message) {
        Intent intent = new Intent(getContext(), NotificationDetailActivity.class);
        intent.putExtra("message", message);
        this.startActivity(intent);
    }

    @Override
    public void getUnitHelpInfo(UnitHelperResponse unitHelperResponse) {
        if (getContext() == null || getView() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Local options with a white placeholder and the default butler image on error, used only
        // for the helper avatar.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.WHITE))
                .error(R.mipmap.ic_default_bulter)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fallback(new ColorDrawable(Color.WHITE));
        if (("200").equals(unitHelperResponse.getCode())) {
            if (unitHelperResponse.getUnitHelpers() != null && unitHelperResponse.getUnitHelpers().size() > 0) {
                // Only the first helper is shown. The call icon becomes visible only in this
                // branch.
                helperBean = unitHelperResponse.getUnitHelpers().get(0);
                ivButlerCall.setVisibility(View.VISIBLE);
                tvButlerName.setText(helperBean.getRealName());
                tvButlerDesc.setText("您的专属管家");
                String iconUrl = ImagePathHelper.INSTANCE.dealPath(helperBean.getHeadImgUrl());
                Glide.with(getContext())
                        .load(iconUrl)
                        .apply(requestOptions)
                        .into(ivButlerIcon);
            } else {
                // An empty list and a non-"200" code both reset to the same no-butler state, so an
                // earlier helper can no longer be dialed.
                helperBean = null;
                ivButlerCall.setVisibility(View.GONE);
                tvButlerName.setText("暂无专属管家");
                tvButlerDesc.setText("");
                Glide.with(getContext())
                        .load(R.mipmap.ic_default_bulter)
                        .into(ivButlerIcon);
            }
        } else {
            helperBean = null;
            ivButlerCall.setVisibility(View.GONE);
            tvButlerName.setText("暂无专属管家");
            tvButlerDesc.setText("");
            Glide.with(getContext())
                    .load(R.mipmap.ic_default_bulter)
                    .into(ivButlerIcon);
        }
    }

    @Override
    public void selectHomeByHousingId(SelectHomeResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Any value other than 1 counts as unavailable.
        if (response.getIsAvailable() == 1) {
            isAvailable = true;
        } else {
            isAvailable = false;
        }
    }

    @Override
    public void indentifyNoData(int code, String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only code 102 shows the server's message to the user. Every other code just dismisses
        // the HUD and ends the refresh.
        if (code == 102) {
            ptrFrame.refreshComplete();
            XToast.show(msg);
        }
    }

    @Override
    public void noData(int code, String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Nothing is shown to the user. The HUD is dismissed and the pull header is retracted.
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // The position is an index into mBannerBeans, which matches the image order built in
        // getIndexBanner.
        AppBannerResponse.BannerBean bean = mBannerBeans.get(position);
        // A banner without a target URL or a name opens nothing.
        if (TextUtils.isEmpty(bean.getToUrl()) || TextUtils.isEmpty(bean.getLbpName())) {
            return;
        }
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", bean.getToUrl());
        intent.putExtra("name", bean.getLbpName());
        if (bean.getToUrl().contains("hstab_hp_04") || bean.getToUrl().contains("store.example")) {
        }
        startActivity(intent);
    }

    @Override
    public void error() {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // The toast is inside the try, so it is skipped if dismissing the HUD or ending the
        // refresh throws.
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打电话
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in. The user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView. The bound view fields stay null
        // until the next onCreateView binds them again.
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
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.d("PROPERTY_HOME", "onStop");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("PROPERTY_HOME", "onDestroy");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        KLog.d("PROPERTY_HOME", "onActivityResult");
    }
}
