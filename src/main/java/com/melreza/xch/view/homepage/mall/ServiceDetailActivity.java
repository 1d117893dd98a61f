/*
 * Shows one property service passed in through the intent extra "service" and forwards it, with
 * the address the user types, to ServiceOrderActivity. onCreate binds the views, loads the bound
 * user and housing ids from MMkvHelper, then reads the service and its price. If the extra is
 * missing, the screen closes before any view is filled. When the order screen returns RESULT_OK,
 * this screen passes RESULT_OK on to its own caller and closes.
 */
package com.melreza.xch.view.homepage.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.mall.PropertyServiceResponse;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 物业服务详情
 */
public class ServiceDetailActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_good_pic)
    ImageView ivGoodPic;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_unit)
    TextView tvGoodUnit;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_address_show)
    TextView tvAddressShow;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_count)
    TextView etCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_good_detail)
    TextView tvGoodDetail;

    private int count = 1;
    private double price = 0;
    private double total = 0;
    private String userId;
    private String realname;
    private String housingBusinessId;
    private String housingId;
    private PropertyServiceResponse.ServicesBean.ServiceBean service;

    private Unbinder unbinder;

    private static final int TO_MAKE_ORDER = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_service_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        refreshData();
        initData();
        // initView reads service directly, so it may run only after this check has shown service
        // is non-null.
        if (service == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views were bound before the service check, so unbinding is also needed on the
        // early-finish path; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        service = (PropertyServiceResponse.ServicesBean.ServiceBean) getIntent().getSerializableExtra("service");
        if (service == null) {
            XToast.show("服务信息加载失败请稍候再试");
            return;
        }
        // serPrice is parsed as a double, so "25" gives 25.0; a non-numeric string throws
        // NumberFormatException and null throws NullPointerException.
        price = Double.parseDouble(service.getSerPrice());
        count = 1;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        housingBusinessId = MMkvHelper.INSTANCE.getHousingBusinessId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    /**
     * 初始化View
     */
    private void initView() {
        tbTitlebar.setTitle(service.getSerProName());
        tbTitlebar.setOnTitleBarListener(this);

        String imgPath = ImagePathHelper.INSTANCE.dealPath(service.getSerProUrl());
        Glide.with(this).load(imgPath).into(ivGoodPic);
        // String.valueOf keeps the decimal point, so price 25.0 shows as "¥ 25.0".
        tvGoodPrice.setText(MessageFormat.format("¥ {0}", String.valueOf(price * 1.0)));
        tvGoodName.setText(service.getSerProName());
        tvGoodDetail.setText(service.getSerDesri());

        setTotal();
    }

    /**
     * 设置总价格
     */
    private void setTotal() {
        // The total is the unit price alone, so price 25.0 shows as "总价: 25.0".
        total = price;
        tvTotal.setText(String.format("总价: %s", String.valueOf(total)));
    }


    @OnClick({R.id.btn_order})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_order) {
            toOrder();
        }
    }

    /**
     * 提交服务订单
     */
    private void toOrder() {
        // The text is trimmed, so an address of only spaces counts as empty and blocks the order.
        String address = etAddress.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            XToast.show("请填写服务地址");
            return;
        }

        // ServiceOrderActivity reads these extras under the same four keys.
        Intent intent = new Intent(this, ServiceOrderActivity.class);
        intent.putExtra("service", service);
        intent.putExtra("total", total);
        intent.putExtra("price", price);
        intent.putExtra("address", address);
        // The request code lets onActivityResult recognise the reply from this order flow.
        startActivityForResult(intent, TO_MAKE_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back or cancel on the order screen gives RESULT_CANCELED, which leaves this screen open
        // so the address can be edited.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == TO_MAKE_ORDER) {
            // The success is passed on so that the screen which opened this one also receives
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the screen without setting a result.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
