/*
 * Shows a paged list of door-opening records for one house. onCreate binds the views, builds the
 * presenter and adapter, then calls refresh() to request page 1. The adapter's load-more callback
 * calls getRecords() for later pages. The presenter answers through the KeyOpenRecordView
 * callbacks, which replace or append rows and move page forward only after a full page arrives.
 * page and rows are shared by the request and response code, so each response is read against the
 * page number that was sent.
 */
package com.melreza.xch.view.house.tab.tabkeys;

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

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.KeysRecordAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.response.myhome.KeysRecordResponse;
import com.melreza.xch.presenter.basepresenter.OpDoorRecordPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.baseview.KeyOpenRecordView;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class KeyOpenRecordActivity extends BaseActivity implements KeyOpenRecordView, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_records)
    RecyclerView rcvRecords;

    /**
     * Set in onCreate and released in onDestroy, which clears the bound view fields.
     */
    private Unbinder unbinder;
    private OpDoorRecordPresenter presenter;
    /**
     * Page number starting at 1, sent with the next request; it grows only when a response brings
     * exactly rows items.
     */
    private int page = 1;
    /**
     * Page size, also used as the adapter's preload count and as the full-page test in the
     * response handlers.
     */
    private int rows = 10;
    private String userId;
    private String houseId;
    private KeysRecordAdapter mRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door_record);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new OpDoorRecordPresenter(this);
        // init() must run before refresh(), because getRecords() reads userId and houseId, and the
        // response handlers use mRecordAdapter.
        init();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void refresh(){
        // Resetting page to 1 makes the response handler replace the list instead of appending to
        // it.
        page=1;
        rows=10;
        getRecords();
    }

    private void init() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        // houseId comes from the launching Intent; if the extra is absent it is null and is passed
        // to the presenter as is.
        houseId = getIntent().getStringExtra("houseId");
        mRecordAdapter = new KeysRecordAdapter(new ArrayList<>());
        // Load-more starts when the list is scrolled to within rows (10) items of its end.
        mRecordAdapter.setPreLoadNumber(rows);
        // Load-more reuses getRecords() with the current page, so each trigger asks for the page
        // after the last full one.
        mRecordAdapter.setOnLoadMoreListener(this::getRecords,rcvRecords);
        rcvRecords.setLayoutManager(new LinearLayoutManager(this));
        rcvRecords.setAdapter(mRecordAdapter);
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView notice = view.findViewById(R.id.tv_no_content_notice);
        notice.setText("没有开门记录");
        // The adapter shows this view while the list has no rows.
        mRecordAdapter.setEmptyView(view);
    }

    private void getRecords() {
        presenter.getDoorRecord(userId, houseId, String.valueOf(page), String.valueOf(rows));
    }

    @Override
    public void queryOpenInfoByPaging(KeysRecordResponse response) {
        // Responses can arrive after the screen closes; a destroyed fragment manager means
        // onDestroy has run, so the result is dropped.
        if (getContext() == null || getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) { //activity销毁
            return;
        }

        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            if (response.getRecordsBean() == null) {
                XToast.show("获取开门记录失败,请稍后再试");
                return;
            }
            List<KeysRecordResponse.RecordBean> datas = response.getRecordsBean().getRecords();
            // Example: page 1 with 10 records replaces the list and page becomes 2; a later page
            // with 4 records is appended and load-more is ended.
            if(page==1){
                mRecordAdapter.setNewData(datas);
            }else {
                mRecordAdapter.addData(datas);
            }
            mRecordAdapter.loadMoreComplete();
            // A short, empty or null page means there is no more data, so loadMoreEnd stops
            // further requests.
            if (datas != null && datas.size() == rows) {
                page++; // 下次加载下一页
            }else {
                mRecordAdapter.loadMoreEnd();
            }
        } else {
            XToast.show(response.getMsg());
        }
    }

    /**
     * Handles a response the same way as queryOpenInfoByPaging, except that no toast is shown when
     * the code is "200".
     */
    @Override
    public void getDoorRecord(KeysRecordResponse response) {
        if (getContext() == null || getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) { //activity销毁
            return;
        }

        if ("200".equals(response.getCode())) {
            if (response.getRecordsBean() == null) {
                XToast.show("获取开门记录失败,请稍后再试");
                return;
            }
            List<KeysRecordResponse.RecordBean> datas = response.getRecordsBean().getRecords();
            if(page==1){
                mRecordAdapter.setNewData(datas);
            }else {
                mRecordAdapter.addData(datas);
            }
            mRecordAdapter.loadMoreComplete();
            if (datas != null && datas.size() == rows) {
                page++; // 下次加载下一页
            }else {
                mRecordAdapter.loadMoreEnd();
            }
        } else {
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void error() {
        //网络访问失败
        if (getContext() == null || getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            // activity销毁
            return;
        }
        // Marks the load-more footer as failed; page is unchanged, so a retry requests the same
        // page again.
        mRecordAdapter.loadMoreFail();
        // A failure while showing the toast is only printed, so this handler does not throw.
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        //服务器返回错误信息
        if (getContext() == null || getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            // activity销毁
            return;
        }
        // Same as error(), but shows the message supplied by the server.
        mRecordAdapter.loadMoreFail();
        try {
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so the getContext() null checks in the callbacks never
        // cause an early return.
        return this;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
