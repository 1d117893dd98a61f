package com.melreza.xch.view.homepage.hs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.houseservice.HouseServiceAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.houseservice.QueryServiceInTypeResponse;
import com.melreza.xch.bean.homepage.property.QueryServiceResponse;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;
import com.melreza.xch.presenter.homepage.houseservice.HouseServiceSetPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs.view.HouseServiceSetView;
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
 * 家政服务二级目录: the services of one service type, page by page. The title bar's right button
 * switches to another of the types handed in.
 */
public class HouseServiceSetActivity extends BaseActivity implements HouseServiceSetView, OnTitleBarListener,
        SelectServiceTypeDialog.OnSpecsClickListener {

    private MainTitleBar tbTitlebar;
    private RecyclerView rcvSetService;
    private PtrClassicFrameLayout ptrFrame;

    private HouseServiceSetPresenter presenter;
    private HouseServiceAdapter serviceAdapter;

    /** Pages start at 1; curPage is the next page to request. */
    private int curPage = 1;
    private int itemsPerPage = 20;

    private String serviceTypeId;
    private String serviceTypeName;
    private ArrayList<QueryServiceTypeResponse.ServiceTypeBean> serviceTypes;
    private String userId;
    private String housingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_set2);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        tbTitlebar = findViewById(R.id.tb_titlebar);
        rcvSetService = findViewById(R.id.rcv_set_service);
        ptrFrame = findViewById(R.id.ptr_frame);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new HouseServiceSetPresenter(this);

        Intent intent = getIntent();
        serviceTypeId = intent.getStringExtra("serviceTypeId");
        serviceTypeName = intent.getStringExtra("serviceTypeName");
        serviceTypes = intent.getParcelableArrayListExtra("serviceTypes");
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        initView();
        refresh();
    }

    private void initView() {
        tbTitlebar.setTitle(serviceTypeName);
        if (serviceTypes != null && serviceTypes.size() > 1) {
            tbTitlebar.setRightTitle("切换分类");
        }
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        serviceAdapter = new HouseServiceAdapter(this, new ArrayList<>());
        serviceAdapter.setPreLoadNumber(itemsPerPage);
        serviceAdapter.setOnLoadMoreListener(this::getServices, rcvSetService);
        serviceAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_content, null, false);
        ((TextView) emptyView.findViewById(R.id.tv_no_content_notice)).setText("暂时没有此类服务");
        serviceAdapter.setEmptyView(emptyView);
        rcvSetService.setLayoutManager(new LinearLayoutManager(this));
        rcvSetService.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                QueryServiceResponse.Service service = serviceAdapter.getItem(position);
                toServiceDetail(service.getId(), service.getServiceName());
            }
        });
        rcvSetService.setAdapter(serviceAdapter);
    }

    private void toServiceDetail(String serviceId, String serviceName) {
        Intent intent = new Intent(this, HouseServiceDetailActivity.class);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceName);
        startActivity(intent);
    }

    /** Page 1 makes the answer replace the list instead of adding to it. */
    private void refresh() {
        curPage = 1;
        getServices();
    }

    private void getServices() {
        presenter.queryServiceListByTypeId(userId, housingId, serviceTypeId, curPage, itemsPerPage);
    }

    @Override
    public void queryServiceListByTypeId(QueryServiceInTypeResponse result) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        if (result == null || !"200".equals(result.getCode())) {
            serviceAdapter.loadMoreComplete();
            return;
        }
        QueryServiceResponse.ServiceBean bean = result.getServiceBean();
        List<QueryServiceResponse.Service> services = bean == null ? null : bean.getServices();
        if (services == null) {
            services = new ArrayList<>();
        }
        if (curPage == 1) {
            serviceAdapter.setNewData(services);
        } else {
            serviceAdapter.addData(services);
        }
        serviceAdapter.loadMoreComplete();
        // Only a full page means there may be more.
        if (services.size() == itemsPerPage) {
            curPage++;
        } else {
            serviceAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onPickServiceType(QueryServiceTypeResponse.ServiceTypeBean serviceType, int index) {
        serviceTypeId = serviceType.getId();
        serviceTypeName = serviceType.getTypeName();
        tbTitlebar.setTitle(serviceTypeName);
        refresh();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void error() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        serviceAdapter.loadMoreFail();
        XToast.show("网络访问失败,请重试!");
    }

    @Override
    public void errorResult(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        serviceAdapter.loadMoreFail();
        XToast.show(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        if (serviceTypes == null || serviceTypes.size() <= 1) {
            return;
        }
        SelectServiceTypeDialog dialog = SelectServiceTypeDialog.newInstance(serviceTypes);
        dialog.setSpecsClickListener(this);
        dialog.show(getSupportFragmentManager(), "serviceTypes");
    }

    @Override
    public void onTitleClick(View v) {
    }
}
