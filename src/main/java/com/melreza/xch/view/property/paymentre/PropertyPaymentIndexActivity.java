/*
 * Shows the user's property-payment houses in a pull-to-refresh list and leads on to adding,
 * paying and removing them. onCreate reads the bound user and community from MMkvHelper, builds
 * the views, then asks PaymentHouseIndexPresenter for the houses of userId. The presenter answers
 * through queryPaymentHouse, deletePaymentHouse, error or errorResult, and each of these stops the
 * refresh header and the progress HUD. Tapping a house opens PropertyPaymentItemActivitiy and a
 * long press may remove it. Adding goes through PickCommunityMvpActivity, whose result opens
 * AddPaymentHouseDialog, and a successful add reloads the list.
 */
package com.melreza.xch.view.property.paymentre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.property.payment.PaymentHouseIndexAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.payment.PropertyIndexHouseResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.mvpImpl.ui.common.community.PickCommunityMvpActivity;
import com.melreza.xch.presenter.property.payment.PaymentHouseIndexPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.decorator.AdvanceDecoration;
import com.melreza.xch.widget.property.AddPaymentHouseDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 〈物业缴费首页〉
 *
 *
 */
public class PropertyPaymentIndexActivity extends BaseActivity implements PropertyPaymentIndexView,OnTitleBarListener {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_add_house)
    TextView tvAddHouse;
    @BindView(R.id.rcv_payment_houses)
    RecyclerView rcvPaymentHouses;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private KProgressHUD kProgressHUD;
    /**
     * Request code that pairs the launch in toAddPaymentHouse with the branch in onActivityResult.
     */
    private static final int CHOOSE_COMMUNITY = 1000;
    /**
     * Bound user's id, sent with every house query made by refresh.
     */
    private String userId;
    private String username;
    private String userCenterId;
    /**
     * Last chosen community, handed to the community picker when present; it may be null.
     */
    private CommunityBean mCommunity;
    private String housingId;
    /**
     * Holds the shown houses; each successful query with a non-null list replaces its data
     * wholesale.
     */
    PaymentHouseIndexAdapter houseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment_index);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new PaymentHouseIndexPresenter(this);
        refreshData();
        initView();
        // Must come after initView, because initView creates the kProgressHUD that refresh(true)
        // shows; refreshData must also run first so that userId is set.
        refresh(true);
    }

    @OnClick(R.id.tv_add_house)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add_house) {
            toAddPaymentHouse();
        }
    }
    /**
     * showDialog is false for pull-to-refresh, whose header already shows progress, and true
     * elsewhere so the HUD covers the wait; whichever presenter callback answers dismisses the
     * HUD.
     */
    private void refresh(boolean showDialog) {
        if (showDialog) {
            kProgressHUD.show();
        }
        presenter.queryPaymentHouse(userId);
    }
    /**
     * Copies the cached values into fields; it is called only from onCreate, so later changes to
     * the cache are not seen by this screen.
     */
    private void refreshData() {
        this.userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        this.username = MMkvHelper.INSTANCE.getBoundUsername();
        this.userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        this.mCommunity = MMkvHelper.INSTANCE.getCommunity();
        this.housingId = MMkvHelper.INSTANCE.getHousingId();
    }
    /**
     * Created in onCreate before any request is sent.
     */
    PaymentHouseIndexPresenter presenter;
    protected void initView() {
        // With a 300 ms grace time, a request that finishes sooner never shows the HUD; it is not
        // cancellable, so the user cannot dismiss it while a request runs.
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The header's last-update time is kept per this activity, and horizontal swipes do not
        // start a pull.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(false);
            }
        });


        // Starts empty; the first query result fills it.
        houseAdapter = new PaymentHouseIndexAdapter(new ArrayList<>());
        rcvPaymentHouses.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvPaymentHouses.addItemDecoration(new AdvanceDecoration(
                Objects.requireNonNull(getContext()), 1));

        rcvPaymentHouses.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is reported to the user as bad house data instead of being opened.
                PropertyIndexHouseResponse.PaymentHouse paymentHouse = houseAdapter.getItem(position);
                if (paymentHouse != null) {
                    toPropertyHousePayment(paymentHouse);
                } else {
                    XToast.show("此房屋信息有误,请删除后重新添加!");
                }

            }
        });

        rcvPaymentHouses.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                PropertyIndexHouseResponse.PaymentHouse paymentHouse = houseAdapter.getItem(position);
                if (paymentHouse != null) {
                    showDeleteDialog(paymentHouse);
                } else {
                    XToast.show("此房屋信息有误,请删除后重新添加!");
                }
            }
        });

        rcvPaymentHouses.setAdapter(houseAdapter);

        // The empty view is installed only once, and it shows the no-bound-houses text whenever
        // the list is empty.
        if (houseAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content,
                    null, false);
            TextView tvNoContent = emptyView.findViewById(R.id.tv_no_content_notice);
            tvNoContent.setText("账户下暂无绑定的房屋");
            houseAdapter.setEmptyView(emptyView);
        }

        // After the add dialog succeeds, the list reloads with the HUD; the dialog's
        // choose-community action reopens the picker.
        onDialogClick = new AddPaymentHouseDialog.OnDialogClickListener() {
            @Override
            public void onSuccess() {
                refresh(true);
            }

            @Override
            public void onChooseCommunity() {
                toAddPaymentHouse();
            }
        };
    }
    private void toPropertyHousePayment(PropertyIndexHouseResponse.PaymentHouse paymentHouse) {
        Intent intent = new Intent(PropertyPaymentIndexActivity.this, PropertyPaymentItemActivitiy.class);
        intent.putExtra("house",paymentHouse);
        startActivity(intent);

    }

    private void toPropertyPaymentNew(PropertyIndexHouseResponse.PaymentHouse paymentHouse) {
        Intent intent = new Intent(PropertyPaymentIndexActivity.this, PropertyPaymentItemActivitiy.class);
        intent.putExtra("house",paymentHouse);
        startActivity(intent);
    }

    @Override
    public void queryPaymentHouse(PropertyIndexHouseResponse response) {
        // Skips all UI work once the screen is no longer usable, since the answer may arrive after
        // the activity is torn down.
        if (getContext() == null ||
                getFragmentManager() == null ||
                getFragmentManager().isDestroyed()) {
            return;
        }
        // Both spinners stop whatever the outcome, so a null or non-200 reply leaves the current
        // list on screen.
        ptrFrame.refreshComplete();
        kProgressHUD.dismiss();

        // 请求成功
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取缴费房屋:" + response.getMsg());

            // A null list keeps the old data and only ends loading; a non-null list, even an empty
            // one, replaces the data and lets the empty view appear.
            List<PropertyIndexHouseResponse.PaymentHouse> houses = response.getHouses();
            if (houses == null) {
                houseAdapter.loadMoreEnd();
                return;
            }
            houseAdapter.setNewData(houses);
            KLog.d("houses >>   size:" + houses.size());
        }
    }

    /**
     * Only houses whose type is 1 get the removal confirmation; any other type gets a one-button
     * notice, so a house with houseType 2 never reaches deleteHouse.
     */
    private void showDeleteDialog(PropertyIndexHouseResponse.PaymentHouse paymentHouse) {
        int houseType = paymentHouse.getHouseType();
        if (houseType != 1) {
            new AlertDialog(getContext()).builder().setTitle("提示")
                    .setMsg("只能够移除非认证房间")
                    .setPositiveButton("确定", view -> {

                    }).show();
            return;
        }
        new AlertDialog(getContext()).builder()
                .setTitle("移除缴费房屋")
                .setMsg("确认要从列表中移除此缴费房屋吗?")
                .setPositiveButton("确定", view -> deleteHouse(paymentHouse.getId()))
                .setNegativeButton("取消", view -> {

                }).show();
    }

    /**
     * Shows the HUD, which deletePaymentHouse or an error callback later dismisses.
     */
    private void deleteHouse(String houseId) {
        kProgressHUD.show();
        presenter.deletePaymentHouse(houseId);
    }
    @Override
    public void deletePaymentHouse(BaseResponse baseResponse) {
        if (getContext() == null ||
                getFragmentManager() == null ||
                getFragmentManager().isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        kProgressHUD.dismiss();

        // Any non-null reply, whatever its code, triggers a full reload with the HUD so that the
        // list matches the server.
        if (baseResponse != null) {
            KLog.d("移除缴费房屋:" + baseResponse.getMsg());
            refresh(true);
        }
    }

    /**
     * Without a cached community the picker opens with no extras; otherwise it gets the previous
     * name, id, bean and flag 1002.
     */
    private void toAddPaymentHouse() {
        Intent intent = new Intent(getContext(), PickCommunityMvpActivity.class);
        if (this.mCommunity != null) {
            intent.putExtra("HousingName", this.mCommunity.getHousingName());//设置上一次选中的小区
            intent.putExtra("HousingId", this.mCommunity.getHousingId());
            intent.putExtra("Community", mCommunity);
            intent.putExtra("flag", 1002);
        }
        startActivityForResult(intent, CHOOSE_COMMUNITY);
    }
    private void toPropertyPaymentRecord() {
        startActivity(new Intent(this, PropertyPaymentRecordsActivity.class));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here without opening the dialog.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == CHOOSE_COMMUNITY) {
            // The chosen community comes back under the key community and goes to a new dialog
            // whose listener is the onDialogClick built in initView.
            CommunityBean community = (CommunityBean) data.getSerializableExtra("community");
            AddPaymentHouseDialog dialog = AddPaymentHouseDialog.newInstance(community);
            dialog.setOnRedClickListener(onDialogClick);
            dialog.show(getSupportFragmentManager(),"AddPaymentHouse");
        }
    }
    /**
     * Assigned in initView and shared by every add dialog opened from onActivityResult.
     */
    AddPaymentHouseDialog.OnDialogClickListener onDialogClick ;

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        toPropertyPaymentRecord();
    }




    @Override
    public void error() {
        // Uses the same lifecycle guard as the result callbacks; any exception from the UI calls
        // is caught and only printed.
        if (getContext() == null ||
                getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String result) {
        // Shows the presenter's message text as it is, after stopping both spinners.
        if (getContext() == null
                || getSupportFragmentManager() == null
                || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
            XToast.show(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public Context getContext() {
        // Returns the activity itself, which the HUD, the list decoration, the empty view and the
        // dialogs use as their context.
        return PropertyPaymentIndexActivity.this;
    }

    @Override
    protected void onDestroy() {
        // After unbinding, the bound view fields are null.
        super.onDestroy();
        unbinder.unbind();
    }
}
