/*
 * Shows a pull-to-refresh list of help phone entries for the user's stored housing, and opens the
 * dialer for an entry's number. onCreate binds the views, reads the user and housing ids from
 * MMkvHelper, builds the list, then asks the presenter for data behind a loading dialog. The
 * presenter answers through getHousingHelpInfo or errorData. Both end the pull refresh and the
 * dialog, and only a success code replaces the list. The ids must be loaded and the adapter built
 * before the first request, because the callback writes into yellowPageAdapter and ptrFrame.
 */
package com.melreza.xch.mvpImpl.ui.index.infomation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.PropertyYellowPageAdapter;
import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.index.infomation.IndexQuickHelpContact;
import com.melreza.xch.mvpImpl.presenter.index.infomation.IndexQuickHelpPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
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

public class IndexQuickHelpMvpActivity extends LifecycleBaseActivity<IndexQuickHelpContact.presenter> implements IndexQuickHelpContact.view, OnTitleBarListener {

    /**
     * Sent with every presenter request and handed back with each callback; this screen never
     * branches on it.
     */
    private static final String TAG_GET_HELPINFO = "TAG_GET_HELPINFO";
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_yellow_page)
    RecyclerView rcvYellowPage;
    PropertyYellowPageAdapter yellowPageAdapter;
    private Unbinder unbinder;
    /**
     * Holds the list last shown; each "200" or "300" response replaces it as a whole.
     */
    private List<HousingHelpInfoResponse.HousingHelpInfo> helps;
    private String userId;
    private String housingId;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_quickhelp);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must run before the next line, since tbTitlebar and the other @BindView fields stay null
        // until bound.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // Runs before refresh(true) so the request carries the stored ids; whatever MMkvHelper
        // returns, null included, is passed on unchanged.
        refreshData();
        // Builds the adapter and ptrFrame handler before the first request, whose callback uses
        // both.
        initView();
        refresh(true);
    }

    @Override
    public IndexQuickHelpContact.presenter initPresenter() {
        return new IndexQuickHelpPresenter(this, this);
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after super.onDestroy; a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
    }

    private void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags do not start a pull, so sideways gestures inside the list are not taken
        // as refreshes.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only begins when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No loading dialog here, because the pull header already shows progress.
                refresh(false);
            }
        });
        // Starts empty so the empty view below appears until a response fills the list.
        yellowPageAdapter = new PropertyYellowPageAdapter(getContext(), new ArrayList<>());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("没有便民电话");
        yellowPageAdapter.setEmptyView(emptyView);
        rcvYellowPage.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvYellowPage.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getContext()), LinearLayoutManager.VERTICAL));
        // Only clicks on the iv_call child are handled, and position indexes the adapter's current
        // data.
        rcvYellowPage.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (R.id.iv_call == id) {
                    String helpPhone = yellowPageAdapter.getData().get(position).getHelpPhone();
                    // A number that StringUtils reports as empty gets a toast instead of a dial
                    // attempt.
                    if (!StringUtils.isEmpty(helpPhone)) {
                        callPhone(helpPhone);
                    } else {
                        XToast.show("号码格式错误");
                    }
                }
            }
        });

        rcvYellowPage.setAdapter(yellowPageAdapter);
    }

    //打电话跳转到系统拨号界面
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user places the call
        // and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        Objects.requireNonNull(getContext()).startActivity(intent);
    }

    private void refresh(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) showLoadingDialog("加载中");
        presenter.getHousingHelpInfo(userId, housingId, TAG_GET_HELPINFO);
    }

    @Override
    public void getHousingHelpInfo(HousingHelpInfoResponse response, String tag) {
        // A failure while ending the refresh or dismissing the dialog is only printed, so the list
        // update below still runs.
        try {
            ptrFrame.refreshComplete();
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Codes are compared as strings. "200" shows the returned helps, "300" swaps in an empty
        // list so the empty view appears, and any other code keeps the current list.
        if ("200".equals(response.getCode())) {
            helps = response.getHelps();
            yellowPageAdapter.setNewData(helps);
        } else if ("300".equals(response.getCode())) {
            helps = new ArrayList<>();
            yellowPageAdapter.setNewData(helps);
        }

    }

    @Override
    public void errorData(String msg, String tag) {
        // Stops both progress indicators and toasts the message; the list shown keeps its current
        // data.
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context for the adapter, the inflater, the item
        // decoration and the dialer intent.
        return this;
    }
}
