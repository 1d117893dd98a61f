/*
 * Shows one user's enrollment in an event. The event passed in the starting Intent fills the
 * header at once, then the presenter loads the enrollment record and setView picks the sections,
 * status texts and buttons to show from its order status. userId must be read from MMkv before any
 * presenter call, and every presenter callback dismisses the loading dialog its request opened.
 * The pay button opens a payment screen for a result, and a successful payment reloads the record
 * and reports RESULT_OK. A successful cancel also reports RESULT_OK and then closes the screen.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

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
import com.melreza.xch.mvpImpl.presenter.property.hotevents.MyHotEventInfoContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.MyHotEventInfoPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class MyHotEventInfoMvpActivity extends LifecycleBaseActivity<MyHotEventInfoContact.presenter> implements MyHotEventInfoContact.view, OnTitleBarListener {

    /**
     * Request code that ties the payment screen's result back to onActivityResult.
     */
    private static final int QUEST_PAY_ORDER = 1001;
    /**
     * Tags passed with each presenter call and handed back in its callback; the callbacks here do
     * not branch on them.
     */
    private static final String TAG_CANCEL_MY_EVENT_INFO = "TAG_CANCEL_MY_EVENT_INFO";
    private static final String TAG_GET_MY_EVENT_INFO = "TAG_GET_MY_EVENT_INFO";
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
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
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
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
    @BindView(R.id.tv_hot_event_title)
    TextView tvHotEventTitle;
    @BindView(R.id.tv_hot_event_member_count)
    TextView tvHotEventMemberCount;
    @BindView(R.id.tv_hot_event_time)
    TextView tvHotEventTime;
    @BindView(R.id.tv_hot_event_enrolled_time)
    TextView tvHotEventEnrolledTime;


    private Unbinder unbinder;
    private String userId;
    private String housingId;
    /**
     * Read from the "event" Intent extra in onCreate. initView, both presenter calls and
     * toPayOrder dereference it, so starting this screen without that extra fails in initView.
     */
    private HotEventsResponse.EventBean event;

    /**
     * Shared by both image loads: a white drawable shows while loading and when the model is null,
     * and the default icon replaces an image that fails to load.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.WHITE));
    /**
     * Set by setView from the order status and checked in onRightClick, so a tap on the right
     * title only cancels while the cancel label is shown.
     */
    private boolean isCancelAble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_enrollment_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        event = (HotEventsResponse.EventBean) getIntent().getSerializableExtra("event");
        // userId must be loaded before getMyEventInfo sends it; initView needs only event, so the
        // header shows before the network reply arrives.
        refreshData();
        initView();
        getMyEventInfo();
    }

    @Override
    public MyHotEventInfoContact.presenter initPresenter() {
        return new MyHotEventInfoPresenter(this, this);
    }


    /**
     * Reads the bound user id and housing id from MMkv storage each time it is called.
     */
    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }


    private void initView() {
        tvHotEventTitle.setText(MessageFormat.format("活动标题: {0}", event.getActTitle()));
        tvHotEventMemberCount.setText(MessageFormat.format("活动人数: {0}/{1}", event.getEnrollNumber(), event.getEnrollCount()));
        // Start and enrollment times are turned into Dates and shown as month-day hour:minute, so
        // the year is not displayed.
        tvHotEventTime.setText(MessageFormat.format("活动时间: {0}", TimeUtil.dateToString(new Date(event.getActStartDate()), "MM-dd HH:mm")));
        tvHotEventEnrolledTime.setText(MessageFormat.format("报名时间: {0}", TimeUtil.dateToString(new Date(event.getActBegindate()), "MM-dd HH:mm")));

        // The raw image path goes through ImagePathHelper before Glide loads it with the shared
        // options.
        String imagePath = ImagePathHelper.INSTANCE.dealPath(event.getActImg());
        Glide.with(this).load(imagePath).apply(requestOptions).into(ivImage);

    }

    private void getMyEventInfo() {
        // The detail load's dialog can be dismissed by the user; cancelEnrollment turns that off,
        // so its dialog stays up while the cancel request is pending.
        getProgressHUD().setCancellable(true);
        showLoadingDialog("加载中");
        String myActId = event.getMyActId();
        presenter.getMyEventInfo(userId, myActId, TAG_GET_MY_EVENT_INFO);
    }

    /**
     * Reached only from onRightClick while isCancelAble is true; the reply arrives in
     * cancelMyEvent.
     */
    private void cancelEnrollment() {
        getProgressHUD().setCancellable(false);
        showLoadingDialog("加载中");
        String myActId = event.getMyActId();
        presenter.cancelMyEvent(userId, myActId, TAG_CANCEL_MY_EVENT_INFO);
    }


    /**
     * Fills the enrollment section from a loaded record. It runs again after a successful payment,
     * so it resets every status-dependent view before turning on the ones the current status
     * needs.
     */
    private void setView(MyHotEventInfoResponse.MyEventInfo myEventInfo) {
        tvName.setText(myEventInfo.getEnrollRealName());
        tvPhone.setText(myEventInfo.getEnrollMobile());
        tvAdultCount.setText(String.valueOf(myEventInfo.getAdultCount()));
        // A child count of zero hides the whole child row instead of showing 0.
        if (myEventInfo.getChildrenCount() == 0) {
            rlChild.setVisibility(View.GONE);
        } else {
            rlChild.setVisibility(View.VISIBLE);
            tvChildCount.setText(String.valueOf(myEventInfo.getChildrenCount()));
        }
        // The amount is divided by 100 for display, e.g. 2550 shows as 25.5; a zero amount hides
        // the cost row.
        if (myEventInfo.getOrderAmount() == 0) {
            llOrderCost.setVisibility(View.GONE);
        } else {
            llOrderCost.setVisibility(View.VISIBLE);
            tvOrderCost.setText(String.valueOf(myEventInfo.getOrderAmount() / 100.00));
        }
        //设置取消按钮
        if (myEventInfo.getOrderStatus() == 2 || myEventInfo.getOrderStatus() == 0) {
            // Only statuses 0 and 2 get the cancel label and enable isCancelAble; every other
            // status takes the else branch, which blanks the label and disables cancelling.
            tbTitlebar.setRightTitle("取消报名");
            isCancelAble = true;
        } else {
            tbTitlebar.setRightTitle("");
            isCancelAble = false;
        }

        // Start with all optional parts hidden so a reload cannot leave views from a previous
        // status visible.
        ivStatus.setVisibility(View.GONE);
        llQrcode.setVisibility(View.GONE);
        llPayment.setVisibility(View.GONE);
        rlBarBottom.setVisibility(View.GONE);
        btnToPay.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);

        // 活动二维码

        String imagePath = ImagePathHelper.INSTANCE.dealPath(myEventInfo.getQrUrl());
        // The QR image loads for every status. Whether it is seen depends on llQrcode, which only
        // statuses 2 and 3 show and event status 5 hides again.
        Glide.with(this).load(imagePath).apply(requestOptions).into(ivQrcode);


        int orderStatus = myEventInfo.getOrderStatus();
        // Status 0 shows the bottom bar, pay button and payment section. Status 2 shows the QR
        // section, and 3 shows it with the status image. Status 4 shows the bottom bar with a
        // fixed status text, and any other value leaves everything hidden.
        switch (orderStatus) {
            case 0:
                rlBarBottom.setVisibility(View.VISIBLE);
                btnToPay.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                break;
            case 2: // 显示二维码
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
            default:
                break;

        }

        // Checked after the switch so that event status 5 overrides it: the QR section and pay
        // button are hidden, and the bottom bar shows its own fixed status text whatever the order
        // status.
        if (event.getActStatus() == 5) {
            llQrcode.setVisibility(View.GONE);

            rlBarBottom.setVisibility(View.VISIBLE);
            btnToPay.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已结束");
        }
    }

    @OnClick(R.id.btn_to_pay)
    public void onViewClicked() {
        // Blocks further taps for 500 ms so a quick double tap cannot open the payment screen
        // twice; the binding's debouncing listener filters repeats as well.
        btnToPay.setClickable(false);
        btnToPay.postDelayed(() -> btnToPay.setClickable(true), 500);
        toPayOrder();
    }

    private void toPayOrder() {
        String orderNo = event.getOrderNo();
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("orderId", orderNo);
        // Started for a result so that onActivityResult can reload the record after payment.
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the screen as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case QUEST_PAY_ORDER:
                XToast.show("订单支付成");
                getMyEventInfo();//刷新本订单的页面
                // Reports RESULT_OK back to whichever screen started this one, after the reload
                // has been requested.
                setResult(RESULT_OK);
                break;
        }
    }

    @Override
    public void getMyEventInfo(MyHotEventInfoResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            MyHotEventInfoResponse.MyEventInfo myEventInfo = response.getDetail();
            if (myEventInfo == null) return;
            setView(myEventInfo);
        }
    }

    @Override
    public void cancelMyEvent(BaseResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            XToast.show("取消活动成功!");
            setResult(RESULT_OK);
            finish();
        } else {
            XToast.show("取消活动失败,请重试!");
        }
    }

    @Override
    public void errorData(String text, String tag) {
        // An exception while dismissing the dialog or showing the toast is printed instead of
        // thrown.
        try {
            dismissLoadingDialog();
            XToast.show(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        if (isCancelAble) {
            cancelEnrollment();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings before the superclass teardown; the bound fields are null
        // afterwards.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return MyHotEventInfoMvpActivity.this;
    }
}
