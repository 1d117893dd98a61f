/*
 * Shows the detail page of the event summary passed in the "hot" intent extra, asking
 * HotDetailPresenter for the full details and rendering them. onCreate binds the views, reads the
 * stored user id and housing id, hides the bottom bar, then sends the detail request. The
 * presenter answers through searchAppActivityInfo, which keeps the loaded details in event and
 * draws them via setView and initStatus, or through error and errorResult, which show a toast. The
 * enroll button and the title bar's right action open follow-up screens that carry both hot and
 * event. A successful enroll or payment result closes this screen with RESULT_OK.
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
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.mvpImpl.ui.property.HotEventMembersMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HotEventEnrollMvpActivity;
import com.melreza.xch.presenter.homepage.hotactivities.HotDetailPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.melreza.xch.view.homepage.activities.view.HotDetailView;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ActDetailActivity extends BaseActivity implements HotDetailView,OnTitleBarListener {

    /**
     * Request codes that tell onActivityResult which child screen has returned.
     */
    private static final int QUEST_PAY_ORDER=1001;
    private static final int QUEST_ENROLL=1002;

    /**
     * Summary from the caller: its actId keys the detail request and its actEnrollFlag decides
     * whether enrolling is offered at all.
     */
    HotEventsResponse.EventBean hot;
    HotDetailPresenter hotDetailPresenter;
    /**
     * Stays null until a detail response with code "200" arrives; toJoin and toJoinedMember pass
     * whatever it holds at tap time.
     */
    private HotEventInfoResponse.HotEventInfo event;

    /**
     * Shared Glide options: a white placeholder while the banner loads and the default mipmap if
     * loading fails.
     */
    RequestOptions requestOptions=new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);


    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_hot_event_title)
    TextView tvHotEventTitle;
    @BindView(R.id.tv_hot_event_enrolled_time)
    TextView tvHotEventEnrolledTime;
    @BindView(R.id.tv_hot_event_time)
    TextView tvHotEventTime;
    @BindView(R.id.tv_hot_event_price)
    TextView tvHotEventPrice;
    @BindView(R.id.tv_hot_event_address)
    TextView tvHotEventAddress;
    @BindView(R.id.tv_hot_event_content)
    TextView tvHotEventContent;
    @BindView(R.id.btn_enroll)
    Button btnEnroll;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_bar_bottom)
    RelativeLayout rlBarBottom;


    private String userId;
    private String housingId;
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_activity_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before any bound field is touched, starting with tbTitlebar on the
        // next line; the returned Unbinder is released in onDestroy.
        unbinder=ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        hotDetailPresenter=new HotDetailPresenter(this);
        // initView and getDetail dereference hot directly, so the "hot" extra must be present.
        hot= (HotEventsResponse.EventBean) getIntent().getSerializableExtra("hot");
        // initData runs before getDetail because userId is sent with the request.
        initData();
        initView();
        getDetail();

    }

    private void initData() {
        userId= MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId= MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        //默认让整个布局不可见
        rlBarBottom.setVisibility(View.GONE);
        // Hides the button up front when the flag is not 1; the bottom bar stays hidden until a
        // status is known.
        if(hot.getActEnrollFlag()!=1){
            //不接受报名
            btnEnroll.setVisibility(View.GONE);
        }
    }


    private void getDetail() {
        // The answer arrives later at searchAppActivityInfo, or at error or errorResult on
        // failure.
        hotDetailPresenter.searchAppActivityInfo(userId,hot.getActId());
    }

    @OnClick({R.id.btn_enroll})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.btn_enroll){
            toJoin();
        }
    }

    @Override
    public Context getContext() {
        return this;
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
        // The right title action opens the member list for this event.
        toJoinedMember();
    }

    private void toJoin() {
        //跳转到报名界面
        Intent intent=new Intent(getContext(), HotEventEnrollMvpActivity.class);
        intent.putExtra("hot",hot);
        intent.putExtra("event",event);
        // Started for a result so that a successful enroll also closes this page, via QUEST_ENROLL
        // in onActivityResult.
        startActivityForResult(intent,QUEST_ENROLL);
    }

    private void toJoinedMember() {
        Intent intent=new Intent(this, HotEventMembersMvpActivity.class);
        intent.putExtra("hot",hot);
        intent.putExtra("event",event);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy nulls the bound view fields and removes the enroll
        // click listener.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void searchAppActivityInfo(HotEventInfoResponse infoResponse) {
        // Each guard returns silently: no context, a null response, a code other than "200", or no
        // detail all leave the page unchanged with the bottom bar hidden.
        if(getContext()==null){
            return;
        }

        if(infoResponse==null){
            return;
        }

        // The code is compared as the string "200", not as a number.
        if(!"200".equals(infoResponse.getCode())){
            return;
        }

        HotEventInfoResponse.HotEventInfo hotEventInfo = infoResponse.getHotdetail();

        if(hotEventInfo==null){
            return;
        }

        setView(hotEventInfo);

    }

    @Override
    public void prePayAppActivity(PrePayAppResponse prePayAppResponse) {
        // Same guard chain as the detail callback; only a "200" response that carries a prepay
        // order leads to the payment screen.
        if(getContext()==null){
            return;
        }

        if(prePayAppResponse==null){
            return;
        }

        if(!"200".equals(prePayAppResponse.getCode())){
            return;
        }

        PrePayAppResponse.PrepayOrder prepayOrder = prePayAppResponse.getPrepayOrder();

        if(prepayOrder==null){
            return;
        }

        toPayOrder(prepayOrder);
    }

    private void toPayOrder(PrePayAppResponse.PrepayOrder prepayOrder) {
        String orderNo = prepayOrder.getOrderNo();
        Intent intent=new Intent(this,OrderPaymentActivity.class);
        // The order number travels under the key "orderId".
        intent.putExtra("orderId",orderNo);
        startActivityForResult(intent,QUEST_PAY_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, keeps this screen open.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case QUEST_PAY_ORDER:
                    // After a successful payment, a toast is shown; both known request codes then
                    // hand RESULT_OK back to the caller and finish this screen.
                    XToast.show("订单支付成功!");
                    setResult(RESULT_OK);
                    finish();
                    break;
                case QUEST_ENROLL:
                    setResult(RESULT_OK);
                    finish();
                    break;
                    default:
                        break;

            }
        }


    }

    private void setView(HotEventInfoResponse.HotEventInfo hotEventInfo) {
        // Stored before anything else because initStatus reads the apply status from event, and
        // toJoin and toJoinedMember send it on.
        event=hotEventInfo;
        String path=hotEventInfo.getActBanner();
        // The raw banner path is run through ImagePathHelper before Glide loads it.
        path= ImagePathHelper.INSTANCE.dealPath(path);
        Glide.with(this)
                .load(path)
                .apply(requestOptions)
                .into(ivBanner);

        tvHotEventTitle.setText(hotEventInfo.getActTitle());
        //活动时间
        String actStartDate = TimeUtil.dateToString(new Date(hotEventInfo.getActStartDate()), "MM-dd HH:mm");
        String actEndDate = TimeUtil.dateToString(new Date(hotEventInfo.getActFinishDate()), "MM-dd HH:mm");
        tvHotEventTime.setText(MessageFormat.format("活动时间: {0} - {1}",actStartDate,actEndDate));

        // The price line is hidden only when both amounts are 0; for example, adult 0 with
        // children 50 still shows the line with both prices.
        if(hotEventInfo.getAdultAmount()==0 && hotEventInfo.getChildrenAmount()==0){
            tvHotEventPrice.setVisibility(View.GONE);
        }else{
            tvHotEventPrice.setVisibility(View.VISIBLE);
            String adultPrice = MathHelper.INSTANCE.formatMoney(hotEventInfo.getAdultAmount());
            String childPrice = MathHelper.INSTANCE.formatMoney(hotEventInfo.getChildrenAmount());
            tvHotEventPrice.setText(MessageFormat.format("活动价格: 大人:{0}元   儿童:{1}元",adultPrice,childPrice));
        }

        //报名时间
        String beginDate = TimeUtil.dateToString(new Date(hotEventInfo.getActBegindate()), "MM-dd HH:mm");
        String endDate = TimeUtil.dateToString(new Date(hotEventInfo.getActEnddate()), "MM-dd HH:mm");
        tvHotEventEnrolledTime.setText(MessageFormat.format("报名时间: {0} - {1}",beginDate,endDate));

        tvHotEventAddress.setText(MessageFormat.format("活动地点: {0}",hotEventInfo.getActAddress()));

        // The content field is HTML, rendered into the TextView by RichText.
        RichText.fromHtml(hotEventInfo.getActContent()).into(tvHotEventContent);

        initStatus(hotEventInfo.getActStatus());

    }

    /**
     * Starts by hiding the bar, the button and the label, so each call begins from the same state.
     * With apply status 0, an actStatus outside 1 to 5 leaves everything hidden; an apply status
     * other than 0 or 1 does the same.
     */
    private void initStatus(int actStatus) {
        rlBarBottom.setVisibility(View.GONE);
        btnEnroll.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        if(hot.getActEnrollFlag()!=1){
            //不接受报名
            btnEnroll.setVisibility(View.GONE);
        }
        // The switch runs only when the loaded event's apply status is 0. The "already enrolled"
        // label needs the loaded event's apply status to be 1.
        if(event.getApplyStatus()==0){
            //判断是否显示 报名按钮
            switch (actStatus){
                case 1:
                    //已发布
                    rlBarBottom.setVisibility(View.VISIBLE);
                    btnEnroll.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("已发布");
                    break;
                case 2:
                    //报名开始
                    rlBarBottom.setVisibility(View.VISIBLE);
                    // Even while enrolling is open, the button appears only when hot's flag is 1;
                    // otherwise the bar shows with neither button nor label.
                    if(hot.getActEnrollFlag()==1){
                        btnEnroll.setVisibility(View.VISIBLE);
                    }
                    tvStatus.setVisibility(View.GONE);
                    break;
                case 3:
                    //已停止报名
                    rlBarBottom.setVisibility(View.VISIBLE);
                    btnEnroll.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("报名已结束");
                    break;
                case 4:
                    //已开始
                    rlBarBottom.setVisibility(View.VISIBLE);
                    btnEnroll.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("活动开始");
                    break;
                case 5:
                    //活动结束
                    rlBarBottom.setVisibility(View.VISIBLE);
                    btnEnroll.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("活动结束");
                    break;
                default:
                    break;
            }
        }else if(event.getApplyStatus()==1){
            // An apply status of 1 overrides actStatus and always shows the enrolled label instead
            // of the button.
            rlBarBottom.setVisibility(View.VISIBLE);
            btnEnroll.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已报名");
        }
    }

    @Override
    public void error() {
        if(getContext()==null){
            return;
        }

        // These checks skip the toast once the activity's fragment manager is destroyed, and any
        // exception from the toast is only printed.
        if(getSupportFragmentManager()==null){
            return;
        }

        if(getSupportFragmentManager().isDestroyed()){
            return;
        }

        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String tip) {
        if(getContext()==null){
            return;
        }

        if(getSupportFragmentManager()==null){
            return;
        }

        if(getSupportFragmentManager().isDestroyed()){
            return;
        }

        try {
            XToast.show(tip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
