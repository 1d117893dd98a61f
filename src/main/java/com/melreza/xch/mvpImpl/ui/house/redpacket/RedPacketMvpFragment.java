/*
 * Shows one tab's list of red packets with pull-to-refresh and paged loading, and opens a detail
 * dialog when a row is tapped. The type argument decides the behaviour: only type 1 asks the
 * presenter for the user's packets, and any other type just ends the refresh and shows the empty
 * view. Requests go out through the presenter, and its answers come back through
 * queryPersonRedPackets, getRedpackDetail or errorData, which update the adapter, the paging state
 * and the empty view. refresh resets curPage to 1, and curPage goes up only after a full page
 * arrives.
 */
package com.melreza.xch.mvpImpl.ui.house.redpacket;

import android.content.Intent;
import android.os.Bundle;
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
import com.melreza.xch.bean.redpacket.PerGrantAdvInfoResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.redpacket.QueryPersonRedPacketsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.house.redpacket.RedPacketFragmentContact;
import com.melreza.xch.mvpImpl.presenter.house.redpacket.RedPacketFragmentPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RedPacketMvpFragment
    extends LifecycleBaseFragment<RedPacketFragmentContact.presenter>
    implements RedPacketFragmentContact.view {

    public static final String TAG = "RedPacketFragment";
    /**
     * Tag sent with the list query so the presenter can pass it back to the callbacks.
     */
    private static final String TAG_USER_REDPACKETS = "TAG_USER_REDPACKETS";
    private static final String TAG_REDPACKETS_DETAIL = "TAG_REDPACKETS_DETAIL";
    private static final int TO_DETAIL = 1001;

    @BindView(R.id.rcv_red_packets)
    RecyclerView rcvRedPackets;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ll_no_content)
    View llNoContent;

    /**
     * Selects what the tab loads: 1 queries the user's packets, any other value loads nothing;
     * read in initData, with 1 as the default.
     */
    private int type;

    /**
     * True between onCreateView and onDestroyView, and together with isVisible it controls whether
     * init loads data.
     */
    private boolean isPrepared = false;
    // 是否可见
    private boolean isVisible = false;
    private boolean isloading = false;
    private boolean isEnd;
    /**
     * 1-based page number of the next request; refresh sets it back to 1 and a full page of
     * results moves it forward.
     */
    private int curPage = 1;
    /**
     * Used as the page size of each query and as the adapter's preload distance.
     */
    private int itemsPerPage = 20;
    private String userId;
    private String username;
    private String housingId;
    private RedPackageAdapter redAdapter;
    private RedDetail5Dialog rpDialog5;
    /**
     * Row index of the most recently tapped packet, recorded in toDetail.
     */
    private int clickPostion;
    private View root;
    private Unbinder unbinder;

    /**
     * Type is stored in the arguments bundle, so initData can read it again after the fragment is
     * recreated.
     */
    public static RedPacketMvpFragment newInstance(int type) {
        RedPacketMvpFragment fragment = new RedPacketMvpFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public RedPacketFragmentContact.presenter initPresenter() {
        return new RedPacketFragmentPresenter(this, this);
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
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_tab_redpacket, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Marks the views as bound, so a later visibility change can start a load through init.
        isPrepared = true;

        // Fills type and the cached ids that getRedPackets reads when onViewCreated runs the first
        // load.
        initData();

        initView();

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        KLog.d("HouseKeysFragment", "onViewCreated");

        // Loads the first page every time the view is created, whether or not the tab is currently
        // visible.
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
     * Starting again at page 1 makes the next response replace the adapter's data through
     * setNewData instead of appending to it.
     */
    private void refresh(boolean isRefresh) {
        curPage = 1;
        isEnd = false;
        getRedPackets(isRefresh);
    }

    /**
     * Loads only when the tab is visible and its view is bound; a visibility hint that arrives
     * before onCreateView does nothing here, and onViewCreated does that load instead.
     */
    private void init() {
        if (isVisible && isPrepared) {
            refresh(true);
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        // getArguments is expected to be non-null, because fragments are built through
        // newInstance.
        type = arguments.getInt("type", 1);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags are not taken as a pull, so swiping between pager tabs does not start a
        // refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is already scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });

        redAdapter = new RedPackageAdapter(getActivity(), new ArrayList<>());
        // With a preload number of 20, load-more fires while the user is still within 20 rows of
        // the end, before the list bottoms out.
        redAdapter.setPreLoadNumber(itemsPerPage);
        redAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more does not reset curPage, so it asks for the page that
                // queryPersonRedPackets already advanced to.
                getRedPackets(false);
            }
        }, rcvRedPackets);
        redAdapter.setLoadMoreView(new CustomLoadMoreView());

        rcvRedPackets.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvRedPackets.addItemDecoration(new AdvanceDecoration(getActivity(), 1));
        rcvRedPackets.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into the adapter's data list.
                QueryPersonRedPacketsResponse.PersonRed personRed = ((QueryPersonRedPacketsResponse.PersonRed) redAdapter.getData().get(position));
                // 进入红包详情
                toDetail(personRed, position);
            }
        });
        rcvRedPackets.setAdapter(redAdapter);
    }

    private void toDetail(QueryPersonRedPacketsResponse.PersonRed personRed, int position) {
        this.clickPostion = position;
        // The presenter's answer arrives in getRedpackDetail together with this same personRed.
        presenter.getRedpackDetail(personRed.getTotleId(), personRed, TAG_REDPACKETS_DETAIL);
    }

    private void show5rdRedPacketDetail(PreGetRedPacketResponse responseBean, String groupUuid,
                                        String rpAmount) {
        if (rpDialog5 != null) {
            rpDialog5 = null;
        }
        // A new dialog is built on every call, using the grant uuid taken from the response and
        // the amount passed in as text.
        rpDialog5 = RedDetail5Dialog.newInstance(responseBean,
                responseBean.getPreredbean()
                        .getRedPacketGrant()
                        .getUuid(),
                rpAmount);
        // requireNonNull throws NullPointerException if the fragment has no fragment manager, for
        // example when it is detached.
        rpDialog5.show(Objects.requireNonNull(getFragmentManager()), "toRpDetail");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getRedPackets(boolean refreshFlag) {
        switch (type) {
            case 1:
                presenter.queryPersonRedPackets(curPage, itemsPerPage, userId, TAG_USER_REDPACKETS);
                break;
            default:
                // No query exists for these types, so the refresh spinner is stopped here and the
                // empty view is shown at once.
                ptrFrame.refreshComplete();
                llNoContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible, init reloads page 1 if the view is bound; becoming hidden
        // only clears the flag.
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
        // Clears the bound view fields; isPrepared then goes false so later visibility changes do
        // not load into views that no longer exist.
        unbinder.unbind();
        isPrepared = false;
    }

    @Override
    public void queryPersonRedPackets(QueryPersonRedPacketsResponse responseBean, String tag) {
        // The response can arrive after onDestroyView, when unbind has already set ptrFrame to
        // null.
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.refreshComplete();
        // Counts as data only with code "200" and a non-empty list.
        if ("200".equals(responseBean.getCode())
                && null != responseBean.getPersonRedBean()
                && null != responseBean.getPersonRedBean().getReds()
                && responseBean.getPersonRedBean().getReds().size() > 0) {
            List<QueryPersonRedPacketsResponse.PersonRed> red = responseBean.getPersonRedBean().getReds();
            // Page 1 replaces the list, and later pages are appended.
            if (curPage == 1) {
                redAdapter.setNewData(red);
            } else {
                redAdapter.addData(red);
            }

            redAdapter.loadMoreComplete();
            // A full page suggests more data may follow: 20 rows moves curPage from 1 to 2 for the
            // next load-more, while 7 rows calls loadMoreEnd and no further pages are asked for.
            if (null != red && red.size() == itemsPerPage) {
                curPage++;

            } else {
                redAdapter.loadMoreEnd();
            }
        } else if ("200".equals(responseBean.getCode()) && curPage > 1) {
            redAdapter.loadMoreEnd();
        }
        // The empty view follows whatever the adapter holds after this response, including when
        // the code was not "200".
        if (redAdapter.getData().size() == 0) {
            llNoContent.setVisibility(View.VISIBLE);
        } else {
            llNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRedpackDetail(PerGrantAdvInfoResponse responseBean,
                                 QueryPersonRedPacketsResponse.PersonRed personRed, String tag) {
        // Codes "201" and "202" open the same dialog and differ only in the code copied into the
        // bean; any other code opens nothing.
        if ("201".equals(responseBean.getCode())) {
            // 进入红包阶段五
            PreGetRedPacketResponse beant = new PreGetRedPacketResponse(responseBean.getRedBean().getRedPacketAdvert(), responseBean.getRedBean().getRedPacketGrant());
            beant.setCode("201");
            show5rdRedPacketDetail(beant,
                    personRed.getTotleId(),
                    String.valueOf(personRed.getAmount()));
        } else if ("202".equals(responseBean.getCode())) {
            PreGetRedPacketResponse beant = new PreGetRedPacketResponse(responseBean.getRedBean().getRedPacketAdvert(), responseBean.getRedBean().getRedPacketGrant());
            beant.setCode("202");
            show5rdRedPacketDetail(beant,
                    personRed.getTotleId(),
                    String.valueOf(personRed.getAmount()));
        }
    }

    @Override
    public void errorData(String message, String tag) {
        // After onDestroyView ptrFrame is null, and the NullPointerException that refreshComplete
        // would throw is caught here.
        try {
            ptrFrame.refreshComplete();
            // Marks a page load that was still running as failed, so the load-more footer leaves
            // its loading state.
            if (redAdapter.isLoading()) {
                redAdapter.loadMoreFail();
            }
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
