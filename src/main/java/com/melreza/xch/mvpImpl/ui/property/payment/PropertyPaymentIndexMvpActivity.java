/*
 * Lists the payment menus for the cached housing estate and user, and lets the user go from a menu
 * to its payable items or to the payment records. onCreate reads both ids from MMkvHelper once,
 * shows a loading dialog and asks the presenter for the menus. Pulling the list down asks again
 * with the same ids. The presenter answers through getPaymentMenus or errorData, and both close
 * the dialog and the refresh header before showing data or a toast.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentMenuResponse;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentMenuContact;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentMenuPresenter;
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
 * 物业缴费: the payment menus of the current housing estate. "去缴费" on a menu opens its payable
 * items (PropertyPaymentOrderMvpActivity, project ids joined with commas); the title bar's right
 * button opens the payment records.
 */
public class PropertyPaymentIndexMvpActivity extends LifecycleBaseActivity<PropertyPaymentMenuContact.presenter>
        implements PropertyPaymentMenuContact.view, OnTitleBarListener {

    /**
     * Passed with every menu request, both on the first load and on pull refresh.
     */
    private static final String TAG_GET_PAYMENT_MENUS = "TAG_GET_PAYMENT_MENUS";

    private MainTitleBar tbTitlebar;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView rcvPaymentMenus;
    private PaymentMenuQuickAdapter menuAdapter;

    private String userId;
    private String housingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment_menu);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        tbTitlebar = findViewById(R.id.tb_titlebar);
        ptrFrame = findViewById(R.id.ptr_frame);
        rcvPaymentMenus = findViewById(R.id.rcv_payment_menus);
        tbTitlebar.setOnTitleBarListener(this);
        tbTitlebar.setTitle("物业缴费");
        tbTitlebar.setRightTitle("缴费记录");

        // Read once here; a pull refresh reuses these values instead of reading the cache again.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        initView();
        showLoadingDialog("加载中...");
        getPaymentMenus();
    }

    private void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Keeps a sideways swipe from starting a pull refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the list is scrolled to its top, so pulling in the
                // middle of the list just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Sends the same request as the first load but without the loading dialog; the
                // response ends the refresh.
                getPaymentMenus();
            }
        });

        menuAdapter = new PaymentMenuQuickAdapter(new ArrayList<>());
        // The adapter shows this whenever its data is empty, including after a load that returned
        // no menus.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_content, null, false);
        ((TextView) emptyView.findViewById(R.id.tv_no_content_notice)).setText("暂时没有缴费项目");
        menuAdapter.setEmptyView(emptyView);
        rcvPaymentMenus.setLayoutManager(new LinearLayoutManager(this));
        rcvPaymentMenus.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_to_payment_order child opens the order screen; clicks on other child
                // views do nothing.
                if (view.getId() == R.id.tv_to_payment_order) {
                    toPaymentOrder(menuAdapter.getItem(position));
                }
            }
        });
        rcvPaymentMenus.setAdapter(menuAdapter);
    }

    private void getPaymentMenus() {
        presenter.getPaymentMenus(housingId, userId, TAG_GET_PAYMENT_MENUS);
    }

    /**
     * Opens the payable items of one menu; its project ids go as "proIds", e.g. "7,9".
     */
    private void toPaymentOrder(PropertyPaymentMenuResponse.PaymentMenu menu) {
        List<PropertyPaymentMenuResponse.PaymentItem> items = menu.getItems();
        StringBuilder proIds = new StringBuilder();
        // A menu with null items gives an empty "proIds", because the loop runs only while items
        // is non-null.
        for (int i = 0; items != null && i < items.size(); i++) {
            // A comma goes before every id except the first, so a single id of 7 gives just "7".
            if (i != 0) {
                proIds.append(",");
            }
            proIds.append(items.get(i).getProId());
        }
        Intent intent = new Intent(this, PropertyPaymentOrderMvpActivity.class);
        intent.putExtra("proIds", proIds.toString());
        startActivity(intent);
    }

    @Override
    public void getPaymentMenus(PropertyPaymentMenuResponse response, String tag) {
        // Closes both the loading dialog and the refresh header, since the answer may come from
        // the first load or from a pull refresh.
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        List<PropertyPaymentMenuResponse.PaymentMenu> menus = response.getMenus();
        // A null menu list becomes an empty list, so the adapter shows its empty view.
        menuAdapter.setNewData(menus == null ? new ArrayList<>() : menus);
    }

    @Override
    public void errorData(String errorMsg, String tag) {
        dismissLoadingDialog();
        // Ends the refresh on failure too, so the pull header closes; the list keeps its earlier
        // data.
        ptrFrame.refreshComplete();
        XToast.show(errorMsg);
    }

    @Override
    public PropertyPaymentMenuContact.presenter initPresenter() {
        return new PropertyPaymentMenuPresenter(this, this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(this, PropertyPaymentRecordMvpActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void onTitleClick(View v) {
    }
}
