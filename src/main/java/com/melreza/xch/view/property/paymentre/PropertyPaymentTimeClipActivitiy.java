/*
 * Shows the property-fee stages (clips) of one house, lets the user tick the selectable ones, and
 * turns the ticked ones into a payment order. onCreate reads the house from the intent and starts
 * two presenter requests, for the clips and for the house detail; their answers come back through
 * the PropertyPaymentTimeView callbacks. Paying needs both a loaded houseDetail and at least one
 * checked clip; the confirm dialog then calls onConfirm, which asks the presenter for an order.
 * The order URL opens PaymentWvActivity, and a RESULT_OK from it moves on to the payment records
 * screen and finishes this one.
 */
package com.melreza.xch.view.property.paymentre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.property.payment.PaymentTimeClipAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.property.payment.HouseDetailResponse;
import com.melreza.xch.bean.property.payment.PaymentTimeClipsResponse;
import com.melreza.xch.bean.property.payment.PropertyIndexHouseResponse;
import com.melreza.xch.bean.property.payment.PropertyMakeOrderResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.mvpImpl.ui.property.payment.PaymentWvActivity;
import com.melreza.xch.presenter.property.payment.PropertyPaymentTimePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.property.PaymentHouseConfirmDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 物业缴费分阶选择
 */
public class PropertyPaymentTimeClipActivitiy extends BaseActivity implements OnTitleBarListener,
        PropertyPaymentTimeView, PaymentHouseConfirmDialog.OnDialogClickListener, PaymentTimeClipAdapter.OnGetCheckedItems {

    /**
     * Request code that lets onActivityResult recognise the return from the payment web page.
     */
    private static final int REQUEST_TOPAY = 1001;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.tv_items_count)
    TextView tvItemsCount;

    @BindView(R.id.tv_total_payment)
    TextView tvTotalPayment;

    @BindView(R.id.rcv_payment_time_clip)
    RecyclerView rcvPaymentTimeClip;

    private Unbinder unbinder;

    //控制器
    PropertyPaymentTimePresenter presenter;

    private String userId;
    private String username;
    private String userCenterId;
    private CommunityBean mCommunity;

    //缴费分阶的适配器
    private PaymentTimeClipAdapter clipAdapter;

    private String housingId;

    //等待框
    private KProgressHUD kProgressHUD;

    //确认支付对话框
    private PaymentHouseConfirmDialog confirmDialog;

    // 房屋详情
    private HouseDetailResponse.HouseDetail houseDetail;

    //传入的proIds,houseId
    private String proIds;
    private String houseId;

    /**
     * Required "house" extra; its house id keys both the clip query and the house-detail query.
     */
    private PropertyIndexHouseResponse.PaymentHouse house;

    private boolean selectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment_time_clip_activitiy);
        //设置顶部的颜色
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder=ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        presenter=new PropertyPaymentTimePresenter(this);

        // Order matters here: initView creates kProgressHUD and clipAdapter, which refresh and the
        // response callbacks use, so it must run before refresh(true).
        Intent intent = getIntent();
        selectable = intent.getBooleanExtra("selectable", true);
        proIds = intent.getStringExtra("proIds");
        house = (PropertyIndexHouseResponse.PaymentHouse) intent.getSerializableExtra("house");
        houseId = house.getHouseId();
        initData();
        initView();
        refresh(true);
    }

    @OnClick({R.id.btn_to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_pay:
                //点击确认支付,进行一些初步的检验
                showConfirmDialog();
                break;
        }
    }

    /**
     * 弹出请确认缴费的付款对话框
     */
    private void showConfirmDialog() {

        // houseDetail stays null until propertyQueryHouseByHouseId stores a "200" answer, and goes
        // back to null on a failed one.
        if(houseDetail == null){
            XToast.show("没有获取到房屋详情");
            return;
        }

        if (clipAdapter.getCheckedItems()==null||clipAdapter.getCheckedItems().size() < 1) {
            XToast.show("你还没有选中任何缴费分阶!");
            return;
        }
        // A new dialog is built on every tap, so it always shows the current community and house
        // detail.
        if (confirmDialog != null) {
            confirmDialog=null;
        }
        confirmDialog=PaymentHouseConfirmDialog.newInstance(mCommunity,houseDetail);
        confirmDialog.setOnDialogClickListener(this);
        confirmDialog.show(Objects.requireNonNull(getSupportFragmentManager()),"confirm");
    }
    @Override
    public void onConfirm() {
        //获取缴费订单
        getPaymentOrder();
    }

    @Override
    public void onCancel() {
        KLog.d("点击了取消支付");
    }


    /**
     * 根据住户选中的缴费分阶，获取缴费订单
     */
    private void getPaymentOrder() {
        // The local builder below shadows the proIds field; the field keeps the ids passed in for
        // the clip query, while this one holds the clips the user checked.
        List<PaymentTimeClipsResponse.PaymentClip> selectedItems = clipAdapter.getCheckedItems();

        if (selectedItems.size() == 0) {
            return;
        }

        StringBuilder proIds=new StringBuilder();

        // Joins the checked clip ids with commas and no trailing comma: ids 5, 8 and 9 give
        // "5,8,9".
        for (int i = 0; i < selectedItems.size(); i++) {
            proIds.append(selectedItems.get(i).getId());
            if(i!=selectedItems.size()-1){
                proIds.append(",");
            }
        }

        String ids = proIds.toString();
        //弹出等待框
        kProgressHUD.show();
        presenter.makePropertyOrder(ids,userId);
    }

    /**
     * Reads the bound user and community from the MMKV cache; userId is sent with the order and
     * mCommunity goes to the confirm dialog.
     */
    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        mCommunity = MMkvHelper.INSTANCE.getCommunity();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        //使用KProgressHUD的对象
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        clipAdapter = new PaymentTimeClipAdapter(new ArrayList<>());
        // Only clips whose getSelectable() is 1 can be toggled; the adapter then reports the new
        // checked list through checked(), which refreshes the totals.
        rcvPaymentTimeClip.addOnItemTouchListener(new OnItemClickListener() {


            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                int state = ((PaymentTimeClipsResponse.PaymentClip) adapter.getItem(position)).getSelectable();
                if (state == 1) {
                    //表示可以选择
                    clipAdapter.setSelected(position);
                } else {
                    KLog.d("不可选择状态!");
                }
            }
        });

        // 设置回调 select cb
        clipAdapter.setOnGetCheckedItems(this);

        //为rcv设置适配器
        rcvPaymentTimeClip.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvPaymentTimeClip.setAdapter(clipAdapter);
        // 当没有数据的时候
        if (clipAdapter.getEmptyView() == null) {
            View noData = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
            ((TextView) noData.findViewById(R.id.tv_no_content_notice)).setText("暂无缴费分阶");
            clipAdapter.setEmptyView(noData);
        }
    }

    // click select call back
    @Override
    public void checked(List<PaymentTimeClipsResponse.PaymentClip> selectedItems) {
        setTotal(selectedItems);
    }

    /**
     * Starts two requests at once; whichever answers first dismisses the HUD.
     */
    private void refresh(boolean isProgress) {
        //获取缴费分阶
        queryPaymentTimeClips(isProgress);

        // 获取房屋详情
        presenter.queryHouseByHouseId(houseId);
    }

    private void queryPaymentTimeClips(boolean isProgress) {
        if (isProgress) {
            kProgressHUD.show();
        }
        presenter.queryPaymentTimeClips(houseId,proIds);
    }

    @Override
    public void queryPaymentTimeClips(PaymentTimeClipsResponse clipsResponse) {

        // Drops the answer if the screen is gone; the HUD is then left as it is.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }

        kProgressHUD.dismiss();

        if (clipsResponse == null || !"200".equals(clipsResponse.getCode())) {

            // Code "300" is taken as "no stages": the list is cleared and the totals reset to zero
            // with no error toast, while any other failure shows a network error.
            if (clipsResponse != null && "300".equals(clipsResponse.getCode())) {
                clipAdapter.setNewData(new ArrayList<>());
                setTotal(null);
                return;
            }

            XToast.show("网络链接错误!");
            return;
        }

        KLog.d("获取缴费分阶:"+clipsResponse.getMsg());

        List<PaymentTimeClipsResponse.PaymentClip> clips = clipsResponse.getClips();

        if (clips == null) {
            return;
        }
        // On load the totals cover every returned clip; once the user toggles a clip, checked()
        // replaces them with the checked ones.
        clipAdapter.setNewData(clips);
        setTotal(clips);
    }
    /**
     * 设置统计数据.总价,选中多少缴费分阶
     */
    private void setTotal(List<PaymentTimeClipsResponse.PaymentClip> clips) {

        // With null or empty input the count shows 0 and the amount "¥ 0", without the colon used
        // for a real total.
        if (clips == null || clips.size() == 0) {
            tvItemsCount.setText(MessageFormat.format("已选阶段：{0} 阶", "0"));
            tvTotalPayment.setText(String.format("¥ %s", "0"));
            return;
        }

        int size = clips.size();
        double total = 0d;

        for (PaymentTimeClipsResponse.PaymentClip clip : clips) {

            // Each clip adds its charge minus its discount; charge 100.456 and discount 0.1 give
            // 100.356.
            total += clip.getChargeMoney() - clip.getDiscountMoney();
        }

        tvItemsCount.setText(MessageFormat.format("已选阶段：{0} 阶", size));
        // 保留两位小数
        tvTotalPayment.setText(String.format("¥ ：%s", (((double) Math.round(total * 100)) / 100)));
    }

    /**
     * 获取房屋详情信息
     */
    @Override
    public void propertyQueryHouseByHouseId(HouseDetailResponse detailResponse) {

        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();

        if (detailResponse == null || !"200".equals(detailResponse.getCode())) {
            // Clearing the detail blocks payment until a later query succeeds; a "200" answer
            // without a house leaves the old value in place.
            houseDetail = null;
            return;
        }

        KLog.d("获取房屋详情:"+detailResponse.getMsg());

        HouseDetailResponse.HouseDetail houseDetail = detailResponse.getHouse();

        if (houseDetail == null) {
            return;
        }
        this.houseDetail = houseDetail;
    }

    /**
     * 生成订单
     */
    @Override
    public void makePropertyOrder(PropertyMakeOrderResponse orderResponse) {

        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();

        // A failed order shows a toast and keeps houseDetail, so the user can tap pay again.
        if (orderResponse== null || !"200".equals(orderResponse.getCode())) {
            XToast.show("生成物业缴费订单失败,请稍后再试!");
            return;
        }

        KLog.d("下单:"+orderResponse.getMsg());

        String url = orderResponse.getUrl();
        // The URL is the only thing the payment page needs; without it no order can be paid.
        if(url == null){
            XToast.show("生成物业缴费订单失败,请稍后再试!");
            return;
        }

        Intent intent = new Intent(getContext(),PaymentWvActivity.class);
        intent.putExtra("url",url);
        // The second extra is the title of the payment page.
        intent.putExtra("name","确认支付");
        startActivityForResult(intent,REQUEST_TOPAY);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as leaving the payment page with back, keeps the
        // user on this screen.
        if(resultCode!=RESULT_OK){
            return;
        }

        if(requestCode==REQUEST_TOPAY){
            Intent intent = new Intent(this, PropertyPaymentRecordsActivity.class);
            startActivity(intent);
            // Passes success on to whichever activity opened this one for a result.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void error() {

        // The dismiss and the toast are wrapped so that a failure in either one, on a closing
        // screen, is only logged.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(msg);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The HUD is dismissed before super.onDestroy so that its dialog window does not outlive
        // the activity; unbind then clears the bound views.
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
        super.onDestroy();
        unbinder.unbind();
    }
}
