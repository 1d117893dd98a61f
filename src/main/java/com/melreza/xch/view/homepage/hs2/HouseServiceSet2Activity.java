/*
 * Shows a paged, pull-to-refresh list of house services of one type, whose id and name arrive as
 * Intent extras, and opens the detail screen for a tapped item. onCreate binds the views, builds
 * the adapter and calls refresh, which resets curPage to 1 and asks HouseServiceSet2Presenter for
 * that page. The presenter answers through selectSetService, error or errorResult. curPage is the
 * state shared by refresh, load-more and the response handler: page 1 replaces the list, later
 * pages are appended, and the page only advances when a full page comes back.
 */
package com.melreza.xch.view.homepage.hs2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.houseservice2.HouseTypedServiceAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.houseservice2.QuerySetServiceResponse;
import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.presenter.homepage.houseservice2.HouseServiceSet2Presenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceSet2View;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 家政服务集合列表
 */
public class HouseServiceSet2Activity extends BaseActivity implements HouseServiceSet2View, OnTitleBarListener {


    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_set_service)
    RecyclerView rcvSetService;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Created with this activity as its view, so its results come back through selectSetService,
     * error and errorResult.
     */
    HouseServiceSet2Presenter setPresenter;

    private Unbinder unbinder;
    /**
     * Next page to request, starting at 1; refresh resets it and selectSetService raises it only
     * after a full page arrives.
     */
    private int curPage = 1;
    /**
     * Page size sent to the presenter, also used as the adapter's preload count and as the
     * full-page test that decides whether more pages exist.
     */
    private int itemsPerPage = 20;

    private String serviceTypeId;
    private String serviceTypeName;
    private String userId;
    private String username;
    private String housingId;

    private HouseTypedServiceAdapter serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_set2);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        setPresenter = new HouseServiceSet2Presenter(this);
        Intent intent = getIntent();
        // Both extras are null when the launching Intent omits them; the name becomes the title in
        // initView.
        serviceTypeId = intent.getStringExtra("serviceTypeId");
        serviceTypeName = intent.getStringExtra("serviceTypeName");

        // initView must run before refresh, because the response handlers use serviceAdapter and
        // ptrFrame.
        initData();
        initView();
        refresh(true);
    }


    private void initData() {
        this.userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        this.username = MMkvHelper.INSTANCE.getBoundUsername();
        this.housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        tbTitlebar.setTitle(serviceTypeName);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // 禁止左右滑动刷新
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is already scrolled to its top;
                // otherwise the gesture scrolls the content.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });
        serviceAdapter = new HouseTypedServiceAdapter(new ArrayList<>());
        serviceAdapter.setPreLoadNumber(itemsPerPage);
        // Load-more calls getServiceSet with curPage as already advanced by the last full
        // response, so no increment is needed here.
        serviceAdapter.setOnLoadMoreListener(this::getServiceSet, rcvSetService);
        serviceAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content,null,false);
        ((TextView)(emptyView.findViewById(R.id.tv_no_content_notice))).setText("暂时没有此类服务");
        serviceAdapter.setEmptyView(emptyView);
        rcvSetService.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvSetService.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is filled only from the response's
                // HouseServiceBean lists.
                SelectServiceResponse.HouseServiceBean serviceBean = (SelectServiceResponse.HouseServiceBean) adapter.getItem(position);
                toServiceDetail(serviceBean.getId(),serviceBean.getServiceName());
            }
        });
        rcvSetService.setAdapter(serviceAdapter);

    }

    /**
     * 去详情界面
     */
    private void toServiceDetail(String serviceId,String  serviceName){
        Intent intent = new Intent(this,HouseServiceDetail2Activity.class);
        intent.putExtra("serviceId",serviceId);
        intent.putExtra("serviceName",serviceName);
        startActivity(intent);
    }


    private void refresh(boolean needClearAdapter) {
        // Going back to page 1 makes the response replace the list instead of appending to it.
        this.curPage = 1;
        getServiceSet();
    }

    private void getServiceSet() {
        setPresenter.selectSetService(serviceTypeId,curPage,itemsPerPage);
    }


    @Override
    public void selectSetService(QuerySetServiceResponse response) {
        // Returns without touching views when the activity is gone, for instance when the answer
        // arrives after the screen was destroyed.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Ends the pull spinner on every path, since the same handler serves both pulls and
        // load-more.
        ptrFrame.refreshComplete();
        //加载失败
        if (response == null || !"200".equals(response.getCode())) {
            // A null response or any code other than "200" puts the footer into its failed state;
            // curPage stays put, so a later load asks for the same page.
            serviceAdapter.loadMoreFail();
            return;
        }
        KLog.d("获取家政服务分类集合:"+response.getMsg());
        QuerySetServiceResponse.SetService set = response.getSetService();
        if(set == null){
            // A missing set ends this load without marking the list finished, so curPage is
            // unchanged and load-more may request the same page again.
            serviceAdapter.loadMoreComplete();
            return;
        }
        List<SelectServiceResponse.HouseServiceBean> serviceBeans = set.getSetServices();
        if(this.curPage==1){
            serviceAdapter.setNewData(serviceBeans);
        }else {
            serviceAdapter.addData(serviceBeans);
        }
        serviceAdapter.loadMoreComplete();
        // Example with itemsPerPage 20: page 1 brings 20 items, so curPage becomes 2; page 2
        // brings 7, so loadMoreEnd stops further loads and curPage stays 2. A null list also ends
        // paging.
        if(serviceBeans!=null && serviceBeans.size()==itemsPerPage){
            this.curPage++;
        }else {
            serviceAdapter.loadMoreEnd();
        }
    }


    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Wrapped so that a failure while updating the views is logged instead of crashing the
        // screen.
        try {
            ptrFrame.refreshComplete();
            serviceAdapter.loadMoreFail();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String string) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            serviceAdapter.loadMoreFail();
            XToast.show(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
