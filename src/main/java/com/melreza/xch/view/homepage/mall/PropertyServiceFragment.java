/*
 * Shows a two-column grid of community services for the stored housing id, and reloads it on
 * pull-down or when the page becomes visible. onCreateView inflates and binds the layout, creates
 * the presenter, reads the type argument and the ids from MMkvHelper, and wires up the grid.
 * onViewCreated sends the first request. Results come back through the CServiceView callbacks:
 * getServiceList puts the service list nested in the response into the grid, while error and
 * errorResult stop the spinner and show a toast. Tapping a service opens ServiceDetailActivity
 * with that item.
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
import com.melreza.xch.adapter.homepage.mall.PropertyServiceQuickAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.mall.PropertyServiceResponse;
import com.melreza.xch.bean.homepage.mall.PropertyServiceResponse.ServicesBean;
import com.melreza.xch.bean.homepage.mall.PropertyServiceResponse.ServicesBean.ServiceBean;
import com.melreza.xch.presenter.homepage.mall.CServicePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.mall.view.CServiceView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class PropertyServiceFragment extends Fragment implements CServiceView {

    public static final String TAG = "PropertyServiceFragment";

    /**
     * Read from the "type" argument in initData, with a default of 1.
     */
    private int type;

    @BindView(R.id.rcv_service)
    RecyclerView rcvService;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private PropertyServiceQuickAdapter mServiceAdapter;

    /**
     * Set once the views are bound. Together with isVisible it decides whether init may send a
     * request.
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
     * Request code used when the service detail screen is opened.
     */
    private static final int TO_DETAIL = 1001;
    /**
     * Adapter position of the last tapped service, stored by toDetail.
     */
    private int clickPostion;

    private Unbinder unbinder;

    private View root;

    private CServicePresenter cServicePresenter;

    private String userId;
    private String username;

    private String housingId;

    /**
     * Puts the type in the arguments Bundle so that it survives when the system re-creates the
     * fragment.
     */
    public static PropertyServiceFragment newInstance(int type) {
        PropertyServiceFragment fragment = new PropertyServiceFragment();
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
        // Sets rcvService and ptrFrame to null. The binding throws if it is asked to unbind a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_property_service, container, false);
        // Fills rcvService and ptrFrame; this has to happen before initView uses them.
        unbinder = ButterKnife.bind(this, root);
        isPrepared = true;

        // Must exist before onViewCreated calls refresh, because the request goes through it.
        cServicePresenter = new CServicePresenter(this);

        // initData runs first so that housingId is set before the first request.
        initData();
        initView();

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        KLog.d(TAG, "onViewCreated");
        // First load on every view creation. init may send another request when the page is shown.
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
     * Restarts paging at page 1 and asks for the services again. The first load, the visibility
     * hook and pull-to-refresh all use it.
     */
    private void refresh(boolean isRefresh) {
        //页数置1
        curPage = 1;
        isEnd = false;

        getServices(isRefresh);

    }

    private void init() {

        // 必须在view初始化完了，当前Fragment可见的情况下才加载数据
        if (isVisible && isPrepared) {
            refresh(true);
        }
    }

    private void initData() {

        // getArguments() is only non-null when the fragment was built through newInstance.
        type = getArguments().getInt("type", 1);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        // housingId is the only value sent with the service request.
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Stops a horizontal drag, such as a pager swipe, from starting a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });

        // The adapter starts empty; getServiceList replaces its data in one go.
        mServiceAdapter = new PropertyServiceQuickAdapter(getActivity(), new ArrayList<ServiceBean>());

        rcvService.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcvService.addItemDecoration(new AdvanceDecoration(getActivity(), RecyclerView.VERTICAL));

        rcvService.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list at tap time, so it matches the item
                // shown.
                ServiceBean item = mServiceAdapter.getData().get(position);
                toDetail(item, position);
            }
        });
        rcvService.setAdapter(mServiceAdapter);

    }

    private void toDetail(ServiceBean item, int postion) {

        this.clickPostion = postion;

        Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
        // The item is passed as an extra, so ServiceBean has to be Serializable or Parcelable.
        intent.putExtra("service", item);

        startActivityForResult(intent, TO_DETAIL);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getServices(boolean isFirst) {
        // Asks for the services of the housing id read in initData.
        cServicePresenter.getServiceList(housingId);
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
    public void getServiceDetail(BaseResponse baseResponse) {

    }

    @Override
    public void error() {
        // Skips all UI work when the fragment is detached or its fragment manager is missing or
        // destroyed.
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
            XToast.show(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getServiceList(PropertyServiceResponse response) {
        // Drops the response once the fragment no longer has a context.
        if (getContext() == null) {
            return;
        }

        // The spinner stops for every response that gets past the context check, including null
        // and non-200 ones; those leave the grid as it was.
        ptrFrame.refreshComplete();

        if (response != null) {
            //如果成功返回体
            //区分code
            if ("200".equals(response.getCode())) {
                // The list is nested as response, then services, then prolist. If either level is
                // null, the grid stays unchanged.
                if (response.getServices() != null) {
                    if (response.getServices().getProlist() != null) {
                        List<ServicesBean.ServiceBean> ServiceBeans = response.getServices().getProlist();
                        // Replaces the whole list instead of appending to it. For example, with 10
                        // services shown, a 3-item response leaves 3.
                        mServiceAdapter.setNewData(ServiceBeans);
                    }
                }

            }

        }

    }
}
