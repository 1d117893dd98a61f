/*
 * Shows the current user's parking lots for the stored housing in a pull-to-refresh list.
 * onCreateView binds the views, creates a presenter that reports back through the HouseParkingView
 * callbacks, and wires two click handlers: a row tap opens the lot's detail screen, and a tap on
 * the lock icon opens the car-lock screen. It then schedules an automatic refresh. Each refresh
 * queries by userId and housingId, which onCreate and onResume reread from the MMKV cache. The
 * list-result and error callbacks stop the refresh animation while the fragment is attached, and
 * only a "200" result replaces the rows.
 */
package com.melreza.xch.view.house.tab.tabparking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.ParkingLotsAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.bean.carlock.ParkingInfo;
import com.melreza.xch.presenter.myhome.tabcar.HouseParkingPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.carlock.CarLockActivity;
import com.melreza.xch.view.house.view.HouseParkingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseParkingFragment extends Fragment implements HouseParkingView {

    /**
     * Tab label handed out by getTitle.
     */
    public static final String TITLE ="车辆信息";
    /**
     * Intent extra key; ParkingLotDetailActivity reads the Serializable lot back under this same
     * key.
     */
    public static final String PARKING_LOT = "PARKING_LOT";

    @BindView(R.id.rcv_parking_lots)
    RecyclerView rcvMyLots;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private HouseParkingPresenter presenter;

    private ParkingLotsAdapter lotsAdapter;
    /**
     * Both ids are reread from the cache in onCreate and onResume and only read when a refresh
     * begins, so a refresh after returning to the screen uses the latest housing.
     */
    private String userId;
    private String housingId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_house_parking, null);
        ButterKnife.bind(this, view);

        // The presenter must exist before the delayed autoRefresh fires onRefreshBegin below.
        presenter = new HouseParkingPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvMyLots.setLayoutManager(layoutManager);

        // Starts with an empty list; rows only arrive through setNewData after a successful query.
        lotsAdapter = new ParkingLotsAdapter(getActivity(), new ArrayList<>());

        rcvMyLots.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ParkingLotDetailActivity.class);
                // The bean is passed as Serializable, so it must implement Serializable or this
                // cast throws ClassCastException.
                intent.putExtra(PARKING_LOT, (Serializable) lotsAdapter.getItem(position));
                startActivity(intent);
            }
        });
        rcvMyLots.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QueryPhoneLotsResponse.ParkingLotBean lot = lotsAdapter.getItem(position);
                if (view.getId() == R.id.iv_lot_lock){
                    // The lock screen needs all three values; if any one of mac, lock code or
                    // offline key is empty, only a toast is shown.
                    if (StringUtils.isEmpty(lot.getMac()) || StringUtils.isEmpty(lot.getCarPosLockCode())
                            || StringUtils.isEmpty(lot.getOffLineKey())) {
                        XToast.show("此车位没有配置车位锁!");
                    } else {
                        toLotLock(lot);
                    }
                }

            }
        });

        rcvMyLots.setNestedScrollingEnabled(false);
        rcvMyLots.setAdapter(lotsAdapter);

        View noContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content,null,false);
        TextView noticeInfo = noContent.findViewById(R.id.tv_no_content_notice);
        noticeInfo.setText("当前没有车位");
        // The adapter shows this view whenever its data is empty, including after a "200" with no
        // lots.
        lotsAdapter.setEmptyView(noContent);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true); //解决横向滑动冲突
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // An empty third argument is passed here, whereas the detail screen passes one
                // lot's uuid.
                presenter.queryParkCarPositionByPersonIdYDD(userId,housingId,"");
            }
        });

        //初始化时进行刷新
        ptrFrame.postDelayed(() -> ptrFrame.autoRefresh(true),150);
        return view;
    }

    private void toLotLock(QueryPhoneLotsResponse.ParkingLotBean lot) {
        // The constructor takes mac, offline key, then lock code, which is not the order the click
        // handler checks them in; keep this order when editing.
        ParkingInfo info = new ParkingInfo(lot.getMac(),lot.getOffLineKey(),lot.getCarPosLockCode());
        Intent intent = new Intent(getActivity(), CarLockActivity.class);
        intent.putExtra("parkingInfo",info);
        startActivity(intent);
    }

    /**
     * Results of the phone-based query are not used by this screen.
     */
    @Override
    public void queryParkCarPositionByPhoneYDD(QueryPhoneLotsResponse response) {
    }

    @Override
    public void queryParkCarPositionByPersonIdYDD(QueryPhoneLotsResponse response) {

        // The response can arrive after the fragment is detached; returning early also skips
        // refreshComplete.
        if (getContext()==null) return;
        ptrFrame.refreshComplete();
        // Only a 200 replaces the list, even with no lots. Any other response leaves the
        // current rows as they are.
        if ("200".equals(response.getCode())) {
            List<QueryPhoneLotsResponse.ParkingLotBean> parkingLotBeans
                    = response.getLotBeans();

            lotsAdapter.setNewData(parkingLotBeans);
        }
    }

    @Override
    public void quickLock(BaseResponse response) {
        if (getContext()==null) return;
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void error() {
        // Skips the work once the fragment is detached or its manager is destroyed; the try block
        // keeps a late refreshComplete from crashing.
        if (getContext()==null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try{
            ptrFrame.refreshComplete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        // Same handling as error(); the message is not shown, only the refresh animation is
        // stopped.
        if (getContext()==null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try{
            ptrFrame.refreshComplete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return TITLE;
    }
}
