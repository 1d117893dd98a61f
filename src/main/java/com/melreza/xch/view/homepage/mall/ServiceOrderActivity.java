/*
 * Confirms a property service order. It shows the service name, unit price, address and total
 * passed from ServiceDetailActivity, and the order button reports RESULT_OK back to that screen
 * and closes this one. Only the "service" extra is required; without it the screen closes before
 * filling any view. The user and housing ids are read from MMkvHelper, and pressing the order
 * button only shows a toast message about payment.
 */
package com.melreza.xch.view.homepage.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.mall.PropertyServiceResponse;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 物业服务-提交订单
 */
public class ServiceOrderActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_unit)
    TextView tvGoodUnit;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    private int count = 1;
    private double price = 0;
    private double total = 0;
    private String userId;
    private String realname;
    private String housingBusinessId;
    private String housingId;
    private String address;
    private PropertyServiceResponse.ServicesBean.ServiceBean service;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_service_order);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        initData();
        if (service == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 初始化信息
     */
    private void initData() {
        Intent intent = getIntent();
        service = (PropertyServiceResponse.ServicesBean.ServiceBean) intent.getSerializableExtra("service");
        // If the "total" or "price" extra is missing, the value defaults to 0.0.
        total = intent.getDoubleExtra("total", 0.00);
        price = intent.getDoubleExtra("price", 0.00);
        address = intent.getStringExtra("address");
        if (service == null) {
            XToast.show("服务信息加载失败请稍候再试");
            return;
        }
        // The price extra is replaced by the price parsed from the service, so the unit price
        // shown always follows serPrice, while the total still comes from the extra.
        price = Double.parseDouble(service.getSerPrice());
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        housingBusinessId = MMkvHelper.INSTANCE.getHousingBusinessId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    /**
     * 初始化View
     */
    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
        tvGoodName.setText(service.getSerProName());
        // String.valueOf keeps the trailing decimal, so 25.0 shows as "¥ 25.0".
        tvGoodPrice.setText(MessageFormat.format("¥ {0}", String.valueOf(price * 1.0)));
        tvAddress.setText(MessageFormat.format("服务地址 : {0}", address));
        // MessageFormat formats the double with the default locale's number format, which drops a
        // zero fraction and adds grouping; 25.0 shows as "总价: 25" and 1234.5 as "总价: 1,234.5" in
        // an English locale.
        tvTotal.setText(MessageFormat.format("总价: {0}", total * 1.0));
    }

    @OnClick({R.id.btn_order})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_order) {
            // The result is set before finish, so the detail screen's onActivityResult sees
            // RESULT_OK and closes as well.
            setResult(RESULT_OK);
            XToast.show("支付功能开发中");
            finish();
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Closing from the title bar leaves the default cancelled result, so the detail screen
        // stays open.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
