/*
 * Shows the details of one hot event. The list entry arrives as the "hot" intent extra, and the
 * full detail is requested from the presenter with the stored user id. The result comes back to
 * getHotEventInfo, which fills the views and keeps the detail in event. The bottom bar stays
 * hidden until the detail loads; then initStatus picks between the enroll button and a status
 * text, based on the enrollment state and the event status. Enroll opens the enrollment screen and
 * the title bar's right action opens the member list, both passing hot and event. A RESULT_OK from
 * enrollment or payment finishes this screen with RESULT_OK as well.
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
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HomeIndexEventInfoContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HomeIndexEventInfoPresenter;
import com.melreza.xch.mvpImpl.ui.property.HotEventMembersMvpActivity;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 热门活动详情界面
 */

public class HomeIndexEventInfoMvpActivity extends LifecycleBaseActivity<HomeIndexEventInfoContact.presenter> implements HomeIndexEventInfoContact.view, OnTitleBarListener {

    /**
     * Sent with the detail request. The callbacks receive a tag parameter, but this class never
     * checks it.
     */
    private static final String TAG_GET_EVENTINFO = "TAG_GET_EVENTINFO";

    /**
     * Request codes that onActivityResult uses to tell a payment result from an enrollment result.
     */
    private static final int QUEST_PAY_ORDER = 1001;
    private static final int QUEST_ENROLL = 1002;

    private Unbinder unbinder;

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
    TextView tvHotEventPrice;//活动费用

    @BindView(R.id.tv_hot_event_address)
    TextView tvHotEventAddress;
    @BindView(R.id.tv_hot_event_content)
    TextView tvHotEventContent; //活动内容

    @BindView(R.id.btn_enroll)
    Button btnEnroll; //立即报名

    @BindView(R.id.tv_status)
    TextView tvStatus; //状态

    @BindView(R.id.rl_bar_bottom)
    RelativeLayout rlBarBottom;


    //中间传递的数据
    HotEventsResponse.EventBean hot;//原始数据
    /**
     * Null until getHotEventInfo delivers a detail. toJoin and toJoinedMember put it into their
     * intents as it is, so if they run before loading finishes they pass null.
     */
    private HotEventInfoResponse.HotEventInfo event;//活动详情的数据

    //存储的用户信息
    private String userId;
    private String housingId;


    /**
     * Glide options: a white placeholder while loading, the default image on failure, and the
     * automatic disk cache strategy.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_activity_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        // Must be read before initView and getEventInfo, which both dereference hot. A missing
        // extra makes initView throw.
        hot = (HotEventsResponse.EventBean) getIntent().getSerializableExtra("hot");

        //刷新
        refreshData();

        //view
        initView();
        //数据
        getEventInfo();
    }

    /**
     * 刷新一些数据
     */
    private void refreshData() {
        //存储的用户信息
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        // Read once here from onCreate. getEventInfo depends on userId being set first.
        housingId = MMkvHelper.INSTANCE.getHousingId();
     }


    /**
     * Hiding the bottom bar means no enroll button or status text shows while the detail is
     * loading.
     */
    private void initView() {
        //bar bottom
        rlBarBottom.setVisibility(View.GONE);
        //enroll
        if (hot.getActEnrollFlag() != 1) {
            btnEnroll.setVisibility(View.GONE);
        }
    }

    /**
     * 请求详情的数据
     */
    private void getEventInfo() {
        // The loading dialog is closed in getHotEventInfo and in errorData, whichever runs.
        showLoadingDialog("加载中");
        String actId = hot.getActId();
        presenter.getHotEventInfo(userId, actId, TAG_GET_EVENTINFO);
    }


    @OnClick({R.id.btn_enroll})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_enroll) {
            toJoin();
         }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        //点击查看成员
        toJoinedMember();
    }

    /**
     * 去参加
     */
    private void toJoin() {
        Intent intent = new Intent(getContext(), HotEventEnrollMvpActivity.class);
        intent.putExtra("hot", hot);
        intent.putExtra("event", event);
        startActivityForResult(intent, QUEST_ENROLL);
    }

    /**
     * 查看参加的成员
     */
    private void toJoinedMember() {
        Intent intent = new Intent(this, HotEventMembersMvpActivity.class);
        intent.putExtra("hot", hot);
        intent.putExtra("event", event);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public HomeIndexEventInfoContact.presenter initPresenter() {
        return new HomeIndexEventInfoPresenter(this,this);
    }

    /**
     * 预报名订单
     * @param prePayAppResponse
     * @param tag
     */
    @Override
    public void prePayAppActivity(PrePayAppResponse prePayAppResponse, String tag) {
        dismissLoadingDialog();
        // Only code "200" goes on to payment. Any other code, or a missing order, just closes the
        // loading dialog without a message.
        if ("200".equals(prePayAppResponse.getCode())) {
            PrePayAppResponse.PrepayOrder order = prePayAppResponse.getPrepayOrder();
            if( order == null) return;
            //去支付页面
            toPayOrder(order);
        }
    }

    /**
     * 获取详情的数据回调
     * @param hotEventInfoResponse
     * @param tag
     */
    @Override
    public void getHotEventInfo(HotEventInfoResponse hotEventInfoResponse, String tag) {
        dismissLoadingDialog();
        // A code other than "200", or a null detail, leaves the views empty and the bottom bar
        // hidden.
        if ( "200".equals( hotEventInfoResponse.getCode() ) ) {
            HotEventInfoResponse.HotEventInfo response = hotEventInfoResponse.getHotdetail();
            if( response == null)return;
            setView( response );
        }
    }

    /**
     * 去支付页面
     * @param order
     */
    private void toPayOrder(PrePayAppResponse.PrepayOrder order) {
        String  orderId = order.getOrderNo();
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("orderId",orderId);
        startActivityForResult(intent, QUEST_PAY_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, is ignored and this
        // screen stays open.
        if (resultCode != RESULT_OK) return;
        if (requestCode == QUEST_PAY_ORDER) {
            //支付成功
            XToast.show("订单支付成功!");
            // Passes the success on to whoever started this screen, then closes it.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == QUEST_ENROLL) {  //从报名页面报名成功返回

            setResult(RESULT_OK);
            finish();
        }

    }


    /**
     * 设置数据
     * @param response
     */
    private void setView(HotEventInfoResponse.HotEventInfo response) {
        //保存起来
        event = response;

        // The banner path goes through ImagePathHelper before Glide loads it.
        String url = ImagePathHelper.INSTANCE.dealPath( response.getActBanner());
        Glide.with(this).load(url).apply(requestOptions).into(ivBanner);//banner
        tvHotEventTitle.setText(response.getActTitle());//标题
        // The start and finish values are passed to new Date as millisecond timestamps. The "MM-dd
        // HH:mm" pattern leaves out the year.
        tvHotEventTime.setText(MessageFormat.format("活动时间: {0} - {1}",
                TimeUtil.dateToString(new Date(response.getActStartDate()), "MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(response.getActFinishDate()), "MM-dd HH:mm")));//活动时间

        //活动费用adultAmount  childrenAmount
        if( response.getAdultAmount() == 0 && response.getChildrenAmount() == 0) {  //隐藏
            // The price row is hidden only when both amounts are zero. With an adult amount of 0
            // and a child amount of 30, both prices are shown, with the adult one formatted from
            // 0.
            tvHotEventPrice.setVisibility(View.GONE);
        } else {
            tvHotEventPrice.setVisibility(View.VISIBLE);
            String adult = MathHelper.INSTANCE.formatMoney(response.getAdultAmount());
            String child = MathHelper.INSTANCE.formatMoney(response.getChildrenAmount());
            tvHotEventPrice.setText( MessageFormat.format("活动价格: 大人:{0}元   儿童:{1}元", adult, child));
        }
        //报名时间
        tvHotEventEnrolledTime.setText(MessageFormat.format("报名时间: {0} - {1}",
                TimeUtil.dateToString(new Date(response.getActBegindate()), "MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(response.getActEnddate()), "MM-dd HH:mm")));

        tvHotEventAddress.setText( MessageFormat.format("活动地点: {0}",response.getActAddress()));//活动地点
        //活动内容
        RichText.fromHtml(response.getActContent()).into(tvHotEventContent);//活动内容
        //设置里面的状态
        initStatus(response.getActStatus());
    }

    /**
     * 设置状态
     */
    private void initStatus( int status ) {
        //初始化
        rlBarBottom.setVisibility(View.GONE);
        // All three views are reset to hidden, so a repeated call does not keep visibility from an
        // earlier status.
        btnEnroll.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        
        if( hot.getActEnrollFlag() !=1 ) {//是否需要报名
    		btnEnroll.setVisibility(View.GONE);
        } 
 
        
        //报名状态
        if (event.getApplyStatus() == 0) {
            //是否已经报名,没有选择
            switch (status) {//1:已发布 2:报名中 3:报名结束 4:活动中 5:活动结束
                case 1://已发布
                    rlBarBottom.setVisibility(View.VISIBLE);
                    btnEnroll.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("已发布");
                    break;
                case 2://报名中
                    rlBarBottom.setVisibility(View.VISIBLE);
                    // With status 2 and an enroll flag other than 1, the bar becomes visible but
                    // shows neither the button nor the status text.
                    if (hot.getActEnrollFlag() == 1) {
                        btnEnroll.setVisibility(View.VISIBLE);
                    }
                    tvStatus.setVisibility(View.GONE);
                    break;
                case 3://报名结束
                    rlBarBottom.setVisibility(View.VISIBLE);
                    btnEnroll.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("报名已结束");
                    break;
                case 4://活动中
                    rlBarBottom.setVisibility(View.VISIBLE);
                    btnEnroll.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("活动开始");
                    break;
                case 5://活动结束
                    rlBarBottom.setVisibility(View.VISIBLE);
                    btnEnroll.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("活动结束");
                    break;
            }
        }    else {//已报名
    		rlBarBottom.setVisibility(View.VISIBLE);
    		btnEnroll.setVisibility(View.GONE);
    		tvStatus.setVisibility(View.VISIBLE);
    		tvStatus.setText("已报名");
    	}
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void errorData(String errorStr, String tag) {
        // Any exception from closing the dialog or showing the toast is caught and printed, so the
        // error callback itself cannot crash the screen.
        try {
            dismissLoadingDialog();
            XToast.show(errorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public Context getContext() {
        // The activity serves as its own Context; toJoin uses it to build its intent.
        return this;
    }
}
