/*
 * Shows a paged, pull-to-refresh list of points entries for the user-center id read from the cache
 * helper. onCreate binds the views, reads the cached ids, wires the refresh frame and adapter,
 * then asks the presenter for page 1. The presenter replies through getIntegralDetail, error or
 * errorResult. curPage is the state shared across these calls: a pull resets it to 1, each full
 * page of itemsPerPage advances it, and a load-more request asks for whatever page it holds, so
 * the list grows page by page until a short or empty page ends it.
 */
package com.melreza.xch.view.mine.wallet;

import android.content.Context;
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
import com.melreza.xch.adapter.mine.wallet.IntegralsAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.mine.wallet.IntegralDetailResponse;
import com.melreza.xch.presenter.mine.wallet.IntegralsPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.view.mine.view.IntegralsView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class IntegralsActivity extends BaseActivity implements IntegralsView, OnTitleBarListener {

    /**
     * Next page to request, counted from 1; only refresh resets it and only a full page in
     * getIntegralDetail advances it.
     */
    private int curPage = 1;
    /**
     * Page size sent to the presenter, also the threshold for spotting the last page and the
     * adapter's preload count.
     */
    private int itemsPerPage = 20;
    private String userId;
    private String userCenterId;
    private String housingId;
    private IntegralsAdapter adapter;
    IntegralsPresenter presenter;
    private Unbinder unbinder;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_integrals)
    RecyclerView rcvIntegrals;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_integrals);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before tbTitlebar is used on the next line, or the field is still
        // null.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // The presenter and the cached ids must exist before refresh(true), which sends
        // userCenterId through the presenter.
        presenter = new IntegralsPresenter(this);
        initData();
        initView();
        refresh(true);
    }

    private void initData() {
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
                // A pull starts a refresh only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });
        adapter = new IntegralsAdapter(new ArrayList<>());
        // Load-more fires while up to itemsPerPage rows are still unseen, so the next page is
        // fetched ahead of the end.
        adapter.setPreLoadNumber(itemsPerPage);
        // Requests the page held in curPage, which the previous full page has already advanced.
        adapter.setOnLoadMoreListener(() -> getIntegrals(), rcvIntegrals);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        View noContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        ((TextView) noContentView.findViewById(R.id.tv_no_content_notice)).setText("暂时没有积分明细");
        // The empty view is shown whenever the adapter has no rows, e.g. after an unexpected
        // response code clears the list.
        adapter.setEmptyView(noContentView);

        rcvIntegrals.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvIntegrals.addItemDecoration(new AdvanceDecoration(getContext(), 1));
        rcvIntegrals.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralDetailResponse.IntegralIO item = (IntegralDetailResponse.IntegralIO) adapter.getData().get(position);
            }
        });

        rcvIntegrals.setAdapter(adapter);
    }

    /**
     * Going back to page 1 makes the next response replace the list instead of appending to it.
     */
    private void refresh(boolean force) {
        curPage = 1;
        getIntegrals();
    }

    private void getIntegrals() {
        // Page and size go as strings, e.g. "1" and "20" for the first request.
        presenter.getIntegralDetail(userCenterId, String.valueOf(curPage), String.valueOf(itemsPerPage));
    }

    @Override
    public void getIntegralDetail(IntegralDetailResponse response) {
        // Drops responses that arrive after the activity has gone, so its views are not touched.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;

        // The pull header is stopped for every outcome, success or not.
        ptrFrame.refreshComplete();
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取积分明细:" + response.getMsg());
            IntegralDetailResponse.IntegralDetail detail = response.getDetail();
            // A successful reply without a detail block ends paging and leaves the rows already
            // shown.
            if (detail == null) {
                adapter.loadMoreEnd();
                return;
            }
            List<IntegralDetailResponse.IntegralIO> integrals = detail.getIntegrals();
            // Page 1 replaces all rows, so a refresh drops older pages; later pages append, and a
            // null list adds nothing.
            if (curPage == 1)
                adapter.setNewData(integrals);
            else if (integrals != null)
                adapter.addData(integrals);

            KLog.d("integrals >> " + "page:" + curPage + "  size:" + (integrals == null ? 0 : integrals.size()) + "/");
            // E.g. 20 rows on page 1 moves curPage to 2 and re-arms load-more; 7 rows, or none,
            // means the last page, so curPage stays and paging stops.
            if (integrals == null || integrals.size() < itemsPerPage) {
                adapter.loadMoreEnd();
            } else {
                curPage++;
                adapter.loadMoreComplete();
            }
        } else if (response != null && "300".equals(response.getCode())) {
            adapter.loadMoreEnd();
        } else {
            // A null response or any other code empties the list, which shows the empty view.
            adapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void error() {
        // Network failure ends both the pull and load-more, so scrolling asks for no further page.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;

        // Any exception from the views or the toast is printed and not passed on.
        try {
            ptrFrame.refreshComplete();
            adapter.loadMoreEnd();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String message) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;

        try {
            adapter.loadMoreEnd();
            ptrFrame.refreshComplete();
            // The message comes from the presenter and is shown as it is.
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the superclass tears the activity down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context for inflation and the item decoration in
        // initView.
        return this;
    }
}
