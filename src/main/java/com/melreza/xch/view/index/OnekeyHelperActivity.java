/*
 * Lists help phone entries for the cached user and housing ids and lets the user dial one.
 * onCreate reads the ids, sets up the list and pull-to-refresh, then asks the presenter for the
 * list. Every pull repeats the same whole-list request, and replies arrive in getHousingHelpInfo,
 * error or errorResult. Code "200" replaces the list with the returned entries, and "300" replaces
 * it with an empty one, which brings up the empty view. Tapping an entry's call icon hands its
 * number to the system dialer.
 */
package com.melreza.xch.view.index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.PropertyYellowPageAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.presenter.index.OnekeyHelperPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.index.view.OnekeyHelperView;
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

public class OnekeyHelperActivity extends BaseActivity implements OnekeyHelperView, OnTitleBarListener {

    private Unbinder unbinder;
    OnekeyHelperPresenter presenter;
    private String userId;
    private String housingId;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_yellow_page)
    RecyclerView rcvYellowPage;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * The list last handed to the adapter; each accepted reply replaces it.
     */
    private List<HousingHelpInfoResponse.HousingHelpInfo> helps;

    PropertyYellowPageAdapter yellowPageAdapter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_quickhelp);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new OnekeyHelperPresenter(this);
        // initData has to run first, because the request sent by refresh uses userId and
        // housingId.
        initData();
        initView();
        refresh(true);
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // With no load-more state on this list, only the scroll position decides whether a
                // pull may start.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refresh(true);
            }
        });
        yellowPageAdapter = new PropertyYellowPageAdapter(getContext(), new ArrayList<>());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("没有便民电话");
        yellowPageAdapter.setEmptyView(emptyView);
        rcvYellowPage.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvYellowPage.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getContext()), OrientationHelper.VERTICAL));
        rcvYellowPage.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only taps on the call icon react; other child clicks in the row are ignored.
                if (R.id.iv_call == view.getId()) {
                    // The number is read from the adapter's current data at the tapped position,
                    // so it matches the list as last replaced.
                    String phone = yellowPageAdapter.getData().get(i).getHelpPhone();
                    // An empty number shows an error toast instead of opening the dialer.
                    if (!StringUtils.isEmpty(phone)) {
                        callPhone(phone);
                    } else {
                        XToast.show("号码格式错误");
                    }
                }
            }
        });
        rcvYellowPage.setAdapter(yellowPageAdapter);
    }

    public void callPhone(String s) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is used here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The string is appended to "tel:" as it stands, e.g. 0123456 becomes tel:0123456.
        Uri data = Uri.parse("tel:" + s);
        intent.setData(data);
        Objects.requireNonNull(getContext()).startActivity(intent);
    }

    private void refresh(boolean logZero) {
        // Each refresh requests the whole list for the cached ids; there is no paging here.
        presenter.getHousingHelpInfo(userId, housingId);
    }

    @Override
    public void getHousingHelpInfo(HousingHelpInfoResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;
        // The indicator stops before the code is checked, so it ends for every reply.
        ptrFrame.refreshComplete();
        if ("200".equals(response.getCode())) {
            helps = response.getHelps();
            yellowPageAdapter.setNewData(helps);
        } else if ("300".equals(response.getCode())) {
            helps = new ArrayList<>();
            yellowPageAdapter.setNewData(helps);
        }
    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;
        try {
            // A network failure only stops the indicator and shows a toast; the list keeps its
            // current entries.
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String s) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;
        try {
            ptrFrame.refreshComplete();
            XToast.show(s);
        } catch (Exception e) {
            e.printStackTrace();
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
    public void indentifyNoData(int index, String fild) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the superclass teardown has run.
        unbinder.unbind();
    }

}
