/*
 * Shows a paged list of the signed-in user's enrolled activities, filtered by the order status
 * passed to newInstance, with pull-to-refresh and load-more. onCreate reads the user id from
 * MMkvHelper. onCreateView binds the views, builds a MyJoinedPresenter with this fragment as its
 * callback view, wires the list and asks for page 1. The presenter answers through
 * searchMyAppActivity, error or errorResult, which end the refresh spinner and set the adapter's
 * load-more state. curPage is the shared cursor: refresh resets it to 1, and only a full page
 * moves it forward. Tapping an item opens the event detail screen for a result, and an OK result
 * reloads from page 1.
 */
package com.melreza.xch.view.homepage.activities;

import android.app.Activity;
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
import com.melreza.xch.adapter.homepage.activities.MyActivitiesAdapter;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyEnrolledResponse;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyHotEventInfoMvpActivity;
import com.melreza.xch.presenter.homepage.hotactivities.MyJoinedPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.melreza.xch.view.homepage.activities.view.MyJoinedHotView;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyActivitiesFragment extends Fragment implements MyJoinedHotView {

    public static final String TAG = "MyActivitiesFragment";

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_my_events)
    RecyclerView rcvMyHot;
    /**
     * Created in initView, so it is null until onCreateView has run; the pull handler and the
     * response callbacks rely on that order.
     */
    MyActivitiesAdapter myAdapter;

    private Unbinder unbinder;
    private View root;
    private String userId;
    private String housingId;

    /**
     * The 1-based page to request next; searchMyAppActivity checks curPage == 1 to decide between
     * replacing the list and appending to it.
     */
    private int curPage = 1;
    /**
     * Page size sent to the server and the last-page threshold: a response with fewer items than
     * this ends load-more.
     */
    private int itemsPerPage = 20;
    /**
     * Status filter sent as text with every request; it is read from the arguments in onCreateView
     * and is -1 when the key is absent.
     */
    private int orderStatus;

    MyJoinedPresenter presenter;
    private HotEventsResponse.EventBean tempHot;

    private static final int QUEST_DETAIL = 1001;
    private static final int QUEST_ENROLL = 1002;
    private static final int QUEST_ENROLL_DETAIL = 1002;
    /**
     * The switch in onActivityResult uses QUEST_PAY_ORDER (1001) and QUEST_ENROLL_DETAIL (1002) as
     * case labels, so those two must keep different values or it will not compile.
     */
    private static final int QUEST_PAY_ORDER = 1001;

    /**
     * 实例化
     */
    public static MyActivitiesFragment newInstance(int status) {
        // The status is kept in the arguments Bundle so that it comes back when the system
        // recreates the fragment; onCreateView reads it under the same "orderStatus" key.
        MyActivitiesFragment fragment = new MyActivitiesFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", status);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so userId is already set when the first request is made.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_tab_my_activities, container, false);
        // Binding has to come before initView, which uses ptrFrame and rcvMyHot at once.
        unbinder = ButterKnife.bind(this, root);

        presenter = new MyJoinedPresenter(this);
        // getArguments() is null unless arguments were set, so the fragment is expected to be
        // built through newInstance.
        orderStatus = getArguments().getInt("orderStatus", -1);

        initView();
        // Loads page 1 each time the view is created, including on return from the back stack,
        // because refresh resets curPage.
        refresh(true);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initData() {
        // Both values are read from the cache only when the fragment is created; a later change is
        // picked up only when a new fragment is created.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        // header
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Keeps horizontal drags from being taken as a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refuses a pull while the adapter is loading the next page, so a refresh that
                // resets curPage to 1 does not run alongside a load-more request; otherwise a pull
                // is allowed only when the list is at its top.
                return !myAdapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });

        // adapter
        myAdapter = new MyActivitiesAdapter(new ArrayList<>());
        // Starts load-more this many items before the end of the list, so the next page is asked
        // for before the user reaches the bottom.
        myAdapter.setPreLoadNumber(itemsPerPage);
        // Load-more requests the current curPage unchanged, because searchMyAppActivity already
        // moved it forward after the previous full page.
        myAdapter.setOnLoadMoreListener(() -> getMyJoined(), rcvMyHot);
        myAdapter.setLoadMoreView(new CustomLoadMoreView());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        ((TextView)view.findViewById(R.id.tv_no_content_notice)).setText("此分类暂无记录");
        // The adapter shows this view when its data is empty, for example after a failed
        // first-page response clears the list.
        myAdapter.setEmptyView(view);

        rcvMyHot.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvMyHot.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotEventsResponse.EventBean eventBean = myAdapter.getItem(position);

                int activeStatus = eventBean.getActStatus();
                // This local orderStatus is the tapped item's own status and hides the fragment's
                // filter field.
                int orderStatus = eventBean.getOrderStatus();
                // An item with actStatus 2 and orderStatus 0 goes to toDetailPayOrder and every
                // other item to toMineDetail; both open the same detail screen with
                // QUEST_ENROLL_DETAIL, so an OK result from either one only reloads.
                if ( activeStatus == 2 && orderStatus == 0) {
                    toDetailPayOrder(eventBean);
                } else {
                    toMineDetail(eventBean);
                }
            }
        });
        rcvMyHot.setAdapter(myAdapter);
    }

    /**
     * 去支付
     */
    private void toPayOrder(HotEventsResponse.EventBean tempHot) {
        String orderNo = tempHot.getOrderNo();
        Intent intent = new Intent(getContext(), OrderPaymentActivity.class);
        intent.putExtra("orderId", orderNo);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    /**
     * 打开活动详情
     */
    private void toDetailPayOrder(HotEventsResponse.EventBean tempHot) {
        Intent intent = new Intent(getContext(), MyHotEventInfoMvpActivity.class);
        intent.putExtra("event", tempHot);
        startActivityForResult(intent, QUEST_ENROLL_DETAIL);
    }

    /**
     * 拼团活动详情
     */
    private void toMineDetail(HotEventsResponse.EventBean tempHot) {
        Intent intent = new Intent(getContext(), MyHotEventInfoMvpActivity.class);
        intent.putExtra("event", tempHot);
        startActivityForResult(intent, QUEST_ENROLL_DETAIL);
    }

    private void refresh(boolean isRefresh) {
        // Resetting to page 1 makes searchMyAppActivity replace the list rather than append to it;
        // the isRefresh argument does not change the request.
        curPage = 1;
        getMyJoined();
    }

    private void getMyJoined() {
        // Every value goes as a string; with the default filter, a request for page 2 sends
        // orderStatus "-1", page "2" and size "20".
        presenter.getUserAppActivities(userId, String.valueOf(orderStatus), String.valueOf(curPage), String.valueOf(itemsPerPage));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, so the list reloads only when the launched screen reports
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case QUEST_PAY_ORDER:
                // A payment result shows a success toast and reloads page 1 so that the item's new
                // status appears.
                XToast.show("订单支付成功!");
                refresh(false);
                break;
            case QUEST_ENROLL_DETAIL:
                refresh(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets ptrFrame and rcvMyHot back to null; a response that arrives after this is
        // stopped by the ptrFrame == null check in searchMyAppActivity.
        unbinder.unbind();
    }

    @Override
    public void error() {
        // Skips all UI work once the fragment is detached or its manager is destroyed, because the
        // response can arrive after the screen is gone.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            // Both the pull and load-more are ended, because the failed call may have come from
            // either one; load-more is left in its failed state.
            myAdapter.loadMoreFail();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            myAdapter.loadMoreFail();
            // Shows the message from the presenter unchanged.
            XToast.show(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchMyAppActivity(MyEnrolledResponse body) {
        // Also returns when ptrFrame is null, which is the state after onDestroyView has unbound
        // the views.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed() || ptrFrame == null) {
            return;
        }
        ptrFrame.refreshComplete();

        // Code "200" means a page of data and "300" means no more data; any other code, or a null
        // body, falls to the failure branches below.
        if (body != null && "200".equals(body.getCode())) {
            KLog.d("获取已报名的活动:" + body.getMsg());
            MyEnrolledResponse.MyJoined joined = body.getMyJoined();
            // A success with no payload ends paging and leaves the current rows as they are.
            if (joined == null) {
                myAdapter.loadMoreEnd();
                return;
            }
            List<HotEventsResponse.EventBean> datas = joined.getActivities();

            if (curPage == 1) {
                // Page 1 replaces the whole list, so a refresh drops pages loaded earlier; later
                // pages are appended.
                myAdapter.setNewData(datas);

            } else {
                myAdapter.addData(datas);
            }

            KLog.d("activities >> page:" + curPage  +"  size:" + datas.size() + "/");

            // A short page ends paging: with 20 per page, 20 items move curPage from 1 to 2 and
            // keep load-more on, while 7 items end it and curPage stays at 1.
            if (datas.size() < itemsPerPage) {
                myAdapter.loadMoreEnd();
            } else {
                curPage++;
                myAdapter.loadMoreComplete();
            }

        } else if (body != null && "300".equals(body.getCode())) {
            // Ends paging without clearing the list, so on a refresh the previous rows stay.
            myAdapter.loadMoreEnd();
        } else if (curPage == 1) {
            // A failed first page empties the list so the empty view shows; a failed later page
            // only marks load-more as failed and keeps the rows already loaded.
            myAdapter.setNewData(new ArrayList<>());
        } else {
            myAdapter.loadMoreFail();
        }
    }
}
