/*
 * Shows one past payment. The title comes from the record in the launching intent; the server
 * supplies the line items, their summed amount, and the order number, payment method, operator and
 * time. onCreate reads the record, builds the views and runs the first query with the progress
 * dialog; pull-to-refresh repeats the query without the dialog. Every reply path ends the pull
 * refresh and dismisses the dialog.
 */
package com.melreza.xch.view.property.paymentre;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.property.payment.PaymentDetailItemAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.property.payment.PaymentRecordDetailResponse;
import com.melreza.xch.bean.property.payment.PropertyPaymentRecordResponse;
import com.melreza.xch.presenter.property.payment.PaymentRecordDetailPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 物业缴费记录明细
 */
public class PropertyPaymentRecordDetailActivity extends BaseActivity
    implements PropertyPaymentDetailView, OnTitleBarListener {
  @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;
  @BindView(R.id.tv_house_title) TextView tvHouseTitle;
  @BindView(R.id.rcv_payment_items) RecyclerView rcvPaymentItems;
  @BindView(R.id.ptr_frame) PtrClassicFrameLayout ptrFrame;

  private Unbinder unbinder;
  private KProgressHUD kProgressHUD;

  private String userId;
  private String username;
  private String userCenterId;
  private String housingId;

  /**
   * Parcelable record from the intent: its order number keys the query, and its address parts make
   * up the title.
   */
  PropertyPaymentRecordResponse.PaymentRecord record;

  private PaymentRecordDetailPresenter presenter;

  PaymentDetailItemAdapter adapter;
  @BindView(R.id.tv_total_paied) TextView tvTotalPaied;
  @BindView(R.id.tv_order_no) TextView tvOrderNo;
  @BindView(R.id.tv_payment_method) TextView tvPaymentMethod;
  @BindView(R.id.tv_payment_operator) TextView tvPaymentOperator;
  @BindView(R.id.tv_payment_time) TextView tvPaymentTime;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_property_payment_detail);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));

    unbinder = ButterKnife.bind(this);
    tbTitlebar.setOnTitleBarListener(this);
    presenter = new PaymentRecordDetailPresenter(this);

    // Must be set before getPaymentDetail, which reads record.getOrderNo(). If the extra is
    // absent, that read throws.
    record = getIntent().getParcelableExtra("record");

    refreshData();
    // initView creates kProgressHUD, so it has to run before the loading query.
    initView();
    getPaymentDetail(true);
  }

  private void getPaymentDetail(boolean showLoading) {
    if (showLoading) {
      kProgressHUD.show();
    }
    presenter.queryRecordPaymentDetail(record.getOrderNo());
  }

  private void refreshData() {
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    username = MMkvHelper.INSTANCE.getBoundUsername();
    userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
    housingId = MMkvHelper.INSTANCE.getHousingId();
  }

  protected void initView() {
    kProgressHUD = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setCancellable(false)
        .setGraceTime(300)
        .setAnimationSpeed(2)
        .setDimAmount(0.5f);

    ptrFrame.setLastUpdateTimeRelateObject(this);
    // Horizontal swipes do not start a pull refresh.
    ptrFrame.disableWhenHorizontalMove(true);
    ptrFrame.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only while the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // The pull header already shows progress, so the dialog is skipped.
        getPaymentDetail(false);
      }
    });

    adapter = new PaymentDetailItemAdapter(new ArrayList<>());

    rcvPaymentItems.setLayoutManager(new LinearLayoutManager(getContext()));
    rcvPaymentItems.addItemDecoration(
        new AdvanceDecoration(Objects.requireNonNull(getContext()), LinearLayoutManager.VERTICAL));
    rcvPaymentItems.setAdapter(adapter);
  }

  @Override
  public void queryPaymentRecordDetail(PaymentRecordDetailResponse response) {
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
      return;
    }
    // Both indicators are stopped before the code check, so every reply ends the loading state.
    ptrFrame.refreshComplete();
    kProgressHUD.dismiss();
    if (response != null && "200".equals(response.getCode())) {
      KLog.d("获取缴费明细:" + response.getMsg());
      PaymentRecordDetailResponse.PaymentDetail detail = response.getDetail();
      if (detail == null) {
        return;
      }

      // Joins housing name, period, facility, unit and house code with no separators. "期" is
      // appended to the period only when it is absent, so "3" becomes "3期" while "3期" stays as it
      // is.
      String houseTitle = MessageFormat.format("{0}{1}{2}{3}{4}", record.getHousingName(),
          record.getPeriods().contains("期") ? record.getPeriods() : record.getPeriods() + "期",
          record.getFacilitiesName(), record.getFacilitiesUnitName(), record.getHouseCode());
      tvHouseTitle.setText(houseTitle);

      List<PaymentRecordDetailResponse.OrderItem> orderItems = detail.getOrderItems();
      adapter.setNewData(orderItems);

      // The total is summed on the client from the line items and rounded to two decimals: 99.999
      // becomes 9999.9, rounds to 10000, and shows as 100.0.
      double totalPrice = 0d;
      for (PaymentRecordDetailResponse.OrderItem orderItem : orderItems) {
        totalPrice += orderItem.getRealMoney();
      }
      tvTotalPaied.setText(String.format("¥ ：%s", Math.round(totalPrice * 100) / 100.0));

      PaymentRecordDetailResponse.OrderInfo orderInfo = detail.getOrderInfo();
      // Order info is optional; without it these labels keep their layout text.
      if (orderInfo != null) {
        tvOrderNo.setText(orderInfo.getOrderNo());
        // payType 0 shows the app-payment label; any other value shows the on-site label.
        String payType = orderInfo.getPayType() == 0 ? "APP缴费" : "现场缴费";
        tvPaymentMethod.setText(payType);
        tvPaymentOperator.setText(orderInfo.getOpName());
        tvPaymentTime.setText(orderInfo.getPayTime());
      }
    } else {
      // Any code other than "200", or a null reply, empties the list.
      XToast.show("获取缴费详情失败");
      adapter.setNewData(new ArrayList<>());
    }
  }

  @Override public void onLeftClick(View v) {
    finish();
  }

  @Override public void onRightClick(View v) {

  }

  @Override public void onTitleClick(View v) {

  }

  @Override public void error() {
    if (getContext() == null || getSupportFragmentManager() == null
        || getSupportFragmentManager().isDestroyed()) {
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

  @Override public void errorResult(String msg) {
    if (getContext() == null || getSupportFragmentManager() == null
        || getSupportFragmentManager().isDestroyed()) {
      return;
    }
    // Same guard as error, but it shows the server's own message.
    try {
      kProgressHUD.dismiss();
      ptrFrame.refreshComplete();
      XToast.show(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  @Override public Context getContext() {
    return this;
  }
}
