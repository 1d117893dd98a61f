/*
 * Runs the home-service landing screen: one presenter query fills the banner carousel and the
 * category menu, and a second, paged query fills the promotion list. Pull-to-refresh, which also
 * fires automatically shortly after creation, calls refresh. refresh issues both queries and
 * resets paging to page 1; load-more calls getPromotion with the current curPage. The presenter
 * answers through queryServiceType and queryServiceTopList, which fill the adapters and stop the
 * refresh header. curPage and skipNextPageReply are shared between the request side and the
 * promotion reply handler. Taps on menu entries, promotion rows, banners and the title bar open
 * the detail, set or order screens through Intent extras.
 */
package com.melreza.xch.view.homepage.hs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.houseservice.HouseServiceIndexAdapter;
import com.melreza.xch.adapter.homepage.houseservice.HouseServiceMenuReAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.property.QueryServiceResponse;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;
import com.melreza.xch.presenter.homepage.houseservice.HouseServiceIndexPresenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs.view.HouseServiceIndexView;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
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

/**
 * @ProjectName: xch
 * @Package: com.melreza.xch.view.homepage.hs
 * @Description: 家政服务首页
 */
public class HouseServiceIndexActivity extends BaseActivity implements HouseServiceIndexView, OnTitleBarListener, OnBannerListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.banner_home_service)
    Banner banner;
    @BindView(R.id.rcv_service_menu)
    RecyclerView rcvServiceMenu;
    @BindView(R.id.rcv_service_promotion)
    RecyclerView rcvServicePromotion;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;


    private Unbinder unbinder;
    private HouseServiceMenuReAdapter menuAdapter;
    private HouseServiceIndexAdapter serviceAdapter;
    private HouseServiceIndexPresenter presenter;
    private String userId;
    private String username;
    private String housingId;
    /**
     * Kept parallel to mBannerImages, so banner position i maps to mBannerBeans.get(i) in
     * OnBannerClick.
     */
    private ArrayList<QueryServiceTypeResponse.BannerBean> mBannerBeans;
    private ArrayList<String> mBannerImages;
    /**
     * Next promotion page to request. refresh resets it to 1, and it advances only after a full
     * page arrives.
     */
    private int curPage = 1;
    /**
     * Page size. It is also the preload distance, and a reply shorter than this ends load-more.
     */
    private int itemsPerPage = 20;
    /**
     * Set by refresh when a load-more request is still in flight. The promotion reply handler then
     * drops exactly one reply and clears the flag.
     */
    private boolean skipNextPageReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up the views
        // in it.
        setContentView(R.layout.activity_house_service_index);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        // The presenter must exist before the first refresh, which calls it.
        presenter = new HouseServiceIndexPresenter(this);

        // initData must run before the delayed auto refresh, because both queries send userId and
        // housingId.
        initData();
        initView();
        initBanner();

        // autoRefresh drives the same onRefreshBegin path as a manual pull, so the first load also
        // calls refresh(true).
        ptrFrame.postDelayed(() -> ptrFrame.autoRefresh(true), 150);
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        mBannerBeans = new ArrayList<>();
        mBannerImages = new ArrayList<>();
    }

    private void initView() {


        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Stops horizontal swipes, such as those on the banner, from starting a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content cannot scroll up any further, meaning it is
                // at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });

        //服务分类菜单
        menuAdapter = new HouseServiceMenuReAdapter(this, new ArrayList<>());

        // Shown by the menu adapter whenever its data is empty, for example after setNewData
        // receives an empty list.
        View emptyMenuView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvEmptyMenu = (TextView) emptyMenuView.findViewById(R.id.tv_no_content_notice);
        tvEmptyMenu.setText("暂时没有服务分类");
        menuAdapter.setEmptyView(emptyMenuView);

        // Service taps open the detail screen; spec taps open the set screen with every category.
        menuAdapter.setOnServiceClick(new HouseServiceMenuReAdapter.OnServiceClick() {
            @Override
            public void onServiceClicked(QueryServiceTypeResponse.ServiceTypeBean.ServiceBean bean) {
                toServiceDetail(bean.getId(), bean.getServiceName());
            }

            @Override
            public void onSpecClicked(QueryServiceTypeResponse.ServiceTypeBean bean) {
                // The menu data is copied into an ArrayList because putParcelableArrayListExtra
                // needs that type.
                toServiceSets(bean, new ArrayList<>(menuAdapter.getData()));
            }
        });

        // A tap on a category header opens the set screen in the same way as onSpecClicked.
        rcvServiceMenu.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_category) {
                    List<QueryServiceTypeResponse.ServiceTypeBean> data = menuAdapter.getData();
                    QueryServiceTypeResponse.ServiceTypeBean item = menuAdapter.getItem(position);
                    toServiceSets(item, new ArrayList<>(data));
                }
            }
        });
        rcvServiceMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvServiceMenu.setAdapter(menuAdapter);

        //服务推广榜单
        serviceAdapter = new HouseServiceIndexAdapter(this, new ArrayList<>());
        // Load-more is requested once the list scrolls within itemsPerPage items of its end.
        serviceAdapter.setPreLoadNumber(itemsPerPage);
        serviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses curPage, which the reply handler has already advanced past the last full
                // page.
                getPromotion();
            }
        }, rcvServicePromotion);
        serviceAdapter.setLoadMoreView(new CustomLoadMoreView());
        //设置默认缺省布局
        View emptyServiceView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvEmptyServiceName = emptyServiceView.findViewById(R.id.tv_no_content_notice);
        tvEmptyServiceName.setText("暂时没有服务推荐");
        serviceAdapter.setEmptyView(emptyServiceView);

        // A row tap and a tap on its tv_order child both open the same service detail.
        rcvServicePromotion.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                QueryServiceResponse.Service item = serviceAdapter.getItem(position);
                toServiceDetail(item.getId(), item.getServiceName());
            }
        });

        rcvServicePromotion.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_order) {
                    QueryServiceResponse.Service item = serviceAdapter.getItem(position);
                    toServiceDetail(item.getId(), item.getServiceName());
                }
            }
        });

        rcvServicePromotion.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvServicePromotion.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rcvServicePromotion.setAdapter(serviceAdapter);

    }


    @SuppressWarnings("unchecked")
    private void toServiceSets(QueryServiceTypeResponse.ServiceTypeBean bean, ArrayList<QueryServiceTypeResponse.ServiceTypeBean> typeBeans) {
        // Passes the chosen category's id and name plus the full category list to the set screen.
        Intent intent = new Intent(this, HouseServiceSetActivity.class);
        intent.putExtra("serviceTypeId", bean.getId());
        intent.putExtra("serviceTypeName", bean.getTypeName());
        intent.putParcelableArrayListExtra("serviceTypes", typeBeans);
        startActivity(intent);
    }


    /**
     * Only sets up style, loader and click handling here; images arrive later in queryServiceType.
     */
    private void initBanner() {
        KLog.d("initBanner");
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置点击监听器
        banner.setOnBannerListener(this);
    }

    private void refresh(boolean byPull) {
        getMenu();
        // A next-page request still pending from load-more answers before page 1 and is dropped.
        skipNextPageReply = serviceAdapter.isLoading();
        // Back on page 1, the reply handler replaces the list with setNewData instead of appending
        // to it.
        curPage = 1;
        getPromotion();
    }

    private void getMenu() {
        presenter.queryServiceType(userId, housingId);
    }

    private void getPromotion() {
        presenter.queryServiceTopList(userId, housingId, curPage, itemsPerPage);
    }

    @Override
    public void queryServiceType(QueryServiceTypeResponse serviceTypeResponse) {
        // Ignores replies that arrive after the screen is gone, before any view is touched.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        // Called before the code check, so the refresh header stops even when the reply is a
        // failure.
        ptrFrame.refreshComplete();
        // Only code "200" is processed; anything else leaves the menu and banner as they were.
        if (serviceTypeResponse == null || !"200".equals(serviceTypeResponse.getCode()))
            return;
        KLog.d("获取家政服务菜单:" + serviceTypeResponse.getMsg());
        QueryServiceTypeResponse.ServiceInfoBean infoBean = serviceTypeResponse.getServiceInfo();
        // Without a service-type list, the method returns before the banner code, so the banner
        // keeps its old images.
        if (infoBean == null || infoBean.getServiceTypes() == null) {
            XToast.show("加载家政服务失败");
            return;
        }
        List<QueryServiceTypeResponse.ServiceTypeBean> serviceTypes = infoBean.getServiceTypes();
        // Replaces the menu; an empty list shows the "no categories" empty view.
        menuAdapter.setNewData(serviceTypes);


        //所有的Banner
        if (infoBean == null || infoBean.getBanners() == null) {
            XToast.show("加载家政服务失败");
            return;
        }
        List<QueryServiceTypeResponse.BannerBean> banners = infoBean.getBanners();
        // Image URLs are built in the same order as mBannerBeans, so click positions line up with
        // the beans.
        if (banners.size() > 0) {
            mBannerBeans.clear();
            mBannerImages.clear();
            mBannerBeans.addAll(banners);
            for (int i = 0; i < mBannerBeans.size(); i++) {
                mBannerImages.add(mBannerBeans.get(i).getServicePhoto());
            }
            banner.update(mBannerImages);
            // Re-attached here because the empty branch below detaches the listener.
            banner.setOnBannerListener(this);
            //设置是否循环播放
            banner.isAutoPlay(true);
            // Each slide stays 3000 ms before auto-play moves on.
            banner.setDelayTime(3000);
            banner.start();
        } else {
            // With no banners, both lists are cleared and the listener removed, so OnBannerClick
            // is not called against an empty list.
            mBannerBeans.clear();
            mBannerImages.clear();
            banner.update(mBannerImages);
            banner.setOnBannerListener(null);
        }


    }


    @Override
    public void queryServiceTopList(QueryServiceResponse queryServiceResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        // Example: page 2 is loading and the user pulls, so refresh sets this flag. The page 2
        // reply arrives first and is dropped here, and the page 1 reply that follows is processed
        // normally.
        if (skipNextPageReply) {
            skipNextPageReply = false;
            return;
        }
        ptrFrame.refreshComplete();
        if (queryServiceResponse == null || !"200".equals(queryServiceResponse.getCode())) {
            // Code "300" means no more data: load-more ends and the list is kept. Any other
            // failure, including a null reply, clears the list whatever page was asked for.
            if (queryServiceResponse != null && "300".equals(queryServiceResponse.getCode())) {
                serviceAdapter.loadMoreEnd();
            } else {
                serviceAdapter.setNewData(new ArrayList<>());

            }
            return;
        }
        KLog.d("获取家政服务热门推荐:" + queryServiceResponse.getMsg());

        QueryServiceResponse.ServiceBean serviceBean = queryServiceResponse.getServiceBean();
        if (serviceBean == null || serviceBean.getServices() == null ) {
            // A missing service list ends load-more but leaves the current items in place.
            serviceAdapter.loadMoreEnd();
            return;
        }else {

            List<QueryServiceResponse.Service> services = serviceBean.getServices();
            // Page 1 replaces the list, and later pages append to it.
            if (curPage == 1) {
                serviceAdapter.setNewData(services);
            } else {
                serviceAdapter.addData(services);
            }
            KLog.d("services >> page:" + curPage + "  size:" + services.size() + "/");
            // Example with itemsPerPage 20: 20 items moves curPage from 1 to 2 and allows more
            // loading. 7 items ends load-more and leaves curPage at 1.
            if (services.size() < itemsPerPage) {
                serviceAdapter.loadMoreEnd();
            } else {
                curPage++;
                serviceAdapter.loadMoreComplete();
            }
        }




    }

    @Override
    public void error() {

    }

    @Override
    public void errorResult(String name) {

    }

    /**
     * Returns the activity itself; the inflaters and the reply guards use it.
     */
    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        // The left title-bar button closes this screen, and the right one opens the order
        // categories.
        finish();
    }


    @Override
    public void onRightClick(View view) {
        toHouseServiceOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binding made in onCreate.
        unbinder.unbind();
    }

    @Override
    public void OnBannerClick(int i) {
        // i is a carousel position matching the order of mBannerBeans; banners with an empty
        // service name do not navigate.
        QueryServiceTypeResponse.BannerBean bannerBean = mBannerBeans.get(i);
        if(!TextUtils.isEmpty(bannerBean.getServiceName())){
            toServiceDetail(bannerBean.getId(), bannerBean.getServiceName());
        }
    }

    private void toHouseServiceOrders() {
        startActivity(new Intent(this, HouseServiceOrderCategoryActivity.class));
    }

    private void toServiceDetail(String id, String serviceName) {
        // The detail screen receives the service id and name under the keys "serviceId" and
        // "serviceName".
        Intent intent = new Intent(this, HouseServiceDetailActivity.class);
        intent.putExtra("serviceId", id);
        intent.putExtra("serviceName", serviceName);
        startActivity(intent);
    }
}
