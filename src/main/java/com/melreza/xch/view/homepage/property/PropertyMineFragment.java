/*
 * Shows three lists for the bound user and housing inside a pull-to-refresh frame: property info,
 * parking info and a help directory with call buttons. PropertyMinePresenter loads them and calls
 * back into the PropertyMineView methods here. A pull, or the automatic refresh posted 500 ms
 * after the view is built, requests parking and help info, and the parking callback schedules the
 * property info request 100 ms later, so three requests run per refresh. Each callback refills its
 * adapter, with property and parking cut to five items, then calls checkNoData to switch the
 * empty-state labels and "more" links. userId and housingId are reread from MMkvHelper on create,
 * on view creation and on resume, and every request passes them.
 */
package com.melreza.xch.view.homepage.property;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.PropertyMineInfoAdapter;
import com.melreza.xch.adapter.homepage.property.PropertyMineParkingAdapter;
import com.melreza.xch.adapter.homepage.property.PropertyYellowPageAdapter;
import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.presenter.homepage.property.PropertyMinePresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.property.view.PropertyMineView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PropertyMineFragment extends Fragment implements PropertyMineView {
    /**
     * Full lists from the latest responses; the adapters hold at most the first five property and
     * parking items.
     */
    private List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> propertyInfos;
    private List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo>  parkingInfos;
    private List<HousingHelpInfoResponse.HousingHelpInfo>  helps;

    @BindView(R.id.tv_more_community)
    TextView tvMoreCommunity;
    @BindView(R.id.tv_more_parking)
    TextView tvMoreParking;
    @BindView(R.id.rcv_community_info)
    RecyclerView rcvCommunityInfo;
    @BindView(R.id.rcv_parking_info)
    RecyclerView rcvParkingInfo;
    @BindView(R.id.rcv_yellow_page)
    RecyclerView rcvYellowPage;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_no_content_1)
    TextView tvNoContent1;
    @BindView(R.id.tv_no_content_2)
    TextView tvNoContent2;
    @BindView(R.id.tv_no_content_3)
    TextView tvNoContent3;

    PropertyMinePresenter presenter;
    private Unbinder unbinder;

    private String userId;
    private String housingId;

    PropertyMineInfoAdapter mineInfoAdapter;
    PropertyMineParkingAdapter parkingAdapter;
    PropertyYellowPageAdapter yellowPageAdapter;

    /**
     * Glide options: a white placeholder while loading, and transparent for a failed or null
     * source, with automatic disk caching.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(new ColorDrawable(Color.TRANSPARENT))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("PROPERTY_MINE", "onCreate");
        // Only reads the ids here, since the presenter does not exist until onCreateView.
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("PROPERTY_MINE", "onCreateView");
        // With a null parent, the root's layout_ attributes are not applied as layout params.
        View v = inflater.inflate(R.layout.fragment_property_index_mine, null);
        // Binding must come before initView and the delayed refresh, which both use the bound
        // views.
        unbinder = ButterKnife.bind(this, v);
        presenter = new PropertyMinePresenter(this);
        refreshData();

        initView();
        // The null check matters because unbind in onDestroyView nulls ptrFrame, and this callback
        // can still run 500 ms later.
        ptrFrame.postDelayed(()-> { if (ptrFrame != null) ptrFrame.autoRefresh(true); },500);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("PROPERTY_MINE", "onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("PROPERTY_MINE", "onResume");
        // Rereading here means that a change of user or housing made elsewhere is used by the next
        // refresh.
        refreshData();
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        // Keys the header's last-update time to this fragment, and keeps horizontal drags from
        // starting a pull.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(false);
            }
        });

        yellowPageAdapter = new PropertyYellowPageAdapter(getContext(), new ArrayList<>());
        mineInfoAdapter = new PropertyMineInfoAdapter(getContext(), new ArrayList<>());
        parkingAdapter = new PropertyMineParkingAdapter(getContext(), new ArrayList<>());
        rcvYellowPage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // requireNonNull throws if the fragment is not attached to an activity.
        rcvYellowPage.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), 1));
        rcvYellowPage.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the call icon dials; a row with an empty phone number shows a
                // toast instead.
                if (R.id.iv_call == view.getId()) {
                    String number = yellowPageAdapter.getData().get(position).getHelpPhone();
                    if (!StringUtils.isEmpty(number)) {
                        callPhone(number);
                    } else
                        XToast.show("号码格式错误");
                }
            }
        });
        rcvYellowPage.setAdapter(yellowPageAdapter);

        rcvCommunityInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvCommunityInfo.setAdapter(mineInfoAdapter);
        rcvParkingInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvParkingInfo.setAdapter(parkingAdapter);

    }

    private void refresh(boolean showDialog) {
        // Only two requests start here; getHousingParkingInfo chains the property info request.
        presenter.getHousingParkingInfo(userId,housingId);
        presenter.getHousingHelpInfo(userId,housingId);
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.d("PROPERTY_MINE", "onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.d("PROPERTY_MINE", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.d("PROPERTY_MINE", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("PROPERTY_MINE", "onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("PROPERTY_MINE", "onActivityResult");
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call; "123" becomes the
     * URI tel:123.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        Objects.requireNonNull(getActivity()).startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, all bound fields are null, which is why the callbacks check getView before
        // touching views.
        unbinder.unbind();
    }

    @Override
    public void error() {
        // Skips all UI work once the fragment is detached or its manager is destroyed; exceptions
        // from the view calls are caught and printed.
        if (getContext() != null && (getFragmentManager() != null) && !getFragmentManager().isDestroyed())
            try {
                // Stops the pull spinner even though no data arrived, and the labels are then
                // recomputed from whatever the adapters still hold.
                ptrFrame.refreshComplete();
                checkNoData();
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void errorResult(String info) {
        if (getContext() != null && (getFragmentManager() != null) && !getFragmentManager().isDestroyed()) {
            try {
                ptrFrame.refreshComplete();
                checkNoData();
                XToast.show(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*没有数据 显示无内容*/
    private void checkNoData() {
        // Each section shows its no-content label and hides its "more" link when its adapter is
        // empty; the help list has no "more" link.
        if (mineInfoAdapter.getData().size() == 0) {
            tvNoContent1.setVisibility(View.VISIBLE);
            tvMoreCommunity.setVisibility(View.GONE);
        } else {
            tvNoContent1.setVisibility(View.GONE);
            tvMoreCommunity.setVisibility(View.VISIBLE);
        }
        if (parkingAdapter.getData().size() == 0) {
            tvNoContent2.setVisibility(View.VISIBLE);
            tvMoreParking.setVisibility(View.GONE);
        } else {
            tvNoContent2.setVisibility(View.GONE);
            tvMoreParking.setVisibility(View.VISIBLE);
        }
        if (yellowPageAdapter.getData().size() == 0) {
            tvNoContent3.setVisibility(View.VISIBLE);
        } else {
            tvNoContent3.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHousingServiceInfo(PropertyMineInfoResponse response) {
        // getView() != null ensures the bound views still exist, because unbind has not run yet.
        if (getContext() != null && getView() != null && (getFragmentManager() != null) && !getFragmentManager().isDestroyed()) {

            // Code "200" shows the first five items; 8 items gives indices 0 to 4, and null infos
            // give an empty list. "300" clears the section. Any other code leaves the previous
            // items in place but still rechecks the labels.
            if ("200".equals(response.getCode())) {
                propertyInfos = response.getPropertyMineInfo().getInfos();
                List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> showList = new ArrayList<>();
                if (propertyInfos != null) {
                    for (int i=0;i< propertyInfos.size() && i < 5;i++) {
                        showList.add(propertyInfos.get(i));
                    }
                }
                mineInfoAdapter.setNewData(showList);
            } else if ("300".equals(response.getCode())) {
                propertyInfos = new ArrayList<>();
                mineInfoAdapter.setNewData(propertyInfos);
            }

            checkNoData();
        }
    }

    @Override
    public void getHousingParkingInfo(PropertyMineInfoResponse response) {

        // This is posted before the guard, so the property request is sent even when this response
        // arrives after the view is gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getHousingServiceInfo(userId, housingId);
            }
        }, 100);

        if (getContext() != null && getView() != null && (getFragmentManager() != null) && !getFragmentManager().isDestroyed()) {
            // Whichever of the parking or help responses comes first ends the spinner; the second
            // call then has nothing to stop.
            ptrFrame.refreshComplete();

            if ("200".equals(response.getCode())) {
                parkingInfos = response.getPropertyMineInfo().getInfos();
                List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> showList = new ArrayList<>();
                if (parkingInfos != null) {
                    for (int i=0;i< parkingInfos.size() && i<5;i++) {
                        showList.add(parkingInfos.get(i));
                    }
                }

                parkingAdapter.setNewData(showList);
            } else if ("300".equals(response.getCode())) {
                parkingInfos = new ArrayList<>();
                parkingAdapter.setNewData(parkingInfos);
            }

            checkNoData();
        }

    }

    @Override
    public void getHousingHelpInfo(HousingHelpInfoResponse response) {
        if (getContext() != null && getView() != null && (getFragmentManager() != null) && !getFragmentManager().isDestroyed()) {
            ptrFrame.refreshComplete();

            if ("200".equals(response.getCode())) {
                helps = response.getHelps();
                // The help list is shown whole, without the five-item limit used for the other two
                // sections.
                yellowPageAdapter.setNewData(helps);
            } else if ("300".equals(response.getCode())) {
                helps = new ArrayList<>();
                yellowPageAdapter.setNewData(helps);
            }

            checkNoData();
        }
    }

    @Override
    public void indentifyNoData(int code, String message) {
        // code and message are ignored; only the spinner and the empty-state labels are updated.
        if (getContext() != null && getView() != null && (getFragmentManager() != null) && !getFragmentManager().isDestroyed()) {
            ptrFrame.refreshComplete();
            checkNoData();
        }
    }

    @OnClick({R.id.tv_more_community, R.id.tv_more_parking})
    public void onViewClicked(View view) {
        // The type extra is 1 for the property info list and 2 for the parking list.
        switch (view.getId()) {
            case R.id.tv_more_community:
                toMore(1);
                break;
            case R.id.tv_more_parking:
                toMore(2);
                break;
        }
    }


    private void toMore(int type) {
        Intent intent = new Intent(getContext(), PropertyTypedInfoActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
