/*
 * Lists the bound user's parking lots for the stored housing id in a pull-to-refresh RecyclerView.
 * onCreate and onResume read the user and housing ids from MMkvHelper. onCreateView binds the
 * views, builds the adapter and its listeners, and starts a refresh 150 ms later. A refresh goes
 * through getUserLots to the presenter with TAG_APP_LOTS, and the view callbacks end the refresh
 * and, on code "200", replace the rows. Tapping a row opens UserLotInfoMvpActivity with the lot as
 * an extra, and tapping its lock icon opens CarLockActivity when the lot has all its lock fields.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.ParkingLotsAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.bean.carlock.ParkingInfo;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.house.parking.HouseParkingContact;
import com.melreza.xch.mvpImpl.presenter.house.parking.HouseParkingPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.carlock.CarLockActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseParkingMvpFragment extends LifecycleBaseFragment<HouseParkingContact.presenter>
        implements HouseParkingContact.view {

    public static final String TITLE = "车辆信息";

    /**
     * Passed as the request tag; the callbacks below ignore the tag they get back.
     */
    private static final String TAG_APP_LOTS = "TAG_APP_LOTS";
    /**
     * UserLotInfoMvpActivity reads the extra by the literal "PARKING_LOT", so this value and that
     * string must change together.
     */
    public static final String PARKING_LOT = "PARKING_LOT";
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_parking_lots)
    RecyclerView rcvMyLots;

    private ParkingLotsAdapter lotsAdapter;

    private Unbinder unbinder;

    /**
     * Both ids are reread in onCreate and onResume, so a refresh uses the user and housing stored
     * at the last resume.
     */
    private String userId;
    private String housingId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the ids are set by the time the delayed auto refresh fires.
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
        // With a null parent, the layout_ attributes on the XML root are not applied.
        View rootView = inflater.inflate(R.layout.fragment_house_parking, null);
        // Fills ptrFrame and rcvMyLots, which are null before this call and again after
        // onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, rootView);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rcvMyLots.setLayoutManager(manager);
        // Starts empty; rows come only from setNewData in the response callback.
        lotsAdapter = new ParkingLotsAdapter(getActivity(), new ArrayList<>());
        rcvMyLots.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), UserLotInfoMvpActivity.class);
                // The lot must be Serializable or this cast throws ClassCastException; the detail
                // screen casts it back to ParkingLotBean.
                intent.putExtra(PARKING_LOT, (Serializable) lotsAdapter.getItem(position));
                startActivity(intent);
            }
        });
        rcvMyLots.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QueryPhoneLotsResponse.ParkingLotBean lotBean = lotsAdapter.getItem(position);
                // Every child click fetches the lot, but only the lock icon acts on it.
                if (view.getId() == R.id.iv_lot_lock) {
                    // All three lock fields must be non-empty, so a lot with a MAC but an empty
                    // offline key still gets the no-lock toast.
                    if (StringUtils.isEmpty(lotBean.getMac()) ||
                            StringUtils.isEmpty(lotBean.getCarPosLockCode()) ||
                            StringUtils.isEmpty(lotBean.getOffLineKey())) {
                        XToast.show("此车位没有配置车位锁!");
                    } else {
                        toLotLock(lotBean);
                    }
                }
            }
        });
        rcvMyLots.setNestedScrollingEnabled(false);
        rcvMyLots.setAdapter(lotsAdapter);

        // The adapter shows this view whenever its list is empty, including after a "200" response
        // with no lots.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvEmptyView = emptyView.findViewById(R.id.tv_no_content_notice);
        tvEmptyView.setText("当前没有车位");
        lotsAdapter.setEmptyView(emptyView);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags do not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes false, so no loading dialog appears; the pull header is the only progress
                // shown.
                getUserLots(false);
            }
        });
        // The delay lets the view attach first; ptrFrame is checked because onDestroyView may have
        // unbound it within the 150 ms.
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
     * showProgress decides whether the dialog is shown and, on the empty-housing path, dismissed;
     * both callers in this class pass false.
     */
    private void getUserLots(boolean showProgress) {
        if (showProgress) {
            showLoadingDialog("加载中");
        }
        // With no housing id no request is sent, so the refresh is completed here or the header
        // would keep spinning.
        if (!StringUtils.isEmpty(housingId)) {
            presenter.queryParkCarPositionByPersonIdYDD(userId, housingId, "", TAG_APP_LOTS);
        } else {
            ptrFrame.refreshComplete();
            if (showProgress) {
                dismissLoadingDialog();
            }
        }
    }

    private void toLotLock(QueryPhoneLotsResponse.ParkingLotBean lotBean) {
        // ParkingInfo takes the MAC, offline key and lock code in that order, which differs from
        // the order of the check above.
        ParkingInfo parkingInfo = new ParkingInfo(lotBean.getMac(), lotBean.getOffLineKey(), lotBean.getCarPosLockCode());
        Intent intent = new Intent(getActivity(), CarLockActivity.class);
        intent.putExtra("parkingInfo", parkingInfo);
        startActivity(intent);
    }

    @Override
    public void queryParkCarPositionByPersonIdYDD(QueryPhoneLotsResponse response, String tag) {
        try {
            // Wrapped so an exception here, such as a null ptrFrame after the view is unbound, is
            // logged and the rows are still updated.
            ptrFrame.refreshComplete();
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String code = response.getCode();
        // Rows are replaced only for code "200", even with an empty list. A failed result
        // keeps the rows already shown.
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
     * Unlike the two-argument callback, this leaves the dialog open and replaces rows only when
     * "200" comes with at least one lot, so an empty result keeps the old list.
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
     * Shows the server message only for code "200"; other codes are silent.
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
