/*
 * Shows three lists for the bound user's housing inside a pull-to-refresh frame: service info and
 * parking info, each cut to its first five entries, and help entries whose call button opens the
 * dialer. onCreateView binds the views, reads the user and housing IDs from MMkvHelper, builds
 * empty adapters and calls refresh(), which asks the presenter for parking and help info. The
 * parking callback then posts a delayed request for service info, so service info is only
 * requested after a parking response arrives. Every callback stops the refresh animation, replaces
 * one adapter's data and calls checkNoData to toggle the empty labels and "more" links. The "more"
 * links open PropertyTypedInfoMvpActivity with type 1 or 2.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.property.PropertyMineContact;
import com.melreza.xch.mvpImpl.presenter.property.PropertyMinePresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PropertyMineMvpFragment extends LifecycleBaseFragment<PropertyMineContact.presenter> implements PropertyMineContact.view, OnBannerListener {
    /**
     * Each tag goes with one presenter request and comes back in its callback; the callbacks here
     * do not read it.
     */
    private static final String TAG_HOUSING_SERVICE_INFO = "TAG_HOUSING_SERVICE_INFO";
    private static final String TAG_HOUSING_PARKING_INFO = "TAG_HOUSING_PARKING_INFO";
    private static final String TAG_HOUSING_HELPINFO = "TAG_HOUSING_HELPINFO";

    private String userId;
    private String housingId;
    /**
     * Full lists from the last successful responses; the adapters for the first two get at most
     * five of their entries.
     */
    private List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> propertyInfos;
    private List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> parkingInfos;
    private List<HousingHelpInfoResponse.HousingHelpInfo> helps;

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
    private Unbinder unbinder;

    PropertyYellowPageAdapter yellowPageAdapter;

    PropertyMineInfoAdapter mineInfoAdapter;

    PropertyMineParkingAdapter parkingAdapter;

    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(new ColorDrawable(Color.TRANSPARENT))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.TRANSPARENT));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("PROPERTY_MINE", "onCreate");
        // Reads the IDs before any view exists; they are read again in onCreateView and onResume.
        initData();
    }

    @Override
    public PropertyMineContact.presenter initPresenter() {
        return new PropertyMinePresenter(this, this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.d("PROPERTY_MINE", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_property_index_mine, null);
        // Binding must come before initView, which dereferences the bound views; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Order matters: IDs are read before refresh sends them, and initView creates the adapters
        // and ptrFrame handler that the presenter callbacks use.
        initData();
        initView();
        refresh(true);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("PROPERTY_MINE", "onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("PROPERTY_MINE", "onResume");
        // Re-reads the IDs so a later pull-to-refresh uses the current binding; it does not start
        // a request by itself.
        initData();
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Stops a horizontal swipe from being taken as a pull-down.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });

        // Adapters start empty; checkNoData decides visibility from their data size, so an empty
        // adapter shows the empty label until data arrives.
        yellowPageAdapter = new PropertyYellowPageAdapter(getContext(), new ArrayList<>());
        mineInfoAdapter = new PropertyMineInfoAdapter(getContext(), new ArrayList<>());
        parkingAdapter = new PropertyMineParkingAdapter(getContext(), new ArrayList<>());

        rcvYellowPage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvYellowPage.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), RecyclerView.VERTICAL));
        // Only the iv_call child reacts; the number comes from the help entry at the clicked
        // position, and an empty number shows a toast instead of dialing.
        rcvYellowPage.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (R.id.iv_call == view.getId()) {
                    String phoneNum = yellowPageAdapter.getData().get(position).getHelpPhone();
                    if (!StringUtils.isEmpty(phoneNum)) {
                        callPhone(phoneNum);
                    } else {
                        XToast.show("号码格式错误");
                    }
                }
            }
        });
        rcvYellowPage.setAdapter(yellowPageAdapter);
        rcvCommunityInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvCommunityInfo.setAdapter(mineInfoAdapter);

        rcvParkingInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvParkingInfo.setAdapter(parkingAdapter);
    }


    /**
     * Sends only the parking and help requests with the current IDs; the service info request is
     * sent from getHousingParkingInfo.
     */
    private void refresh(boolean showDialog) {
        presenter.getHousingParkingInfo(userId, housingId, "2", TAG_HOUSING_PARKING_INFO);
        presenter.getHousingHelpInfo(userId, housingId, TAG_HOUSING_HELPINFO);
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("PROPERTY_MINE", "onActivityResult");
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
     * requireNonNull throws if the fragment has no activity.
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
        // Clears the bound view fields and the link click listeners set up by the binding.
        unbinder.unbind();
    }

    /**
     * 检查哪种没数据
     */
    private void checkNoData() {

        // Each section shows its empty label when its adapter holds no rows and hides it
        // otherwise; the first two also hide their "more" link when empty, and the help section
        // has none. It reads adapter data, so it must run after setNewData.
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

    @OnClick({R.id.tv_more_community, R.id.tv_more_parking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_community://更多社区信息
                toMore(1);
                break;
            case R.id.tv_more_parking://更多车场信息
                toMore(2);
                break;
        }
    }


    /**
     * The "type" extra picks the list in PropertyTypedInfoMvpActivity, which reads it with a
     * default of 1.
     */
    private void toMore(int type) {
        Intent intent = new Intent(getContext(), PropertyTypedInfoMvpActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void getHousingServiceInfo(PropertyMineInfoResponse resInfo, String tag) {//社区信息列表
        // Each of the three callbacks calls refreshComplete, so one pull ends it several times as
        // responses come in.
        ptrFrame.refreshComplete();
        // On code "200" the first five entries are copied for display, e.g. 8 entries give a list
        // of indices 0 to 4 while propertyInfos keeps all 8; a null list shows nothing. Code "300"
        // empties the list; any other code leaves the adapter as it was, but checkNoData still
        // runs.
        if ("200".equals(resInfo.getCode())) {//成功
            propertyInfos = resInfo.getPropertyMineInfo().getInfos();
            List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> showInfo = new ArrayList<>();
            if (propertyInfos != null) {
                for (int i = 0; i < propertyInfos.size(); i++) {
                    if (i < 5) {
                        showInfo.add(propertyInfos.get(i));
                    }
                }
            }
            mineInfoAdapter.setNewData(showInfo);

        } else if ("300".equals(resInfo.getCode())) {
            propertyInfos = new ArrayList<>();
            mineInfoAdapter.setNewData(propertyInfos);
        }
        checkNoData();
    }

    @Override
    public void getHousingParkingInfo(PropertyMineInfoResponse resInfo, String tag) {//车场列表
        ptrFrame.refreshComplete();
        // The Handler is tied to the looper of the calling thread; the 100 ms delayed service info
        // request is posted before the parking code is checked, so it runs for any parking
        // response but not when errorData is called instead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getHousingServiceInfo(userId, housingId, "1", TAG_HOUSING_SERVICE_INFO);//房派-社区列表
            }
        }, 100L);

        // Same rules as the service info callback: "200" shows at most five entries, "300" clears,
        // other codes keep the old data.
        if ("200".equals(resInfo.getCode())) {//成功
            parkingInfos = resInfo.getPropertyMineInfo().getInfos();
            List<PropertyMineInfoResponse.PropertyMineInfo.PropertyInfo> showInfo = new ArrayList<>();
            if (parkingInfos != null) {
                for (int i = 0; i < parkingInfos.size(); i++) {
                    if (i < 5) {
                        showInfo.add(parkingInfos.get(i));
                    }
                }
            }
            parkingAdapter.setNewData(showInfo);
        } else if ("300".equals(resInfo.getCode())) {
            parkingInfos = new ArrayList<>();
            parkingAdapter.setNewData(parkingInfos);
        }
        checkNoData();

    }

    @Override
    public void getHousingHelpInfo(HousingHelpInfoResponse resInfo, String tag) {
        ptrFrame.refreshComplete();
        // Help entries are shown in full, with no five-entry cut.
        if ("200".equals(resInfo.getCode())) {//成功
            helps = resInfo.getHelps();
            yellowPageAdapter.setNewData(helps);
        } else if ("300".equals(resInfo.getCode())) {
            helps = new ArrayList<>();
            yellowPageAdapter.setNewData(helps);
        }
        checkNoData();

    }


    @Override
    public void errorData(String error, String tag) {
        // Shows no message; it only stops the refresh and recomputes the empty labels from the
        // current adapter data, printing and swallowing any exception.
        try {
            ptrFrame.refreshComplete();
            checkNoData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
