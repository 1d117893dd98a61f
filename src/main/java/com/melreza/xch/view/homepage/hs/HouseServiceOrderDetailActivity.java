/*
 * Shows one housekeeping service order and lets the user act on it according to its status.
 * onCreate reads the order id from the launching intent and asks the presenter for the detail. The
 * presenter answers through housekeepingOrderGetById, which stores the help phone and order number
 * and calls setOrderView to pick the visible panels. Buttons in those panels open confirm dialogs
 * that call the presenter to cancel or confirm, or start the payment or comment screens for a
 * result. Dialing and paying depend on fields filled by a completed detail load, so they only work
 * after that callback has run.
 */
package com.melreza.xch.view.homepage.hs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.common.CommonGridImageAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.houseservice.HServiceOrderDetailResponse;
import com.melreza.xch.presenter.homepage.houseservice.HouseServiceOrderDetailPresenter;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.melreza.xch.view.homepage.hs.view.HouseServiceOrderDetailView;
import com.melreza.xch.widget.adapterview.FullyGridLayoutManager;

import java.util.Date;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 *  Describe: 家政服务详情
 */
public class HouseServiceOrderDetailActivity extends BaseActivity implements OnTitleBarListener, HouseServiceOrderDetailView {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which nulls every bound
     * view field.
     */
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_notification)
    TextView tvOrderNotification;
    @BindView(R.id.ll_worker_info)
    LinearLayout llWorkerInfo;
    @BindView(R.id.tv_worker_name)
    TextView tvWorkerName;
    @BindView(R.id.tv_worker_phone)
    TextView tvWorkerPhone;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_prepay_amount)
    TextView tvPrepayAmount;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_preorder_time)
    TextView tvPreorderTime;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.rcv_imgs)
    RecyclerView rcvImgs;
    @BindView(R.id.btn_cancel_preorder)
    Button btnCancelPreorder;
    @BindView(R.id.btn_pay_preorder)
    Button btnPayPreorder;
    @BindView(R.id.ll_status_1)
    LinearLayout llStatus1;
    @BindView(R.id.btn_cancel_preorder_2)
    Button btnCancelPreorder2;
    @BindView(R.id.ll_status_2)
    LinearLayout llStatus2;
    @BindView(R.id.btn_accomplish_comfirm)
    Button btnAccomplishComfirm;
    @BindView(R.id.ll_status_3)
    LinearLayout llStatus3;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.ll_status_4)
    LinearLayout llStatus4;
    @BindView(R.id.tv_busi_service)
    TextView tvBusiService;
    @BindView(R.id.ll_bottom_operation)
    LinearLayout llBottomOperation;
    private String userId;
    private String username;
    private String housingId;

    HouseServiceOrderDetailPresenter presenter;

    /**
     * Order number from the loaded detail, handed to the payment screen. It stays null until a
     * successful detail load.
     */
    private String orderNo;
    /**
     * Order id taken from the intent; used for loading, cancelling, confirming and commenting.
     */
    private String orderId;
    private CommonGridImageAdapter imageAdapter;
    /**
     * Help line number from the loaded detail. While it is null or empty, callService does
     * nothing.
     */
    private String phoneNum;
    /**
     * The two request codes let onActivityResult tell a returning comment screen from a returning
     * payment screen.
     */
    private final static int QUEST_COMMENT = 1001;
    private final static int QUEST_PAY_ORDER = 2001;

    /**
     * Binding must come before the title bar listener and initView because the view fields are
     * null until then. initData must come before getOrderDetail because it supplies orderId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_order_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new HouseServiceOrderDetailPresenter(this);
        initData();
        initView();
        getOrderDetail();
    }

    /**
     * Also used to refresh after the comment or payment screens return; the result arrives
     * asynchronously in housekeepingOrderGetById.
     */
    private void getOrderDetail() {
        presenter.housekeepingOrderGetById(orderId);
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        // If the extra is missing, orderId is null and is passed to the presenter as null.
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initView() {
        imageAdapter = new CommonGridImageAdapter();
        // Problem photos are laid out in a grid four columns wide.
        rcvImgs.setLayoutManager(new FullyGridLayoutManager(this, 4));
        rcvImgs.setAdapter(imageAdapter);
    }

    @OnClick({R.id.btn_cancel_preorder, R.id.btn_cancel_preorder_2, R.id.btn_pay_preorder,
            R.id.btn_accomplish_comfirm, R.id.btn_comment, R.id.tv_busi_service})
    public void onViewClicked(View view) {
        // The two cancel buttons live in different status panels (status 0 and status 1) and lead
        // to the same confirm dialog.
        switch (view.getId()) {
            case R.id.btn_cancel_preorder:
                cancelServiceAlert();
                break;
            case R.id.btn_cancel_preorder_2:
                cancelServiceAlert();
                break;
            case R.id.btn_pay_preorder:
                toPayOrder();
                break;
            case R.id.btn_accomplish_comfirm:
                toConfirmShow();
                break;
            case R.id.btn_comment:
                toComment();
                break;
            case R.id.tv_busi_service:
                callService();
                break;
        }
    }

    private void callService() {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        if (StringUtils.isEmpty(phoneNum)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 评价订单
     */
    private void toComment() {
        // The comment screen gets the order id, while the payment screen below gets the order
        // number.
        Intent intent = new Intent(this, HouseServiceCommentActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, QUEST_COMMENT);
    }

    /**
     * 缴费跳转处理
     */
    private void toPayOrder() {
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        // The order number is sent under the "orderId" key. It is null if no detail has loaded
        // yet.
        intent.putExtra("orderId", orderNo);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    /**
     * 确认服务订单已完成弹框
     */
    private void toConfirmShow() {
        // Only the positive button triggers confirmation; the negative handler is empty.
        new AlertDialog(getContext()).builder().setTitle("确认家政服务订单完成")
                .setMsg("确认要确认此家政服务订单已完成吗?")
                .setPositiveButton("确定", click -> {
                    confirmService();
                }).setNegativeButton("取消", click1 -> {
        }).show();
    }

    /**
     * 取消服务订单
     */
    private void cancelServiceAlert() {
        new AlertDialog(getContext()).builder().setTitle("取消家政服务订单")
                .setMsg("确认要取消此家政服务订单吗?")
                .setPositiveButton("确定", click -> {
                    cancelService();
                }).setNegativeButton("取消", click1 -> {
        }).show();
    }

    private void cancelService() {
        presenter.cancelHousekeepingOrder(orderId);
    }

    /**
     * 确认订单已完成
     */
    private void confirmService() {
        // 5 is the same value that setOrderView displays as 待评价 (awaiting review).
        presenter.confirmHousekeepingOrder(orderId, 5);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user backs out of the comment or payment screen, nothing is reloaded or reported.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // After commenting the page reloads and stays open, and RESULT_OK tells the caller the
            // order changed.
            case QUEST_COMMENT:
                getOrderDetail();
                setResult(RESULT_OK);
                break;
            // After payment the reload is issued and then the activity finishes. A response that
            // arrives afterwards is dropped by the destroyed check in the callback.
            case QUEST_PAY_ORDER:
                getOrderDetail();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * 获取详情回调
     */
    @Override
    public void housekeepingOrderGetById(HServiceOrderDetailResponse response) {
        // Responses can arrive after onDestroy has nulled the bound views. This check drops them
        // instead of touching those views.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Success means a non-null response with code "200". Anything else only shows a toast.
        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取家政服务订单详情:" + response.getMsg());

            HServiceOrderDetailResponse.HServiceOrder order = response.getOrder();
            // A successful response with no order leaves the screen unchanged and shows no
            // message.
            if (order == null) {
                return;
            }
            // These two fields are what callService and toPayOrder read.
            phoneNum = order.getHelpCallPhone();
            orderNo = order.getOrderNo();
            setOrderView(order);
        } else {
            XToast.show("加载失败!");
        }
    }

    /**
     * 取消服务回调
     */
    @Override
    public void staffCancelHousekeepingOrder(BaseResponse result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // On success the server message is shown, RESULT_OK is set and the screen closes, so the
        // caller can refresh its list.
        if (result != null && "200".equals(result.getCode())) {
            KLog.d("取消家政服务订单:" + result.getMsg());
            XToast.show(result.getMsg());
            setResult(RESULT_OK);
            finish();
        } else {
            XToast.show("取消失败!");
        }
    }

    /**
     * 确认服务完成回调
     */
    @Override
    public void confirmHousekeepingOrder(BaseResponse result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Same outcome as a successful cancel: toast, RESULT_OK, finish.
        if (result != null && "200".equals(result.getCode())) {
            KLog.d("确认家政服务订单:" + result.getMsg());
            XToast.show(result.getMsg());
            setResult(RESULT_OK);
            finish();
        } else {
            XToast.show("确认失败!");
        }
    }

    /**
     * Everything is hidden first, so a reload after a status change does not leave the previous
     * status's panels visible. Panels per status: 0 pay/cancel, 1 cancel, 4 confirm, 5 comment.
     * Worker info shows for 2 through 6. Status 7 shows neither. An unlisted status leaves all
     * panels hidden and the status texts unchanged.
     */
    private void setOrderView(HServiceOrderDetailResponse.HServiceOrder order) {
        llWorkerInfo.setVisibility(View.GONE);
        llStatus1.setVisibility(View.GONE);
        llStatus2.setVisibility(View.GONE);
        llStatus3.setVisibility(View.GONE);
        llStatus4.setVisibility(View.GONE);
        llBottomOperation.setVisibility(View.GONE);

        List<String> problemPhoto = order.getProblemPhoto();
        // Each load replaces the adapter's photo list rather than appending to it.
        imageAdapter.setNewData(problemPhoto);

        switch (order.getOrderStatus()) {
            case 0:
                tvOrderStatus.setText("待支付");
                tvOrderNotification.setText("请尽快完成支付");
                llBottomOperation.setVisibility(View.VISIBLE);
                llStatus1.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvOrderStatus.setText("待派工");
                tvOrderNotification.setText("我们将尽快安排师傅进行上门服务！");
                llBottomOperation.setVisibility(View.VISIBLE);
                llStatus2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvOrderStatus.setText("已派工");
                tvOrderNotification.setText("师傅将很快上门服务！");
                llWorkerInfo.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOrderStatus.setText("服务中");
                tvOrderNotification.setText("师傅正在上门服务！");
                llWorkerInfo.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvOrderStatus.setText("待确认");
                tvOrderNotification.setText("需要您进行确认服务是否完成！");
                llBottomOperation.setVisibility(View.VISIBLE);
                llStatus3.setVisibility(View.VISIBLE);
                llWorkerInfo.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvOrderStatus.setText("待评价");
                tvOrderNotification.setText("麻烦您对我们的服务进行评价！");
                llBottomOperation.setVisibility(View.VISIBLE);
                llStatus4.setVisibility(View.VISIBLE);
                llWorkerInfo.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvOrderStatus.setText("已完成");
                tvOrderNotification.setText("服务已完成！");
                llWorkerInfo.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvOrderStatus.setText("已取消");
                tvOrderNotification.setText("服务已取消！");
                break;
        }

        tvServiceName.setText(order.getServiceName());
        tvLevel.setText(order.getSpecsName());
        String payAmount = MathHelper.INSTANCE.formatMoney(order.getServicePayAmount());
        // An amount of exactly 0 shows 无预付款 (no prepayment). Any other value shows the formatted
        // amount followed by 元.
        tvPrepayAmount.setText((order.getServicePayAmount() == 0)?"无预付款":payAmount + "元");
        // The create and preorder times are treated as epoch milliseconds by the Date constructor.
        tvOrderTime.setText(TimeUtil.dateToString("yyyy-MM-dd HH:mm", new Date(order.getCreateTime())));
        tvPreorderTime.setText(TimeUtil.dateToString("yyyy-MM-dd HH:mm", new Date(order.getPreTime())));
        tvContact.setText(order.getContactName());
        tvContactPhone.setText(order.getContactPhone());
        tvAddress.setText(order.getContactAddr());
        tvDesc.setText(order.getProblemDesc());

        // Worker name and phone are filled for every status from 2 upward, including 7, where the
        // worker panel stays hidden.
        if (order.getOrderStatus() >= 2) {
            tvWorkerName.setText(order.getServiceWorkerName());
            tvWorkerPhone.setText(order.getServiceWorkerPhone());
        }
    }

    /**
     * 网络错误
     */
    @Override
    public void error() {
        // The same destroyed-activity check as the other callbacks. Any exception thrown while
        // showing the toast is printed and swallowed.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络访问错误
     */
    @Override
    public void errorResult(String msg) {
        // Shows the presenter's message as is, with the same guard and exception handling as
        // error.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinding after super.onDestroy nulls the view fields. The isDestroyed checks in the
     * callbacks keep late responses away from them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The activity itself serves as the context for the view interface and for the dialogs.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Title and right-button taps do nothing; only the left button is handled, and it closes the
     * screen.
     */
    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
