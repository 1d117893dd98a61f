/*
 * The home screen for house services. On creation it reads the bound housing id from MMkvHelper,
 * sets up a pull-to-refresh frame, two recycler lists, a banner and a grid menu, then asks
 * HouseServiceIndex2Presenter for data. The presenter answers through selectServiceApp, error or
 * errorResult. Each of these first checks that the activity still exists, then ends the refresh
 * animation. A good response fills the banner, service-type grid, hot list and common list
 * independently, so a null section leaves that part of the screen as it was. Clicks on list items,
 * banner pages, grid cells and the "more" links each start another activity, passing ids as intent
 * extras.
 */
package com.melreza.xch.view.homepage.hs2;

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
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.presenter.homepage.houseservice2.HouseServiceIndex2Presenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceIndex2View;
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

public class HouseServiceIndex2Activity extends BaseActivity implements HouseServiceIndex2View, OnTitleBarListener, OnBannerListener {

    private String userId;
    private String username;
    private boolean isAvailable;
    private String housingId;
    private Unbinder unbinder;
    /**
     * Four cell background colours, cycled over the grid cells by position modulo 4.
     */
    private int[] colors = {R.color.service_menu_1, R.color.service_menu_2, R.color.service_menu_3, R.color.service_menu_4};
    /**
     * Kept in the same order as mBannerImages, so a banner click position can index this list to
     * find the matching bean.
     */
    private ArrayList<SelectServiceResponse.HouseServceBannerBean> mBanners;
    private ArrayList<String> mBannerImages;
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
    private HouseServiceIndex2Adapter serviceHotAdapter;
    private HouseServiceIndex2Adapter serviceCommonAdapter;
    private HouseServiceIndex2Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_index_2);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must happen before any bound view is touched; the returned unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new HouseServiceIndex2Presenter(this);
        // initData runs first because queryIndexData needs housingId and initBannerData needs the
        // two banner lists it creates.
        initData();
        initView();

        initBanner();

        queryIndexData();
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
        // Horizontal drags do not start a refresh, so swiping the banner or the grid pager is not
        // taken as a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A refresh is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull resends the same request; the frame stays in its refreshing state until
                // one of the presenter callbacks calls refreshComplete.
                queryIndexData();
            }
        });

        // 热门推荐
        serviceHotAdapter = new HouseServiceIndex2Adapter(new ArrayList<>());
        // Both adapters start empty and are filled later through setNewData in selectServiceApp.
        serviceCommonAdapter = new HouseServiceIndex2Adapter(new ArrayList<>());

        rcvServiceHotPromotion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The cast holds because selectServiceApp only gives these adapters lists of
                // HouseServiceBean.
                SelectServiceResponse.HouseServiceBean list = (SelectServiceResponse.HouseServiceBean) adapter.getItem(i);
                toServiceDetail(list.getId(), list.getServiceName());
            }
        });

        rcvServiceCommonPromotion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                SelectServiceResponse.HouseServiceBean list = (SelectServiceResponse.HouseServiceBean) adapter.getItem(i);
                toServiceDetail(list.getId(), list.getServiceName());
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
            // Type 0 opens the hot tab and 1 the common tab in HouseServiceMoreActivity.
            case R.id.tv_more_hot_promotion:
                toMoreService(0);
                break;
            case R.id.tv_more_common_promotion:
                toMoreService(1);
                break;
        }
    }

    private void toMoreService(int type) {
        Intent intent = new Intent(this, HouseServiceMoreActivity.class);
        // HouseServiceMoreActivity uses this extra directly as its starting tab index.
        intent.putExtra("type", type);
        startActivity(intent);
    }
    /**
     * 跳转到服务套餐列表页
     * @param bean
     */
    private void toServiceSets(SelectServiceResponse.HouseServceTypeBean bean) {
        Intent servicesListIntent = new Intent(this, HouseServiceSet2Activity.class);
        // The package list screen receives the type id and name under these extra keys.
        servicesListIntent.putExtra("serviceTypeId", bean.getId());
        servicesListIntent.putExtra("serviceTypeName", bean.getTypeName());
        startActivity(servicesListIntent);
    }

    private void initBanner() {
        KLog.d("initBanner");
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置点击事件
        banner.setOnBannerListener(this);
    }

    private void queryIndexData() {
        // The call returns before the data arrives; the result comes back through
        // selectServiceApp, error or errorResult.
        presenter.selectServiceApp(housingId);
    }

    @Override
    public void selectServiceApp(SelectServiceResponse response) {
        // Returns early once the activity is gone, because after onDestroy the bound views have
        // been set to null by the unbinder.
        if(getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()){
            return;
        }

        // The refresh stops before the code check, so a failed response still ends the spinner.
        ptrFrame.refreshComplete();
        // Only code "200" is processed. Other codes return quietly, while a missing body below
        // shows a toast.
        if (null == response || !"200".equals(response.getCode())) {
            return;
        }

        KLog.d("获取家政服务信息:" + response.getMsg());
        SelectServiceResponse.SelectService servicesBean = response.getSelectService();
        if (null == servicesBean) {
            XToast.show("获取家政服务信息失败,请稍后重试");
            return;
        }

        List<SelectServiceResponse.HouseServceBannerBean> listBanner = servicesBean.getListBanner();
        if(null != listBanner){
            KLog.d("house_services listBanner >> size: " + listBanner.size());
            //设置banner数据
            initBannerData(listBanner);
        }


        List<SelectServiceResponse.HouseServceTypeBean> listServiceType = servicesBean.getListServiceType();
        if(null != listServiceType){
            KLog.d("house_services listServiceType >> size: " + listServiceType.size());
            //设置服务类型
            initMenu(new ArrayList<>(listServiceType));
        }

        List<SelectServiceResponse.HouseServiceBean> listHot = servicesBean.getListHot();
        if(null != listHot){
            KLog.d("house_services listHot >> size: " + listHot.size());
            // 热门推荐数据
            serviceHotAdapter.setNewData(listHot);
        }

        List<SelectServiceResponse.HouseServiceBean> listCommon = servicesBean.getListCommon();
        if(null != listCommon){
            KLog.d("house_services listCommon>> size: " + listCommon.size());
            // 常用推荐数据
            serviceCommonAdapter.setNewData(listCommon);
        }
    }

    private void initBannerData(List<SelectServiceResponse.HouseServceBannerBean> listBanner) {
        // A non-empty list replaces the old contents. Both lists are cleared first so a refresh
        // does not append duplicates.
        if(listBanner.size() > 0){
            mBanners.clear();
            mBannerImages.clear();
            mBanners.addAll(listBanner);

            // Builds the image list in bean order. For example, three beans give three photo URLs
            // at positions 0 to 2, so a click at position 2 maps to mBanners.get(2).
            for(int i = 0; i < mBanners.size(); i++){
                mBannerImages.add(mBanners.get(i).getServicePhoto());
            }
            
            // The listener is set again because the empty branch below removes it.
            banner.setOnBannerListener(this);
            //设置图片集合
            banner.update(mBannerImages);
            //banner设置方法全部调用完毕时最后调用
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.start();
        }
        else {
            mBanners.clear();
            mBannerImages.clear();
            // With no banners, the banner shows nothing, and the listener is removed so that no
            // click can index the empty mBanners.
            banner.update(mBannerImages);
            banner.setOnBannerListener(null);
        }
    }

    /**
     * 服务养护类型列表
     * @param menuData
     */
    private void initMenu(ArrayList<SelectServiceResponse.HouseServceTypeBean> menuData) {
        // On a null or empty list the grid is not touched and keeps whatever it showed before.
        if(null == menuData || menuData.size() == 0)
            return;

        mgpMenu.setPointIsShow(false);
        mgpMenu.setDataAllCount(menuData.size()).
                setItemBindDataListener((view, text, pos) -> {
                    // For example, position 5 gives 5 % 4 = 1, which uses service_menu_2.
                    view.setImageResource(colors[pos % 4]);
                    text.setText(menuData.get(pos).getTypeName());
                }).
                setGridItemClickListener((i) -> {
                    // The click index i is also the index into menuData.
                    toServiceSets(menuData.get(i));
                }).
                show();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // 服务订单
        toHouseServiceOrders();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void error() {
        // Uses the same liveness guard as selectServiceApp and only stops the refresh, without
        // showing anything to the user.
        if(getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()){
            return;
        }
        ptrFrame.refreshComplete();
    }

    @Override
    public void errorResult(String errMessage) {
        if(getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()){
            return;
        }
        // The error message is not shown; this only ends the refresh.
        ptrFrame.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound views to null, which is why the presenter callbacks check the
        // activity state first.
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the liveness guards and the layout managers use.
        return this;
    }

    @Override
    public void OnBannerClick(int position) {
        // The position indexes mBanners, which is kept in step with the image list. A banner
        // without a service name does nothing when clicked.
        SelectServiceResponse.HouseServceBannerBean bean = mBanners.get(position);
        if (!TextUtils.isEmpty(bean.getServiceName())) {
            toServiceDetail(bean.getId(), bean.getServiceName());
        }
    }


    private void toHouseServiceOrders() {
        startActivity(new Intent(this, HouseServiceOrderCategory2Activity.class));
    }

    private void toServiceDetail(String id, String serviceName) {
        // The detail screen receives the id and name under the "serviceId" and "serviceName"
        // extras.
        Intent detailIntent = new Intent(this, HouseServiceDetail2Activity.class);
        detailIntent.putExtra("serviceId", id);
        detailIntent.putExtra("serviceName", serviceName);
        startActivity(detailIntent);
    }
}
