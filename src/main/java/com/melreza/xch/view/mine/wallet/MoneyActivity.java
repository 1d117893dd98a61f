/*
 * Shows a paged, pull-to-refresh list of money entries for the cached user-center id. onCreate
 * binds the views, loads the cached ids, sets up the refresh frame and moneyAdapter, then asks the
 * presenter for page 1. Replies come back through getMoneyDetail, error or errorResult. curPage
 * ties these together: a pull sets it to 1, each full page of itemsPerPage moves it on, and
 * load-more asks for the page it holds, until a short or empty page stops paging.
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
import com.melreza.xch.adapter.mine.wallet.MoneyAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.mine.wallet.MoneyDetailResponse;
import com.melreza.xch.presenter.mine.wallet.MoneyPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.view.mine.view.MoneyView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class MoneyActivity extends BaseActivity implements MoneyView, OnTitleBarListener {

    /**
     * Page to ask for next, starting at 1; refresh resets it and a full page in getMoneyDetail
     * advances it.
     */
    private int curPage = 1;
    /**
     * Page size sent with each request, also the last-page threshold and the adapter's preload
     * count.
     */
    private int itemsPerPage = 20;
    private String userId;
    private String userCenterId;
    private String housingId;
    private MoneyAdapter moneyAdapter;
    MoneyPresenter presenter;
    private Unbinder unbinder;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_money)
    RecyclerView rcvMoney;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_money);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // The binding has to happen first, since tbTitlebar is used right after it.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // refresh(true) uses both the presenter and userCenterId, so these must be set up before
        // it runs.
        presenter = new MoneyPresenter(this);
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
                // A pull refreshes only when the list cannot scroll any further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });
        moneyAdapter = new MoneyAdapter(new ArrayList<>());
        // Load-more starts while up to itemsPerPage rows remain below the visible ones.
        moneyAdapter.setPreLoadNumber(itemsPerPage);
        // Asks for curPage, which the last full page has already moved to the next number.
        moneyAdapter.setOnLoadMoreListener(() -> getMoneyDetail(), rcvMoney);
        moneyAdapter.setLoadMoreView(new CustomLoadMoreView());
        View noContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        ((TextView) noContentView.findViewById(R.id.tv_no_content_notice)).setText("暂时没有幸福币明细");
        // Shown when the adapter holds no rows, for instance after an unexpected code clears it.
        moneyAdapter.setEmptyView(noContentView);

        rcvMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvMoney.addItemDecoration(new AdvanceDecoration(getContext(), 1));
        rcvMoney.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MoneyDetailResponse.MoneyIO item = (MoneyDetailResponse.MoneyIO) moneyAdapter.getItem(position);
            }
        });

        rcvMoney.setAdapter(moneyAdapter);
    }

    /**
     * Resetting to page 1 makes the reply overwrite the list rather than extend it.
     */
    private void refresh(boolean force) {
        curPage = 1;
        getMoneyDetail();
    }

    private void getMoneyDetail() {
        // The first request sends page "1" and size "20" as strings.
        presenter.getMoneyDetail(userCenterId, String.valueOf(curPage), String.valueOf(itemsPerPage));
    }

    @Override
    public void getMoneyDetail(MoneyDetailResponse response) {
        // Replies that arrive once the activity is gone are ignored, so its views are not touched.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;

        // Ends the pull animation for every kind of reply.
        ptrFrame.refreshComplete();
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取幸福币明细:" + response.getMsg());
            MoneyDetailResponse.MoneyDetail moneyDetail = response.getMoneyDetail();
            // Success without a detail block stops paging and keeps the rows already shown.
            if (moneyDetail == null) {
                moneyAdapter.loadMoreEnd();
                return;
            }
            List<MoneyDetailResponse.MoneyIO> moneyIOs = moneyDetail.getMoneyIOs();
            // The first page replaces every row; later pages append, and a null page adds nothing.
            if (curPage == 1)
                moneyAdapter.setNewData(moneyIOs);
            else if (moneyIOs != null)
                moneyAdapter.addData(moneyIOs);

            KLog.d("moneyIOs >> " + "page:" + curPage + "  size:" + (moneyIOs == null ? 0 : moneyIOs.size()) + "/");
            // E.g. a full 20-row page moves curPage from 1 to 2 and allows more loading; 12 rows
            // marks the end and leaves curPage as it is.
            if (moneyIOs == null || moneyIOs.size() < itemsPerPage) {
                moneyAdapter.loadMoreEnd();
            } else {
                curPage++;
                moneyAdapter.loadMoreComplete();
            }
        } else if (response != null && "300".equals(response.getCode())) {
            moneyAdapter.loadMoreEnd();
        } else {
            // A null reply or any other code clears the list so the empty view appears.
            moneyAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void error() {
        // On a network failure both the pull and load-more are finished and a retry toast is
        // shown.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;

        // Exceptions thrown while updating the views or the toast are printed, not rethrown.
        try {
            ptrFrame.refreshComplete();
            moneyAdapter.loadMoreEnd();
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
            ptrFrame.refreshComplete();
            moneyAdapter.loadMoreEnd();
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
        // The bound fields are cleared before the superclass destroys the activity.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, used as the Context for inflation and the item decoration.
        return this;
    }
}
