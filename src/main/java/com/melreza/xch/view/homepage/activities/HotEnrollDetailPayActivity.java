/*
 * Shows one of the user's event enrollments and lets them pay for it or cancel it. onCreate reads
 * the event bean from the intent, fills the header from it at once, then asks the presenter for
 * the enrollment detail with the stored user id. The presenter answers through
 * searchAppActivityEnrollInfo, cancelAppActivity, error or errorResult; setView then decides which
 * panels show from the order status and the event status. Payment runs in OrderPaymentActivity for
 * a result; success reloads the detail and sets RESULT_OK for the caller.
 */
package com.melreza.xch.view.homepage.activities;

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

/**
 * 报名支付界面
 */
public class HotEnrollDetailPayActivity extends BaseActivity implements HotEnrollDetailView, OnTitleBarListener {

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
    @BindView(R.id.rl_child)
    RelativeLayout rlChild;
    @BindView(R.id.tv_child_count)
    TextView tvChildCount;
    @BindView(R.id.tv_order_cost)
    TextView tvOrderCost;
    @BindView(R.id.ll_order_cost)
    LinearLayout llOrderCost;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_bar_bottom)
    RelativeLayout rlBarBottom;

    /**
     * Read from the intent extra "activity" in onCreate; initView, the requests and toPayOrder all
     * dereference it, so a caller must always supply it.
     */
    private HotEventsResponse.EventBean activity;

    private Unbinder unbinder;
    private HotEnrollDetailPresenter presenter;

    private String userId;
    private String housingId;
    /**
     * Set by setView; true only for order status 0 or 2, and onRightClick sends a cancel only when
     * it is true.
     */
    private boolean isCancelAble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_enrollment_detail_pay);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        presenter = new HotEnrollDetailPresenter(this);
        // The extra key "activity" must match the one the caller puts into the intent.
        activity = (HotEventsResponse.EventBean) getIntent().getSerializableExtra("activity");

        // initData must run before getEnrollDetail because the request uses userId; the header
        // needs only the intent bean, so it shows before any reply arrives.
        initData();
        initView();
        getEnrollDetail();
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    /**
     * MessageFormat formats numeric arguments with locale grouping, so a count of 1234 would show
     * as "1,234" in the member line.
     */
    private void initView() {
        //1.活动标题
        tvHotEventTitle.setText(MessageFormat.format("活动标题: {0}", activity.getActTitle()));
        //2.活动人数
        tvHotEventMemberCount.setText(MessageFormat.format(
                "活动人数: {0}/{1}", activity.getEnrollNumber(), activity.getEnrollCount()));
        //3.活动时间
        tvHotEventTime.setText(MessageFormat.format(
                "活动时间: {0}", TimeUtil.dateToString(new Date(activity.getActStartDate()), "MM-dd HH:mm")));

        //4.报名时间
        tvHotEventEnrolledTime.setText(MessageFormat.format(
                "报名时间: {0}", TimeUtil.dateToString(new Date(activity.getActBegindate()), "MM-dd HH:mm")));

        //5.展示活动图片
        String hotEventImage = ImagePathHelper.INSTANCE.dealPath(activity.getActImg());
        // requestOptions is a field initialised at construction, so it is already set when
        // onCreate reaches this call.
        Glide.with(this).load(hotEventImage).apply(requestOptions).into(ivImage);
    }

    private void getEnrollDetail() {
        // The detail is keyed on the event's getMyActId value together with the user id; the
        // answer arrives in searchAppActivityEnrollInfo.
        presenter.searchAppActivityEnrollInfo(userId, activity.getMyActId());
    }

    private void cancelEnrollment() {
        presenter.cancelAppActivity(userId, activity.getMyActId());
    }

    @Override
    public void searchAppActivityEnrollInfo(MyHotEventInfoResponse myHotEventInfoResponse) {
        if (getContext() == null) {
            return;
        }
        // Only code "200" counts as success; a null reply, another code or an empty detail returns
        // quietly and leaves the header-only view.
        if (myHotEventInfoResponse == null || !"200".equals(myHotEventInfoResponse.getCode())) {
            return;
        }
        MyHotEventInfoResponse.MyEventInfo myEventInfo = myHotEventInfoResponse.getDetail();

        if (myEventInfo == null) {
            return;
        }

        setView(myEventInfo);
    }

    @Override
    public void cancelAppActivity(BaseResponse baseResponse) {

        if (getContext() == null) {
            return;
        }

        // On failure the screen stays open so the user can retry through the title bar.
        if (baseResponse == null || !"200".equals(baseResponse.getCode())) {
            XToast.show("取消活动失败,请重试!");
            return;
        }

        XToast.show("取消活动成功!");

        // RESULT_OK lets the screen that started this one know the enrollment changed.
        setResult(RESULT_OK);

        finish();

    }

    private void setView(MyHotEventInfoResponse.MyEventInfo myEventInfo) {

        //1.设置信息
        tvName.setText(myEventInfo.getEnrollRealName());
        tvPhone.setText(myEventInfo.getEnrollMobile());
        tvAdultCount.setText(String.valueOf(myEventInfo.getAdultCount()));
        // A child count of 0 hides the whole child row instead of showing "0".
        if (myEventInfo.getChildrenCount() == 0) {
            rlChild.setVisibility(View.GONE);
        } else {
            rlChild.setVisibility(View.VISIBLE);
            tvChildCount.setText(String.valueOf(myEventInfo.getChildrenCount()));
        }

        // The amount is divided by 100 before display, e.g. 1550 shows as "15.5" and 2000 as
        // "20.0"; a zero amount hides the cost row.
        if (myEventInfo.getOrderAmount() == 0) {
            llOrderCost.setVisibility(View.GONE);
        } else {
            llOrderCost.setVisibility(View.VISIBLE);
            tvOrderCost.setText(String.valueOf(myEventInfo.getOrderAmount() / 100d));
        }

        //2.判断是否显示右上角取消菜单
        if (myEventInfo.getOrderStatus() == 2 || myEventInfo.getOrderStatus() == 0) {
            // Order statuses 0 and 2 offer "取消报名" in the title bar; every other status blanks the
            // title and disables the cancel action.
            tbTitlebar.setRightTitle("取消报名");
            isCancelAble = true;
        } else {
            tbTitlebar.setRightTitle("");
            isCancelAble = false;
        }
        //3.显示报名二维码
        ivStatus.setVisibility(View.GONE);
        // Every status panel is reset to hidden first, so a reload after payment leaves no panel
        // from the previous status visible.
        llQrcode.setVisibility(View.GONE);
        rlBarBottom.setVisibility(View.GONE);
        btnToPay.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        String qrcodeImgUrl = ImagePathHelper.INSTANCE.dealPath(myEventInfo.getQrUrl());

        // The QR code image is loaded for every status; only the visibility set below decides
        // whether it is seen.
        Glide.with(this).load(qrcodeImgUrl).apply(requestOptions).into(ivQrcode);

        // Status 0 shows the bottom bar with the pay button, 4 the bottom bar with "已取消", 3 the QR
        // code plus the status icon, 2 the QR code alone; any other value leaves everything
        // hidden.
        switch (myEventInfo.getOrderStatus()) {

            case 0:                   //显示去支付按钮
                rlBarBottom.setVisibility(View.VISIBLE);
                btnToPay.setVisibility(View.VISIBLE);
                break;
            case 4:
                rlBarBottom.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已取消");
                break;
            case 3:
                llQrcode.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.VISIBLE);
                break;

            case 2:
                llQrcode.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // Runs after the switch so an event status of 5 overrides it: the QR code and pay button
        // are hidden and "已结束" shows in the bottom bar.
        if (activity.getActStatus() == 5) { //活动已经结束
            llQrcode.setVisibility(View.GONE);
            rlBarBottom.setVisibility(View.VISIBLE);
            btnToPay.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已结束");
        }
    }

    /**
     * White shows while loading and when the URL is null (fallback); ic_default shows when loading
     * fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.WHITE));

    @OnClick(R.id.btn_to_pay)
    public void onViewClicked() {
        // The button is disabled for 500 ms to block a quick second tap; onActivityResult also
        // re-enables it.
        btnToPay.setClickable(false);

        btnToPay.postDelayed(() -> btnToPay.setClickable(true), 500);

        toPayOrder();
    }

    /**
     * Request code for the payment screen, matched again in onActivityResult.
     */
    private static final int QUEST_PAY_ORDER = 1001;

    private void toPayOrder() {
        // The order number comes from the intent bean, not from the detail fetched by the
        // presenter.
        String orderNo = activity.getOrderNo();
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("orderId", orderNo);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-enabled first, whatever the result, so a cancelled payment leaves the button usable.
        btnToPay.setClickable(true);

        // Any result other than RESULT_OK, such as the user backing out of payment, changes
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case QUEST_PAY_ORDER:
                XToast.show("订单支付成功!");
                // Reloading the detail makes setView show the paid status; setResult tells the
                // caller even if the user leaves with back.
                getEnrollDetail();
                setResult(RESULT_OK);
                break;

            default:
                break;
        }

    }

    @Override
    public void error() {
        if (getContext() == null) {
            return;
        }
        // No toast is shown once the fragment manager is destroyed; any exception from the toast
        // is caught and only printed.
        if (getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String errStr) {
        if (getContext() == null) {
            return;
        }
        if (getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            // The presenter's message is shown exactly as given.
            XToast.show(errStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // A tap on a blank right title does nothing because isCancelAble is false then.
        if (isCancelAble) {
            cancelEnrollment();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbind nulls the bound view fields before the base class destroys the activity.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which is the value the callbacks check before touching
        // views.
        return this;
    }
}
