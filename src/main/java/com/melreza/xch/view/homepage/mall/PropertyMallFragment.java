/*
 * Shows a two-column grid of mall goods for one category, and reloads it on pull-down or when the
 * fragment becomes visible. onCreateView inflates and binds the layout, creates the presenter,
 * reads the category from the arguments and the ids from MMkvHelper, then wires up the grid.
 * onViewCreated then sends the first request. The presenter answers through the CMallView
 * callbacks: getMallList puts the goods into the grid, while error and errorResult stop the
 * pull-to-refresh spinner and show a toast. Tapping a good opens MallGoodDetailActivity with that
 * item.
 */
package com.melreza.xch.view.homepage.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.melreza.xch.adapter.homepage.mall.PropertyMallQuickAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.mall.PropertyMallIndexResponse;
import com.melreza.xch.bean.homepage.mall.PropertyMallIndexResponse.MallGoodBean;
import com.melreza.xch.presenter.homepage.mall.CMallPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.mall.view.CMallView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class PropertyMallFragment extends Fragment implements CMallView {

    public static final String TAG = "PropertyMallFragment";

    /**
     * Category read from the "type" argument, with a default of 1. It is sent to the presenter as
     * text, so newInstance(2) requests "2".
     */
    private int type;

    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private PropertyMallQuickAdapter mMallAdapter;

    /**
     * Set to true in onCreateView once the views are bound. Together with isVisible it gates the
     * load in init, so a visibility hint that arrives before the view exists sends no request.
     */
    private boolean isPrepared = false;
    private boolean isVisible = false;

    private boolean isloading = false;
    /**
     * Every refresh resets this to 1 and resets isEnd to false.
     */
    private int curPage = 1;
    private int itemsPerPage = 10;
    private boolean isEnd;

    /**
     * Request code passed to startActivityForResult when a good's detail screen is opened.
     */
    private static final int TO_DETAIL = 1001;
    /**
     * Adapter position of the last tapped good, stored by toDetail.
     */
    private int clickPostion;

    private Unbinder unbinder;

    private View root;

    private CMallPresenter cMallPresenter;

    private String personId;
    private String username;

    private String housingBusinessId;
    private String housingId;

    /**
     * Puts the category in the arguments Bundle so that it survives when the system re-creates the
     * fragment; onCreateView reads it back.
     */
    public static PropertyMallFragment newInstance(int type) {
        PropertyMallFragment fragment = new PropertyMallFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets ptrFrame and rcvGoods to null. getMallList checks ptrFrame for null, so any
        // response that arrives after this is dropped. The binding throws if it is asked to unbind
        // a second time.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_property_mall, container, false);
        // Fills rcvGoods and ptrFrame from the inflated root; this has to happen before initView,
        // which uses both.
        unbinder = ButterKnife.bind(this, root);
        isPrepared = true;

        // The presenter must exist before onViewCreated calls refresh, because the request goes
        // through it.
        cMallPresenter = new CMallPresenter(this);

        // getArguments() is only non-null when the fragment was built through newInstance.
        type = getArguments().getInt("type", 1);

        // The ids are loaded before any request, so getMallGoods sends the current housing
        // business id.
        refreshData();
        initView();

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        KLog.d(TAG, "onViewCreated");
        // First load. It runs on every view creation whatever the visibility, and init may send
        // another request when the page is shown.
        refresh(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Restarts paging at page 1 and sends a new request. The first load, the visibility hook and
     * pull-to-refresh all use it.
     */
    private void refresh(boolean isRefresh) {
        //页数置1
        curPage = 1;
        isEnd = false;

        getMallGoods(isRefresh);

    }

    private void init() {

        // 必须在view初始化完了，当前Fragment可见的情况下才加载数据
        if (isVisible && isPrepared) {
            refresh(true);
        }
    }

    /**
     * Reads the bound user and housing ids from MMkvHelper. They are captured once per view
     * creation, so later changes show up only after the view is rebuilt.
     */
    private void refreshData() {
        personId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();

        housingBusinessId = MMkvHelper.INSTANCE.getHousingBusinessId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        // Ties the header's last-updated time to this fragment.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Stops a horizontal drag, such as a pager swipe, from starting a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the grid content can be pulled down, which means it is
                // scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });

        // The adapter starts empty; getMallList replaces its data in one go with setNewData.
        mMallAdapter = new PropertyMallQuickAdapter(getActivity(), new ArrayList<MallGoodBean>());

        rcvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcvGoods.addItemDecoration(new AdvanceDecoration(getActivity(), RecyclerView.VERTICAL));

        rcvGoods.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list. It is read at tap time so that
                // it matches what is on screen.
                MallGoodBean item = mMallAdapter.getData().get(position);
                toDetail(item, position);
            }
        });
        rcvGoods.setAdapter(mMallAdapter);

    }

    private void toDetail(MallGoodBean item, int postion) {

        this.clickPostion = postion;

        Intent intent = new Intent(getActivity(), MallGoodDetailActivity.class);
        // The item is passed as an extra, so MallGoodBean has to be Serializable or Parcelable.
        intent.putExtra("mallgood", item);

        startActivityForResult(intent, TO_DETAIL);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getMallGoods(boolean isFirst) {
        // Sends the housing business id and the category as a string; for example, type 1 is sent
        // as "1".
        cMallPresenter.getMallIndexGoods(housingBusinessId, String.valueOf(type));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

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
    }

    @Override
    public void getMallDetail(BaseResponse baseResponse) {
    }

    @Override
    public void error() {
        // Skips all UI work when the fragment is detached or its fragment manager is missing or
        // destroyed, because the spinner and the toast would have no valid screen.
        if (getContext() == null ||
                getFragmentManager() == null
                ) {
            return;
        }
        if (getFragmentManager().isDestroyed()) {
            return;
        }

        // Any exception from stopping the refresh or showing the toast is printed and swallowed,
        // so the callback does not pass it on.
        try {
            ptrFrame.refreshComplete();
            // A generic network-failure message asking the user to try again.
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String result) {

        if (getContext() == null ||
                getFragmentManager() == null
                ) {
            return;
        }
        if (getFragmentManager().isDestroyed()) {
            return;
        }


        try {
            ptrFrame.refreshComplete();
            // Shows the message supplied by the server as it is.
            XToast.show(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMallList(PropertyMallIndexResponse response) {
        // ptrFrame is null once onDestroy has unbound the views, so a late response is ignored.
        if (ptrFrame == null) {
            return;
        }
        // The spinner stops for every response, including null and non-200 ones; those leave the
        // grid as it was.
        ptrFrame.refreshComplete();

        if (response != null) {
            //如果成功返回体
            //区分code
            if ("200".equals(response.getCode())) {
                if (response.getGoodBeans() != null) {
                    List<MallGoodBean> datas = response.getGoodBeans();
                    // Replaces the whole list instead of appending to it. For example, with 10
                    // goods shown, a 4-item response leaves 4.
                    mMallAdapter.setNewData(datas);
                }

            }

        }

    }


}
