/*
 * Shows the current user's enrollment in one event and lets them pay for it or cancel it. The
 * event passed in the intent fills the header at once; the presenter then loads the enrollment
 * detail. The order status in that detail decides which blocks are visible and whether the title
 * bar's right button cancels. Cancelling and a successful payment both set RESULT_OK so the caller
 * can react; cancelling also closes the screen, while a paid order reloads the detail. A progress
 * spinner covers the cancel request and is dismissed by its result or by either error callback.
 */
package com.melreza.xch.view.homepage.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyHotEventInfoResponse;
import com.melreza.xch.presenter.homepage.hotactivities.HotEnrollDetailPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.melreza.xch.view.homepage.activities.view.HotEnrollDetailView;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HotEnrollmentDetailActivity
        extends BaseActivity
        implements HotEnrollDetailView, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_hot_event_title)
    TextView tvHotEventTitle;
    @BindView(R.id.tv_hot_event_member_count)
    TextView tvHotEventMemberCount;
    @BindView(R.id.tv_hot_event_time)
    TextView tvHotEventTime;
    @BindView(R.id.tv_hot_event_enrolled_time)
    TextView tvHotEventEnrolledTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_adult_count)
    TextView tvAdultCount;
    @BindView(R.id.tv_child_count)
    TextView tvChildCount;
    @BindView(R.id.rl_child)
    RelativeLayout rlChild;
    @BindView(R.id.tv_order_cost)
    TextView tvOrderCost;
    @BindView(R.id.ll_order_cost)
    LinearLayout llOrderCost;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rl_bar_bottom)
    RelativeLayout rlBarBottom;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private HotEnrollDetailPresenter presenter;
    private Unbinder unbinder;
    private HotEventsResponse.EventBean activity;
    private KProgressHUD kProgressHUD;
    private String userId;
    private String housingId;
    /**
     * False until a detail arrives, so the right button does nothing before setView has run.
     */
    private boolean isCancelAble;

    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.WHITE));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_enrollment_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new HotEnrollDetailPresenter(this);
        // The order matters: initData reads the event that initView and getEnrollDetail
        // dereference, and a missing "event" extra crashes here.
        initData();
        initView();
        getEnrollDetail();
    }

    private void initData() {
        Intent intent = getIntent();
        activity = (HotEventsResponse.EventBean)
                intent.getSerializableExtra("event");
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        // The grace time means the spinner appears only if the request is still pending after 300
        // ms, and it cannot be dismissed by the user.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        String titleStr = "活动标题: {0}";
        String title = MessageFormat.format(titleStr, activity.getActTitle());
        tvHotEventTitle.setText(title);
        String memberStr = "活动人数: {0}/{1}";
        String memberCount = MessageFormat.format(memberStr,
                activity.getEnrollNumber(), activity.getEnrollCount());
        tvHotEventMemberCount.setText(memberCount);
        String timeStr = "活动时间: {0}";
        // Only the start of each range is shown here, formatted as month-day hour:minute from
        // epoch milliseconds.
        String time = MessageFormat.format(timeStr,
                TimeUtil.dateToString(new Date(activity.getActStartDate()), "MM-dd HH:mm"));
        tvHotEventTime.setText(time);
        String enrolledStr = "报名时间: {0}";
        String enrolled = MessageFormat.format(enrolledStr,
                TimeUtil.dateToString(new Date(activity.getActBegindate()), "MM-dd HH:mm"));
        tvHotEventEnrolledTime.setText(enrolled);
        String imagePath = ImagePathHelper.INSTANCE.dealPath(activity.getActImg());
        Glide.with(this).load(imagePath).apply(requestOptions).into(ivImage);
    }

    private void getEnrollDetail() {
        // Both loading and cancelling are keyed by the event's getMyActId, and the reply comes
        // back in searchAppActivityEnrollInfo.
        presenter.searchAppActivityEnrollInfo(userId, activity.getMyActId());
    }

    private void cancelEnrollment() {
        kProgressHUD.show();
        presenter.cancelAppActivity(userId, activity.getMyActId());
    }

    /**
     * Responses that are null, whose code is not the string "200", or that carry no detail are
     * dropped silently, leaving only the header filled.
     */
    @Override
    public void searchAppActivityEnrollInfo(MyHotEventInfoResponse response) {
        if (getContext() == null) {
            return;
        }
        if (response == null) {
            return;
        }
        if (!"200".equals(response.getCode())) {
            return;
        }
        MyHotEventInfoResponse.MyEventInfo detail = response.getDetail();
        if (detail == null) {
            return;
        }
        setView(detail);
    }

    @Override
    public void cancelAppActivity(BaseResponse response) {
        if (getContext() == null) {
            return;
        }
        // The spinner is dismissed before the checks, so it never stays up whichever branch runs.
        kProgressHUD.dismiss();
        if (response == null) {
            XToast.show("取消活动失败,请重试!");
            return;
        }
        if (!"200".equals(response.getCode())) {
            XToast.show("取消活动失败,请重试!");
            return;
        }
        XToast.show("取消活动成功!");
        // On success the caller receives RESULT_OK and this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Fills the enrollment fields and then decides visibility in three steps: reset every
     * status-dependent block to GONE, open blocks for the order status, and finally let an
     * activity status of 5 override them. Because of the reset, a repeated call after payment does
     * not leave earlier blocks showing.
     */
    private void setView(MyHotEventInfoResponse.MyEventInfo detail) {
        tvName.setText(detail.getEnrollRealName());
        tvPhone.setText(detail.getEnrollMobile());
        tvAdultCount.setText(String.valueOf(detail.getAdultCount()));
        // A count of zero hides the whole child row instead of showing 0.
        if (detail.getChildrenCount() == 0) {
            rlChild.setVisibility(View.GONE);
        } else {
            rlChild.setVisibility(View.VISIBLE);
            tvChildCount.setText(String.valueOf(detail.getChildrenCount()));
        }
        if (detail.getOrderAmount() == 0) {
            llOrderCost.setVisibility(View.GONE);
        } else {
            llOrderCost.setVisibility(View.VISIBLE);
            // The amount is divided as a double, so 1250 gives "12.5" rather than the 12 an
            // integer division would give; the output has no fixed decimals, so 1200 shows as
            // "12.0".
            tvOrderCost.setText(String.valueOf((double) detail.getOrderAmount() / 100));
        }
        // The cancel flag and the right-title text are set together, so the button is labelled
        // only when a click will act.
        if (detail.getOrderStatus() == 2 || detail.getOrderStatus() == 0) {
            tbTitlebar.setRightTitle("取消报名");
            isCancelAble = true;
        } else {
            tbTitlebar.setRightTitle("");
            isCancelAble = false;
        }
        ivStatus.setVisibility(View.GONE);
        llQrcode.setVisibility(View.GONE);
        llPayment.setVisibility(View.GONE);
        rlBarBottom.setVisibility(View.GONE);
        btnToPay.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        String qrUrl = ImagePathHelper.INSTANCE.dealPath(detail.getQrUrl());
        // The QR image loads for every status, even when its block stays hidden.
        Glide.with(this).load(qrUrl).apply(requestOptions).into(ivQrcode);
        // Statuses without a case, such as 1, leave every block hidden.
        switch (detail.getOrderStatus()) {
            case 0:
                rlBarBottom.setVisibility(View.VISIBLE);
                btnToPay.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                break;
            case 2:
                llQrcode.setVisibility(View.VISIBLE);
                break;
            case 3:
                llQrcode.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.VISIBLE);
                break;
            case 4:
                rlBarBottom.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已取消");
                break;
        }
        // Runs after the switch so it overrides it: it hides the QR block and the pay button and
        // shows the ended text, but leaves llPayment and ivStatus as the switch set them.
        if (activity.getActStatus() == 5) {
            llQrcode.setVisibility(View.GONE);
            rlBarBottom.setVisibility(View.VISIBLE);
            btnToPay.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已结束");
        }
    }

    @OnClick(R.id.btn_to_pay)
    public void onViewClicked() {
        // Clicks are blocked for 500 ms so a double tap does not open two payment screens.
        btnToPay.setClickable(false);
        btnToPay.postDelayed(() -> btnToPay.setClickable(true), 500L);
        toPayOrder();
    }

    private void toPayOrder() {
        // The order number comes from the intent's event, not from the loaded detail.
        String orderId = activity.getOrderNo();
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    private static final int QUEST_PAY_ORDER = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed payment screen leaves this screen unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case QUEST_PAY_ORDER:
                XToast.show("订单支付成");
                // Reloads the detail so the blocks follow the new order status, and passes
                // RESULT_OK on to this screen's caller.
                getEnrollDetail();
                setResult(Activity.RESULT_OK);
                break;
            default:
                break;
        }

    }

    @Override
    public void error() {
        // Skipped once the activity is gone; otherwise the spinner left by a pending cancel is
        // dismissed, and any exception in the dismiss or the toast is swallowed.
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        // Acts only for the order statuses that set isCancelAble in setView; otherwise the click
        // is ignored.
        if (isCancelAble) {
            cancelEnrollment();
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
