/*
 * A standalone screen that lists every activity the signed-in user has enrolled in, 20 per page,
 * with pull-to-refresh and load-more. onCreate sets the layout and binds the views. It then
 * creates a MyJoinedPresenter with this activity as its callback view, reads the user id, builds
 * the list and requests page 1. The presenter reports back through searchMyAppActivity, error or
 * errorResult, which end the refresh and set the adapter's load-more state. curPage is the shared
 * cursor: refresh resets it, and only a full page moves it forward.
 */
package com.melreza.xch.view.homepage.activities;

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
import com.melreza.xch.adapter.homepage.activities.MyActivitiesAdapter;
import com.melreza.xch.base.BaseActivity;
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

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class UserActivitiesActivity extends BaseActivity implements MyJoinedHotView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_my_events)
    RecyclerView rcvMyActivities;

    MyActivitiesAdapter adapter;

    private Unbinder unbinder;

    private String userId;
    private String housingId;

    private int curPage = 1;
    /**
     * Page size and last-page threshold: a response with fewer items than this ends load-more.
     */
    private int itemsPerPage = 20;

    MyJoinedPresenter presenter;

    private static final int QUEST_ENROLL_DETAIL = 1002;
    /**
     * onActivityResult chooses its branch by these values: 1002 only reloads, while 1001 shows the
     * payment toast and then reloads.
     */
    private static final int QUEST_PAY_ORDER = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks the views up in the window.
        setContentView(R.layout.activity_my_joined_hot);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Butter init
        unbinder = ButterKnife.bind(this);
        // The activity receives the title bar's clicks; only the left button does anything, and it
        // finishes the screen.
        tbTitlebar.setOnTitleBarListener(this);

        presenter = new MyJoinedPresenter(this);
        // initData runs before initView and the first request, so userId is set when page 1 is
        // asked for.
        initData();
        initView();
        refresh(true);
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // No pull is allowed while load-more is running, so the two requests never both
                // drive curPage; otherwise a pull works only at the top of the list.
                return !adapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same as the first load: resets to page 1 and requests it again.
                refresh(false);
            }
        });

        adapter = new MyActivitiesAdapter(new ArrayList<>());
        // Starts load-more this many items before the end of the list.
        adapter.setPreLoadNumber(itemsPerPage);
        // Load-more requests curPage as it stands, because searchMyAppActivity moved it forward
        // after the last full page.
        adapter.setOnLoadMoreListener(() -> getMyJoined(false), rcvMyActivities);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        ((TextView)view.findViewById(R.id.tv_no_content_notice)).setText("暂时没有已报名的活动");
        // The adapter shows this view when the list is empty, for example after a failed response
        // clears it.
        adapter.setEmptyView(view);

        rcvMyActivities.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvMyActivities.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the data list of the adapter passed in; the cast expects
                // every row to be an EventBean.
                HotEventsResponse.EventBean eventBean = (HotEventsResponse.EventBean)adapter.getData().get(position);

                int activeStatus = eventBean.getActStatus();
                int orderStatus = eventBean.getOrderStatus();
                // Unpaid items (actStatus 2, orderStatus 0) go to toDetailPayOrder, whose OK
                // result shows the payment toast; all other items go to toMineDetail, whose OK
                // result only reloads.
                if ( activeStatus == 2 && orderStatus == 0) {
                    toDetailPayOrder(eventBean);
                } else {
                    toMineDetail(eventBean);
                }
            }
        });
        rcvMyActivities.setAdapter(adapter);
    }

    /**
     * 去支付
     */
    private void toPayOrder(HotEventsResponse.EventBean tempHot) {
        String orderNo = tempHot.getOrderNo();
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("orderId", orderNo);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    /**
     * 打开活动详情，返回结果按支付处理
     */
    private void toDetailPayOrder(HotEventsResponse.EventBean tempHot) {
        Intent intent = new Intent(getContext(), MyHotEventInfoMvpActivity.class);
        intent.putExtra("event", tempHot);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    /**
     * 拼团活动详情
     */
    private void toMineDetail(HotEventsResponse.EventBean tempHot) {
        Intent intent = new Intent(getContext(), MyHotEventInfoMvpActivity.class);
        intent.putExtra("event", tempHot);
        startActivityForResult(intent, QUEST_ENROLL_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns reload the list; cancelling the detail or payment screen keeps
        // the current rows.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case QUEST_PAY_ORDER:
                XToast.show("订单支付成功!");
                refresh(false);
                break;
            case QUEST_ENROLL_DETAIL:
                refresh(false);
                break;
        }
    }

    private void refresh(boolean isRefresh) {
        // Page 1 makes searchMyAppActivity replace the list rather than append to it; isRefresh is
        // passed on, but the request does not use it.
        curPage = 1;
        getMyJoined(isRefresh);
    }

    private void getMyJoined(boolean onlyWL) {
        // The status filter here is fixed at "-1", while the fragment sends its own orderStatus;
        // onlyWL is not part of the request.
        presenter.getUserAppActivities(userId, "-1", String.valueOf(curPage), String.valueOf(itemsPerPage));
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets tbTitlebar, ptrFrame and rcvMyActivities back to null.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {}

    @Override
    public void onTitleClick(View v) {}

    @Override
    public void searchMyAppActivity(MyEnrolledResponse body) {
        // getContext() returns this, so only the fragment manager checks can stop the update once
        // the activity is being torn down.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();

        // "200" is a page of data, "300" means no more data, and anything else, including a null
        // body, clears the list below.
        if (body != null && "200".equals(body.getCode())) {
            KLog.d("获取已报名的活动:" + body.getMsg());
            MyEnrolledResponse.MyJoined joined = body.getMyJoined();
            // A success with no payload ends paging and keeps the current rows.
            if (joined == null) {
                adapter.loadMoreEnd();
                return;
            }
            List<HotEventsResponse.EventBean> datas = joined.getActivities();

            if (curPage == 1) {
                // Page 1 replaces the list and later pages are appended.
                adapter.setNewData(datas);

            } else {
                adapter.addData(datas);
            }

            KLog.d("activities >> page:" + curPage  +"  size:" + datas.size() + "/");

            // With 20 per page, a full page moves curPage from 1 to 2 and keeps load-more on; a
            // page of 5 ends paging and leaves curPage at 1.
            if (datas.size() < itemsPerPage) {
                adapter.loadMoreEnd();
            } else {
                curPage++;
                adapter.loadMoreComplete();
            }

        } else if (body != null && "300".equals(body.getCode())) {
            // No more data: paging stops and the rows already shown stay.
            adapter.loadMoreEnd();
        } else {
            // Any other result, on any page, empties the list and shows the empty view, dropping
            // the pages already loaded.
            adapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void error() {
        // Checks that the activity's support fragment manager is still alive before touching the
        // views.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            // Ends both the pull and load-more, because the failed call may have been either one.
            adapter.loadMoreFail();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String result) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            adapter.loadMoreFail();
            // Shows the message from the presenter unchanged.
            XToast.show(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
