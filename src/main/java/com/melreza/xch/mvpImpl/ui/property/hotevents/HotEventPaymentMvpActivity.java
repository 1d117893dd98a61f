/*
 * Shows one user's enrollment in a hot event. onCreate takes the event from the Intent extra
 * "event", fills the header from it, and asks the presenter for the enrollment detail. The
 * presenter replies through getMyEventInfo, cancelMyEvent or errorData. setView picks the visible
 * sections from the order status and the event status, and records whether the title bar's right
 * action may cancel. Paying opens OrderPaymentActivity for a result. A successful payment reloads
 * the detail and sets this screen's result to OK. A successful cancel also sets OK and then closes
 * the screen.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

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
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyHotEventInfoResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HotEventPaymentContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HotEventPaymentPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 活动报名详情
 */
public class HotEventPaymentMvpActivity extends LifecycleBaseActivity<HotEventPaymentContact.presenter> implements HotEventPaymentContact.view, OnTitleBarListener {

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
     * Request code that lets onActivityResult recognise the return from the payment screen.
     */
    private static final int QUEST_PAY_ORDER = 1001;
    /**
     * These tags are passed to the presenter, but the callbacks below do not branch on them.
     */
    private static final String TAG_GET_MY_EVENT_INFO = "TAG_GET_MY_EVENT_INFO";
    private static final String TAG_CANCEL_MY_EVENT = "TAG_CANCEL_MY_EVENT";
    private Unbinder unbinder;
    private String userId;
    private String housingId;
    /**
     * Set once in onCreate and read by initView, both requests, setView and toPayOrder. A missing
     * extra leaves it null, and initView then throws.
     */
    private HotEventsResponse.EventBean event;
    /**
     * Both Glide loads share these options: white while loading or when the path is null, and the
     * default icon when loading fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.WHITE));
    /**
     * Stays false until the first successful detail arrives, so the right title does nothing
     * before then.
     */
    private boolean isCancelAble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_enrollment_detail_pay);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must follow setContentView because the lookups search the window's decor view.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        event = (HotEventsResponse.EventBean) getIntent().getSerializableExtra("event");
        // userId must be read before getEnrollDetail sends it. initView also needs event, which is
        // set on the line above.
        refreshData();
        initView();
        getEnrollDetail();
    }

    @Override
    public HotEventPaymentContact.presenter initPresenter() {
        return new HotEventPaymentPresenter(this, this);
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        tvHotEventTitle.setText(MessageFormat.format("活动标题: {0}", event.getActTitle()));
        // Formats the two counts joined by a slash. If they are numbers, MessageFormat groups
        // digits by locale, so 1200 shows as 1,200.
        tvHotEventMemberCount.setText(MessageFormat.format("活动人数: {0}/{1}", event.getEnrollNumber(), event.getEnrollCount()));
        // The long is taken as epoch milliseconds, and the pattern leaves out the year.
        tvHotEventTime.setText(MessageFormat.format("活动时间: {0}", TimeUtil.dateToString(new Date(event.getActStartDate()), "MM-dd HH:mm")));
        tvHotEventEnrolledTime.setText(MessageFormat.format("报名时间: {0}", TimeUtil.dateToString(new Date(event.getActBegindate()), "MM-dd HH:mm")));
        String imagePath = ImagePathHelper.INSTANCE.dealPath(event.getActImg());
        Glide.with(this).load(imagePath).apply(requestOptions).into(ivImage);
    }

    private void getEnrollDetail() {
        // The dialog is closed in getMyEventInfo or errorData, whichever callback arrives.
        showLoadingDialog("加载中");
        String myActId = event.getMyActId();
        presenter.getMyEventInfo(userId, myActId, TAG_GET_MY_EVENT_INFO);
    }

    /**
     * 取消报名
     */
    private void cancelEnrollment() {
        showLoadingDialog("操作中");
        String myActId = event.getMyActId();
        presenter.cancelMyEvent(userId, myActId, TAG_CANCEL_MY_EVENT);
    }


    private void setView(MyHotEventInfoResponse.MyEventInfo data) {
        tvName.setText(data.getEnrollRealName());
        tvPhone.setText(data.getEnrollMobile());
        tvAdultCount.setText(String.valueOf(data.getAdultCount()));
        // With no children the whole row is hidden instead of showing 0.
        if (data.getChildrenCount() == 0) {
            rlChild.setVisibility(View.GONE);
        } else {
            rlChild.setVisibility(View.VISIBLE);
            tvChildCount.setText(String.valueOf(data.getChildrenCount()));
        }
        if (data.getOrderAmount() == 0) {
            llOrderCost.setVisibility(View.GONE);
        } else {
            llOrderCost.setVisibility(View.VISIBLE);
            // The amount is divided by 100 as a double. For example, 1250 shows as 12.5 and 1200
            // as 12.0.
            tvOrderCost.setText(String.valueOf(data.getOrderAmount() / 100.00));
        }
        // Only order status 0 or 2 enables cancelling. Any other status clears the right title and
        // blocks onRightClick.
        if (data.getOrderStatus() == 2 || data.getOrderStatus() == 0) {
            tbTitlebar.setRightTitle("取消报名");
            isCancelAble = true;
        } else {
            tbTitlebar.setRightTitle("");
            isCancelAble = false;
        }
        // Every status section is hidden first so that a reload after payment, when the status has
        // changed, leaves no section from the previous status showing.
        ivStatus.setVisibility(View.GONE);
        llQrcode.setVisibility(View.GONE);
        rlBarBottom.setVisibility(View.GONE);
        btnToPay.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        String imagePath = ImagePathHelper.INSTANCE.dealPath(data.getQrUrl());
        // The QR image is loaded for every status but is only visible when llQrcode is shown,
        // which is status 2 or 3.
        Glide.with(this).load(imagePath).apply(requestOptions).into(ivQrcode);
        // Status 0 shows the pay button in the bottom bar. Status 2 shows the QR code, and 3 adds
        // the status icon. Status 4 shows the bottom bar with a text. Any other value leaves all
        // these sections hidden.
        switch (data.getOrderStatus()) {
            case 0:
                rlBarBottom.setVisibility(View.VISIBLE);
                btnToPay.setVisibility(View.VISIBLE);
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
        // 已结束
        if (event.getActStatus() == 5) {
            llQrcode.setVisibility(View.GONE);
            rlBarBottom.setVisibility(View.VISIBLE);
            btnToPay.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已结束");
        }
    }

    // 判断防反复点
    @OnClick({R.id.btn_to_pay})
    public void onViewClicked() {
        // The button is disabled for 500 ms to stop repeat taps. onActivityResult also re-enables
        // it.
        btnToPay.setClickable(false);
        btnToPay.postDelayed(() -> btnToPay.setClickable(true), 500);
        toPayOrder();
    }

    /**
     * 跳转去支付订单
     */
    private void toPayOrder() {
        // The order number comes from the event passed in, not from the fetched detail.
        String orderId = event.getOrderNo();
        Intent toPayIntent = new Intent(this, OrderPaymentActivity.class);
        toPayIntent.putExtra("orderId", orderId);
        startActivityForResult(toPayIntent, QUEST_PAY_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The button is re-enabled before the result code is checked, so it comes back even after
        // a cancelled payment.
        btnToPay.setClickable(true);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only a RESULT_OK from the payment screen reloads the detail and passes OK up to the
        // activity that opened this one.
        if (requestCode == QUEST_PAY_ORDER) {
            XToast.show("订单支付成功!");
            getEnrollDetail();
            setResult(RESULT_OK);
        }
    }


    @Override
    public void getMyEventInfo(MyHotEventInfoResponse response, String tag) {
        dismissLoadingDialog();
        // The code is compared as the string "200". Another code, or a null detail, leaves the
        // views as they were and shows no message.
        if ("200".equals(response.getCode())) {
            MyHotEventInfoResponse.MyEventInfo data = response.getDetail();
            if (data != null) {
                setView(data);
            }
        }
    }

    @Override
    public void cancelMyEvent(BaseResponse response, String tag) {
        dismissLoadingDialog();
        // On success the activity sets RESULT_OK for the activity that started it and then closes
        // itself.
        if ("200".equals(response.getCode())) {
            XToast.show("取消活动成功!");
            setResult(RESULT_OK);
            finish();
        } else {
            XToast.show("取消活动失败,请重试!");
        }
    }

    @Override
    public void errorData(String tag, String message) {
        // Any exception from dismissing the dialog or showing the toast is only printed, so it
        // never propagates.
        try {
            dismissLoadingDialog();
            XToast.show("网络访问失败,请重试!");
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
        // Does nothing unless the last setView allowed cancelling.
        if (isCancelAble) {
            cancelEnrollment();
        }
    }

    @Override
    protected void onDestroy() {
        // Bindings are cleared before super.onDestroy. unbind throws if it is called a second
        // time.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
