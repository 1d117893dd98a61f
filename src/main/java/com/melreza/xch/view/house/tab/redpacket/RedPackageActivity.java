/*
 * Lists the signed-in user's red packets. onCreate sets the layout and status bar color, binds the
 * views and creates RedPkgPresenter with this activity as its view. It then reads the user and
 * housing ids from MMkvHelper and, if a user id exists, calls queryPersonRedPackets on the
 * presenter with 1, 1000 and that id. The RedPackageView callback queryPersonRedPackets fills the
 * adapter and toggles the empty-content view, while error and errorResult show toasts only while
 * the activity is still usable.
 */
package com.melreza.xch.view.house.tab.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.RedPackageAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.redpacket.GetRedRecordsResponse;
import com.melreza.xch.bean.redpacket.PerGrantAdvInfoResponse;
import com.melreza.xch.bean.redpacket.QueryPersonRedPacketsResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.presenter.homepage.redpacket.RedPkgPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.view.RedPackageView;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class RedPackageActivity extends BaseActivity implements RedPackageView,OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.ll_no_content)
    View llNoContent;
    @BindView(R.id.rcv_red_package)
    RecyclerView rcvRedPackage;

    private RedPackageAdapter redAdapter;

    private String userId,housingId;

    private Unbinder unbinder;


    RedPkgPresenter redPkgPresenter;

    private CommunityBean mCommunity;//小区对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_package);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);
        redPkgPresenter = new RedPkgPresenter(this);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();


        // initView runs before the user-id check so the list and adapter exist even when no
        // request is sent; with an empty user id the list stays empty and llNoContent keeps the
        // visibility the layout gives it.
        initView();

        if (StringUtils.isEmpty(userId)){
            XToast.show("登录状态异常,请重新登录");
            return;
        }
        redPkgPresenter.queryPersonRedPackets(1,1000,userId);
    }

    private void initView(){
        rcvRedPackage.setLayoutManager(new LinearLayoutManager(this));
        redAdapter = new RedPackageAdapter(this,new ArrayList<QueryPersonRedPacketsResponse.PersonRed>() );
        redAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        rcvRedPackage.setAdapter(redAdapter);


        // This later call is the layout manager in effect: a vertical, non-reversed
        // LinearLayoutManager.
        rcvRedPackage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }



    @Override
    public Context getContext() {
        return this;
    }



    @Override
    public void queryPersonRedPacketInfo(GetRedRecordsResponse getRedRecordsResponse) {
        if (getContext() == null) {
            return;
        }
        // Codes are compared as strings, so only the exact text "200" counts as success.
        if (getRedRecordsResponse != null && "200".equals(getRedRecordsResponse.getCode())) {
            if (getRedRecordsResponse.getRedRecords() != null) {
                getRedRecordsResponse.getRedRecords().size();
            }
        }
    }

    @Override
    public void queryPersonRedPackets(QueryPersonRedPacketsResponse queryPersonRedPacketsResponse) {
        if (getContext() == null) {
            return;
        }
        if (queryPersonRedPacketsResponse != null && "200".equals(queryPersonRedPacketsResponse.getCode())) {
            // The list is replaced only when the response has a non-empty reds list; on failure or
            // an empty list the adapter keeps its previous data.
            if (queryPersonRedPacketsResponse.getPersonRedBean() != null &&
                    queryPersonRedPacketsResponse.getPersonRedBean().getReds() != null &&
                    queryPersonRedPacketsResponse.getPersonRedBean().getReds().size() > 0) {
                List<QueryPersonRedPacketsResponse.PersonRed> lstCoupons = queryPersonRedPacketsResponse.getPersonRedBean().getReds();
                redAdapter.setNewData(lstCoupons);
            }
        }
        // Visibility follows the adapter's data, not this response: for example, a failed refresh
        // after an earlier list of 3 items still hides the empty-content view.
        if (redAdapter.getData().size() == 0){
            llNoContent.setVisibility(View.VISIBLE);
        }else {
            llNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRedpackDetail(PerGrantAdvInfoResponse response, QueryPersonRedPacketsResponse.PersonRed qpr) {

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
        // Skips the toast once the activity has no context or its fragment manager is destroyed,
        // which is the case after onDestroy.
        if (getContext() == null || getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Toast failures are caught and printed so an error callback cannot crash the screen.
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        // Same guards as error, but shows the given message instead of a fixed text.
        if (getContext() == null || getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
