/*
 * Shows the points detail records for the user-center id cached in MMkvHelper as a paged list with
 * pull-to-refresh and load-more. onCreate binds the views, reads the cached ids, builds the list
 * and requests page 1. Pulling down and scrolling near the end both end in getIntegrals, which
 * asks the presenter for curPage. Replies come back through getIntegralDetail or errorData.
 * curPage is the only paging state: refresh resets it to 1, and it advances only after a reply
 * fills a whole page.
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
import com.melreza.xch.adapter.mine.wallet.IntegralsAdapter;
import com.melreza.xch.bean.mine.wallet.IntegralDetailResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.wallet.IntegralsContact;
import com.melreza.xch.mvpImpl.presenter.mine.wallet.IntegralsPresenter;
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
 * describe: 积分明细界面
 */

public class IntegralsMvpActivity extends LifecycleBaseActivity<IntegralsContact.presenter>
        implements IntegralsContact.view, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.rcv_integrals)
    RecyclerView rcvIntegrals;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;


    private Unbinder unbinder;
    private IntegralsAdapter adapter;

    private String userId;
    private String housingId;
    private String userCenterId;

    /**
     * Page to request next; starts at 1 and grows only when a reply brings a full page.
     */
    private int curPage = 1;
    /**
     * Page size sent to the presenter, and also the count below which a reply is taken as the last
     * page.
     */
    private int itemsPerPage = 20;

    /**
     * Prefix of the request tag; the page number is appended, e.g. TAG_GET_INTEGRAL2 for page 2.
     */
    private static final String TAG_GET_INTEGRAL = "TAG_GET_INTEGRAL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_integrals);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must come before the next line, since tbTitlebar stays null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Runs before the first request because getIntegrals sends userCenterId.
        initData();
        initView();
        refresh(true);
    }

    @Override
    public IntegralsContact.presenter initPresenter() {
        return new IntegralsPresenter(this, this);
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
        // With 20 as the preload number, load-more fires while 20 rows are still ahead, not only
        // at the last row.
        adapter.setPreLoadNumber(itemsPerPage);
        adapter.setOnLoadMoreListener(() -> getIntegrals(), rcvIntegrals);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter shows this when its data is empty, including after the error branch that
        // sets an empty list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContent = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContent.setText("暂时没有积分明细");
        adapter.setEmptyView(emptyView);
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

    private void refresh(boolean fresh) {
        // Resetting to 1 makes the next reply replace the list instead of appending, and makes the
        // tag of any pending later-page request stale.
        curPage = 1;
        getIntegrals();
    }

    private void getIntegrals() {
        // Page and size are sent as text; after page 1 fills its 20 rows, the next load-more sends
        // page 2 with the tag TAG_GET_INTEGRAL2.
        presenter.getIntegralDetail(
                userCenterId,
                String.valueOf(curPage),
                String.valueOf(itemsPerPage),
                TAG_GET_INTEGRAL + curPage
        );
    }


    @Override
    public void getIntegralDetail(IntegralDetailResponse response, String tag) {
        // After onDestroy, unbind has nulled ptrFrame and there is no screen left to update.
        if (ptrFrame == null) {
            return;
        }
        // A reply for another page than curPage (a load-more overtaken by a refresh) is dropped.
        if (!(TAG_GET_INTEGRAL + curPage).equals(tag)) {
            return;
        }
        ptrFrame.refreshComplete();
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取积分明细:" + response.getMsg());
            IntegralDetailResponse.IntegralDetail integralDetail = response.getDetail();
            if (integralDetail == null) {
                adapter.loadMoreEnd();
                return;
            }
            List<IntegralDetailResponse.IntegralIO> moneyIOs = integralDetail.getIntegrals();
            // Page 1 replaces the whole list, so a refresh discards earlier pages; later pages
            // append.
            if (curPage == 1) {
                adapter.setNewData(moneyIOs);
            } else if (moneyIOs != null) {
                adapter.addData(moneyIOs);
            }
            KLog.d("integrals >> " + "page:" + curPage + "  size" + ":" + (moneyIOs == null ? 0 : moneyIOs.size()) + "/");
            // A short page ends paging. Page 2 returning 7 of 20 calls loadMoreEnd and leaves
            // curPage at 2; a full 20 moves curPage to 3 and reopens load-more.
            if (moneyIOs == null || moneyIOs.size() < itemsPerPage) {
                adapter.loadMoreEnd();
            } else {
                curPage = curPage + 1;
                adapter.loadMoreComplete();
            }
        } else if (response != null && "300".equals(response.getCode())) {
            adapter.loadMoreEnd();
        } else {
            // Any other code, or a null response, empties the list and so brings up the empty
            // view.
            adapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void errorData(String e, String tag) {
        try {
            // The try block absorbs exceptions from these calls, such as when the views were
            // already cleared by unbind. No tag is checked here, so any failure stops load-more.
            ptrFrame.refreshComplete();
            adapter.loadMoreEnd();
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
        // unbind nulls the bound views; the null check in getIntegralDetail relies on this for
        // replies that arrive later.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
