/*
 * Lists the bound user's parking lots for the stored housing id in a pull-to-refresh RecyclerView
 * backed by ParkingLotsNewAdapter. The ids are read from MMkvHelper in onCreate and onResume.
 * onCreateView binds the views, wires the adapter and a row click listener, and triggers a refresh
 * after 150 ms. Refreshes go through getUserLots to the presenter, and the view callbacks end the
 * refresh and replace rows on code "200". Tapping a row whose lot has a MAC, lock code and offline
 * key opens CarLockActivity; otherwise a toast says no lock is configured.
 */
package com.melreza.xch.mvpImpl.ui.house.parking;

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
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.bean.carlock.ParkingInfo;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.house.parking.HouseParkingContact;
import com.melreza.xch.mvpImpl.presenter.house.parking.HouseParkingPresenter;
import com.melreza.xch.mvpImpl.ui.house.adapter.ParkingLotsNewAdapter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.carlock.CarLockActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 车辆信息列表
 */
public class HouseParkingNewMvpFragment extends LifecycleBaseFragment<HouseParkingContact.presenter>
        implements HouseParkingContact.view {

    public static final String TITLE = "车辆信息";

    /**
     * Sent with each lot request; the callbacks ignore the tag passed back.
     */
    private static final String TAG_APP_LOTS = "TAG_APP_LOTS";
    public static final String PARKING_LOT = "PARKING_LOT";

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_parking_lots)
    RecyclerView rcvMyLots;

    private ParkingLotsNewAdapter lotsAdapter;

    private Unbinder unbinder;

    /**
     * Reread on create and resume, so each refresh uses the user and housing stored at the last
     * resume.
     */
    private String userId;
    private String housingId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the ids before onCreateView schedules its auto refresh.
        refreshData();
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    @Override
    public HouseParkingContact.presenter initPresenter() {
        return new HouseParkingPresenter(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_house_parking_new, null);
        // After this, ptrFrame and rcvMyLots are non-null until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rcvMyLots.setLayoutManager(manager);
        // Empty at first; only the "200" response callback fills it.
        lotsAdapter = new ParkingLotsNewAdapter(getActivity(), new ArrayList<>());
        // A row opens its lock, as the lock icon does in HouseParkingMvpFragment.
        rcvMyLots.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                QueryPhoneLotsResponse.ParkingLotBean lotBean = lotsAdapter.getItem(position);
                // A lot missing any one of the three lock fields gets the toast instead of opening
                // the lock screen.
                if (StringUtils.isEmpty(lotBean.getMac()) ||
                        StringUtils.isEmpty(lotBean.getCarPosLockCode()) ||
                        StringUtils.isEmpty(lotBean.getOffLineKey())) {
                    XToast.show("此车位没有配置车位锁!");
                } else {
                    toLotLock(lotBean);
                }
            }
        });
        rcvMyLots.setNestedScrollingEnabled(false);
        rcvMyLots.setAdapter(lotsAdapter);

        // Shown by the adapter whenever its list is empty, as after a "200" response with no lots.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvEmptyView = emptyView.findViewById(R.id.tv_no_content_notice);
        tvEmptyView.setText("当前没有车位");
        lotsAdapter.setEmptyView(emptyView);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is accepted only while the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // false means no loading dialog; the pull header shows the progress.
                getUserLots(false);
            }
        });
        // The 150 ms delay runs after the view is created; ptrFrame is null-checked because the
        // view may be unbound by then.
        ptrFrame.postDelayed(() -> {
            if (ptrFrame != null) {
                ptrFrame.autoRefresh(true);
            }
        }, 150);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The dialog is shown only when showProgress is true, but on the empty-housing path it is
     * dismissed either way.
     */
    private void getUserLots(boolean showProgress) {
        if (showProgress) {
            showLoadingDialog("加载中");
        }
        // An empty housing id sends nothing, so the refresh is ended here.
        if (!StringUtils.isEmpty(housingId)) {
            presenter.queryParkCarPositionByPersonIdYDD(userId, housingId, "", TAG_APP_LOTS);
        } else {
            ptrFrame.refreshComplete();
            dismissLoadingDialog();
        }
    }

    private void toLotLock(QueryPhoneLotsResponse.ParkingLotBean lotBean) {
        // Arguments go in the order MAC, offline key, lock code.
        ParkingInfo parkingInfo = new ParkingInfo(lotBean.getMac(), lotBean.getOffLineKey(), lotBean.getCarPosLockCode());
        Intent intent = new Intent(getActivity(), CarLockActivity.class);
        intent.putExtra("parkingInfo", parkingInfo);
        startActivity(intent);
    }

    @Override
    public void queryParkCarPositionByPersonIdYDD(QueryPhoneLotsResponse response, String tag) {
        try {
            // Exceptions from ending the refresh, such as a null ptrFrame after unbinding, are
            // logged so the rows are still updated.
            ptrFrame.refreshComplete();
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String code = response.getCode();
        // Only code "200" replaces the rows, even with no lots. Otherwise the current list
        // stays.
        if ("200".equals(code)) {
            lotsAdapter.setNewData(response.getLotBeans());
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        try {
            ptrFrame.refreshComplete();
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload does not dismiss the dialog and replaces rows only when "200" comes with a
     * non-empty list, so an empty result keeps the old rows.
     */
    public void queryParkCarPositionByPersonIdYDD(QueryPhoneLotsResponse response) {
        try {
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String code = response.getCode();
        if ("200".equals(code) && response.getLotBeans().size() > 0) {
            lotsAdapter.setNewData(response.getLotBeans());
        }
    }

    /**
     * Toasts the server message only on code "200".
     */
    public void quickLock(BaseResponse response) {
        String code = response.getCode();
        if ("200".equals(code)) {
            XToast.show(response.getMsg());
        }
    }

    public String getTitle() {
        return TITLE;
    }
}
