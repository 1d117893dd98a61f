/*
 * Shows the payable items for one house, lets the user tick items, totals their amounts, and
 * passes the ticked sub-item ids on to the time-clip screen. onCreate reads the house from the
 * launching intent, builds the views and asks the presenter for the items. The presenter answers
 * through queryPaymentItems, error or errorResult, and each of these dismisses the progress
 * dialog. The checked callback recomputes the count and total labels for the ticked items. When
 * the time-clip screen returns RESULT_OK, this screen also finishes with RESULT_OK so that its own
 * caller sees the success.
 */
package com.melreza.xch.view.property.paymentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.property.payment.PaymentItemAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.property.payment.PropertyIndexHouseResponse;
import com.melreza.xch.bean.property.payment.PropertyPaymentItemsResponse;
import com.melreza.xch.presenter.property.payment.PropertyPaymentItemPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * checked is the PaymentItemAdapter.OnGetCheckedItems callback; it rewrites the labels for
 * whatever list of items it is handed.
 */
public class PropertyPaymentItemActivitiy extends BaseActivity implements PropertyPaymentItemView, OnTitleBarListener,
    PaymentItemAdapter.OnGetCheckedItems {

  @BindView(R.id.tv_items_count)
  TextView tvItemsCount;
  @BindView(R.id.tv_total_payment)
  TextView tvTotalPayment;
  @BindView(R.id.rcv_payment_items)
  RecyclerView rcvPaymentItems;
  @BindView(R.id.tb_titlebar)
  MainTitleBar tbTitlebar;
  private Unbinder unbinder;
  private KProgressHUD kProgressHUD;
  private PropertyPaymentItemPresenter presenter;

  private String userId;
  private String username;
  private String housingId;
  private String houseId;
  private PaymentItemAdapter itemAdapter;

  /**
   * The house from the launching intent: its id keys the query, and the object itself is forwarded
   * to the time-clip screen.
   */
  PropertyIndexHouseResponse.PaymentHouse house;
  /**
   * Sub-items of the most recently checked items, rebuilt on every checked call.
   */
  List<PropertyPaymentItemsResponse.PaymentSubItem> subItems = new ArrayList<>();
  /**
   * Request code that onActivityResult matches to recognise the time-clip screen's reply.
   */
  private static final int REQUEST_TO_CLIPS = 1001;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_property_payment_item_activity);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    // Binding has to come first, because the next lines and initView use the bound views.
    unbinder = ButterKnife.bind(this);
    tbTitlebar.setOnTitleBarListener(this);
    presenter = new PropertyPaymentItemPresenter(this);
    // initData sets houseId and initView creates kProgressHUD, and refresh needs both, so these
    // two calls must run before it.
    initData();
    initView();
    refresh(true);
  }

  @OnClick({R.id.btn_next})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.btn_next) {
      toNextStep();
    }
  }

  /**
   * 去下一步
   */
  private void toNextStep() {
    // Collects every sub-item of the checked items. selectable turns false as soon as one checked
    // item has more than one sub-item. Example: checked items holding 1 and 2 sub-items give three
    // proIds, joined as "a,b,c", and selectable false.
    List<PropertyPaymentItemsResponse.PaymentItem> items = itemAdapter.getCheckedItems();
    if (items.size() == 0) {
      XToast.show("没有选择缴费项目");
      return;
    }
    List<PropertyPaymentItemsResponse.PaymentSubItem> subItems = new ArrayList<>();
    boolean selectable = true;
    for (PropertyPaymentItemsResponse.PaymentItem item : items) {
      List<PropertyPaymentItemsResponse.PaymentSubItem> children = item.getSubItems();
      if (children.size() > 1) {
        selectable = false;
      }
      subItems.addAll(children);
    }
    List<String> proIds = new ArrayList<>();
    for (PropertyPaymentItemsResponse.PaymentSubItem subItem : subItems) {
      proIds.add(subItem.getProId());
    }
    String proIdsStr = TextUtils.join(",", proIds);
    Intent intent = new Intent(this, PropertyPaymentTimeClipActivitiy.class);
    intent.putExtra("house", house);
    intent.putExtra("selectable", selectable);
    intent.putExtra("proIds", proIdsStr);
    startActivityForResult(intent, REQUEST_TO_CLIPS);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than OK, including RESULT_CANCELED from pressing back, keeps this screen
    // open.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == REQUEST_TO_CLIPS) {
      // Success is passed up the chain so that the screen which opened this one can react too.
      setResult(RESULT_OK);
      finish();
    }
  }

  private void refresh(boolean showloading) {
    queryPaymentItems(showloading);
  }

  private void queryPaymentItems(boolean showloading) {
    // Passing false skips the dialog; onCreate passes true for the first load.
    if (showloading) {
      kProgressHUD.show();
    }
    presenter.queryPaymentItems(houseId);
  }

  private void initData() {
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    username = MMkvHelper.INSTANCE.getBoundUsername();
    housingId = MMkvHelper.INSTANCE.getHousingId();
    Intent intent = getIntent();
    // The intent must carry "house" as a Serializable, otherwise the next line throws a
    // NullPointerException.
    house = (PropertyIndexHouseResponse.PaymentHouse) intent.getSerializableExtra("house");
    houseId = house.getHouseId();
  }

  protected void initView() {
    // The dialog cannot be cancelled by the user. The 300 ms grace time means it appears only if
    // loading is still running after 300 ms, so fast replies never show it.
    kProgressHUD = KProgressHUD.create(getContext())
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setCancellable(false)
        .setGraceTime(300)
        .setAnimationSpeed(2)
        .setDimAmount(0.5f);

    itemAdapter = new PaymentItemAdapter(new ArrayList<>());
    rcvPaymentItems.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
        // A tap on a row hands that row's position to the adapter's selection logic.
        itemAdapter.setSelected(position);
      }
    });
    rcvPaymentItems.setLayoutManager(new LinearLayoutManager(getContext()));
    rcvPaymentItems.setAdapter(itemAdapter);
    // The empty view is attached once. It shows whenever the adapter holds no rows, for example
    // after a "300" reply.
    if (itemAdapter.getEmptyView() == null) {
      View emptyView = LayoutInflater.from(getContext())
          .inflate(R.layout.layout_no_content, null, false);
      TextView tvNoContent = emptyView.findViewById(R.id.tv_no_content_notice);
      tvNoContent.setText("暂无缴费项目");
      itemAdapter.setEmptyView(emptyView);
    }
  }

  @Override public void checked(List<PropertyPaymentItemsResponse.PaymentItem> items) {

    // The shared list is cleared first so that repeated callbacks do not pile up sub-items.
    subItems.clear();
    int itemCount = 0;
    for (PropertyPaymentItemsResponse.PaymentItem item : items) {
      List<PropertyPaymentItemsResponse.PaymentSubItem> list = item.getSubItems();
      subItems.addAll(list);
      itemCount++;
    }
    double itemRealMoney = 0d;
    for (PropertyPaymentItemsResponse.PaymentSubItem subItem : subItems) {
      itemRealMoney += subItem.getRealMoney();
    }
    // The count is of items, not sub-items: two items with three sub-items in total show 2.
    tvItemsCount.setText(MessageFormat.format("需缴项目：{0} 项", itemCount));
    // The sum is rounded to two decimals: 10.126 becomes 1012.6, rounds to 1013, and shows as
    // 10.13. %s prints the double's own text, so 5 shows as 5.0 and 10.1 as 10.1.
    tvTotalPayment.setText(String.format("¥ ：%s", Math.round(itemRealMoney * 100) / 100.0));
  }

  @Override public void queryPaymentItems(PropertyPaymentItemsResponse response) {
    // Ignores replies that arrive after the activity has gone away.
    if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
      return;
    }
    kProgressHUD.dismiss();
    // Code "200" loads the items, and null items leave the list and labels as they were. Code
    // "300" means there is nothing to pay and empties the list. Any other code, or a null reply,
    // only shows a network toast.
    if (response != null && "200".equals(response.getCode())) {
      KLog.d("获取缴费项目:" + response.getMsg());
      List<PropertyPaymentItemsResponse.PaymentItem> items = response.getItems();
      if (items == null) {
        return;
      }
      itemAdapter.setNewData(items);
      // The labels start out totalling every loaded item, not just the ticked ones.
      setTotal(items);
    } else if (response != null && "300".equals(response.getCode())) {
      itemAdapter.setNewData(new ArrayList<>());
    } else {
      XToast.show("网络链接错误!");
    }
  }

  /**
   * Same arithmetic as checked, but it works on a local list and so leaves the field subItems
   * untouched.
   */
  private void setTotal(List<PropertyPaymentItemsResponse.PaymentItem> items) {
    List<PropertyPaymentItemsResponse.PaymentSubItem> subItems = new ArrayList<>();
    int itemCount = 0;
    for (PropertyPaymentItemsResponse.PaymentItem item : items) {
      List<PropertyPaymentItemsResponse.PaymentSubItem> list = item.getSubItems();
      subItems.addAll(list);
      itemCount++;
    }
    double itemRealMoney = 0d;
    for (PropertyPaymentItemsResponse.PaymentSubItem subItem : subItems) {
      itemRealMoney += subItem.getRealMoney();
    }
    tvItemsCount.setText(MessageFormat.format("需缴项目：{0} 项", itemCount));
    tvTotalPayment.setText(String.format("¥ ：%s", Math.round(itemRealMoney * 100) / 100.0));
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
    // If dismissing the dialog or showing the toast fails during teardown, the error is only
    // logged.
    try {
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
    try {
      kProgressHUD.dismiss();
      XToast.show(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears the bound view fields, so no view may be touched after this.
    unbinder.unbind();
  }

  @Override public Context getContext() {
    return this;
  }
}
