/*
 * Shows a pull-to-refresh list of property information for the current house, either community
 * information (type 1) or parking information (type 2), chosen by the "type" intent extra.
 * onCreate binds the views, reads the user and housing ids from the MMKV cache, sets up the title
 * bar, refresh handler and adapter, then creates the presenter and asks it for data. The presenter
 * answers through the PropertyTypedInfoView callbacks. Each callback stops the refresh spinner. A
 * success callback then swaps the adapter's data, and an error callback shows a toast instead.
 */
package com.melreza.xch.view.homepage.property;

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
import com.melreza.xch.adapter.homepage.property.PropertyMoreInfoAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.presenter.homepage.property.PropertyTypedInfoPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.property.view.PropertyTypedInfoView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyTypedInfoActivity extends BaseActivity implements PropertyTypedInfoView,
        OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_infos)
    RecyclerView rcvInfos;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Set in onCreate and released in onDestroy, which clears the bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Created only after initView, so any pull-to-refresh that calls refresh happens after
     * onCreate has assigned it.
     */
    PropertyTypedInfoPresenter presenter;

    /**
     * Read from the cache once in refreshData and passed unchanged with housingId to every
     * presenter request.
     */
    private String userId;             //登录Id
    private String housingId;          //当前房屋Id

    /**
     * Any value other than 1 or 2 leaves the title unchanged and makes refresh send no request, so
     * the list stays empty.
     */
    private int type;                  // 1 社区信息 2 车场信息

    private PropertyMoreInfoAdapter infoAdapter;
    /**
     * Holds the last list that came with a "200" response. A failed or empty response leaves it as
     * it was.
     */
    private List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> infos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_typed_info);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // A missing extra gives 1, so the screen falls back to community information.
        type = getIntent().getIntExtra("type", 1);

        // Must run before refresh, which sends userId and housingId to the presenter.
        refreshData();
        initView();
        // Must come before refresh(true) on the next line, which calls methods on presenter.
        presenter = new PropertyTypedInfoPresenter(this);
        refresh(true);
    }

    private void refreshData()
    {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        if(type==1) {
            tbTitlebar.setTitle("社区信息");
        } else if (type==2){
            tbTitlebar.setTitle("车场信息");
        }

        ptrFrame.setLastUpdateTimeRelateObject(this);
        // A horizontal drag does not start a pull, so it can still reach the views inside.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 默认实现
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull always reloads the same kind of information as the first load, because
                // type is fixed in onCreate.
                refresh(true);
            }
        });

        // Starts with an empty list. The success callbacks fill it through setNewData.
        infoAdapter = new PropertyMoreInfoAdapter(getContext(), new ArrayList<>());
        rcvInfos.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvInfos.setAdapter(infoAdapter);
    }

    /**
     * Sends one request chosen by type. The result arrives later in getHousingServiceInfo or
     * getHousingParkingInfo.
     */
    private void refresh(boolean isCacheEnabled) {
        if(type==1) {
            presenter.getHousingServiceInfo(userId, housingId);
        } else if(type ==2) {
            presenter.getHousingParkingInfo(userId, housingId);
        }
    }

    @Override
    public void getHousingServiceInfo(PropertyMineInfoResponse response) {
        // The answer can arrive after the screen has gone, so the method returns without touching
        // the views.
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Runs before the code check, so the spinner stops even when the server answers with
        // something other than "200".
        ptrFrame.refreshComplete();
        // Calling equals on the literal means a null code counts as a failure rather than
        // throwing.
        if ("200".equals(response.getCode())) {
            // A missing info object or list keeps the rows already shown.
            if(response.getPropertyMineInfo()!=null && response.getPropertyMineInfo().getInfos()!=null) {
                infos = response.getPropertyMineInfo().getInfos();
                infoAdapter.setNewData(infos);
            }
        }
    }

    @Override
    public void getHousingParkingInfo(PropertyMineInfoResponse response) {
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        if ("200".equals(response.getCode())) {
            if(response.getPropertyMineInfo()!=null && response.getPropertyMineInfo().getInfos()!=null) {
                infos = response.getPropertyMineInfo().getInfos();
                infoAdapter.setNewData(infos);
            }
        }
    }

    /**
     * Stops the spinner only and leaves the list as it is. The null check covers a call that
     * arrives after unbind has cleared ptrFrame.
     */
    @Override
    public void indentifyNoData(int dataResponse, String msg) {
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.refreshComplete();
    }

    @Override
    public void error() {
        if (getContext() == null) {
            return;
        }
        if (getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Any exception from stopping the spinner or showing the toast is printed rather than
        // passed on to the caller.
        try {
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null) {
            return;
        }
        if (getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            // The message from the error result is shown exactly as received.
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        // The left title button closes the screen.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three bound view fields. A later callback that reaches ptrFrame without a
        // null check would then meet a null.
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
