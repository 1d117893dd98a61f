/*
 * Shows a paged list of news items with pull-to-refresh and load-more. A pull resets curPage to 1,
 * while load-more asks for the current curPage; both go through the presenter, which answers in
 * queryCmuAppJpshowYDD, error or errorResult. curPage is shared state: page 1 replaces the
 * adapter's data, later pages append to it, and it advances only after a full page arrives.
 * Tapping an item opens either the item's own link or a detail page built from its id, each in
 * WebviewActivity.
 */
package com.melreza.xch.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.melreza.xch.adapter.index.IndexInfoAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.presenter.index.InfoMorePresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.view.index.view.IndexInfoMoreView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class IndexInfoMoreActivity extends BaseActivity implements IndexInfoMoreView, OnTitleBarListener {

    private Unbinder unbinder;
    InfoMorePresenter presenter;
    private String userId;
    private String userCenterId;
    private String housingId;
    /**
     * Next page to request, starting at 1; refresh resets it and it is incremented only after a
     * page returns with itemsPerPage entries.
     */
    private int curPage = 1;
    /**
     * Page size sent with each request, and the threshold below which a returned page is treated
     * as the last one.
     */
    private int itemsPerPage = 20;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_infos)
    RecyclerView rcvInfos;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    IndexInfoAdapter infoAdapter;


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_info_more);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // The presenter must exist before refresh(true) below, since the first load calls it
        // directly.
        presenter = new InfoMorePresenter(this);

        refreshData();
        initView();
        refresh(true);
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list is scrolled to its top and no load-more
                // request is pending.
                return !infoAdapter.isLoading()
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull always restarts from page 1, and the reply then replaces the whole list.
                refresh(true);
            }
        });

        infoAdapter = new IndexInfoAdapter(new ArrayList<>());
        // With the preload number equal to the page size, the adapter requests the next page once
        // the user scrolls within 20 items of the end, rather than at the very end.
        infoAdapter.setPreLoadNumber(itemsPerPage);
        infoAdapter.setOnLoadMoreListener(() -> {
            // Load-more uses curPage as already advanced by the previous full page, so it fetches
            // the following page without resetting.
            getIndexInfoMore(false);
        }, rcvInfos);
        infoAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("暂时没有资讯");
        // The empty view shows whenever the adapter holds no items, including after an
        // unrecognised reply clears the list.
        infoAdapter.setEmptyView(emptyView);
        rcvInfos.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvInfos.addItemDecoration(new AdvanceDecoration(getContext(), OrientationHelper.VERTICAL));
        rcvInfos.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AppIndexInfosResponse.AppIndexInfoBean bean = infoAdapter.getItem(i);
                toInfomation(bean);
            }
        });
        rcvInfos.setAdapter(infoAdapter);
    }

    private void toInfomation(AppIndexInfosResponse.AppIndexInfoBean bean) {
        // Type 0 opens the item's own URL only when both the URL and the name are non-empty; type
        // 1 opens the detail page; any other type does nothing.
        if (bean.getJpContentType() == 0) {//web跳转
            if (!TextUtils.isEmpty(bean.getToUrl()) && !TextUtils.isEmpty(bean.getJpsName())) {
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("url", bean.getToUrl());
                intent.putExtra("name", bean.getJpsName());
                startActivity(intent);
            }
        } else if (bean.getJpContentType() == 1) {//咨询详情
            toIndexInfoContent(bean);
        }
    }

    private void toIndexInfoContent(AppIndexInfosResponse.AppIndexInfoBean bean) {
        // The query carries the item id plus device type, system version and login type;
        // StringUtils.appendGetUrl appends them to a fixed page address.
        Map<String, Object> params = new HashMap<>();
        params.put("jpsId", bean.getJpsId());
        params.put("type", DeviceUtil.getDeviceType());
        params.put("version", DeviceUtil.getSystemVersion());
        params.put("czly", DeviceUtil.getLoginType());
        String url = StringUtils.appendGetUrl("http://community.example:7780/pages/ZXXQ/index", params);
        KLog.d("url", url);

        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", "资讯详情");
        startActivity(intent);
    }

    private void refresh(boolean logZero) {
        // Resetting to page 1 makes the next reply replace the list rather than append to it.
        curPage = 1;
        getIndexInfoMore(logZero);
    }

    /**
     * Sends curPage and itemsPerPage as strings together with the cached housingId, e.g. page 2 of
     * 20 goes out as "2" and "20".
     */
    private void getIndexInfoMore(boolean hasProgress) {
        presenter.queryCmuAppJpshowYDD("Y", housingId, "", String.valueOf(curPage), String.valueOf(itemsPerPage));
    }

    @Override
    public void queryCmuAppJpshowYDD(AppIndexInfosResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;

        // The pull indicator is stopped before the reply is examined, so it ends for every code,
        // failures included.
        ptrFrame.refreshComplete();
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取活动信息:" + response.getMsg());
            List<AppIndexInfosResponse.AppIndexInfoBean> qualityBeans = response.getObj();

            // A successful reply with no list ends paging and leaves the items already shown
            // unchanged.
            if (qualityBeans == null) {
                infoAdapter.loadMoreEnd();
                return;
            }
            if (curPage == 1) {
                infoAdapter.setNewData(qualityBeans);
            } else {
                infoAdapter.addData(qualityBeans);
            }

            KLog.d("qualityBeans >> page:" + curPage + "  size:" + qualityBeans.size() + "/");
            // With 20 per page, a page of 20 advances curPage and keeps load-more on, while a page
            // of 7 is taken as the last page and switches the footer to its end state.
            if (qualityBeans.size() < itemsPerPage) {//最后一页
                infoAdapter.loadMoreEnd();
            } else {
                curPage++;
                infoAdapter.loadMoreComplete();
            }
        } else if (response != null && "300".equals(response.getCode())) {
            // Code "300" ends paging but keeps the items already shown.
            infoAdapter.loadMoreEnd();
        } else {
            // A null reply or any other code clears the list, so the empty view appears.
            infoAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;
        try {
            ptrFrame.refreshComplete();
            // A network failure also ends load-more, so no further pages are requested until a
            // later reply replaces the data.
            infoAdapter.loadMoreEnd();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String s) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;
        try {
            ptrFrame.refreshComplete();
            infoAdapter.loadMoreEnd();
            XToast.show(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void indentifyNoData(int index, String fild) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
