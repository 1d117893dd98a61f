/*
 * Shows the bound owner's property payment records as a paged list with pull-to-refresh and
 * scroll-triggered loading, and opens a detail screen when a record is tapped. onCreate binds the
 * views, builds the presenter, reads ids from the MMkvHelper cache, sets up the list and then asks
 * for page one. The presenter answers through queryPaymentRecord, error or errorResult. The
 * curPage field is shared by the request and the answer: refresh resets it to 1, and a full page
 * advances it. Page 1 replaces the list and later pages are appended.
 */
package com.melreza.xch.view.property.paymentre;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.property.payment.PaymentRecordAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.property.payment.PropertyPaymentRecordResponse;
import com.melreza.xch.presenter.property.payment.PropertyPaymentRecordPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyPaymentRecordsActivity extends BaseActivity implements OnTitleBarListener,PropertyPaymentRecordView {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rcv_payment_records)
    RecyclerView rcvPaymentRecords;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;


    /**
     * Holds the rows shown on screen; created in initView and filled only by queryPaymentRecord.
     */
    PaymentRecordAdapter recordAdapter;

    /**
     * 当前页码
     */
    private int curPage = 1;

    /**
     * 每Page条目数
     */
    private int itemsPerPage = 20;

    /**
     * 个人中心id
     */
    private String userCenterId;

    /**
     * 房屋id
     */
    private String housingId;

    /**
     * 业主id
     */
    private String userId;


    /**
     * 用户名
     */
    private String username;


    private Unbinder unbinder;

    /**
     * Built with this activity as its view, so its results come back through queryPaymentRecord,
     * error and errorResult.
     */
    PropertyPaymentRecordPresenter presenter;
    /**
     * Created in initView, so nothing may show or dismiss it before initView has run.
     */
    private KProgressHUD kProgressHUD;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment_records);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come first because tbTitlebar and the other bound fields stay null until it
        // runs.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new PropertyPaymentRecordPresenter(this);
        // initData must run before refresh so that userId is set, and initView before it because
        // getRecords shows kProgressHUD.
        initData();
        initView();
        // Only this first load shows the blocking progress dialog; pull-to-refresh and load-more
        // pass false.
        refresh(true);
    }


    /**
     * Receives clicks on the type and time labels; the generated binding class attaches this
     * handler.
     */
    @OnClick({R.id.tv_type, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type://选择筛选条件
                showChooseTypeDialog();
                break;
            case R.id.tv_time://选择时间
                showChooseTimeDialog();
                break;
        }
    }

    private void showChooseTypeDialog() {

    }

    private void showChooseTimeDialog() {

    }


    /**
     * 刷新
     */
    private void refresh(boolean showLoading) {
        // Back to page 1 so that queryPaymentRecord replaces the list instead of appending to it.
        curPage = 1;
        getRecords(showLoading);
    }

    /**
     * Shared by refresh and load-more; it leaves curPage unchanged, because the answer handler
     * decides whether to advance it.
     */
    private void getRecords(boolean showLoading) {
        if(showLoading){
            kProgressHUD.show();
        }
        presenter.queryPaymentRecord(userId, curPage, itemsPerPage);
    }


    /**
     * Loads the bound owner's ids from the cache; of these, only userId is passed to the
     * presenter.
     */
    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }


    protected void initView() {
        // The dialog is not cancellable, so the user cannot dismiss it while the first page loads.
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh shows its own header, so the progress dialog is not shown here.
                refresh(false);
            }
        });
        recordAdapter = new PaymentRecordAdapter(new ArrayList<>());
        // Load-more is set to trigger a full page's worth of items before the end of the list.
        recordAdapter.setPreLoadNumber(itemsPerPage);
        recordAdapter.setOnLoadMoreListener(() -> {
            // Unlike refresh, this leaves curPage as the last full page set it, so it fetches the
            // following page.
            getRecords(false);
        }, rcvPaymentRecords);
        recordAdapter.setLoadMoreView(new CustomLoadMoreView());
        rcvPaymentRecords.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvPaymentRecords.addItemDecoration(
                new AdvanceDecoration(Objects.requireNonNull(getContext()),
                        1));

        rcvPaymentRecords.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PropertyPaymentRecordResponse.PaymentRecord record =   recordAdapter.getItem(position);
                // A null item gets a toast asking the user to refresh instead of opening the
                // detail screen.
                if(record!=null){
                    toPaymentRecord(record);
                }else {
                    XToast.show("记录信息有误,请刷新后重试");
                }
            }
        });


        rcvPaymentRecords.setAdapter(recordAdapter);
        // The empty view appears whenever the adapter holds no rows, such as after an empty first
        // page or a failed first load.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        ((TextView) view.findViewById(R.id.tv_no_content_notice)).setText("暂时没有缴费记录");
        recordAdapter.setEmptyView(view);
    }

    private void toPaymentRecord(PropertyPaymentRecordResponse.PaymentRecord record) {
        Intent intent = new Intent(this,PropertyPaymentRecordDetailActivity.class);
        // The detail screen has to read the record under the same "record" key.
        intent.putExtra("record",record);
        startActivity(intent);
    }


    @Override
    public void queryPaymentRecord(PropertyPaymentRecordResponse response) {
        // The answer is dropped if the screen is already gone, so no views are touched after
        // teardown.
        if (getContext() == null) return;
        if((getFragmentManager()==null)||getFragmentManager().isDestroyed()) return;
        // Both loading indicators stop before the result is handled, whatever the response code.
        ptrFrame.refreshComplete();
        kProgressHUD.dismiss();
        // Example with itemsPerPage 20: page 1 returns 20 records, which replace the list, and
        // curPage becomes 2. A later page of 7 records is appended, and loadMoreEnd stops further
        // requests.
        if (response!= null && "200".equals(response.getCode())){
            KLog.d("获取缴费记录:"+response.getMsg());
            List<PropertyPaymentRecordResponse.PaymentRecord> records = response.getRecords();
            // A null list ends paging without changing the rows already shown.
            if(records == null){
                recordAdapter.loadMoreEnd();
                return;
            }
            if (curPage == 1) {
                recordAdapter.setNewData(records);
            } else {
                recordAdapter.addData(records);
            }
            KLog.d("records >> page:" + curPage + "  size:" + records.size() + "/");
            if (records.size() < itemsPerPage) {
                recordAdapter.loadMoreEnd();
            } else {
                curPage++;
                recordAdapter.loadMoreComplete();
            }
        } else if (response!= null &&  "300".equals(response.getCode())) {
            recordAdapter.loadMoreEnd();
        } else {
            // For any other code or a null response, a failed first page clears the list so that
            // the empty view shows. A failed later page keeps the rows and marks load-more as
            // failed so it can be retried.
            if (curPage == 1) {
                recordAdapter.setNewData(new ArrayList<>());
            } else {
                recordAdapter.loadMoreFail();
            }
        }
    }





    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }


    @Override
    public void error() {
        if (getContext() == null) return;
        if ((getSupportFragmentManager() != null) && (!getSupportFragmentManager().isDestroyed())) {
            try {
                ptrFrame.refreshComplete();
                kProgressHUD.dismiss();
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null) return;
        if ((getSupportFragmentManager() != null) && (!getSupportFragmentManager().isDestroyed())) {
            try {
                kProgressHUD.dismiss();
                ptrFrame.refreshComplete();
                recordAdapter.loadMoreFail();
                XToast.show(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the bound view fields are null, so no callback may touch them
        // afterwards.
        unbinder.unbind();
    }

}
