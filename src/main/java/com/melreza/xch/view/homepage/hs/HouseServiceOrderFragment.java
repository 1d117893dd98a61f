/*
 * Shows a paged, pull-to-refresh list of house-service orders filtered by the status given to
 * newInstance, and opens an order's detail screen when a row is tapped. When the view is created,
 * it reads the bound user from MMkvHelper, wires the refresh frame and the RecyclerView adapter,
 * then requests page 1 through HouseServiceOrderPresenter. The presenter answers through
 * getHouseServiceOrder, error or errorResult, which replace or append rows and move curPage. So
 * curPage is shared between the request and its callback. A pull, a load-more, or a RESULT_OK
 * return from the detail screen each start a new request.
 */
package com.melreza.xch.view.homepage.hs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.melreza.xch.adapter.homepage.houseservice.HouseServiceOrderAdapter;
import com.melreza.xch.bean.homepage.houseservice.HServiceOrderResponse;
import com.melreza.xch.presenter.homepage.houseservice.HouseServiceOrderPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs.view.HouseServiceOrderView;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class HouseServiceOrderFragment extends Fragment implements HouseServiceOrderView {

    /**
     * Request code for the detail screen; onActivityResult reloads the list only when the result
     * carries this code.
     */
    private static final int TO_DETAIL=1001;

    private View root;
    private String userId;//用户ID
    private String username;//用户名
    private String housingId;//房屋ID
    /**
     * Read from the "orderStatus" argument in onCreate and sent unchanged with every order
     * request, so each fragment instance shows one status.
     */
    private String orderStatus;//订单状态

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;

    HouseServiceOrderAdapter orderAdapter;

    /**
     * One-based page sent with the next request; it is reset to 1 by refresh and advanced only
     * after a full page arrives.
     */
    private int curPage = 1;//当前页码
    private int itemsPerPage = 20;//每页获取订单数

    private HouseServiceOrderPresenter orderPresenter;

    Unbinder unbinder;
    private boolean isVisible = false;

    public HouseServiceOrderFragment() {
        // Required empty public constructor
    }


    /**
     * Passes the status through the arguments Bundle, so the value is restored with the fragment's
     * arguments instead of living only in a field.
     */
    public static HouseServiceOrderFragment newInstance(String status) {
        HouseServiceOrderFragment fragment = new HouseServiceOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
        }
        // The presenter is given this fragment as its view and reports back through
        // getHouseServiceOrder, error or errorResult.
        orderPresenter = new HouseServiceOrderPresenter(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        KLog.d("生命周期" + orderStatus, "onResume||| isVisible >" + isVisible);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        KLog.d("生命周期" + orderStatus, "onCreateView");
        root = inflater.inflate(R.layout.fragment_house_service_order, container, false);
        // Binding must come first because initView and the callbacks use ptrFrame and rcvOrder,
        // and initData must run before refresh because the request sends userId.
        unbinder = ButterKnife.bind(this, root);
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("HouseServiceOrderFragment", "onViewCreated");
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    //获取本地存储中的数据
    private void initData() {
        // The user id is the only stored value sent with the order request.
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
                // The pull-to-refresh header only engages when the list is scrolled to its top and
                // no load-more request is pending.
                return !orderAdapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        orderAdapter = new HouseServiceOrderAdapter(getActivity(),new ArrayList<>());
        // Load-more fires once the list scrolls within a page's worth (20) of rows of its end, so
        // the next page is fetched ahead of time.
        orderAdapter.setPreLoadNumber(itemsPerPage);
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOrders();
            }
        }, rcvOrder);
        View noContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice = noContentView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("没有订单");
        orderAdapter.setEmptyView(noContentView);
        orderAdapter.setLoadMoreView(new CustomLoadMoreView());
        rcvOrder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvOrder.setAdapter(orderAdapter);
        // The tapped row's order id is sent to the detail screen as the "orderId" extra.
        rcvOrder.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = orderAdapter.getItem(position).getId();
                toOrderDetail(id);
            }
        });
    }


    /**
     * 刷新
     */
    private void refresh(boolean isRefresh) {
        // Starting again at page 1 makes the callback replace the rows rather than append them.
        curPage = 1;
        getOrders();
    }

    private void getOrders() {
        orderPresenter.getHouseServiceOrder(userId, orderStatus, curPage, itemsPerPage);
    }

    /**
     * 跳转到订单详情
     */
    private void toOrderDetail(String id) {
        Intent intent = new Intent(getActivity(), HouseServiceOrderDetailActivity.class);
        intent.putExtra("orderId", id);
        startActivityForResult(intent, TO_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or other results leave the list as it is.
        if (resultCode != -1) {
            return;
        }

        if(requestCode==TO_DETAIL){
            // Reloads the list from the first page with the same page size.
            refresh(true);
        }

    }

    @Override
    public void error() {
        // Skips the update once the fragment is detached or its manager is destroyed, because the
        // late callback would otherwise touch views that are gone.
        if (getContext() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            try {

                ptrFrame.refreshComplete();
                // Stops further load-more requests after a failure; a pull-to-refresh starts
                // paging again from page 1.
                orderAdapter.loadMoreEnd();
                // On the first page the list is emptied so the "没有订单" empty view shows; on later
                // pages the rows already loaded stay.
                if (curPage == 1) {
                    orderAdapter.setNewData(new ArrayList<>());
                }
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            try {
                ptrFrame.refreshComplete();
                orderAdapter.loadMoreEnd();
                if (curPage == 1) {
                    orderAdapter.setNewData(new ArrayList<>());
                }
                XToast.show(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ptrFrame and rcvOrder so the fragment holds no views after its layout is torn
        // down.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取订单
     */
    @Override
    public void getHouseServiceOrder(HServiceOrderResponse response) {
        if (getContext() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            // 结果返回
            ptrFrame.refreshComplete();
            // Code "200" means orders were returned; "300" and anything else are handled below.
            if (response != null && "200".equals(response.getCode())) {
                KLog.d("获取家政服务订单:" + response.getMsg());
                List<HServiceOrderResponse.HServiceBean.HServiceOrder> orders = response.getHservice().getOrders();

                // Page 1 replaces the list (a refresh); later pages are appended to the rows
                // already shown.
                if (curPage == 1) {
                    orderAdapter.setNewData(orders);
                } else {
                    orderAdapter.addData(orders);
                }

                orderAdapter.loadMoreComplete();
                // A full page means more may follow: with itemsPerPage 20, getting 20 rows on page
                // 1 moves curPage to 2 for the next load-more, while getting 7 rows ends loading.
                if (orders != null && orders.size() == itemsPerPage) {
                    curPage++;
                } else {
                    orderAdapter.loadMoreEnd();
                }

            } else if (response != null && "300".equals(response.getCode())) {
                // Code "300" ends paging without a toast, and clears the list only when it was a
                // first-page request.
                orderAdapter.loadMoreEnd();
                if (curPage == 1) {
                    orderAdapter.setNewData(new ArrayList<>());
                }
            } else {
                // Any other response, including null, clears every row even on a later page and
                // ends paging.
                XToast.show("加载失败!");
                orderAdapter.loadMoreEnd();
                orderAdapter.setNewData(new ArrayList<>());
            }

        }
    }


}
