/*
 * Shows a paged, pull-to-refresh list of events loaded through HotActivitiesPresenter, and sends
 * taps either to a detail page or into an enrollment flow. onCreateView binds the views, creates
 * the presenter, reads the enrollable flag and the stored user and housing ids, builds the list
 * and requests page 1. Results come back through the HotActivitiesView callbacks:
 * searchAppActivities replaces or appends rows depending on curPage, and searchAppActivityInfo
 * opens the enrollment screen for the row saved in tempHot. A RESULT_OK from the detail or
 * enrollment screen reloads the list from page 1.
 */
package com.melreza.xch.view.homepage.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HomeIndexEventInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HotEventEnrollMvpActivity;
import com.melreza.xch.presenter.homepage.hotactivities.HotActivitiesPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.activities.view.HotActivitiesView;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class HotActivitiesFragment extends Fragment
        implements HotActivitiesView
{

    public static final String TAG = "HotActivitiesFragment";
    /**
     * Request codes for the two screens started for a result; onActivityResult reloads the list
     * for either one.
     */
    private static final int QUEST_DETAIL = 1001;
    private static final int QUEST_ENROLL = 1002;

    @BindView(R.id.rcv_hot_events)
    RecyclerView rcvHotEvents;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;


    private View root;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView; it picks the "start" or "end" status sent with each
     * query and is also handed to the adapter.
     */
    private boolean isEnrollable;

    HotActivitiesPresenter hotPresenter;
    private String userId;
    private String housingId;
    /**
     * Page size, used three ways: as the page size in the request, as the adapter's preload
     * threshold, and as the cutoff where a shorter page ends load-more.
     */
    private int itemsPerPage = 20;
    /**
     * One-based number of the next page to request; refresh resets it to 1, and
     * searchAppActivities advances it only after a full page.
     */
    private int curPage = 1;
    private HotEventsAdapter hotAdapter;
    /**
     * Row whose enroll button was tapped last; the info callback carries only the event detail, so
     * this row is kept here and sent along with it.
     */
    private HotEventsResponse.EventBean tempHot;

    /**
     * The flag is stored in the arguments Bundle, which Android keeps when it re-creates the
     * fragment, so onCreateView can read it again.
     */
    public static HotActivitiesFragment newInstance(boolean isEnrollable)
    {
        HotActivitiesFragment fragment = new HotActivitiesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEnrollable", isEnrollable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        root = inflater.inflate(R.layout.fragment_tab_hotevents, container, false);
        unbinder = ButterKnife.bind(this, root);
        hotPresenter = new HotActivitiesPresenter(this);
        // Precondition: the fragment must be built through newInstance, otherwise getArguments
        // returns null here.
        isEnrollable = getArguments().getBoolean("isEnrollable");
        // initView has to run before refresh, because the response callbacks use hotAdapter and
        // getActivities uses ptrFrame.
        initData();
        initView();
        refresh(true);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    private void refresh(boolean refresh)
    {
        // With curPage back at 1, the next searchAppActivities response replaces the list instead
        // of appending to it.
        curPage = 1;
        getActivities();
    }

    private void initData()
    {
        // Both ids are read only once here, so a later change in the cache is not seen until the
        // view is created again.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView()
    {
        //下拉刷新控件
        ptrFrame.setLastUpdateTimeRelateObject(this);
        //水平滚动情况下禁用下拉刷新
        ptrFrame.disableWhenHorizontalMove(true);
        // A pull-to-refresh may start only when the adapter is not loading more rows and the list
        // is scrolled to the top, so a refresh and a load-more never overlap.
        ptrFrame.setPtrHandler(new PtrHandler()
        {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                //检查列表是否在顶部
                return !hotAdapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                refresh(false);
            }
        });

        //初始化活动列表
        hotAdapter = new HotEventsAdapter(new ArrayList<>(), isEnrollable);
        // Uses the page size as the preload threshold, so the next page is requested before the
        // user reaches the last row.
        hotAdapter.setPreLoadNumber(itemsPerPage);

        //上拉加载更多
        hotAdapter.setOnLoadMoreListener(() -> getActivities(), rcvHotEvents);
        //自定义加载更多样式(不使用默认样式)
        hotAdapter.setLoadMoreView(new CustomLoadMoreView());
        //处理空数据页面
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("没有热门活动");
        hotAdapter.setEmptyView(emptyView);
        //列表设置
        rcvHotEvents.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvHotEvents.addItemDecoration(new AdvanceDecoration(getContext(), OrientationHelper.VERTICAL));
        rcvHotEvents.addOnItemTouchListener(new OnItemClickListener()
        {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The tapped position indexes the adapter's data list directly.
                HotEventsResponse.EventBean hot = hotAdapter.getData().get(position);
                //跳转详情
                toDetail(hot);
            }
        });

        // The only child view handled is the enroll button; taps on other child views do nothing.
        rcvHotEvents.addOnItemTouchListener(new OnItemChildClickListener()
        {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                HotEventsResponse.EventBean item = hotAdapter.getItem(position);
                switch (view.getId())
                {
                    case R.id.btn_enroll:
                        // Saved before the request because the reply comes back later in
                        // searchAppActivityInfo, which has no other way to reach this row.
                        tempHot = item;
                        toJoin(item);
                        break;
                }
            }
        });
        rcvHotEvents.setAdapter(hotAdapter);
    }

    private void toJoin(HotEventsResponse.EventBean hot)
    {
        hotPresenter.searchAppActivityInfo(userId, hot.getActId());
    }

    private void toDetail(HotEventsResponse.EventBean hot)
    {
        Intent intent = new Intent();
        // A non-empty content URL opens a web page that returns no result; otherwise the native
        // detail screen is started for a result, and its RESULT_OK reloads the list.
        if (!StringUtils.isEmpty(hot.getContentUrl())) {
            intent.setClass(getContext(), WebviewActivity.class);
            intent.putExtra("url", hot.getContentUrl());
            intent.putExtra("name", hot.getActTitle());
            startActivity(intent);
        }else {
            intent.setClass(getContext(), HomeIndexEventInfoMvpActivity.class);
            intent.putExtra("hot", hot);
            startActivityForResult(intent,QUEST_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or any other non-OK result leaves the list as it is.
        if(Activity.RESULT_OK != resultCode) return;
        switch(requestCode){
            case QUEST_ENROLL:
                refresh(false);
                break;
            case QUEST_DETAIL:
                refresh(false);
                break;
        }
    }

    private void getActivities()
    {
        // Ends the pull-to-refresh header as soon as the request is sent, not when the answer
        // arrives.
        ptrFrame.refreshComplete();
        // Sends "start" when enrollable and "end" otherwise, then the page and size as strings;
        // the first page goes out as "1" and "20".
        hotPresenter.searchAppActivities(userId, housingId,
                isEnrollable ? "start" : "end",
                "3",
                String.valueOf(curPage),
                String.valueOf(itemsPerPage));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields; unbinding a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void error()
    {
        // The reply can arrive after the fragment is detached or its manager destroyed; in that
        // case no UI is touched.
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager()==null||getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            // Puts the load-more footer into its failed state, then shows a network error toast.
            hotAdapter.loadMoreFail();
            XToast.show("网络访问失败,请重试!");
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void errorResult(String msg)
    {
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager()==null||getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            hotAdapter.loadMoreFail();
            XToast.show(msg);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void searchAppActivities(HotEventsResponse response)
    {
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager()==null||getFragmentManager().isDestroyed()) {
            return;
        }
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
        // Example with a page size of 20: page 1 returns 20 rows, so setNewData runs, curPage
        // becomes 2 and load-more stays open; page 2 returns 7 rows, so addData runs, loadMoreEnd
        // closes it and curPage stays 2.
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取热门活动:" + response.getMsg());
            HotEventsResponse.HotEvents data = response.getHotEvents();
            // A success with no payload is treated as the end of the data, and the rows already
            // shown stay.
            if (data == null) {
                hotAdapter.loadMoreEnd();
                return;
            }
            List<HotEventsResponse.EventBean> events = data.getEvents();
            if (curPage == 1) {
                hotAdapter.setNewData(events);
            } else {
                hotAdapter.addData(events);
            }
            KLog.d("activities >> page:" + curPage + "  size:" + events.size() + "/");

            if (events.size() < itemsPerPage) {
                hotAdapter.loadMoreEnd();
            } else {
                curPage++;
                hotAdapter.loadMoreComplete();
            }
        } else if (response != null && "300".equals(response.getCode())) {
            hotAdapter.loadMoreEnd();
        } else {
            hotAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void searchAppActivityInfo(HotEventInfoResponse response)
    {
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager()==null||getFragmentManager().isDestroyed()) {
            return;
        }
        // A null response, a code other than 200 or a missing detail does nothing, and no message
        // is shown.
        if (response!=null && "200".equals(response.getCode())) {
            HotEventInfoResponse.HotEventInfo eventInfo = response.getHotdetail();
            if (eventInfo != null) {
                // The enrollment screen gets the saved list row under "hot" and the fetched detail
                // under "event".
                Intent intent = new Intent(getContext(), HotEventEnrollMvpActivity.class);
                intent.putExtra("hot", tempHot);
                intent.putExtra("event", eventInfo);
                startActivityForResult(intent, QUEST_ENROLL);
            }
        }
    }
}
