/*
 * Shows a pull-to-refresh list of payment records for the bound user and housing, and opens a
 * detail screen when a row is tapped. onCreateView inflates the layout, binds views, reads the
 * record type from the arguments and the user and housing ids from MMkvHelper, then wires the
 * pull-down handler and the list adapter. onViewCreated, becoming visible to the user, and each
 * pull-down all go through refresh, which resets curPage to 1 and asks the presenter for records
 * only when type is 1. The presenter answers through getPaymentRecords or errorData, and both end
 * the pull-down animation before filling the list or showing a toast.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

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
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentRecordsResponse;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentRecordContact;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentRecordPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 缴费记录fragment
 */
public class PropertyPaymentRecordMvpFragment
        extends LifecycleBaseFragment<PropertyPaymentRecordContact.presenter>
        implements PropertyPaymentRecordContact.view {

    /**
     * Log tag used in onViewCreated.
     */
    public static final String TAG = "PropertyPaymentRecordMvpFragment";

    /**
     * Sent with the records request and handed back in the getPaymentRecords and errorData
     * callbacks.
     */
    private static final String TAG_PAYMENT_RECORD = "TAG_PAYMENT_RECORD";

    private static final String TAG_RECORD_DETAIL = "TAG_RECORD_DETAIL";

    private static final int TO_DETAIL = 1001;

    @BindView(R.id.rcv_payment_records)
    RecyclerView rcvPaymentRecords;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Created empty in initView and refilled with setNewData on each successful response.
     */
    private PaymentRecordQuickAdapter recordAdapter;


    /**
     * 通过 bundle 传入记录类型
     */
    public static PropertyPaymentRecordMvpFragment newInstance(int type) {
        PropertyPaymentRecordMvpFragment fragment = new PropertyPaymentRecordMvpFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initData reads; if it is absent, type falls back to 1, the
        // only value that sends a request.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Unbinder unbinder;

    private int curPage = 1;
    private int itemsPerPage = 20;

    private View root;

    private String userId;

    private String username;

    private String housingId;

    private int type;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public PropertyPaymentRecordContact.presenter initPresenter() {
        return new PropertyPaymentRecordPresenter(this, this);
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
        root = inflater.inflate(R.layout.fragment_tab_payment_record, container, false);
        unbinder = ButterKnife.bind(this, root);
        // initData runs before onViewCreated starts the first refresh, so type and the ids are set
        // when getPaymentRecords reads them.
        initData();
        initView();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        // First load of the list once the view hierarchy exists.
        refresh(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the list is reloaded from page 1, on top of the load
        // from onViewCreated.
        if (isVisibleToUser) {
            init();
            KLog.d("isVisibleToUser >"+isVisibleToUser);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void refresh(boolean isRefresh) {
        curPage = 1;

        getPaymentRecords();
    }

    /**
     * 获取缴费记录，仅类型为 1 时请求
     */
    private void getPaymentRecords() {
        // With any other type, no request is sent and the list keeps whatever it holds.
        if (type == 1) {
            presenter.getPaymentRecords(housingId, userId, TAG_PAYMENT_RECORD);
        }
    }

    private void init() {
        refresh(true);
    }

    private void initData() {
        // getArguments comes from newInstance; the default 1 applies when the key is missing.
        type = getArguments().getInt("type", 1);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);

        // Keeps horizontal swipes from starting a pull-down.
        ptrFrame.disableWhenHorizontalMove(true);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });


        recordAdapter = new PaymentRecordQuickAdapter(new ArrayList<PropertyPaymentRecordsResponse.PaymentRecord>());

        rcvPaymentRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvPaymentRecords.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the tapped row's record is
                // the one sent to the detail screen.
                toPaymentDetail(recordAdapter.getItem(position), position);
            }
        });
        rcvPaymentRecords.setAdapter(recordAdapter);

    }

    private void toPaymentDetail(PropertyPaymentRecordsResponse.PaymentRecord item,int currentItem) {
        Intent intent = new Intent(getContext(), PropertyRecordDetailMvpActivity.class);
        // The record goes as a Parcelable under "item", and the detail activity reads it with
        // getParcelableExtra; status is a fixed string shown there as the payment status.
        intent.putExtra("item", item);
        intent.putExtra("status", "\u5df2\u5b8c\u6210");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; they must not be used after this point.
        unbinder.unbind();
    }

    /**
     * 缴费记录返回，刷新列表
     */
    @Override
    public void getPaymentRecords(PropertyPaymentRecordsResponse paymentRecordsResponse,String tag) {
        try {
            // The spinner is stopped first so it ends even if filling the list fails; a callback
            // arriving after onDestroyView finds ptrFrame null, and that exception is caught and
            // printed.
            ptrFrame.refreshComplete();
            recordAdapter.setNewData(paymentRecordsResponse.getRecords());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorData(String msg,String tag) {
        try {
            // Same ordering as the success path: end the pull-down, then show the message as a
            // toast.
            ptrFrame.refreshComplete();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
