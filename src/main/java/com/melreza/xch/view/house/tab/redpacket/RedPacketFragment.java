/*
 * Shows the user's red packets in a list with pull-to-refresh and load-more, and opens a detail
 * dialog when an entry is tapped. onCreateView binds the views, creates the presenter, reads the
 * type argument and cached user ids, then sets up the list. onViewCreated starts a load, and so
 * does the first visible-hint change. The presenter answers through the RedPackageView callbacks,
 * which read curPage to decide whether a page replaces or extends the adapter data. Only type 1
 * queries the presenter; any other type just stops the refresh and shows the empty view.
 */
package com.melreza.xch.view.house.tab.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.RedPackageAdapter;
import com.melreza.xch.bean.redpacket.GetRedRecordsResponse;
import com.melreza.xch.bean.redpacket.PerGrantAdvInfoResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.redpacket.QueryPersonRedPacketsResponse;
import com.melreza.xch.presenter.homepage.redpacket.RedPkgPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.view.house.view.RedPackageView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ============================================================
 * 描   述： 我的红包Fragment
 * ============================================================
 **/
public class RedPacketFragment extends Fragment implements RedPackageView {
    public static final String TAG = "RedPacketFragment";
    @BindView(R.id.rcv_red_packets)
    RecyclerView rcvRedPackets;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private Unbinder unbinder;


    /**
     * isPrepared turns true once views are bound and false again in onDestroyView, and isVisible
     * mirrors the user-visible hint; init loads only when both hold, so a hint that arrives before
     * onCreateView never touches unbound views.
     */
    private boolean isPrepared = false;
    private boolean isVisible = false;
    private boolean isloading = false;
    private boolean isEnd;
    /**
     * 1-based index of the next page to request; it advances only when a full page arrives, and
     * refresh resets it to 1.
     */
    private int curPage = 1;
    /**
     * Page size sent with each query, and also the count that decides whether more pages may
     * exist.
     */
    private int itemsPerPage = 20;
    /**
     * Read from the arguments: 1 selects the person query, and any other value shows only the
     * empty view.
     */
    private int type;
    private String userId;
    private String username;
    private String housingId;
    private RedPackageAdapter redAdapter;
    private View root;

    @BindView(R.id.ll_no_content)
    View llNoContent;

    private RedDetail5Dialog rpDialog5;

    private int clickPostion;// 点击红包索引位位置

    RedPkgPresenter redPkgPresenter;
    private static final int TO_DETAIL = 1001;

    /**
     * Stores type in the arguments bundle under "type", where initData reads it back with 1 as the
     * default.
     */
    public static RedPacketFragment newInstance(int type) {
        RedPacketFragment fragment = new RedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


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

        // Binding must precede initView, which configures the bound ptrFrame and rcvRedPackets.
        root = inflater.inflate(R.layout.fragment_tab_redpacket, container, false);
        unbinder = ButterKnife.bind(this, root);

        isPrepared = true;
        // Created before initView, so load-more and item clicks always find a presenter.
        redPkgPresenter = new RedPkgPresenter(this);
        initData();
        initView();

        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        KLog.d("HouseKeysFragment", "onViewCreated");

        // Starts the first load once the view exists; setUserVisibleHint can trigger another
        // through init when the tab becomes visible.
        refresh(true);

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
     * Resetting to page 1 makes the response handler replace the adapter data instead of appending
     * to it.
     */
    private void refresh(boolean isRefresh) {
        curPage = 1;
        isEnd = false;
        getRedPackets(isRefresh);
    }

    private void init() {
        if (isVisible && isPrepared) {
            refresh(true);
        }
    }

    private void initData() {
        // Relies on the arguments set by newInstance; if the key is missing, type falls back to 1.
        type = getArguments().getInt("type", 1);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();

    }


    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal swipes are not taken as a pull to refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content can be pulled down, that is,
                // when it is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });


        redAdapter = new RedPackageAdapter(getActivity(), new ArrayList<QueryPersonRedPacketsResponse.PersonRed>());

        // Asks for the next page once the user scrolls within itemsPerPage (20) rows of the end of
        // the loaded data.
        redAdapter.setPreLoadNumber(itemsPerPage);
        redAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses curPage as the last response left it, so the request is for the
                // page after the last full one.
                getRedPackets(false);
            }
        }, rcvRedPackets);

        redAdapter.setLoadMoreView(new CustomLoadMoreView());

        rcvRedPackets.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvRedPackets.addItemDecoration(new AdvanceDecoration(getActivity(), 1));

        rcvRedPackets.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                QueryPersonRedPacketsResponse.PersonRed redPacket = (QueryPersonRedPacketsResponse.PersonRed) redAdapter.getData().get(position);
                toDetail(redPacket, position);
            }
        });

        rcvRedPackets.setAdapter(redAdapter);

    }

    private void toDetail(QueryPersonRedPacketsResponse.PersonRed redPacket, int position) {
        clickPostion = position;
        // The presenter replies through getRedpackDetail with the same PersonRed, whose total id
        // and amount are passed on to the dialog.
        redPkgPresenter.getRedpackDetail(redPacket.getTotleId(), redPacket);
    }


    //显示5rd红包详情
    private void show5rdRedPacketDetail(PreGetRedPacketResponse response, String redPacketId, String amount) {
        // Drops any earlier dialog reference, so each tap builds a new dialog instance.
        if (rpDialog5 != null) rpDialog5 = null;

        // The grant uuid taken from the response is passed as the dialog's id.
        rpDialog5 = RedDetail5Dialog.newInstance(response, response.getPreredbean().getRedPacketGrant().getUuid(), amount);
        // requireNonNull throws if the fragment is no longer attached to a fragment manager.
        rpDialog5.show(Objects.requireNonNull(getFragmentManager()), "toRpDetail");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getRedPackets(boolean getMore) {
        // Type 1 queries with the current page, the page size and the bound user id; the results
        // arrive in queryPersonRedPackets.
        if (type == 1) {
            redPkgPresenter.queryPersonRedPackets(curPage, itemsPerPage, userId);
        } else {//专属红包
            // Other types load nothing: the pull animation stops and the empty view is shown.
            ptrFrame.refreshComplete();
            llNoContent.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads through init, but only when the views are prepared; hiding just
        // records the state.
        if (getUserVisibleHint()) {
            isVisible = true;
            init();

        } else {
            isVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and clearing isPrepared keeps a later visibility change
        // from refreshing into views that no longer exist.
        unbinder.unbind();
        isPrepared = false;
    }

    @Override
    public void error() {
        // Callbacks can arrive after the fragment is detached or its manager is destroyed;
        // returning early keeps them from touching views in that state.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            // Only a load-more in progress is marked as failed; a failed pull refresh only has its
            // animation ended.
            if (redAdapter.isLoading()) {
                redAdapter.loadMoreFail();
            }
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String errorResult) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            // Ends the pull animation and shows the server's message to the user.
            ptrFrame.refreshComplete();
            XToast.show(errorResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryPersonRedPackets(QueryPersonRedPacketsResponse response) {

        // Besides detachment, ptrFrame is checked for null because onDestroyView clears the bound
        // views while a request may still be pending.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed() || ptrFrame == null) {
            return;
        }
        ptrFrame.refreshComplete();
        // Only code "200" updates the list; any other code, or a null response, leaves the data as
        // it is, yet the empty-view check below still runs.
        if (response != null && "200".equals(response.getCode())) {
            if (response.getPersonRedBean() != null && response.getPersonRedBean().getReds() != null && response.getPersonRedBean().getReds().size() > 0) {
                List<QueryPersonRedPacketsResponse.PersonRed> personReds = response.getPersonRedBean().getReds();
                // Page 1 replaces the data, so a pull refresh discards earlier pages; later pages
                // are appended.
                if (curPage == 1) {
                    redAdapter.setNewData(personReds);
                } else {
                    redAdapter.addData(personReds);
                }
                redAdapter.loadMoreComplete();
                // A full page means more may follow: with 20 per page, a page of 20 moves curPage
                // from 1 to 2, while a page of 13 ends loading so no further load-more is
                // requested.
                if (personReds != null && personReds.size() == itemsPerPage) {
                    curPage++;
                } else {
                    redAdapter.loadMoreEnd();
                }

            } else {
                // An empty or missing page also ends loading.
                redAdapter.loadMoreEnd();
            }
        }
        // The check uses the adapter's total data, so an empty later page keeps the earlier rows
        // visible and the empty view hidden.
        if (redAdapter.getData().size() == 0) {
            llNoContent.setVisibility(View.VISIBLE);
        } else {
            llNoContent.setVisibility(View.GONE);
        }

    }

    /**
     * Part of RedPackageView; this screen does nothing with it.
     */
    @Override
    public void queryPersonRedPacketInfo(GetRedRecordsResponse response) {

    }


    @Override
    public void getRedpackDetail(PerGrantAdvInfoResponse response, QueryPersonRedPacketsResponse.PersonRed personRed) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        if (response == null) {
            return;
        }
        // Codes "201" and "202" both rebuild a PreGetRedPacketResponse from the advert and the
        // grant, copy the code onto it and open the detail dialog; any other code shows nothing.
        if ("201".equals(response.getCode())) {
            PreGetRedPacketResponse prebean = new PreGetRedPacketResponse(response.getRedBean().getRedPacketAdvert(), response.getRedBean().getRedPacketGrant());
            prebean.setCode("201");
            show5rdRedPacketDetail(prebean, personRed.getTotleId(), String.valueOf(personRed.getAmount()));

        } else if ("202".equals(response.getCode())) {
            PreGetRedPacketResponse prebean = new PreGetRedPacketResponse(response.getRedBean().getRedPacketAdvert(), response.getRedBean().getRedPacketGrant());
            prebean.setCode("202");
            show5rdRedPacketDetail(prebean, personRed.getTotleId(), String.valueOf(personRed.getAmount()));
        }
    }

}
