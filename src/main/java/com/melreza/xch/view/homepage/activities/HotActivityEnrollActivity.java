/*
 * Enrollment form for one event. It shows the image, title, times, enrollment figures and fee
 * taken from the two objects passed in the intent, recomputes the total fee as the adult and child
 * counts are typed, and submits through HotEnrollPresenter. The button runs toEnroll, which sets
 * isNeedPay and calls applyAppActivity. For a paid event that returns an enrollment id, the flow
 * goes on through prePayApp and prePayAppActivity to OrderPaymentActivity. A free success, or
 * RESULT_OK from payment, sets RESULT_OK and finishes. kProgressHUD is shown before each request
 * and dismissed in the matching callback.
 */
package com.melreza.xch.view.homepage.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.hotactivity.HotEnrollResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.presenter.homepage.hotactivities.HotEnrollPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.melreza.xch.view.homepage.activities.view.HotEnrollView;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HotActivityEnrollActivity extends BaseActivity
        implements OnTitleBarListener, TextWatcher, HotEnrollView
{

    /**
     * Request code for OrderPaymentActivity; onActivityResult checks it.
     */
    private static final int QUEST_PAY_ORDER = 101;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_shortcut)
    ImageView ivShortcut;
    @BindView(R.id.tv_hot_event_title)
    TextView tvHotEventTitle;
    @BindView(R.id.tv_hot_event_time)
    TextView tvHotEventTime;
    @BindView(R.id.tv_hot_event_enrolled_time)
    TextView tvHotEventEnrolledTime;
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
    @BindView(R.id.btn_confrim_join)
    Button btnConfrimJoin;
    @BindView(R.id.rl_bar_bottom)
    RelativeLayout rlBarBottom;

    /**
     * Glide shows white while loading and when the path is null, and the default icon if loading
     * fails.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.WHITE));

    private Unbinder unbinder;
    private HotEnrollPresenter presenter;
    private String userId;
    private String enrollId;
    private KProgressHUD kProgressHUD;

    /**
     * Set again on each submit in toEnroll, then read in applyAppActivity to decide whether
     * payment follows.
     */
    private boolean isNeedPay;
    private HotEventsResponse.EventBean hot;
    private HotEventInfoResponse.HotEventInfo hotdetail;
    private String housingId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_enroll);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new HotEnrollPresenter(this);

        Intent intent = getIntent();
        // Precondition: the intent must carry both "hot" and "eventInfo", because initView uses
        // both objects without null checks.
        hot = (HotEventsResponse.EventBean) intent.getSerializableExtra("hot");
        hotdetail = (HotEventInfoResponse.HotEventInfo) intent.getSerializableExtra("eventInfo");

        initData();
        initView();
    }

    private void initData()
    {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView()
    {
        // One HUD is built and reused with different labels; the 300 ms grace time keeps it hidden
        // for requests that finish faster than that.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        rlBarBottom.setVisibility(View.VISIBLE);
        // The image comes from the list row, while all the text comes from the fetched detail.
        String path = ImagePathHelper.INSTANCE.dealPath(hot.getActImg());
        Glide.with(this)
                .load(path)
                .apply(requestOptions)
                .into(ivShortcut);

        tvHotEventTitle.setText(hotdetail.getActTitle());

        // The timestamps are passed to new Date(long), so they are treated as epoch milliseconds
        // and shown as month-day hour:minute.
        tvHotEventTime.setText(MessageFormat.format("活动时间: {0} - {1}",
                TimeUtil.dateToString(new Date(hotdetail.getActStartDate()),"MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(hotdetail.getActFinishDate()),"MM-dd HH:mm")));

        tvHotEventEnrolledTime.setText(MessageFormat.format("报名时间: {0} - {1}",
                TimeUtil.dateToString(new Date(hotdetail.getActBegindate()),"MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(hotdetail.getActEnddate()),"MM-dd HH:mm")));

        int adultAmount = hotdetail.getAdultAmount();
        int childrenAmount = hotdetail.getChildrenAmount();

        // Both prices at zero marks a free event, so the fee line is hidden.
        if (adultAmount == 0 &&
                childrenAmount == 0){
            tvPriceDesc.setVisibility(View.GONE);
        }else {
            tvPriceDesc.setVisibility(View.VISIBLE);
        }

        // Shows the two enrollment figures from the detail as "a/b".
        tvHotEventMemberCount.setText(MessageFormat.format("活动人数:{0}/{1}",
                hotdetail.getEnrollNumber(),hotdetail.getEnrollCount()));

        // The total starts at 0 until a count is typed; afterTextChanged then rewrites this line.
        tvPriceDesc.setText(MessageFormat.format("活动费用: {0}元  (大人:{1}元/人 儿童:{2}元/人)",
                0,MathHelper.INSTANCE.formatMoney(adultAmount),MathHelper.INSTANCE.formatMoney(childrenAmount)));

        // Both count fields share this activity as their watcher, and afterTextChanged rereads
        // both fields whichever one changed.
        etAdultCount.addTextChangedListener(this);
        etChildCount.addTextChangedListener(this);
    }

    @OnClick(R.id.btn_confrim_join)
    public void onViewClicked()
    {
        //报名
        toEnroll();
    }

    private void toEnroll()
    {
        // The event counts as paid when either price is non-zero, the same test initView uses to
        // show the fee line.
        int adultAmount = hotdetail.getAdultAmount();
        int childrenAmount = hotdetail.getChildrenAmount();

        //判断是否是付费活动
        if (adultAmount == 0 &&
                childrenAmount == 0){
            isNeedPay = false;
        }else {
            isNeedPay = true;
        }

        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String adultStr = etAdultCount.getText().toString().trim();
        String childStr = etChildCount.getText().toString().trim();

        int adult = 0;
        int child = 0;

        // An empty or non-numeric entry leaves the count at 0, so an invalid adult count blocks
        // submission and an invalid child count is sent as 0.
        try{
            adult = Integer.valueOf(adultStr);
        }catch(NumberFormatException e){}
        try{
            child = Integer.valueOf(childStr);
        }catch(NumberFormatException e){}

        if (adult == 0){
            XToast.show("请至少输入1个成人!");
            return;
        }

        // The HUD is dismissed by applyAppActivity, error or errorResult.
        kProgressHUD.setLabel("努力报名中...").show();

        // Name and phone are sent trimmed and without checks; the counts are sent as re-formatted
        // integers, so " 02 " goes out as "2".
        presenter.applyAppActivity(userId, String.valueOf(hotdetail.getActId()),housingId,
                name, phone,String.valueOf(adult),String.valueOf(child));
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String adultStr = etAdultCount.getText().toString().trim();
        String childStr = etChildCount.getText().toString().trim();

        int adult = 0;
        int child = 0;

        try{
            adult = Integer.valueOf(adultStr);
        }catch(NumberFormatException e){}
        try{
            child = Integer.valueOf(childStr);
        }catch(NumberFormatException e){}

        int adultAmount = hotdetail.getAdultAmount();
        int childrenAmount = hotdetail.getChildrenAmount();

        // Example: 2 adults at 5000 plus 1 child at 2000 gives 2*5000 + 1*2000 = 12000, which
        // formatMoney then formats for display.
        int totalNeedPay = adult*adultAmount + child*childrenAmount;

        String amntStr = MathHelper.INSTANCE.formatMoney(totalNeedPay);

        tvPriceDesc.setText(MessageFormat.format("活动费用: {0}元  (大人:{1}元/人 儿童:{2}元/人)",
                amntStr,MathHelper.INSTANCE.formatMoney(adultAmount),MathHelper.INSTANCE.formatMoney(childrenAmount)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void onLeftClick(View v)
    {
        finish();
    }

    @Override
    public void onRightClick(View v)
    {

    }

    @Override
    public void onTitleClick(View v)
    {

    }

    @Override
    protected void onDestroy()
    {
        // Views are unbound before super.onDestroy.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void error()
    {
        if (getContext() == null) {
            return;
        }
        // Skips all UI work once the activity's fragment manager is destroyed, then dismisses the
        // HUD and shows the message.
        if (getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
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
    public void errorResult(String msg)
    {
        if (getContext() == null) {
            return;
        }
        if (getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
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
    public void applyAppActivity(HotEnrollResponse response)
    {
        if (getContext() == null) {
            return;
        }
        // The HUD is dismissed first so it closes on both success and failure.
        kProgressHUD.dismiss();
        if (response != null && "200".equals(response.getCode())) {
            enrollId = response.getEnrollId();
            KLog.d("isNeedPay ? > " + isNeedPay +
                    " || enrollId =>" + enrollId);
            // A paid event goes on to payment only when an enrollment id came back; otherwise the
            // enrollment is shown as a success and the activity returns RESULT_OK.
            if (isNeedPay &&
                    !StringUtils.isEmpty(enrollId)) {
                prePayApp();
            } else {
                XToast.show("报名成功!");
                setResult(RESULT_OK);
                finish();
            }
        } else {
            XToast.show("报名失败!请稍后重试");
        }
    }

    private void prePayApp()
    {
        // The second request uses the enrollId stored from the enrollment response.
        kProgressHUD.setLabel("生成支付订单...").show();
        presenter.prePayAppActivity(userId, enrollId);
    }

    @Override
    public void prePayAppActivity(PrePayAppResponse response)
    {
        if (getContext() == null) {
            return;
        }
        kProgressHUD.dismiss();
        if (response != null && "200".equals(response.getCode())) {
            PrePayAppResponse.PrepayOrder prepayOrder = response.getPrepayOrder();
            // A success reply without an order shows a message and keeps the form open.
            if (prepayOrder == null) {
                XToast.show("获取报名支付信息失败!");
            } else {
                toPayOrder(prepayOrder);
            }
        } else {
            XToast.show("获取报名支付信息失败!请稍后重试");
        }
    }

    private void toPayOrder(PrePayAppResponse.PrepayOrder prepayOrder)
    {
        String orderNo = prepayOrder.getOrderNo();
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        // The order number goes to the payment screen under the key "orderId".
        intent.putExtra("orderId", orderNo);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // If payment ends without RESULT_OK, the activity stays open and no result is set.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case QUEST_PAY_ORDER:
                XToast.show("订单支付成功!");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
