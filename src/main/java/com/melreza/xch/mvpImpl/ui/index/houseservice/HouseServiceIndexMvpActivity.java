/*
 * Shows the house-service home screen: a photo banner, a paged grid of service types and two
 * vertical lists of services, all filled from one presenter request keyed by the stored housing
 * id. onCreate binds the views, reads the stored ids, sets up the lists and the banner, then calls
 * queryIndexData, and pull-to-refresh repeats that call. The presenter answers through
 * selectServiceApp or errorData, and both end the refresh spinner. Taps on banner items, list rows
 * and menu cells open detail, more-services or service-type screens, with ids and names passed as
 * intent extras.
 */
package com.melreza.xch.mvpImpl.ui.index.houseservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mtjsoft.www.gridpager.ModifyGridPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.houseservice2.HouseServiceIndex2Adapter;
import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.index.houseservice.HouseServiceIndexContact;
import com.melreza.xch.mvpImpl.presenter.index.houseservice.HouseServiceIndexPresenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs2.HouseServiceDetail2Activity;
import com.melreza.xch.view.homepage.hs2.HouseServiceMoreActivity;
import com.melreza.xch.view.homepage.hs2.HouseServiceOrderCategory2Activity;
import com.melreza.xch.view.homepage.hs2.HouseServiceSet2Activity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HouseServiceIndexMvpActivity extends LifecycleBaseActivity<HouseServiceIndexContact.presenter> implements HouseServiceIndexContact.view,
        OnTitleBarListener, OnBannerListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.banner_home_service)
    Banner banner;
    @BindView(R.id.mgp_menu)
    ModifyGridPager mgpMenu;
    @BindView(R.id.rcv_service_hot_promotion)
    RecyclerView rcvServiceHotPromotion;
    @BindView(R.id.rcv_service_common_promotion)
    RecyclerView rcvServiceCommonPromotion;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    // 热门推荐
    private HouseServiceIndex2Adapter serviceHotAdapter;
    // 活动推荐
    private HouseServiceIndex2Adapter serviceCommonAdapter;

    /**
     * Parallel to mBannerImages: banner position i maps to mBanners entry i, and OnBannerClick
     * relies on that.
     */
    private ArrayList<SelectServiceResponse.HouseServceBannerBean> mBanners;
    private ArrayList<String> mBannerImages;


    private Unbinder unbinder;
    /**
     * Read from MMkvHelper once in initData; housingId is the value sent with each query.
     */
    private String userId;
    private String username;
    private String housingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_index_mvp);

        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Must follow setContentView, because binding looks views up in the window content; the
        // @BindView fields stay null until this runs.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        // initData runs before queryIndexData so that housingId is set. initBanner runs before any
        // data arrives so that the banner already has its image loader when initBannerData updates
        // it.
        initData();
        initView();

        initBanner();

        queryIndexData();
    }

    @Override
    public HouseServiceIndexContact.presenter initPresenter() {
        return new HouseServiceIndexPresenter(this, this);
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        mBanners = new ArrayList<>();
        mBannerImages = new ArrayList<>();
    }

    private void initView() {


        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags are ignored so that swiping the banner or grid pager does not start a
        // refresh; the handler below allows a pull only when the content can be pulled down.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                queryIndexData();
            }
        });

        // Both start empty; selectServiceApp replaces their data with setNewData when the response
        // carries the matching list.
        serviceHotAdapter = new HouseServiceIndex2Adapter(new ArrayList<>());
        serviceCommonAdapter = new HouseServiceIndex2Adapter(new ArrayList<>());

        // Items are cast to HouseServiceBean, the type of the lists given to setNewData in
        // selectServiceApp.
        rcvServiceHotPromotion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectServiceResponse.HouseServiceBean bean = (SelectServiceResponse.HouseServiceBean) adapter.getItem(position);
                toServiceDetail(bean.getId(), bean.getServiceName());
            }
        });

        rcvServiceCommonPromotion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectServiceResponse.HouseServiceBean bean = (SelectServiceResponse.HouseServiceBean) adapter.getItem(position);
                toServiceDetail(bean.getId(), bean.getServiceName());
            }
        });


        rcvServiceHotPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvServiceHotPromotion.setAdapter(serviceHotAdapter);

        rcvServiceCommonPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvServiceCommonPromotion.setAdapter(serviceCommonAdapter);

    }

    @OnClick({R.id.tv_more_hot_promotion, R.id.tv_more_common_promotion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_hot_promotion:
                // Passes 0 from the hot section and 1 from the common section as the "type" extra.
                toMoreService(0);
                break;

            case R.id.tv_more_common_promotion:
                toMoreService(1);
                break;
        }
    }

    private void toMoreService(int type) {
        Intent intent = new Intent(this, HouseServiceMoreActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void toServiceSets(SelectServiceResponse.HouseServceTypeBean bean) {

        Intent intent = new Intent(this, HouseServiceSet2Activity.class);
        intent.putExtra("serviceTypeId", bean.getId());
        intent.putExtra("serviceTypeName", bean.getTypeName());
        startActivity(intent);
    }

    private void initBanner() {
        KLog.d("initBanner");

        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        // The listener is set again in initBannerData, because an empty result removes it.
        banner.setOnBannerListener(this);
    }


    private void queryIndexData() {
        // Sends the stored housing id; the outcome is handled in selectServiceApp or errorData.
        presenter.selectServiceApp(housingId, "selectServiceApp");
    }

    @Override
    public void OnBannerClick(int position) {
        SelectServiceResponse.HouseServceBannerBean bean = mBanners.get(position);
        // Banner entries without a service name are still shown but do not open a detail screen.
        if (!TextUtils.isEmpty(bean.getServiceName())) {
            toServiceDetail(bean.getId(), bean.getServiceName());
        }
    }

    private void toHouseServiceOrders() {
        startActivity(new Intent(this, HouseServiceOrderCategory2Activity.class));
    }

    private void toServiceDetail(String serviceId, String serviceName) {
        Intent intent = new Intent(this, HouseServiceDetail2Activity.class);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceName);
        startActivity(intent);
    }

    @Override
    public void selectServiceApp(SelectServiceResponse.SelectService resultBean, String tag) {
        // Called first so the spinner also stops on the null-result early return below.
        ptrFrame.refreshComplete();

        KLog.d("获取家政服务信息:" + tag);
        if (resultBean == null) {
            XToast.show("获取家政服务信息失败,请稍后重试");
            return;
        }

        List<SelectServiceResponse.HouseServceBannerBean> listBanner = resultBean.getListBanner();
        // Each section is updated only when its list is non-null, so a missing list leaves what
        // was shown before.
        if (listBanner != null) {
            KLog.d("house_services listBanner >> size: " + listBanner.size());
            initBannerData(listBanner);
        }

        List<SelectServiceResponse.HouseServceTypeBean> listServiceType = resultBean.getListServiceType();
        if (listServiceType != null) {
            KLog.d("house_services listServiceType >> size: " + listServiceType.size());
            // A copy is passed, and the menu callbacks read that copy by index.
            initMenu(new ArrayList<>(listServiceType));
        }

        List<SelectServiceResponse.HouseServiceBean> hots = resultBean.getListHot();
        if (hots != null) {
            KLog.d("house_services listHot >> size: " + hots.size());
            serviceHotAdapter.setNewData(hots);
        }

        List<SelectServiceResponse.HouseServiceBean> promotions = resultBean.getListCommon();
        if (promotions != null) {
            KLog.d("house_services listCommon>> size: " + promotions.size());
            serviceCommonAdapter.setNewData(promotions);
        }
    }

    private void initBannerData(List<SelectServiceResponse.HouseServceBannerBean> beans) {
        // Non-empty: replace both lists, rebuild the image list in the same order, then restart
        // autoplay with a 3000 ms delay.
        if (beans.size() > 0) {
            mBanners.clear();
            mBannerImages.clear();

            mBanners.addAll(beans);

            for (int i = 0; i < mBanners.size(); i++) {
                String serviceBannerPhoto = mBanners.get(i).getServicePhoto();
                mBannerImages.add(serviceBannerPhoto);
            }

            banner.update(mBannerImages);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setOnBannerListener(this);
            banner.start();
        } else {
            mBanners.clear();
            mBannerImages.clear();
            banner.update(mBannerImages);
            banner.setOnBannerListener(null);
        }
    }

    /**
     * Cell image colors, repeated every four menu items.
     */
    private int[] colors = {R.color.service_menu_1, R.color.service_menu_2, R.color.service_menu_3, R.color.service_menu_4};

    private void initMenu(ArrayList<SelectServiceResponse.HouseServceTypeBean> menus) {
        // A null or empty list returns early and leaves the previous menu in place.
        if (menus == null || menus.size() == 0) return;
        mgpMenu.setPointIsShow(false);
        mgpMenu.setDataAllCount(menus.size())
                .setItemBindDataListener((imageView, nameTextView, index) -> {
                    // index % 4 cycles the colors, e.g. index 5 uses colors[1].
                    imageView.setImageResource(colors[index % 4]);
                    nameTextView.setText(menus.get(index).getTypeName());
                })
                .setGridItemClickListener(index -> {
                    toServiceSets(menus.get(index));
                })
                .show();

    }

    @Override
    public void errorData(String message, String tag) {
        // Only ends the refresh; the content already shown stays and no message appears.
        ptrFrame.refreshComplete();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // The right title-bar button opens the order category screen.
        toHouseServiceOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings after the superclass teardown; the unbinder throws if it is
        // called a second time.
        unbinder.unbind();
    }


    @Override
    public Context getContext() {
        return HouseServiceIndexMvpActivity.this;
    }
}
