/*
 * Shows one housekeeping service order and lets the user act on it. The order id comes from the
 * launching intent. onCreate binds the views, builds the presenter and asks it for the order
 * detail. The presenter answers through the view callbacks: housekeepingOrderGetById2 fills the
 * screen through setOrderView and setTimeline, while the cancel, confirm and pay callbacks either
 * finish the activity with RESULT_OK or open the payment web page. Return codes from the comment
 * and payment screens are handled in onActivityResult, which either reloads the detail or moves on
 * to the order list.
 */
package com.melreza.xch.view.homepage.hs2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.common.CommonGridImageAdapter;
import com.melreza.xch.adapter.homepage.common.FixedTimeLineAdapter;
import com.melreza.xch.adapter.homepage.common.OrderStatus;
import com.melreza.xch.adapter.homepage.common.TimeLineModel;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.houseservice2.HouseServiceOrderDetail2Response;
import com.melreza.xch.bean.homepage.houseservice2.ServicePrepayOrder2Response;
import com.melreza.xch.mvpImpl.ui.property.payment.PaymentWvActivity;
import com.melreza.xch.presenter.homepage.houseservice2.HouseServiceOrderDetail2Presenter;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs.HouseServiceCommentActivity;
import com.melreza.xch.view.homepage.hs.HouseServiceOrderCategoryActivity;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceOrderDetail2View;
import com.melreza.xch.widget.adapterview.FullyGridLayoutManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Serves as the presenter's view. Every presenter callback first returns early when the fragment
 * manager is destroyed, so no view is touched after the activity has been torn down.
 */
public class HouseServiceOrderDetail2Activity extends BaseActivity implements OnTitleBarListener,
		HouseServiceOrderDetail2View {
	/**
	 * These request codes must stay distinct so onActivityResult can tell which started screen has
	 * returned.
	 */
	private static final int QUEST_COMMENT = 1001;
	private static final int QUEST_PAY_ORDER = 2001;
	private static final int REQUEST_TOPAY = 2002;
	@BindView(R.id.tb_titlebar)
	MainTitleBar tbTitlebar;
	@BindView(R.id.ll_order_detail)
	LinearLayout llOrderDetail;
	@BindView(R.id.ll_worker_info)
	LinearLayout llWorkerInfo;
	HouseServiceOrderDetail2Presenter presenter;
	private KProgressHUD kProgressHUD;
	private Unbinder unbinder;
	@BindView(R.id.tv_service_name)
	TextView tvServiceName;
	@BindView(R.id.tv_payment_type)
	TextView tvPaymentType;
	@BindView(R.id.tv_prepay_amount)
	TextView tvPrepayAmount;
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.rcv_imgs)
	RecyclerView rcvImgs;
	@BindView(R.id.tv_preorder_time)
	TextView tvPreorderTime;
	@BindView(R.id.tv_contact)
	TextView tvContact;
	@BindView(R.id.tv_contact_phone)
	TextView tvContactPhone;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_order_time)
	TextView tvOrderTime;
	@BindView(R.id.tv_order_no)
	TextView tvOrderNo;
	private CommonGridImageAdapter imageAdapter;
	/**
	 * orderId keys every presenter call. phoneNum and orderNo are filled only when the detail
	 * response arrives, so they stay null until then.
	 */
	private String servicePhone, orderId, orderNo, phoneNum;
	/*状态阶段*/
	@BindView(R.id.ll_status_1)
	LinearLayout llStatus1;
	@BindView(R.id.ll_status_2)
	LinearLayout llStatus2;
	@BindView(R.id.ll_status_3)
	LinearLayout llStatus3;
	@BindView(R.id.ll_status_4)
	LinearLayout llStatus4;
	@BindView(R.id.ll_status_5)
	LinearLayout llStatus5;
	@BindView(R.id.tv_order_status)
	TextView tvOrderStatus;
	@BindView(R.id.rcv_timeline)
	RecyclerView rcvTimeline;
	@BindView(R.id.ll_bottom_operation)
	LinearLayout llBottomOperation;
	/*基本信息*/
	@BindView(R.id.tv_worker_name)
	TextView tvWorkerName;
	@BindView(R.id.tv_worker_phone)
	TextView tvWorkerPhone;
	@BindView(R.id.rl_notification)
	RelativeLayout rlNotification;
	@BindView(R.id.tv_order_notification)
	TextView tvOrderNotification;
	@BindView(R.id.ll_order_info)
	LinearLayout llOrderInfo;
	@BindView(R.id.tv_bottom_notice)
	TextView tvBottomNotice;
	/*退款*/
	@BindView(R.id.ll_refund_info)
	LinearLayout llRefundInfo;
	@BindView(R.id.tv_refund_no)
	TextView tvRefundNo;
	@BindView(R.id.tv_refund_time)
	TextView tvRefundTime;
	@BindView(R.id.tv_refund_amount)
	TextView tvRefundAmount;

	/**
	 * These are read from the MMkvHelper cache in initData. Of them, only housingId is sent, with
	 * the pay request.
	 */
	private String userId, username, housingId;

	/**
	 * This list is reused across refreshes: setTimeline clears it and refills it with exactly five
	 * stages each time.
	 */
	private List<TimeLineModel> mDataList = new ArrayList<>();
	private FixedTimeLineAdapter timeLineAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_service_order_detail2);
		//默认着色状态栏
		this.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
		// Binding must come before any use of a bound field, because tbTitlebar and the other
		// views are null until ButterKnife.bind runs.
		unbinder = ButterKnife.bind(this);
		tbTitlebar.setOnTitleBarListener(this);
		presenter = new HouseServiceOrderDetail2Presenter(this);

		// initData must run before getOrderDetail, because the request needs orderId. initView
		// creates kProgressHUD, which the error and pay callbacks later dismiss.
		initData();
		initView();

		getOrderDetail();
	}

	private void getOrderDetail() {
		presenter.housekeepingOrderGetById(orderId);
	}

	private void initData() {
		userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
		username = MMkvHelper.INSTANCE.getBoundUsername();
		housingId = MMkvHelper.INSTANCE.getHousingId();

		orderId = getIntent().getStringExtra("orderId");
	}

	private void initView() {
		tbTitlebar.setRightTitle("联系客服");

		// Because of the 300 ms grace time, the spinner appears only if the request is still
		// pending after that delay. Since it is not cancellable, the user cannot close it while
		// the pay URL is being fetched.
		kProgressHUD = KProgressHUD.create(getContext())
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(false)
				.setGraceTime(300)
				.setAnimationSpeed(2)
				.setDimAmount(0.5f);

		/*图片*/
		imageAdapter = new CommonGridImageAdapter();
		// Problem photos are shown in a four-column grid.
		rcvImgs.setLayoutManager(new FullyGridLayoutManager(this, 4));
		rcvImgs.setAdapter(imageAdapter);

		//初始化时间轴
		rcvTimeline.setLayoutManager(getGridLinearLayout());
		rcvTimeline.setHasFixedSize(true);
	}


	/**
	 * A GridLayoutManager is a LinearLayoutManager subclass. With 5 spans, the five timeline
	 * stages built by setTimeline fit on one row.
	 */
	private LinearLayoutManager getGridLinearLayout() {
		return new GridLayoutManager(this, 5);
	}


	/**
	 * Builds the five stages as INACTIVE, then marks the stages before the current one COMPLETED
	 * and the current one ACTIVE. For example, status 4 gives stages one to three COMPLETED, stage
	 * four ACTIVE and stage five INACTIVE. Statuses 2 and 3 render the same, and so do 5 and 6.
	 * Any value outside 0 to 6 leaves all five INACTIVE. A new adapter is set on every call.
	 */
	private void setTimeline(int orderStatus) {
		TimeLineModel model1 = new TimeLineModel("待支付", "", OrderStatus.INACTIVE);
		TimeLineModel model2 = new TimeLineModel("待派工", "", OrderStatus.INACTIVE);
		TimeLineModel model3 = new TimeLineModel("服务中", "", OrderStatus.INACTIVE);
		TimeLineModel model4 = new TimeLineModel("待确认", "", OrderStatus.INACTIVE);
		TimeLineModel model5 = new TimeLineModel("已完成", "", OrderStatus.INACTIVE);

		switch (orderStatus) {
			case 0:
				model1.setStatus(OrderStatus.ACTIVE);
				break;
			case 1:
				model1.setStatus(OrderStatus.COMPLETED);
				model2.setStatus(OrderStatus.ACTIVE);
				break;
			case 2:
			case 3:
				model1.setStatus(OrderStatus.COMPLETED);
				model2.setStatus(OrderStatus.COMPLETED);
				model3.setStatus(OrderStatus.ACTIVE);
				break;
			case 4:
				model1.setStatus(OrderStatus.COMPLETED);
				model2.setStatus(OrderStatus.COMPLETED);
				model3.setStatus(OrderStatus.COMPLETED);
				model4.setStatus(OrderStatus.ACTIVE);
				break;
			case 5:
			case 6:
				model1.setStatus(OrderStatus.COMPLETED);
				model2.setStatus(OrderStatus.COMPLETED);
				model3.setStatus(OrderStatus.COMPLETED);
				model4.setStatus(OrderStatus.COMPLETED);
				model5.setStatus(OrderStatus.ACTIVE);
				break;
		}
		mDataList.clear();
		mDataList.add(model1);
		mDataList.add(model2);
		mDataList.add(model3);
		mDataList.add(model4);
		mDataList.add(model5);

		timeLineAdapter = new FixedTimeLineAdapter(mDataList);
		rcvTimeline.setAdapter(timeLineAdapter);

	}

	/**
	 * Both cancel button ids lead to the same confirmation dialog.
	 */
	@OnClick({R.id.btn_cancel_preorder, R.id.btn_pay_preorder, R.id.btn_accomplish_comfirm, R.id.btn_cancel_preorder_2, R.id.btn_comment})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_cancel_preorder:
			case R.id.btn_cancel_preorder_2:
				// Nothing is sent to the presenter until the user presses the dialog's positive
				// button.
				cancelServiceAlert();
				break;
			case R.id.btn_pay_preorder:
				toPayOrder();
				break;
			case R.id.btn_accomplish_comfirm:
				//确认服务
				toConfirmShow();
				break;
			case R.id.btn_comment:
				toComment();
				break;
		}
	}

	private void toComment() {
		Intent intent = new Intent(this, HouseServiceCommentActivity.class);
		intent.putExtra("orderId", orderId);
		// The comment screen is started for a result, so a RESULT_OK return reloads the detail.
		startActivityForResult(intent, QUEST_COMMENT);
	}

	/**
	 * The progress HUD shown here is dismissed in housekeepingOrderPay on a response, or in error
	 * or errorResult on failure.
	 */
	private void toPayOrder() {
		//获取支付h5页面
		kProgressHUD.setLabel("正在获取订单").show();
		presenter.housekeepingOrderPay(orderId, housingId);
	}

	/**
	 * Confirmation is sent only from the dialog's positive button. The negative button just closes
	 * the dialog.
	 */
	private void toConfirmShow() {
		new AlertDialog(getContext()).builder()
				.setTitle("确认家政服务订单完成")
				.setMsg("确认要确认此家政服务订单已完成吗?")
				.setPositiveButton("确定", v -> {
					confirmService();
				})
				.setNegativeButton("取消", v -> {
				}).show();

	}


	/*取消订单*/
	private void cancelServiceAlert() {
		new AlertDialog(getContext()).builder()
				.setTitle("取消家政服务订单")
				.setMsg("确认要取消此家政服务订单吗?")
				.setPositiveButton("确定", v -> {
					cancelService();
				})
				.setNegativeButton("取消", v -> {
				}).show();
	}

	private void cancelService() {
		presenter.cancelHousekeepingOrder(orderId);
	}

	private void confirmService() {
		// Sends the order id together with the fixed value 5 as the presenter's second argument.
		presenter.confirmHousekeepingOrder(orderId, 5);
	}

	/**
	 * Opens the order category screen. It is reached only after a successful return from the
	 * payment page.
	 */
	private void toHouseServiceOrders() {
		startActivity(new Intent(this, HouseServiceOrderCategoryActivity.class));
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled return leaves the screen unchanged. Each handled
	 * case also sets RESULT_OK on this activity, so the screen that opened it learns the order may
	 * have changed. The payment page return opens the order list and closes this screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case QUEST_COMMENT:
					getOrderDetail();
					setResult(RESULT_OK);
					break;
				case QUEST_PAY_ORDER:
					getOrderDetail();
					setResult(RESULT_OK);
					finish();
					break;
				case REQUEST_TOPAY:
					toHouseServiceOrders();
					setResult(RESULT_OK);
					finish();
					break;
			}
		}
	}


	@Override
	public void onTitleClick(View v) {
	}

	@Override
	public void onLeftClick(View v) {
		finish();
	}

	/**
	 * Uses the ACTION_DIAL path, which opens the dialer without placing a call and needs no
	 * CALL_PHONE permission. Before the detail has loaded, phoneNum is null and the tap does
	 * nothing.
	 */
	@Override
	public void onRightClick(View v) {
		toServiceNoPermission(phoneNum);
	}

	/*有权限*/
	private void toService(String mobile) {
		if (!StringUtils.isEmpty(mobile)) {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));
		}
	}

	/*没有权限*/
	private void toServiceNoPermission(String mobile) {
		// Returns early on an empty or null number, so no dialer opens with a blank "tel:" URI.
		if (StringUtils.isEmpty(mobile)) return;
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + mobile);
		intent.setData(data);
		startActivity(intent);
	}

	/**
	 * Requests CALL_PHONE through XXPermissions. A partial grant or a denial only shows a toast,
	 * and a permanent denial also opens the app's system permission settings.
	 */
	private void checkPhonePermission() {
		XXPermissions.with(this)
				.permission(Manifest.permission.CALL_PHONE)
				.request(new OnPermissionCallback() {

					@Override
					public void onGranted(List<String> permissions, boolean all) {
						if (all) {
							KLog.d("PERMISSION", "取得权限!");
							toService(phoneNum);
						} else {
							XToast.show("您没有给与应用所需的全部必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						if (never) {
							XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
							// 如果是被永久拒绝就跳转到应用权限系统设置页面
							XXPermissions.startPermissionActivity(getContext(), permissions);
						} else {
							XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
						}
					}
				});
	}


	/**
	 * Handles a network failure. It dismisses the HUD so a pending pay request does not leave the
	 * spinner on screen, then shows a generic toast.
	 */
	@Override
	public void error() {
		if (getContext() != null && this.getSupportFragmentManager() != null) {
			if (this.getSupportFragmentManager().isDestroyed()) {
				return;
			}
			kProgressHUD.dismiss();
			try {
				XToast.show("网络访问失败,请重试!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same guard and HUD dismissal as error, but shows the message supplied by the presenter.
	 */
	@Override
	public void errorResult(String error) {
		if (getContext() != null && this.getSupportFragmentManager() != null) {
			if (this.getSupportFragmentManager().isDestroyed()) {
				return;
			}
			kProgressHUD.dismiss();
			try {
				XToast.show(error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}


	@Override
	public void housekeepingOrderGetById2(HouseServiceOrderDetail2Response response) {
		if (getContext() != null && this.getFragmentManager() != null) {
			if (this.getFragmentManager().isDestroyed()) {
				return;
			}
			if (response != null && "200".equals(response.getCode())) {
				KLog.d("获取家政服务订单详情:" + response.getMsg());
				HouseServiceOrderDetail2Response.HServiceOrder order = response.getOrder();
				if (order == null) return;
				phoneNum = order.getHelpCallPhone();
				orderNo = order.getOrderNo();

				setOrderView(order);
			} else {
				XToast.show("加载失败!");
			}
		}
	}

	@Override
	public void staffCancelHousekeepingOrder(BaseResponse response) {
		if (getContext() != null && this.getFragmentManager() != null) {
			if (this.getFragmentManager().isDestroyed()) {
				return;
			}
			if (response != null && "200".equals(response.getCode())) {
				KLog.d("取消家政服务订单:" + response.getMsg());
				XToast.show(response.getMsg());
				setResult(RESULT_OK);
				finish();
			} else {
				XToast.show("取消失败!");
			}
		}
	}

	@Override
	public void confirmHousekeepingOrder(BaseResponse response) {
		if (getContext() != null && this.getFragmentManager() != null) {
			if (this.getFragmentManager().isDestroyed()) {
				return;
			}
			if (response != null && "200".equals(response.getCode())) {
				KLog.d("确认家政服务订单:" + response.getMsg());
				XToast.show(response.getMsg());
				setResult(RESULT_OK);
				finish();
			} else {
				XToast.show("确认失败!");
			}
		}
	}

	@Override
	public void housekeepingOrderPay(ServicePrepayOrder2Response response) {
		if (getContext() != null && this.getFragmentManager() != null) {
			if (this.getFragmentManager().isDestroyed()) {
				return;
			}
			kProgressHUD.dismiss();
			if (response != null && "200".equals(response.getCode())) {
				KLog.d("获取预支付订单 (h5):" + response.getMsg());
				String orderPayUrl = response.getOrderPayUrl();
				// 跳转h5支付页面
				if (!StringUtils.isEmpty(orderPayUrl))
					toPayOrder(orderPayUrl);
			} else {
				XToast.show("取消失败!");
			}
		}
	}

	/*跳转支付页面*/
	private void toPayOrder(String url) {
		Intent intent = new Intent(getContext(), PaymentWvActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("name", "确认支付");
		startActivityForResult(intent, REQUEST_TOPAY);
	}


	/**
	 * First resets every optional panel to its default, so a reload after a status change does not
	 * leave earlier panels visible. The status then selects what is shown. For example, status 1
	 * shows the second status panel, the bottom bar and a notice. Status 7 hides the timeline and
	 * order info and shows the refund block instead. Any status above 7 keeps every optional panel
	 * hidden and keeps the timeline from an earlier load.
	 */
	private void setOrderView(HouseServiceOrderDetail2Response.HServiceOrder order) {
		llWorkerInfo.setVisibility(View.GONE);
		llStatus1.setVisibility(View.GONE);
		llStatus2.setVisibility(View.GONE);
		llStatus3.setVisibility(View.GONE);
		llStatus4.setVisibility(View.GONE);
		llStatus5.setVisibility(View.GONE);
		llBottomOperation.setVisibility(View.GONE);
		tvBottomNotice.setVisibility(View.GONE);
		rlNotification.setVisibility(View.GONE);
		rcvTimeline.setVisibility(View.VISIBLE);
		llOrderInfo.setVisibility(View.VISIBLE);

		llRefundInfo.setVisibility(View.GONE);
		int orderStatus = order.getOrderStatus();

		// One formatted amount serves both the prepay line and, for status 7, the refund amount.
		String moneyStr = String.format("¥ %s", MathHelper.INSTANCE.formatMoney(order.getServicePayAmount())); //原价,精度处理
		switch (orderStatus) {
			case 0:
				setTimeline(orderStatus);
				llStatus1.setVisibility(View.VISIBLE);
				llBottomOperation.setVisibility(View.VISIBLE);
				break;
			case 1:
				setTimeline(orderStatus);
				llStatus2.setVisibility(View.VISIBLE);
				llBottomOperation.setVisibility(View.VISIBLE);
				tvBottomNotice.setVisibility(View.VISIBLE);
				tvBottomNotice.setText("我们将尽快安排师傅上门服务");
				break;
			case 2:
				setTimeline(orderStatus);
				llWorkerInfo.setVisibility(View.VISIBLE);
				break;
			case 3:
				setTimeline(orderStatus);
				llWorkerInfo.setVisibility(View.VISIBLE);
				break;
			case 4:
				setTimeline(orderStatus);
				llStatus3.setVisibility(View.VISIBLE);
				llWorkerInfo.setVisibility(View.VISIBLE);
				llBottomOperation.setVisibility(View.VISIBLE);
				tvBottomNotice.setVisibility(View.VISIBLE);
				tvBottomNotice.setText("需要您进行确认服务是否完成");
				break;
			case 5:
				setTimeline(orderStatus);
				llStatus4.setVisibility(View.VISIBLE);
				llWorkerInfo.setVisibility(View.VISIBLE);
				llBottomOperation.setVisibility(View.VISIBLE);
				break;
			case 6:
				setTimeline(orderStatus);
				llStatus5.setVisibility(View.VISIBLE);
				llWorkerInfo.setVisibility(View.VISIBLE);
				llBottomOperation.setVisibility(View.VISIBLE);
				break;
			case 7:
				rcvTimeline.setVisibility(View.GONE);
				rlNotification.setVisibility(View.VISIBLE);
				tvOrderStatus.setText("已取消");
				tvOrderNotification.setText("已取消订单");
				llOrderInfo.setVisibility(View.GONE);
				llRefundInfo.setVisibility(View.VISIBLE);
				tvRefundNo.setText(order.getRefundOrderNo());
				// The value is passed to Date as epoch milliseconds.
				tvRefundTime.setText(TimeUtil.dateToString("yyyy-MM-dd HH:mm", new Date(order.getRefundTime())));
				tvRefundAmount.setText(moneyStr);
				break;

		}

		// Worker details are filled only for statuses 2 to 6, which are the cases where the worker
		// panel is made visible.
		if (orderStatus >= 2 && orderStatus < 7) {
			//家政人员信息
			tvWorkerName.setText(order.getServiceWorkerName());
			tvWorkerPhone.setText(order.getServiceWorkerPhone());
		}

		/*服务信息*/
		tvServiceName.setText(MessageFormat.format("{0} - {1}", order.getServiceName(), order.getSpecsName()));
		// A price type of 1 selects the prepaid label, and any other value selects the fixed-fee
		// label.
		tvPaymentType.setText(order.getSpecsPriceType() == 1 ? "预付费 :" : "固定费 :");
		tvPrepayAmount.setText(moneyStr);
		tvDesc.setText(order.getProblemDesc());

		List<String> imgs = order.getProblemPhoto();
		// The adapter's image list is replaced on each load, so photos from an earlier response
		// are not kept.
		imageAdapter.setNewData(imgs);

		/*订单信息*/
		tvPreorderTime.setText(TimeUtil.dateToString("yyyy-MM-dd HH:mm", new Date(order.getPreTime())));
		tvContact.setText(order.getContactName());
		tvContactPhone.setText(order.getContactPhone());
		tvAddress.setText(order.getContactAddr());
		tvOrderTime.setText(TimeUtil.dateToString("yyyy-MM-dd HH:mm", new Date(order.getCreateTime())));
		tvOrderNo.setText(order.getOrderNo());
	}
}
