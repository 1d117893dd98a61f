/*
 * Shows one paged list of community activities, filtered by the isEnrollable argument: true
 * requests status "start" and false requests "end", both with type "3". The initial load and
 * pull-to-refresh reset curPage to 1; the adapter's load-more fetches the current curPage.
 * getAppHotEvents replaces the list on page 1 and appends on later pages, and it advances curPage
 * only after a full page. Tapping a row opens a web page or the detail screen. Tapping the enroll
 * button first fetches details, and the reply opens HotEventEnrollMvpActivity. A RESULT_OK back
 * from either screen reloads from page 1.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.activities.HotEventsAdapter;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse.HotEventInfo;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse.EventBean;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HotEventsFragmentContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HotEventsFragmentPresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HomeIndexEventInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HotEventEnrollMvpActivity;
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

/**
 * @describe: 热门活动列表
 */
public class HotEventsMvpFragment extends LifecycleBaseFragment<HotEventsFragmentContact.presenter> implements HotEventsFragmentContact.view {
    public static final String TAG = "HotEventsMvpFragment";

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;//下拉刷新
    @BindView(R.id.rcv_hot_events)
    RecyclerView rcvHotEvents;

    private View root;
    private Unbinder unbinder;

    /**
     * The next page to request, counting from 1. refresh resets it and getAppHotEvents advances
     * it.
     */
    private int curPage = 1;
    /**
     * Also serves as the load-more preload distance and as the end-of-data test: a reply shorter
     * than this ends paging.
     */
    private int itemsPerPage = 20;//每单请请求数
    private String userId;
    private String housingId;

    private HotEventsAdapter hotAdapter;

    /**
     * Passed with list requests; errorData compares the failure's detail with it to decide whether
     * load-more failed.
     */
    private static final String TAG_GET_APP_EVENTS = "TAG_GET_APP_EVENTS";
    /**
     * Request codes that onActivityResult uses to tell the detail and enroll screens apart.
     */
    private static final int QUEST_DETAIL = 1001;
    private static final int QUEST_ENROLL = 1002;
    /**
     * The row whose enroll button was tapped, kept across the asynchronous detail request so the
     * reply can pass it on.
     */
    private EventBean tempHot;

    private boolean isEnrollable;//真则为未结束的热门活动
    /**
     * Sent as the status when isEnrollable is true; the other case sends "end".
     */
    private static final String ACTIVITY_STATUS = "start";
    private static final String ACTIVITY_ACTI_TYPE = "3";
    private static final String TAG_GET_HOT_EVENTS = "TAG_GET_HOT_EVENTS";

    public HotEventsMvpFragment() {
        // Required empty public constructor
    }

    /**
     * @param isEnrollable 标识是否为未结束，true为未结束的；
     */
    public static HotEventsMvpFragment newInstance(boolean isEnrollable) {
        HotEventsMvpFragment fragment = new HotEventsMvpFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEnrollable", isEnrollable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public HotEventsFragmentContact.presenter initPresenter() {
        return new HotEventsFragmentPresenter(this, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_tab_hotevents, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Assumes the fragment came from newInstance; otherwise getArguments has no bundle.
        isEnrollable = getArguments().getBoolean("isEnrollable");
        // Order matters: the ids must be read before the request is built, and the adapter and
        // refresh frame must exist before any reply uses them.
        refreshData();
        initView();
        refresh(true);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * isLoad shows the loading dialog; pull-to-refresh passes false because its header already
     * shows progress.
     */
    private void refresh(boolean isLoad) {
        curPage = 1;
        getHotEvents(isLoad);
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId= MMkvHelper.INSTANCE.getHousingId();
    }

    /**
     * 初始化界面
     */
    protected void initView() {
        /**
         * 下拉刷新
         */
        ptrFrame.setLastUpdateTimeRelateObject(HotEventsMvpFragment.this);
        // Lets horizontal swipes reach the pager instead of starting a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refuses a pull while load-more is running, so a page-1 reset cannot mix with a
                // pending append.
                return !hotAdapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(false);
            }
        });

        // Starts empty; the flag is handed to the adapter for its rows.
        hotAdapter = new HotEventsAdapter(new ArrayList<>(), isEnrollable);
        /**
         * 上拉加载更多
         */
        hotAdapter.setPreLoadNumber(itemsPerPage);
        // Does not reset curPage, so it requests whichever page the last full reply advanced to.
        hotAdapter.setOnLoadMoreListener(() -> getHotEvents(false), rcvHotEvents);
        hotAdapter.setLoadMoreView(new CustomLoadMoreView());

        // 设置空页面
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_no_content_notice);

        tvEmpty.setText("没有热门活动");
        // Shown whenever the adapter's data is empty, for example after an unexpected response
        // code.
        hotAdapter.setEmptyView(emptyView);

        rcvHotEvents.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvHotEvents.addItemDecoration(new AdvanceDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rcvHotEvents.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBean hot = hotAdapter.getData().get(position);
                toEventInfo(hot);
            }
        });
        rcvHotEvents.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventBean data = hotAdapter.getItem(position);
                // Only the enroll button is handled; taps on other child views are ignored.
                if (view.getId() == R.id.btn_enroll) {
                    // Stored before the request because the reply arrives later in
                    // getAppHotEventInfo.
                    tempHot = data;
                    toJoin(data);
                }

            }
        });
        rcvHotEvents.setAdapter(hotAdapter);
    }

    /**
     * 报名当前活动
     */
    private void toJoin(EventBean mHot) {
        showLoadingDialog("加载中");
        // Uses a tag other than TAG_GET_APP_EVENTS, so a failure here never puts the list's
        // load-more into its failed state.
        presenter.getAppHotEventInfo(userId, mHot.getActId(), TAG_GET_HOT_EVENTS);
    }


    /**
     * 查看活动详情
     */
    private void toEventInfo(EventBean mHot) {
        Intent intent = new Intent();
        // A non-empty content URL opens the web view without a result; otherwise the detail screen
        // is opened for a result, so a change made there can reload the list.
        if (!StringUtils.isEmpty(mHot.getContentUrl())) {
            intent.setClass(getContext(), WebviewActivity.class);
            intent.putExtra("url", mHot.getContentUrl());
            intent.putExtra("name", mHot.getActTitle());
            startActivity(intent);
        } else {
            intent.setClass(getContext(), HomeIndexEventInfoMvpActivity.class);
            intent.putExtra("hot", mHot);
            startActivityForResult(intent, QUEST_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or any other result leaves the list as it is.
        if (Activity.RESULT_OK != resultCode) {//结果码不为成功则直接返回
            return;
        }

        switch (requestCode) {
            case QUEST_DETAIL:
            case QUEST_ENROLL:
                // Both screens lead to the same reload from page 1, without the dialog.
                refresh(false);
                break;
        }
    }

    /**
     * 获取热门活动
     */
    private void getHotEvents(boolean isShow) {
        if (isShow) {
            showLoadingDialog("加载中");
        }

        String stus = isEnrollable ? ACTIVITY_STATUS : "end";
        // Page number and size are sent as strings, for example "1" and "20" on the first load.
        presenter.getAppHotEvents(userId, housingId, stus, ACTIVITY_ACTI_TYPE, String.valueOf(curPage), String.valueOf(itemsPerPage), TAG_GET_APP_EVENTS);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls ptrFrame and rcvHotEvents after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void getAppHotEvents(HotEventsResponse response, String tag) {
        try {
            // Wrapped so a failure while dismissing the dialog or ending the refresh does not stop
            // the list from updating.
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if ("200".equals(response.getCode())) {
            KLog.d("获取热门活动:" + response.getMsg());
            HotEventsResponse.HotEvents hotEvents = response.getHotEvents();
            if (hotEvents == null ) {
                hotAdapter.loadMoreEnd();
                return;
            }
            List<EventBean> activities = hotEvents.getEvents();
            // Page 1 replaces the data, which covers both the first load and a refresh; later
            // pages append.
            if (curPage == 1) {
                hotAdapter.setNewData(activities);
            } else {
                hotAdapter.addData(activities);
            }
            KLog.d("activities >> page:" + curPage + "  size:" + activities.size()+"/");
            // For example, page 1 returns 20 rows, so curPage becomes 2 and loading continues;
            // page 2 returns 7, so loading ends and curPage stays 2.
            if (activities.size() < itemsPerPage) {
                hotAdapter.loadMoreEnd();
            } else {
                curPage += 1;
                hotAdapter.loadMoreComplete();
            }
        }else if(response != null && "300".equals(response.getCode())){
            hotAdapter.loadMoreEnd();
        }else{
            hotAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void getAppHotEventInfo(HotEventInfoResponse response, String tag) {
        dismissLoadingDialog();
        // Opens the enroll screen only for code "200" with a non-null detail; otherwise the dialog
        // is simply dismissed.
        if ("200".equals(response.getCode())) {
            HotEventInfo hotdetail = response.getHotdetail();

            if (hotdetail != null) {
                Intent intent = new Intent(getContext(), HotEventEnrollMvpActivity.class);
                // Pairs the row from the last enroll tap with the fetched detail.
                intent.putExtra("hot", tempHot);
                intent.putExtra("event", hotdetail);
                startActivityForResult(intent, QUEST_ENROLL);
            }
        }
    }

    @Override
    public void errorData(String message, String detail) {
        try {
            ptrFrame.refreshComplete();
            dismissLoadingDialog();
            XToast.show(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only list-request failures put the load-more footer into its failed state; the pull and
        // the dialog end for every error.
        if (TAG_GET_APP_EVENTS.equals(detail)) {
            hotAdapter.loadMoreFail();
        }
    }
}
