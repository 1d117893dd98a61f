/*
 * Shows a paged, pull-to-refresh list of community activities and starts the detail and enrollment
 * flows from it. onCreate binds the views, creates the presenter, reads the user and housing ids,
 * builds the list, and requests page one. Pull-down and load-more both go through getActivities.
 * The presenter calls back searchAppActivities, which replaces or appends rows and decides whether
 * more pages remain. Tapping a row opens a web page or a detail screen. Tapping its enroll button
 * asks the presenter for activity info, and searchAppActivityInfo then opens the enrollment screen
 * with the stored tapped item.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.activities.HotEventsAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HomeIndexEventInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HotEventEnrollMvpActivity;
import com.melreza.xch.presenter.homepage.hotactivities.IndexActivitiesPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.activities.view.IndexActivitiesView;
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

public class IndexActivitiesActivity extends BaseActivity implements IndexActivitiesView, OnTitleBarListener {


  @BindView(R.id.tb_titlebar)
  MainTitleBar tbTitlebar;
  @BindView(R.id.rcv_index_activities)
  RecyclerView rcvIndexActivities;
  @BindView(R.id.ptr_frame)
  PtrClassicFrameLayout ptrFrame;
  /**
   * Only ever assigned true here, so every request asks for the "start" filter and the adapter is
   * built with true.
   */
  private boolean isEnrollable = true;//是否可报名（进行中）
  private HotEventsAdapter hotAdapter;
  IndexActivitiesPresenter presenter;

  private String userId;
  private String housingId;
  /**
   * One-based number of the next page to request. refresh resets it to 1, and it rises only after
   * a full page arrives.
   */
  private int curPage = 1;
  /**
   * Page size. A reply with fewer rows than this marks the last page.
   */
  private int itemsPerPage = 20;
  /**
   * The item whose enroll button was tapped last. It is forwarded to the enroll screen when the info
   * reply arrives, so a late reply uses the latest tap.
   */
  private HotEventsResponse.EventBean tempHot;
  private Unbinder unbinder;
  /**
   * Request codes passed to startActivityForResult for the detail and enrollment screens.
   */
  private static final int QUEST_DETAIL = 1001;
  private static final int QUEST_ENROLL = 1002;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_index_activities);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    // Binding has to come before anything touches tbTitlebar or the list views.
    unbinder = ButterKnife.bind(this);
    presenter = new IndexActivitiesPresenter(this);
    tbTitlebar.setOnTitleBarListener(this);
    // initData must run before refresh because the request needs userId and housingId. initView
    // must run first as well, because the reply callbacks use hotAdapter.
    initData();
    initView();
    refresh(true);
  }

  private void initData() {
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    housingId = MMkvHelper.INSTANCE.getHousingId();
  }

  protected void initView() {
    ptrFrame.setLastUpdateTimeRelateObject(this);
    ptrFrame.disableWhenHorizontalMove(true);
    ptrFrame.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is refused while a load-more is still running, so the two can't both act on
        // curPage.
        return !hotAdapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        refresh(true);
      }
    });
    /**初始化RecyclerView*/
    hotAdapter = new HotEventsAdapter(new ArrayList<>(), isEnrollable);
    // Sets how many items from the end of the list trigger an automatic load-more; here that is
    // one full page.
    hotAdapter.setPreLoadNumber(itemsPerPage);
    // Load-more requests the page that searchAppActivities has already advanced curPage to.
    hotAdapter.setOnLoadMoreListener(this::getActivities, rcvIndexActivities);
    hotAdapter.setLoadMoreView(new CustomLoadMoreView());

    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
    TextView tvNoContentNotice = view.findViewById(R.id.tv_no_content_notice);
    tvNoContentNotice.setText("暂时没有社区活动");
    // The adapter shows this notice when its data is empty, for example after the failure branch
    // clears the list.
    hotAdapter.setEmptyView(view);

    rcvIndexActivities.setLayoutManager(new LinearLayoutManager(getContext()));
    rcvIndexActivities.addItemDecoration(new AdvanceDecoration(getContext(), 1));
    rcvIndexActivities.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        HotEventsResponse.EventBean bean = hotAdapter.getData().get(position);
        toDetail(bean);
      }
    });
    rcvIndexActivities.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        HotEventsResponse.EventBean bean = (HotEventsResponse.EventBean) hotAdapter.getItem(position);
        // Only the enroll button starts enrollment and records tempHot.
        if (view.getId()==R.id.btn_enroll){
          tempHot = bean;
          toJoin(bean);
        }
      }
    });
    rcvIndexActivities.setAdapter(hotAdapter);
  }


  private void toJoin(HotEventsResponse.EventBean bean) {
    presenter.searchAppActivityInfo(userId, bean.getActId());
  }

  private void toDetail(HotEventsResponse.EventBean bean) {
    Intent intent = new Intent();
    // A non-empty content URL opens a web view titled with the activity name. Otherwise the item
    // is passed to the native detail screen, which is started for a result.
    if (!StringUtils.isEmpty(bean.getContentUrl())) {
      intent.setClass(getContext(), WebviewActivity.class);
      intent.putExtra("url", bean.getContentUrl());
      intent.putExtra("name", bean.getActTitle());
      startActivity(intent);
    } else {
      intent.setClass(getContext(), HomeIndexEventInfoMvpActivity.class);
      intent.putExtra("hot", bean);
      startActivityForResult(intent,QUEST_DETAIL);
    }
  }

  /**刷新页面*/
  private void refresh(boolean fullRefresh) {
    // Going back to page one makes the reply replace the list instead of appending to it.
    curPage = 1;
    getActivities();
  }

  private void getActivities() {
    // The pull header is closed as soon as the request goes out, so it doesn't wait for the reply.
    ptrFrame.refreshComplete();
    presenter.searchAppActivities(userId, housingId, isEnrollable ? "start" : "end", "-1", String.valueOf(curPage), String.valueOf(itemsPerPage));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the view references bound in onCreate.
    unbinder.unbind();
  }


  @Override
  public void error() {
    // Replies that arrive after the activity is torn down are dropped before any view is touched.
    if (getContext() == null
        || getSupportFragmentManager() == null
        || getSupportFragmentManager().isDestroyed()) {
      return;
    }

    // Any exception while updating the views is printed instead of thrown.
    try {
      ptrFrame.refreshComplete();
      hotAdapter.loadMoreFail();
      XToast.show("网络访问失败,请重试!");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void errorResult(String result) {
    if (getContext() == null
        || getSupportFragmentManager() == null
        || getSupportFragmentManager().isDestroyed()) {
      return;
    }

    try {
      ptrFrame.refreshComplete();
      hotAdapter.loadMoreFail();
      XToast.show(result);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**获取社区活动信息*/
  @Override
  public void searchAppActivities(HotEventsResponse hotEventsResponse) {
    if (getContext() == null
        || getFragmentManager() == null
        || getFragmentManager().isDestroyed()) {
      return;
    }

    ptrFrame.refreshComplete();
    // Code "200" carries data, "300" only stops further loading, and any other code or a null
    // reply empties the list.
    if (hotEventsResponse != null && "200".equals(hotEventsResponse.getCode())) {
      KLog.d("获取社区活动:" + hotEventsResponse.getMsg());
      HotEventsResponse.HotEvents hotEvents = hotEventsResponse.getHotEvents();
      // A success reply with no payload stops paging and leaves the current rows unchanged.
      if (hotEvents == null) {
        hotAdapter.loadMoreEnd();
        return;
      }
      List<HotEventsResponse.EventBean> activities = hotEvents.getEvents();
      // Page one replaces the rows and later pages append to them.
      if (curPage == 1) {
        hotAdapter.setNewData(activities);
      } else {
        hotAdapter.addData(activities);
      }
      KLog.d("activities >> page:" + curPage + "  size:" + activities.size() + "/");
      // With 20 per page, a reply of 20 rows moves curPage from 1 to 2 and allows another load,
      // while 13 rows ends paging and leaves curPage at 1.
      if (activities.size() < itemsPerPage) {
        hotAdapter.loadMoreEnd();
      } else {
        curPage++;
        hotAdapter.loadMoreComplete();
      }
    } else if (hotEventsResponse != null && "300".equals(hotEventsResponse.getCode())) {
      hotAdapter.loadMoreEnd();
    } else {
      // Clearing the data makes the adapter show the empty-content notice.
      hotAdapter.setNewData(new ArrayList<>());
    }
  }

  /**报名信息*/
  @Override
  public void searchAppActivityInfo(HotEventInfoResponse hotEventInfo) {
    if (getContext() == null
        || getFragmentManager() == null
        || getFragmentManager().isDestroyed()) {
      return;
    }

    // A null or non-"200" reply is ignored with no message, so the enroll tap has no visible
    // effect.
    if (hotEventInfo == null || !"200".equals(hotEventInfo.getCode())) {
      return;
    }

    HotEventInfoResponse.HotEventInfo hotdetail = hotEventInfo.getHotdetail();
    if (hotdetail == null) {
      return;
    }

    Intent intent = new Intent(getContext(), HotEventEnrollMvpActivity.class);
    // The enrollment screen gets both the tapped list item and the fetched detail.
    intent.putExtra("hot",tempHot);
    intent.putExtra("event",hotdetail);
    startActivityForResult(intent, QUEST_ENROLL);

  }

  @Override
  public void onLeftClick(View v) {
    finish();
  }

  @Override
  public void onTitleClick(View v) {

  }

  @Override
  public void onRightClick(View v) {

  }

  @Override
  public Context getContext() {
    // The activity itself serves as the context for intents, inflation and the list's layout
    // manager.
    return this;
  }
}
