/*
 * Shows the happiness-coin detail records for the cached user-center id as a paged list.
 * Pull-to-refresh restarts at page 1, and scrolling near the end fetches the next page. Requests
 * go out through the private no-argument getMoneyDetail, and the presenter answers through the
 * two-argument overload of the same name or through errorData. Each request tag carries curPage,
 * so a reply counts only while it matches the page now expected. curPage advances only when a
 * reply fills itemsPerPage rows.
 */
package com.melreza.xch.mvpImpl.ui.mine.wallet;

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
import com.melreza.xch.bean.mine.wallet.MoneyDetailResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.wallet.MoneyContact;
import com.melreza.xch.mvpImpl.presenter.mine.wallet.MoneyPresenter;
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
 * describe: 幸福币明细界面
 */

public class MoneyMvpActivity extends LifecycleBaseActivity<MoneyContact.presenter> implements MoneyContact.view, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.rcv_money)
    RecyclerView rcvMoney;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private Unbinder unbinder;
    private MoneyAdapter moneyAdapter;

    private String userId;
    private String housingId;
    private String userCenterId;

    /**
     * Next page to request; reset to 1 by refresh and raised only after a full page.
     */
    private int curPage = 1;
    /**
     * Sent as the page size and used as the full-page threshold when deciding whether more pages
     * exist.
     */
    private int itemsPerPage = 20;

    /**
     * The page number is appended to this prefix, giving tags such as TAG_GET_MONEY1.
     */
    private static final String TAG_GET_MONEY = "TAG_GET_MONEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_money);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must precede use of tbTitlebar and the other bound views, which are null until this
        // call.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Loads userCenterId before initView and refresh, because every request sends it.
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
                // Lets a pull begin only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });
        moneyAdapter = new MoneyAdapter(new ArrayList<>());
        // Load-more triggers once 20 rows or fewer remain below the visible area.
        moneyAdapter.setPreLoadNumber(itemsPerPage);
        moneyAdapter.setOnLoadMoreListener(() -> getMoneyDetail(), rcvMoney);
        moneyAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Displayed by the adapter whenever its list is empty, such as after an unexpected
        // response code.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContent = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContent.setText("暂时没有幸福币明细");
        moneyAdapter.setEmptyView(emptyView);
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

    private void refresh(boolean fresh) {
        // With curPage back at 1, the reply replaces the list, and a page-2 reply still in flight
        // no longer matches the tag.
        curPage = 1;
        getMoneyDetail();
    }

    /**
     * Distinct from the callback of the same name below: this one sends a request. For example,
     * the fourth page goes out with tag TAG_GET_MONEY4.
     */
    private void getMoneyDetail() {
        presenter.getMoneyDetail(
                userCenterId,
                String.valueOf(curPage),
                String.valueOf(itemsPerPage),
                TAG_GET_MONEY + curPage
        );
    }

    @Override
    public void getMoneyDetail(MoneyDetailResponse response, String tag) {
        // A reply for another page than curPage (a load-more overtaken by a refresh) is dropped.
        if (!(TAG_GET_MONEY + curPage).equals(tag)) {
            return;
        }
        // Ends the pull-down header on every accepted reply, whatever its code.
        ptrFrame.refreshComplete();
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取幸福币明细:" + response.getMsg());
            MoneyDetailResponse.MoneyDetail moneyDetail = response.getMoneyDetail();
            if (moneyDetail == null) {
                moneyAdapter.loadMoreEnd();
                return;
            }
            List<MoneyDetailResponse.MoneyIO> moneyIOs = moneyDetail.getMoneyIOs();
            // A first-page reply replaces the shown data; any later page is appended.
            if (curPage == 1) {
                moneyAdapter.setNewData(moneyIOs);
            } else if (moneyIOs != null) {
                moneyAdapter.addData(moneyIOs);
            }
            KLog.d("moneyIOs >> " + "page:" + curPage + "  size" + ":" + (moneyIOs == null ? 0 : moneyIOs.size()) + "/");
            // Fewer rows than requested means no more pages. With 20 per page, a page-3 reply of
            // 12 rows ends load-more and keeps curPage at 3, while 20 rows raise it to 4.
            if (moneyIOs == null || moneyIOs.size() < itemsPerPage) {
                moneyAdapter.loadMoreEnd();
            } else {
                curPage = curPage + 1;
                moneyAdapter.loadMoreComplete();
            }
        } else if (response != null && "300".equals(response.getCode())) {
            moneyAdapter.loadMoreEnd();
        } else {
            // A null response or any other code clears the list, so the empty view appears.
            moneyAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void errorData(String e, String tag) {
        try {
            // Exceptions thrown here are caught and printed. Every failure ends load-more,
            // whichever tag it carries.
            ptrFrame.refreshComplete();
            moneyAdapter.loadMoreEnd();
            XToast.show(e);
        } catch (Exception es) {
            es.printStackTrace();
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
        // Clears the bound view fields before the activity finishes tearing down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public MoneyContact.presenter initPresenter() {
        return new MoneyPresenter(this, this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
