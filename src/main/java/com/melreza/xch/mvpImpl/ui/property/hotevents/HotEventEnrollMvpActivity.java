/*
 * Enrollment form for one event. It shows the list item and details passed in, takes name, phone
 * and head counts, submits them, and for a paid event creates a prepay order and opens payment.
 * Control runs toEnroll, then the applyAppActivity callback, which either finishes with RESULT_OK
 * or calls prePayApp. The prePayAppActivity callback then calls toPayOrder, and a RESULT_OK from
 * payment finishes this screen with RESULT_OK too. isNeedPay and enrollId carry state from
 * submission to those later callbacks. The fee line is recomputed in afterTextChanged on every
 * edit of either count field.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.hotactivity.HotEnrollResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HotEventEnrollContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HotEventEnrollPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HotEventEnrollMvpActivity extends LifecycleBaseActivity<HotEventEnrollContact.presenter>
        implements HotEventEnrollContact.view, OnTitleBarListener, TextWatcher {
    @BindView(R.id.iv_shortcut)
    ImageView ivShortcut;
    @BindView(R.id.tv_hot_event_title)
    TextView tvHotEventTitle;
    @BindView(R.id.tv_hot_event_time)
    TextView tvHotEventTime;
    @BindView(R.id.tv_hot_event_enrolled_time)
    TextView tvHotEventEnrolledTime;
    @BindView(R.id.rl_bar_bottom)
    RelativeLayout rlBarBottom;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.btn_confrim_join)
    Button btnConfrimJoin;
    @BindView(R.id.tv_hot_event_member_count)
    TextView tvHotEventMemberCount;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_adult_count)
    EditText etAdultCount;
    @BindView(R.id.et_child_count)
    EditText etChildCount;
    private Unbinder unbinder;
    /**
     * Set from the "hot" extra; initView dereferences it for the image, so the extra must be
     * present.
     */
    private HotEventsResponse.EventBean hot;
    /**
     * Set from the "event" extra; titles, dates, prices and counts all come from it, so it must be
     * present before initView runs.
     */
    private HotEventInfoResponse.HotEventInfo hotdetail;
    /**
     * Decided in toEnroll and read when the enroll reply arrives, to choose between finishing and
     * creating a payment order.
     */
    private boolean isNeedPay;
    /**
     * Enrollment id from a successful enroll reply; prePayApp sends it to create the order.
     */
    private String enrollId;
    private String userId;
    private String housingId;
    private static final String TAG_ENROLL_EVENT = "TAG_ENROLL_EVENT";
    private static final String TAG_PREPAY_ENROLL = "TAG_PREPAY_ENROLL";
    private static final int QUEST_PAY_ORDER = 101;
    /**
     * A white drawable shows while loading and when the path is null; the default icon shows if
     * the load fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.WHITE));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_enroll);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        Intent intent = getIntent();
        hot = (HotEventsResponse.EventBean) intent.getSerializableExtra("hot");
        hotdetail = (HotEventInfoResponse.HotEventInfo) intent.getSerializableExtra("event");

        refreshData();
        initView();
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        rlBarBottom.setVisibility(View.VISIBLE);

        String path = ImagePathHelper.INSTANCE.dealPath(hot.getActImg());
        Glide.with(this).load(path).apply(requestOptions).into(ivShortcut);

        tvHotEventTitle.setText(hotdetail.getActTitle());
        // Start, finish and enrollment-window values are passed to Date as millisecond timestamps
        // and shown as month-day hour:minute.
        tvHotEventTime.setText(MessageFormat.format("活动时间: {0} - {1}",
                TimeUtil.dateToString(new Date(hotdetail.getActStartDate()), "MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(hotdetail.getActFinishDate()), "MM-dd HH:mm")));

        tvHotEventEnrolledTime.setText(MessageFormat.format("报名时间: {0} - {1}",
                TimeUtil.dateToString(new Date(hotdetail.getActBegindate()), "MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(hotdetail.getActEnddate()), "MM-dd HH:mm")));

        int adultAmount = hotdetail.getAdultAmount();
        int childrenAmount = hotdetail.getChildrenAmount();
        // The fee line is hidden only when both prices are zero. If either price is set, the event
        // counts as paid.
        if (adultAmount == 0 && childrenAmount == 0) {
            tvPriceDesc.setVisibility(View.GONE);
        } else {
            tvPriceDesc.setVisibility(View.VISIBLE);
        }
        tvHotEventMemberCount.setText(MessageFormat.format("活动人数:{0}/{1}"
                , hotdetail.getEnrollNumber(), hotdetail.getEnrollCount()));
        // The total starts at 0 because no counts have been entered yet; afterTextChanged replaces
        // it as the user types.
        tvPriceDesc.setText(MessageFormat.format("活动费用: {0}元  (大人:{1}元/人 儿童:{2}元/人)",
                0, MathHelper.INSTANCE.formatMoney(adultAmount), MathHelper.INSTANCE.formatMoney(childrenAmount)));


        // Both count fields share this activity as watcher, so an edit in either field recomputes
        // the total from both.
        etAdultCount.addTextChangedListener(this);
        etChildCount.addTextChangedListener(this);
    }


    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.btn_confrim_join)
    public void onViewClicked() {
        toEnroll();
    }

    private void toEnroll() {
        int adultAmount = hotdetail.getAdultAmount();
        int childrenAmount = hotdetail.getChildrenAmount();
        // Recomputed on each submit from the same rule initView uses to show the fee line.
        if (adultAmount == 0 && childrenAmount == 0) {
            isNeedPay = false;
        } else {
            isNeedPay = true;
        }

        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String adultCountStr = etAdultCount.getText().toString().trim();
        String childCountStr = etChildCount.getText().toString().trim();

        // Blank or non-numeric counts stay 0. An adult count of 0 blocks submission below, but a
        // child count of 0 is accepted.
        int adultCount = 0;
        int childCount = 0;
        try {
            adultCount = Integer.valueOf(adultCountStr);
        } catch (NumberFormatException e) {
        }
        try {
            childCount = Integer.valueOf(childCountStr);
        } catch (NumberFormatException e) {
        }

        if (adultCount == 0) {
            XToast.show("请至少输入1个成人!");
            return;
        }

        getProgressHUD().setCancellable(false);
        showLoadingDialog("努力报名中...");
        // The event id and both counts are sent as strings. The reply arrives in applyAppActivity,
        // or in errorData under TAG_ENROLL_EVENT.
        presenter.applyAppActivity(userId, String.valueOf(hotdetail.getActId()), housingId, name, phone, String.valueOf(adultCount), String.valueOf(childCount), TAG_ENROLL_EVENT);
    }


    @Override
    protected void onDestroy() {
        // Views are unbound before the base teardown runs.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public HotEventEnrollContact.presenter initPresenter() {
        return new HotEventEnrollPresenter(this, this);
    }

    @Override
    public void applyAppActivity(HotEnrollResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            //报名成功
            enrollId = response.getEnrollId();
            KLog.d("isNeedPay ? > " + isNeedPay + " || enrollId =>" + enrollId);
            // Payment is started only when the event is paid and the reply carried an enrollId. A
            // paid event whose reply lacks one takes the free-event path and finishes.
            if (isNeedPay && !StringUtils.isEmpty(enrollId)) {
                prePayApp();
            } else {
                XToast.show("报名成功!");
                setResult(RESULT_OK);
                finish();
            }
        } else {
            //报名失败
            XToast.show("报名失败!请稍后重试");
        }
    }

    /**
     * A second blocking dialog covers order creation; its reply comes back in prePayAppActivity.
     */
    private void prePayApp() {
        getProgressHUD().setCancellable(false);
        showLoadingDialog("生成支付订单...");
        presenter.prePayAppActivity(userId, enrollId, TAG_PREPAY_ENROLL);
    }

    @Override
    public void prePayAppActivity(PrePayAppResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            PrePayAppResponse.PrepayOrder prepayOrder = response.getPrepayOrder();
            // A success reply without an order only shows a toast and leaves the form open.
            if (prepayOrder == null) {
                XToast.show("获取报名支付信息失败!");
            } else {
                toPayOrder(prepayOrder);
            }
        } else {
            //获取支付信息失败
            XToast.show("获取报名支付信息失败!请稍后重试");
        }
    }

    private void toPayOrder(PrePayAppResponse.PrepayOrder prepayOrder) {
        String orderNo = prepayOrder.getOrderNo();
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        // The order number travels under the extra key "orderId".
        intent.putExtra("orderId", orderNo);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as leaving payment, returns early and leaves this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case QUEST_PAY_ORDER:
                XToast.show("订单支付成功!");
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorData(String errMsg, String tag) {
        // Shared by enroll and prepay failures. isNeedPay and enrollId keep their values.
        try {
            dismissLoadingDialog();
            XToast.show(errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields are re-read whichever one changed, and unparsable text counts as 0. Example: 2
     * adults at adultAmount 50 and 1 child at childrenAmount 30 give 2*50+1*30=130, which then
     * goes through formatMoney.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String adultCountStr = etAdultCount.getText().toString().trim();
        String childCountStr = etChildCount.getText().toString().trim();

        int adultCount = 0;
        int childCount = 0;
        try {
            adultCount = Integer.valueOf(adultCountStr);
        } catch (NumberFormatException e) {
        }
        try {
            childCount = Integer.valueOf(childCountStr);
        } catch (NumberFormatException e) {
        }

        int adultAmount = hotdetail.getAdultAmount();
        int childrenAmount = hotdetail.getChildrenAmount();

        int totalAmount = adultCount * adultAmount + childCount * childrenAmount;
        String totalAmountStr = MathHelper.INSTANCE.formatMoney(totalAmount);

        tvPriceDesc.setText(MessageFormat.format("活动费用: {0}元  (大人:{1}元/人 儿童:{2}元/人)",
                totalAmountStr, MathHelper.INSTANCE.formatMoney(adultAmount), MathHelper.INSTANCE.formatMoney(childrenAmount)));

    }
}
