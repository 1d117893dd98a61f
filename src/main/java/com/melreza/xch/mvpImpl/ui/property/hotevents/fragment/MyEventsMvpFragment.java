/*
 * Shows the signed-in user's enrolled events for one order status as a paged list with
 * pull-to-refresh. newInstance puts the status in the arguments, onCreate reads the user and
 * housing ids, and onCreateView binds the views, reads the status, builds the list and asks for
 * page 1 with a loading dialog. Every request goes through getMyEvents to the presenter, and its
 * callbacks getUserHotEvents and errorData close the dialog, stop the pull header and set the
 * adapter's load-more state. curPage is shared by the request and the callback. Tapping a row
 * opens the detail screen for a result, and a RESULT_OK reply reloads from page 1.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.activities.MyActivitiesAdapter;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyEnrolledResponse;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.MyEventsFragmentContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.MyEventsFragmentPresenter;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyHotEventInfoMvpActivity;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动 ui
 */
public class MyEventsMvpFragment extends LifecycleBaseFragment<MyEventsFragmentContact.presenter>
        implements MyEventsFragmentContact.view {

    public static final String TAG = "MyActivitiesFragment";
    /**
     * Request code used by toPayOrder; a RESULT_OK reply shows a payment-success toast and reloads
     * from page 1.
     */
    private static final int QUEST_PAY_ORDER = 1001;
    /**
     * Request code shared by both detail launches, so either kind of row reloads the list when the
     * detail screen returns RESULT_OK.
     */
    private static final int QUEST_ENROLL_DETAIL = 1002;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    @BindView(R.id.rcv_my_events)
    RecyclerView rcvMyEvents;

    MyActivitiesAdapter myAdapter;
    private HotEventsResponse.EventBean tempHot;

    private Unbinder unbinder;
    private View root;

    /**
     * Read once in onCreate, which runs before onCreateView sends the first request that carries
     * userId.
     */
    private String userId;
    private String housingId;

    /**
     * One-based page number. refresh resets it, and getUserHotEvents advances it only after a full
     * page. For example, 20 rows on page 1 move it to 2, and 7 rows on page 2 leave it at 2 and
     * end load-more.
     */
    private int curPage = 1;
    /**
     * Used as the requested page size, as the preload distance and as the full-page test in
     * getUserHotEvents, so these three always agree.
     */
    private int itemsPerPage = 20;

    /**
     * Sent with each request and handed back to both callbacks, which do not check it.
     */
    private static final String TAG_GET_USER_HOTEVENTS = "TAG_GET_USER_HOTEVENTS";

    /**
     * Filled from the arguments in onCreateView and sent as a string filter; it is -1 when the
     * arguments lack the key.
     */
    private int orderStatus;


    public MyEventsMvpFragment() {

    }

    @Override
    public MyEventsFragmentContact.presenter initPresenter() {
        return new MyEventsFragmentPresenter(this, this);
    }

    /**
     * Create the fragment through this method: onCreateView calls getArguments() with no null
     * check, so a bare constructor call without arguments fails there.
     */
    public static MyEventsMvpFragment newInstance(int orderStatus) {
        MyEventsMvpFragment fragment = new MyEventsMvpFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs here so that userId is set before onCreateView issues the first request.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_tab_my_activities, container, false);
        unbinder = ButterKnife.bind(this, root);

        orderStatus = getArguments().getInt("orderStatus", -1);

        initView();
        // The first load shows the dialog; pull-to-refresh passes false because the pull header
        // already shows progress.
        refresh(true);

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
    }

    private void initData(){
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is refused while load-more is running. refresh would reset curPage to 1,
                // and a late load-more reply would then go into the setNewData branch and replace
                // the list.
                return !myAdapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(false);
            }
        });

        myAdapter = new MyActivitiesAdapter(new ArrayList<>());
        // Load-more starts once a bound row is within itemsPerPage rows of the end.
        myAdapter.setPreLoadNumber(itemsPerPage);
        // Load-more does not reset curPage, so it asks for the page that the last full reply moved
        // curPage to.
        myAdapter.setOnLoadMoreListener(() -> getMyEvents(false), rcvMyEvents);
        myAdapter.setLoadMoreView(new CustomLoadMoreView());

        // The adapter shows this view whenever its data is empty, for example after an
        // unrecognised response code clears the list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvHint = emptyView.findViewById(R.id.tv_no_content_notice);
        tvHint.setText("此分类暂无记录");
        myAdapter.setEmptyView(emptyView);

        rcvMyEvents.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvMyEvents.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // actStatus 2 with orderStatus 0 marks an unpaid enrollment. Both branches open
                // the same detail screen with request code QUEST_ENROLL_DETAIL.
                HotEventsResponse.EventBean eventBean = myAdapter.getItem(position);

                // 待支付活动
                if (eventBean.getActStatus() == 2 && eventBean.getOrderStatus() == 0) { // 待支付
                    // 详情页
                    toDetailPayOrder(eventBean);
                } else {
                    // 查看详情
                    toMineDetail(eventBean);
                }
            }
        });
        rcvMyEvents.setAdapter(myAdapter);


    }


    /**
     * The order number is sent under the key "orderId", and the reply is handled in
     * onActivityResult under QUEST_PAY_ORDER.
     */
    private void toPayOrder(HotEventsResponse.EventBean eventBean) {
        String orderId = eventBean.getOrderNo();

        Intent intent = new Intent(getContext(), OrderPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    private void toDetailPayOrder(HotEventsResponse.EventBean eventBean) {
        Intent intent = new Intent(getContext(), MyHotEventInfoMvpActivity.class);
        intent.putExtra("event", eventBean);
        // A RESULT_OK from the detail screen reloads the list.
        startActivityForResult(intent, QUEST_ENROLL_DETAIL);
    }

    /**
     * Same launch as toDetailPayOrder. putExtra only accepts the bean if EventBean is Serializable
     * or Parcelable.
     */
    private void toMineDetail(HotEventsResponse.EventBean eventBean) {
        Intent intent = new Intent(getContext(), MyHotEventInfoMvpActivity.class);
        intent.putExtra("event", eventBean);
        startActivityForResult(intent, QUEST_ENROLL_DETAIL);
    }

    /**
     * Setting page 1 before the request makes getUserHotEvents replace the rows instead of
     * appending them.
     */
    private void refresh(boolean isShowDialog) {

        curPage = 1;
        getMyEvents(isShowDialog);

    }

    /**
     * 获取我的活动列表
     *
     * @param isShowDialog 是否显示加载框
     */
    private void getMyEvents(boolean isShowDialog) {
        // The dialog opened here is closed by whichever callback answers the request.
        if (isShowDialog) {
            showLoadingDialog("加载中");
        }
        // All numbers go out as strings; status 0 on the first page gives "0", "1", "20".
        presenter.getUserHotEvents(userId, String.valueOf(orderStatus), String.valueOf(curPage), String.valueOf(itemsPerPage),TAG_GET_USER_HOTEVENTS);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed reply leaves the list as it is.
        if (resultCode != Activity.RESULT_OK){
            return;
        }

        switch (requestCode) {
            case QUEST_PAY_ORDER:
                XToast.show("订单支付成功!");
                refresh(false); // 刷新界面
                break;
            case QUEST_ENROLL_DETAIL:
                refresh(false); // 刷新界面
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets ptrFrame and rcvMyEvents to null. Both callbacks wrap their dismiss and
        // refreshComplete calls in a try/catch.
        unbinder.unbind();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void getUserHotEvents(MyEnrolledResponse enrolledResponse, String tag) {
        // The dialog and pull header are settled first. An exception here is logged and caught, so
        // the adapter update below still runs.
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The code is compared as a string. "200" loads rows, "300" only ends load-more, and any
        // other code clears the list so the empty view shows.
        if ("200".equals(enrolledResponse.getCode())) {
            KLog.d("获取已报名的活动:" + enrolledResponse.getMsg());

            MyEnrolledResponse.MyJoined myJoined = enrolledResponse.getMyJoined();

            // An empty payload ends load-more without changing the rows already shown.
            if (myJoined == null) {
                myAdapter.loadMoreEnd();
                return;
            }

            List<HotEventsResponse.EventBean> list = myJoined.getActivities();

            // 下拉刷新
            if (curPage == 1) {
                // Page 1 replaces every row, which drops rows from an earlier load-more.
                myAdapter.setNewData(list);
            } else {
                // 加载更多
                myAdapter.addData(list);
            }

            KLog.d("activities >> page:" + curPage + "  size:" + list.size() + "/");
            // A short page ends paging. A full page advances curPage and re-arms load-more, so a
            // total of exactly 40 rows takes one more request that returns 0 rows.
            if (list.size() < itemsPerPage) {
                myAdapter.loadMoreEnd();
            } else {
                curPage++;
                myAdapter.loadMoreComplete();
            }

        } else if ("300".equals(enrolledResponse.getCode())){
            myAdapter.loadMoreEnd();
        } else {
            myAdapter.setNewData(new ArrayList<HotEventsResponse.EventBean>());
        }
    }

    @Override
    public void errorData(String errorMsg, String tag) {
        // Marks load-more as failed, dismisses the dialog, stops the pull animation and shows the
        // toast.
        try {
            // curPage stays unchanged, so retrying load-more asks for the same page again.
            myAdapter.loadMoreFail();
            dismissLoadingDialog();
            ptrFrame.refreshComplete();

            XToast.show(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
