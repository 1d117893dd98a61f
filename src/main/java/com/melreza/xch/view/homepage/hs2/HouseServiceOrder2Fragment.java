/*
 * Shows the house service orders for one status string as a paged list with pull-to-refresh and
 * loading on scroll. onCreate reads the bound user id, username and housing id from MMkv storage,
 * takes the status argument and builds the presenter. onCreateView binds the views, sets up the
 * list and requests page 1. Requests send userId, orderStatus, curPage and itemsPerPage to the
 * presenter, whose getHouseServiceOrders2, error and errorResult callbacks fill or append rows.
 * isLoading and refreshPending keep requests in series: a reload asked for during a request waits,
 * and the reply that then arrives is dropped in favor of a fresh page 1.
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
import com.melreza.xch.adapter.homepage.houseservice2.HouseServiceOrder2Adapter;
import com.melreza.xch.bean.homepage.houseservice2.HouseServiceOrder2Response;
import com.melreza.xch.presenter.homepage.houseservice2.HouseServiceOrder2Presenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceOrder2View;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class HouseServiceOrder2Fragment extends Fragment implements HouseServiceOrder2View {

    private static final int TO_DETAIL = 1001;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;

    HouseServiceOrder2Adapter orderAdapter;

    Unbinder unbinder;
    private HouseServiceOrder2Presenter orderPresenter;
    private String orderStatus;
    private String userId, username, housingId;

    private boolean isVisible = false;
    /**
     * Next page to request. It is reset to 1 by refresh and advanced only after a full page of
     * itemsPerPage rows.
     */
    private int curPage = 1;
    private int itemsPerPage = 20;
    private boolean isViewInit;
    /**
     * True from the moment a request is sent until one of the three callbacks runs;
     * takePendingRefresh clears it.
     */
    private boolean isLoading;
    /**
     * Set when refresh is called while isLoading is true. The next callback then discards its
     * reply and starts page 1.
     */
    private boolean refreshPending;

    public HouseServiceOrder2Fragment() {

    }

    /**
     * The status goes into the arguments Bundle so it survives recreation through the empty
     * constructor.
     */
    public static HouseServiceOrder2Fragment newInstance(String orderStatus) {
        HouseServiceOrder2Fragment fragment = new HouseServiceOrder2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs only here, so every request from this instance carries the stored values
        // as they were when the fragment was created.
        initData();
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
        }
        orderPresenter = new HouseServiceOrder2Presenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("生命周期"+ orderStatus, "onResume||| isVisible >" + isVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("生命周期" + orderStatus, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_house_service_order2, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        refresh(true);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("HouseServiceOrder2Fragment", "onViewCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.d("生命周期" + orderStatus, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.d("生命周期" + orderStatus, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.d("生命周期" + orderStatus, "onPause||| isVisible >" + isVisible);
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
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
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
        // Built only once per fragment instance. When the view is recreated, the new RecyclerView
        // gets the same adapter with its current rows.
        if (orderAdapter == null) {
            orderAdapter = new HouseServiceOrder2Adapter(getActivity(), new ArrayList<>());
            orderAdapter.setPreLoadNumber(itemsPerPage);
            // Loading more goes straight to getOrders with the current curPage, not through
            // refresh, so it is not deferred.
            orderAdapter.setOnLoadMoreListener(() -> getOrders(), rcvOrder);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
            TextView tvContent = view.findViewById(R.id.tv_no_content_notice);
            tvContent.setText("没有订单");
            orderAdapter.setEmptyView(view);
            orderAdapter.setLoadMoreView(new CustomLoadMoreView());
        }

        rcvOrder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvOrder.setAdapter(orderAdapter);
        rcvOrder.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast from the adapter's own data at the tapped position; its id opens
                // the detail screen.
                HouseServiceOrder2Response.HouseServiceOrder order = (HouseServiceOrder2Response.HouseServiceOrder) adapter.getItem(position);
                toOrderDetail(order.getId());
            }
        });
    }

    private void refresh(boolean isRefresh) {
        // While a request is pending, the reload waits for its reply so that reply is not read as page 1.
        if (isLoading) {
            refreshPending = true;
            return;
        }
        // Example: a load for page 3 is in flight and the user pulls down. refresh only sets
        // refreshPending, takePendingRefresh then discards the page-3 reply, and this line runs
        // with curPage set back to 1.
        curPage = 1;
        getOrders();
    }

    private void getOrders() {
        // Set before the call, so a refresh that comes before the reply is deferred.
        isLoading = true;
        orderPresenter.getHouseServiceOrder(userId, orderStatus, curPage, itemsPerPage);
    }

    /**
     * Called first in each callback. isLoading is cleared before refresh so the deferred refresh
     * is not deferred again. Returning true tells the caller to ignore its reply.
     */
    private boolean takePendingRefresh() {
        isLoading = false;
        if (!refreshPending) return false;
        refreshPending = false;
        refresh(true);
        return true;
    }

    private void toOrderDetail(String id) {
        Intent intent = new Intent(getActivity(), HouseServiceOrderDetail2Activity.class);
        intent.putExtra("orderId", id);
        startActivityForResult(intent, TO_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == TO_DETAIL) {
            // Goes through refresh, so a reload after the detail screen waits if a request is
            // still pending.
            refresh(false);
        }
    }

    @Override
    public void error() {
        // Runs before the host check, so isLoading is cleared even when the fragment has lost its
        // host.
        if (takePendingRefresh()) return;
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;
        try {
            ptrFrame.refreshComplete();
            orderAdapter.loadMoreEnd();
            // Only a failed first page empties the list. Rows from earlier pages stay when a later
            // page fails.
            if (curPage == 1)
                orderAdapter.setNewData(new ArrayList());
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (takePendingRefresh()) return;
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;
        try {
            ptrFrame.refreshComplete();
            orderAdapter.loadMoreEnd();
            if (curPage == 1)
                orderAdapter.setNewData(new ArrayList());
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls ptrFrame and rcvOrder through the generated binding; a second unbind on the same
        // binding throws.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getHouseServiceOrders2(HouseServiceOrder2Response response) {
        if (takePendingRefresh()) return;
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;
        try {
            // refreshComplete has its own try, so an exception there does not stop the list update
            // below.
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "200" carries orders, "300" is treated as no data and shows no message, and any other
        // code shows a failure toast and empties the list.
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取家政服务订单:" + response.getMsg());
            List<HouseServiceOrder2Response.HouseServiceOrder> orders = response.getHservice().getOrders();
            // Example: page 1 returns 20 orders, so they replace the list and curPage becomes 2.
            // Page 2 then returns 5, which are appended, and loading ends.
            if (curPage == 1)
                orderAdapter.setNewData(orders);
            else
                orderAdapter.addData(orders);
            orderAdapter.loadMoreComplete();
            // a full page means there may be more to load
            if (orders != null && orders.size() == itemsPerPage) {
                curPage++;
            } else {
                // A short or null page means the last page has been reached; curPage is left
                // unchanged.
                orderAdapter.loadMoreEnd();
            }
        } else if (response != null && "300".equals(response.getCode())) {
            orderAdapter.loadMoreEnd();
            if (curPage == 1)
                orderAdapter.setNewData(new ArrayList());
        } else {
            // This clears the list whichever page failed, unlike the "300" branch.
            XToast.show("加载失败!");
            orderAdapter.loadMoreEnd();
            orderAdapter.setNewData(new ArrayList());
        }

    }
}
