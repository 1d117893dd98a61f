/*
 * Shows the full list for one kind of property info, chosen by the "type" intent extra: 1 requests
 * service info and 2 requests parking info, with a matching title. onCreate sets the layout, binds
 * views, reads the type and the user and housing IDs, builds the title, pull-to-refresh and
 * adapter, and then sends the first request with a loading dialog. Both callbacks dismiss the
 * dialog, end the refresh and replace the adapter data only on code "200" with a non-null list, so
 * other codes keep the previous list. Errors are shown as a toast, and the title bar's left button
 * closes the screen.
 */
package com.melreza.xch.mvpImpl.ui.property;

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
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.PropertyTypedInfoContact;
import com.melreza.xch.mvpImpl.presenter.property.PropertyTypedInfoPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 车场信息/社区信息
 */

public class PropertyTypedInfoMvpActivity extends LifecycleBaseActivity<PropertyTypedInfoContact.presenter> implements PropertyTypedInfoContact.view, OnTitleBarListener {

    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_infos)
    RecyclerView rcvInfos;
    private PropertyMoreInfoAdapter infoAdapter;
    private List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> infos;
    /**
     * Read once in onCreate; only values 1 and 2 set a title and send a request.
     */
    private int type;
    private static final String TAG_HOUSE_SERVICEINFO = "TAG_HOUSE_SERVICEINFO";
    private static final String TAG_HOUSE_PARKINGINFO = "TAG_HOUSE_PARKINGINFO";

    private String userId;
    private String housingId;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_typed_info);
        // Uses Resources.getColor(int), deprecated since API 23 but still working.
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Must run after setContentView, since binding looks the views up in the window's view
        // tree.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // A missing extra gives 1, the service info list.
        type = getIntent().getIntExtra("type", 1);
        // IDs are read before refresh sends them, and initView creates the adapter and ptrFrame
        // state that the callbacks use; unlike the fragment, they are not read again later.
        refreshData();
        initView();
        refresh(true);

    }


    @Override
    public PropertyTypedInfoContact.presenter initPresenter() {
        return new PropertyTypedInfoPresenter(this, this);
    }


    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        if (type == 1) {
            tbTitlebar.setTitle("社区信息");

        } else if (type == 2) {
            tbTitlebar.setTitle("车场信息");

        }

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull skips the loading dialog because the pull-to-refresh header already shows
                // progress.
                refresh(false);
            }
        });

        infoAdapter = new PropertyMoreInfoAdapter(getContext(), new ArrayList<>());
        rcvInfos.setLayoutManager(new LinearLayoutManager((getContext())));
        rcvInfos.setAdapter(infoAdapter);
    }

    /**
     * The dialog is shown only for the first load; the type picks which single presenter request
     * is sent.
     */
    private void refresh(boolean isShowDialog) {
        if (isShowDialog)
            showLoadingDialog("加载中");
        if (type == 1) {
            presenter.getHousingServiceInfo(userId, housingId, TAG_HOUSE_SERVICEINFO);//房派-社区列表
        } else if (type == 2) {
            presenter.getHousingParkingInfo(userId, housingId, TAG_HOUSE_PARKINGINFO);//房派-车位列表
        }

    }


    @Override
    public void getHousingServiceInfo(PropertyMineInfoResponse serviceInfo, String tag) {
        // A failure while dismissing the dialog or ending the refresh is printed and swallowed, so
        // the data below is still applied.
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("200".equals(serviceInfo.getCode())) {//200-成功
            // A null body or list on code "200" also leaves the previous rows in place.
            if (serviceInfo.getPropertyMineInfo() != null && serviceInfo.getPropertyMineInfo().getInfos() != null) {
                infos = serviceInfo.getPropertyMineInfo().getInfos();
                infoAdapter.setNewData(infos);
            }
        }
    }

    @Override
    public void getHousingParkingInfo(PropertyMineInfoResponse resInfo, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("200".equals(resInfo.getCode())) {//200-成功
            if (resInfo.getPropertyMineInfo() != null && resInfo.getPropertyMineInfo().getInfos() != null) {
                infos = resInfo.getPropertyMineInfo().getInfos();
                infoAdapter.setNewData(infos);
            }
        }
    }

    @Override
    public void errorData(String error, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
            // Unlike the fragment, errors are shown to the user as a toast with the presenter's
            // message.
            XToast.show(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound view fields.
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
