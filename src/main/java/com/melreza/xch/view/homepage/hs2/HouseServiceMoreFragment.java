/*
 * Shows one category of house services, chosen by the integer type argument, as a paged list with
 * pull-to-refresh and loading on scroll. onCreate reads the type and builds the presenter.
 * onCreateView binds the views, reads the housing id from MMkv storage, sets up the list and
 * requests page 1. Each request passes housingId, type, curPage and itemsPerPage to the presenter,
 * which answers through getHouseServiceMore, error or errorResult. Those callbacks replace or
 * append rows and move curPage forward only after a full page; tapping a row opens the detail
 * screen, and an OK result from it triggers another request.
 */
package com.melreza.xch.view.homepage.hs2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.houseservice2.HouseServiceIndex2Adapter;
import com.melreza.xch.bean.homepage.houseservice2.HouseServiceMoreResponse;
import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.presenter.homepage.houseservice2.HouseServiceMorePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceMoreView;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class HouseServiceMoreFragment extends Fragment implements HouseServiceMoreView {

    /**
     * Request code that links onActivityResult back to the detail screen started by
     * toServiceDetail.
     */
    private static final int TO_DETAIL = 1001;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_more)
    RecyclerView rcvMore;

    Unbinder unbinder;
    private View root;
    private int type;
    private boolean isVisible = false;
    private String housingId;
    /**
     * Next page to request, starting at 1. refresh resets it to 1, and it advances only when a
     * reply holds exactly itemsPerPage rows. The callbacks compare it with 1 to choose between
     * replacing and appending.
     */
    private int curPage = 1;
    /**
     * Page size sent with each request, and also the full-page test: a reply with this many rows
     * means more may follow.
     */
    private int itemsPerPage = 20;

    private HouseServiceMorePresenter presenter;
    HouseServiceIndex2Adapter serviceAdapter;

    public HouseServiceMoreFragment() {

    }

    /**
     * Puts type into the arguments Bundle instead of a field, so it survives the system recreating
     * the fragment through the empty constructor.
     */
    public static HouseServiceMoreFragment newInstance(int type) {
        HouseServiceMoreFragment fragment = new HouseServiceMoreFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           // A missing key falls back to 0.
           type = getArguments().getInt("type", 0);
        }
        presenter = new HouseServiceMorePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("生命周期: "+type, "onResume||| isVisible >" + isVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("生命周期: "+type, "onCreateView");
        root = inflater.inflate(R.layout.fragment_house_service_more, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Order matters: housingId must be read before refresh sends it, and initView must create
        // the adapter before any reply can reach it.
        initData();
        initView();
        refresh(true);
        return root;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("HouseServiceMoreFragment", "onViewCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.d("生命周期 :" + type, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.d("生命周期 :" + type, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.d("生命周期 :" + type, "onPause||| isVisible >" + isVisible);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initData() {
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        // A pull-down restarts from page 1. The default check allows the pull only when the list
        // is scrolled to its top.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        serviceAdapter = new HouseServiceIndex2Adapter(new ArrayList<>());
        // The adapter calls getMoreService for the next page once the visible rows come within
        // itemsPerPage of the end of the list.
        serviceAdapter.setPreLoadNumber(itemsPerPage);
        serviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreService();
            }
        }, rcvMore);
        // The adapter shows this whenever its data is empty, including after the error and failure
        // callbacks clear it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvContent = view.findViewById(R.id.tv_no_content_notice);
        tvContent.setText("暂时没有服务");
        serviceAdapter.setEmptyView(view);
        serviceAdapter.setLoadMoreView(new CustomLoadMoreView());
        rcvMore.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvMore.setAdapter(serviceAdapter);
        rcvMore.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, so the id and name come straight from the
                // bean shown in that row.
                SelectServiceResponse.HouseServiceBean serviceBean = serviceAdapter.getItem(position);
                toServiceDetail(serviceBean.getId(), serviceBean.getServiceName());
            }
        });
    }

    private void refresh(boolean isRefresh) {
        // Resetting to 1 makes the reply replace the list instead of being appended.
        curPage = 1;
        getMoreService();
    }

    private void getMoreService() {
        presenter.getHouseServiceMore(housingId, type, curPage, itemsPerPage);
    }

    private void toServiceDetail(String serviceId, String title) {
        Intent intent = new Intent(getContext(), HouseServiceDetail2Activity.class);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", title);
        // Started for a result, so onActivityResult can request data again when the detail screen
        // closes with RESULT_OK.
        startActivityForResult(intent, TO_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == TO_DETAIL) {
            getMoreService();
        }
    }

    @Override
    public void error() {
        // Replies can arrive after the fragment has left its host; this guard drops them so no
        // view is touched then.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;
        try {
            ptrFrame.refreshComplete();
            serviceAdapter.loadMoreEnd();
            // Only a failed first page empties the list. A failed later page keeps the rows
            // already shown and just stops further loading.
            if (curPage == 1)
                serviceAdapter.setNewData(new ArrayList());
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;
        try {
            ptrFrame.refreshComplete();
            serviceAdapter.loadMoreEnd();
            if (curPage == 1)
                serviceAdapter.setNewData(new ArrayList());
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls ptrFrame and rcvMore through the generated binding; a second unbind on the same
        // binding throws.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getHouseServiceMore(HouseServiceMoreResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;
        ptrFrame.refreshComplete();
        // Codes are compared as strings. "200" carries data, "300" is treated as no data and shows
        // no message, and any other code shows a failure toast.
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取家政更多服务 >>Type = " + type + " :" + response.getMsg());
            HouseServiceMoreResponse.ServiceMore serviceMore = response.getServiceMore();
            // A success without a payload empties the list on any page and stops loading.
            if (serviceMore == null) {
                XToast.show("没有家政服务");
                serviceAdapter.loadMoreEnd();
                serviceAdapter.setNewData(new ArrayList<>());
                return;
            }

            List<SelectServiceResponse.HouseServiceBean> data = serviceMore.getServices();
            // Example: page 1 returns 20 rows, so they replace the list and curPage becomes 2.
            // Page 2 then returns 7 rows, which are appended, and loading ends with curPage still
            // 2.
            if (curPage == 1) {
                serviceAdapter.setNewData(data);
            } else {
                serviceAdapter.addData(data);
            }
            serviceAdapter.loadMoreComplete();
            // a full page means there may be more to load
            if (data != null && data.size() == itemsPerPage) {
                curPage++;
            } else {
                // A short or null page means the last page has been reached; curPage stays where
                // it is.
                serviceAdapter.loadMoreEnd();
            }
        } else if (response != null && "300".equals(response.getCode())){
            serviceAdapter.loadMoreEnd();
            if (curPage == 1)
                serviceAdapter.setNewData(new ArrayList());
        } else {
            // Unlike the "300" case, this empties the list even when a later page failed.
            XToast.show("加载失败!");
            serviceAdapter.loadMoreEnd();
            serviceAdapter.setNewData(new ArrayList());
        }
    }

}
