/*
 * Shows a paged, pull-to-refresh list of community events for the stored user and housing, and
 * sends taps either to a detail view or into enrollment. onCreate reads the ids, builds the list,
 * then calls refresh(true). refresh resets curPage to 1, and getHotEvents asks the presenter for a
 * page. The reply arrives in the getHotEvents(response, tag) callback, which replaces the list on
 * page 1, appends on later pages, and advances curPage only after a full page. Tapping the enroll
 * button saves the item in tempHot and requests its details; getHotEventInfo then opens
 * HotEventEnrollMvpActivity with both.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

import android.annotation.SuppressLint;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.activities.HotEventsAdapter;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HomeIndexEventsContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HomeIndexEventsPresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 点击社区活动 -> 活动列表页面
 */
public class HomeIndexEventsMvpActivity extends LifecycleBaseActivity<HomeIndexEventsContact.presenter>
        implements HomeIndexEventsContact.view, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_index_activities)
    RecyclerView rcvIndexActivities;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private Unbinder unbinder;
    private HotEventsAdapter hotAdapter;
    /**
     * Item whose enroll button was last tapped. getHotEventInfo reads it and passes it to the
     * enroll screen alongside the fetched details.
     */
    private HotEventsResponse.EventBean tempHot;
    private static final int QUEST_DETAIL = 1001;
    private static final int QUEST_ENROLL = 1002;
    /**
     * Passed to the adapter and turned into the "start" or "end" status in each list request.
     * Nothing in this class reassigns it, so requests here always ask for "start".
     */
    private boolean isEnrollable = true;//正在举行的活动
    private String userId;
    private String housingId;
    private static final String TAG_GET_HOT_EVENTS = "TAG_GET_HOT_EVENTS";
    private static final String TAG_GET_EVENT_INFO = "TAG_GET_EVENT_INFO";

    /**
     * 1-based number of the next page to request. Only a full page advances it, and refresh resets
     * it.
     */
    private int curPage = 1;
    /**
     * Page size sent with each request; it is also the preload count and the threshold that marks
     * the last page.
     */
    private int itemsPerPage = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_activities);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // The ids must be loaded and the adapter built before refresh(true), because the request
        // uses userId and housingId and the reply writes into hotAdapter.
        refreshData();
        initView();
        refresh(true);

    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is refused while a load-more is in flight, so the two requests never
                // race over curPage and the list contents.
                return !hotAdapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No blocking dialog here because the pull header already shows progress; paging
                // restarts from page 1.
                refresh(false);
            }
        });

        hotAdapter = new HotEventsAdapter(new ArrayList<>(), isEnrollable);
        hotAdapter.setPreLoadNumber(itemsPerPage);
        hotAdapter.setOnLoadMoreListener(() -> {
            // Load-more keeps curPage, which the previous full-page reply already advanced to the
            // next page.
            getHotEvents(false);
        }, rcvIndexActivities);
        hotAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Inflated without a parent; the adapter attaches it and shows it whenever the data list
        // is empty.
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("没有社区活动");
        hotAdapter.setEmptyView(emptyView);


        rcvIndexActivities.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvIndexActivities.addItemDecoration(new AdvanceDecoration(getContext(), 1));

        rcvIndexActivities.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                HotEventsResponse.EventBean hot = hotAdapter.getData().get(position);
                toEventInfo(hot);
            }
        });

        rcvIndexActivities.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HotEventsResponse.EventBean hot = hotAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_enroll:
                        // Stored so the detail reply can use it after this callback returns.
                        tempHot = hot;
                        toEnroll(hot);
                        break;
                    default:
                        break;
                }
            }
        });

        rcvIndexActivities.setAdapter(hotAdapter);
    }


    /**
     * Only fetches the event's details behind a non-cancellable dialog; navigation waits for the
     * getHotEventInfo callback.
     */
    private void toEnroll(HotEventsResponse.EventBean hot) {
        getProgressHUD().setCancellable(false);
        showLoadingDialog("加载中");
        presenter.getHotEventInfo(userId, hot.getActId(), TAG_GET_EVENT_INFO);
    }

    /**
     * A non-empty content URL opens the web view with no result expected; otherwise the native
     * detail screen opens under QUEST_DETAIL with the whole item as extra "hot".
     */
    private void toEventInfo(HotEventsResponse.EventBean hot) {
        Intent intent = new Intent();
        if (!StringUtils.isEmpty(hot.getContentUrl())) {
            intent.setClass(getContext(), WebviewActivity.class);
            intent.putExtra("url", hot.getContentUrl());
            intent.putExtra("name", hot.getActTitle());
            startActivity(intent);
        } else {
            intent.setClass(getContext(), HomeIndexEventInfoMvpActivity.class);
            intent.putExtra("hot", hot);
            startActivityForResult(intent, QUEST_DETAIL);
        }
    }


    private void refresh(boolean isSubmitDialog) {
        curPage = 1;
        getHotEvents(isSubmitDialog);
    }

    private void getHotEvents(boolean isSubmitDialog) {
        if (isSubmitDialog) {
            getProgressHUD().setCancellable(false);
            showLoadingDialog("加载中");
        }
        // Page number and size go as strings. Example: the second load-more after a refresh sends
        // page "3" and size "20".
        presenter.getHotEvents(userId, housingId, (isEnrollable ? "start" : "end"), "-1", String.valueOf(curPage), String.valueOf(itemsPerPage), TAG_GET_HOT_EVENTS);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public HomeIndexEventsContact.presenter initPresenter() {
        return new HomeIndexEventsPresenter(this, this);
    }

    @Override
    public void getHotEvents(HotEventsResponse response, String tag) {
        try {
            // Dialog and pull header are closed inside a try, so a failure there cannot stop the
            // list update below.
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("200".equals(response.getCode())) {
            KLog.d("获取社区活动:" + response.getMsg());
            HotEventsResponse.HotEvents hotEvents = response.getHotEvents();
            // A success reply with no payload is treated as having no more pages; the current
            // items stay.
            if (hotEvents == null) {
                hotAdapter.loadMoreEnd();
                return;
            }
            List<HotEventsResponse.EventBean> activities = hotEvents.getEvents();
            // Page 1 replaces the list, so a refresh drops older pages; later pages append.
            if (curPage == 1) {
                hotAdapter.setNewData(activities);
            } else {
                hotAdapter.addData(activities);
            }
            KLog.d("activities >> page:" + curPage + "  size:" + activities.size() + "/");

            // A short page ends paging, while a full page advances curPage for the next load.
            // Example: 20 items on page 1 set curPage to 2 and keep load-more on. Then 7 items on
            // page 2 end paging with curPage left at 2.
            if (activities.size() < itemsPerPage) {
                hotAdapter.loadMoreEnd();
            } else {
                curPage++;
                hotAdapter.loadMoreComplete();
            }
        } else if (response != null && "300".equals(response.getCode())) {
            hotAdapter.loadMoreEnd();
        } else {
            hotAdapter.setNewData(new ArrayList<HotEventsResponse.EventBean>());
        }
    }

    @Override
    public void getHotEventInfo(HotEventInfoResponse response, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a "200" reply with non-null details navigates; any other reply just closes the
        // dialog.
        if ("200".equals(response.getCode())) {
            HotEventInfoResponse.HotEventInfo hotdetail = response.getHotdetail();
            if (hotdetail != null) {
                Intent intent = new Intent(getContext(), HotEventEnrollMvpActivity.class);
                intent.putExtra("hot", tempHot);
                intent.putExtra("event", hotdetail);
                // Opened for result under QUEST_ENROLL. The enroll screen sets RESULT_OK after a
                // successful enrollment or payment.
                startActivityForResult(intent, QUEST_ENROLL);
            }
        }
    }

    @Override
    public void errorData(String errMsg, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
            XToast.show(errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only list requests mark load-more as failed, so the footer can retry; a failed detail
        // request just shows the toast.
        if (TAG_GET_HOT_EVENTS.equals(tag)) {
            hotAdapter.loadMoreFail();
        }
    }
}
