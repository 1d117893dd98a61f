/*
 * Shows the residents of one house and lets the user remove one after confirming. onCreate binds
 * the views and creates the presenter. It reads the house id, builds the spinner and list in init,
 * then calls refresh to ask the presenter for the residents. The presenter answers through the
 * HouseResidentsView callbacks below, and each callback dismisses the shared spinner. A successful
 * removal calls refresh again, so the list is reloaded after every change.
 */
package com.melreza.xch.view.mine;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.UserHouseResidentQuickAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHouseResidentsResponse;
import com.melreza.xch.presenter.mine.HouseResidentPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.view.mine.view.HouseResidentsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 住户信息详情
 */
public class HouseResidentsInfoActivity extends BaseActivity implements HouseResidentsView, OnTitleBarListener {
    private String userId;
    /**
     * Read from the "houseId" intent extra and sent with both the load request and the remove
     * request.
     */
    private String houseId;
    /**
     * One spinner is shared by loading and removing; init creates it, every callback dismisses it,
     * and onDestroy dismisses it too.
     */
    private KProgressHUD kProgressHUD;
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar       tbTitlebar;
    @BindView(R.id.rcv_residents)
    RecyclerView       rcvResidents;
    /**
     * Built with this activity as its view, so results come back through the callback methods
     * below.
     */
    HouseResidentPresenter presenter;
    UserHouseResidentQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_house_residents_info);
        presenter = new HouseResidentPresenter(this);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Fills the @BindView fields, so it must run after setContentView and before tbTitlebar is
        // used; the unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        houseId = getIntent().getStringExtra("houseId");
        // init must come before refresh, because refresh shows kProgressHUD and init is what
        // creates it.
        init();
        refresh();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        // Closes the spinner in case a request is still pending when the screen goes away.
        kProgressHUD.dismiss();
        super.onDestroy();
    }

    private void init() {
        // With a 300 ms grace time, the spinner only appears if the operation is still running
        // after 300 ms.
        kProgressHUD = KProgressHUD.create(Objects.requireNonNull(getContext()))
                                   .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true)
                                   .setGraceTime(300).setAnimationSpeed(2).setDimAmount(0.5f);
        // Starts empty; getHouseResidents replaces its data.
        adapter = new UserHouseResidentQuickAdapter(new ArrayList<>());

        rcvResidents.setLayoutManager(new LinearLayoutManager(this));
        rcvResidents.setAdapter(adapter);
        rcvResidents.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Of a row's child views, only btn_remove is handled.
                if (i == R.id.btn_remove) {
                    UserHouseResidentsResponse.HouseResident resident =
                            (UserHouseResidentsResponse.HouseResident) adapter.getItem(position);
                    // Rows with no item or an empty personId are skipped, because removal is keyed
                    // by personId.
                    if (resident != null && !StringUtils.isEmpty(resident.getPersonId())) {
                        removeResident(resident.getPersonId());
                    }
                }
            }
        });

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView    tvNoContent = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContent.setText("住户加载失败");
        // The adapter shows this view instead of rows whenever its list is empty.
        adapter.setEmptyView(emptyView);
    }

    private void removeResident(String personId) {
        // The dialog cannot be dismissed by tapping outside it; only the positive button sends the
        // request, and the negative one just closes it.
        new AlertDialog(getContext()).builder().setTitle("注意:正在移除住户")
                                     .setMsg("请与住户充分沟通确认后谨慎操作!")
                                     .setPositiveButton("移除", view -> {
                                         // The spinner is shown before the request; the
                                         // removeResidents, error or errorResult callback
                                         // dismisses it.
                                         kProgressHUD.setLabel("操作中").show();
                                         presenter.removeResidents(houseId, personId);
                                     })
                                     .setNegativeButton("取消", view -> {
                                     }).setCancelable(false).show();
    }

    private void refresh() {
        kProgressHUD.setLabel("加载门卡...").setCancellable(true).show();
        presenter.getHouseResidents(houseId);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // do nothing...
    }

    @Override
    public void onTitleClick(View v) {
        // do nothing...
    }

    @Override
    public void getHouseResidents(UserHouseResidentsResponse response) {
        // Each callback first checks that the activity still has a usable context and manager, and
        // returns early otherwise.
        if (getContext() == null) return;
        if (getFragmentManager() == null) return;
        if (getFragmentManager().isDestroyed()) return;
        try {
            kProgressHUD.dismiss();
            List<UserHouseResidentsResponse.HouseResident> residents = response.getHouseResidents();
            // A null list and an empty list both become a new empty list, which brings up the
            // empty view.
            if (residents != null && residents.size() > 0) {
                adapter.setNewData(residents);
            } else {
                adapter.setNewData(new ArrayList<>());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void removeResidents(BaseResponse response) {
        if (getContext() == null) return;
        if (getSupportFragmentManager() == null) return;
        if (getSupportFragmentManager().isDestroyed()) return;
        try {
            kProgressHUD.dismiss();
            XToast.show("操作成功!");
            // Reloads the list so the removed resident no longer appears; this shows the spinner
            // again.
            refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void error() {
        if (getContext() == null) return;
        if (getSupportFragmentManager() == null) return;
        if (getSupportFragmentManager().isDestroyed()) return;
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void errorResult(String errorMsg) {
        if (getContext() == null) return;
        if (getSupportFragmentManager() == null) return;
        if (getSupportFragmentManager().isDestroyed()) return;
        try {
            kProgressHUD.dismiss();
            XToast.show(errorMsg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
