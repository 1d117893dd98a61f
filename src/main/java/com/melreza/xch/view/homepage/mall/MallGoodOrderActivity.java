/*
 * Shows an order summary for the product, quantity, unit price, total and delivery address passed
 * in by MallGoodDetailActivity. onCreate binds the views and reads the extras in initData. If no
 * product came through, it closes at once; otherwise initView fills the labels. The order button
 * returns RESULT_OK to the caller, shows a toast and closes.
 */
package com.melreza.xch.view.homepage.mall;

import android.app.Activity;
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
import com.melreza.xch.bean.homepage.mall.PropertyMallIndexResponse;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class MallGoodOrderActivity extends BaseActivity implements OnTitleBarListener {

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
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    private Unbinder unbinder;
    private String userId;
    private String realname;
    private String housingBusinessId;
    private String housingId;

    private PropertyMallIndexResponse.MallGoodBean mallgood;
    private String address;

    private int count = 1;
    private double price = 0;
    private double total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_good_order);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        initData();
        // initData only shows a toast when the product is missing, so finishing here keeps
        // initView from reading a null product.
        if (mallgood == null) {
            finish();
            return;
        }
        initView();
    }

    /**
     * 初始化商品信息
     */
    private void initData() {
        Intent intent = getIntent();
        mallgood = (PropertyMallIndexResponse.MallGoodBean) intent.getSerializableExtra("mallgood");
        // When the caller leaves them out, count defaults to 1 and total and price default to 0.
        count = intent.getIntExtra("count", 1);
        total = intent.getDoubleExtra("total", 0);
        price = intent.getDoubleExtra("price", 0);
        address = intent.getStringExtra("address");

        if (mallgood == null) {
            XToast.show("商品信息加载失败请稍候再试");
            return;
        }
        // Replaces the price extra with the product's own price string, so the unit price comes
        // from the product while total is shown as the caller sent it; for example price "12.5",
        // count 3 and total 37.5 show ¥ 12.5, x3 and 总价: 37.5.
        price = Double.parseDouble(mallgood.getPrice());

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        housingBusinessId = MMkvHelper.INSTANCE.getHousingBusinessId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    /**
     * 展示界面
     */
    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
        tvGoodName.setText(mallgood.getProductName());
        tvGoodPrice.setText(MessageFormat.format("¥ {0}", String.valueOf(price * 1.0)));
        tvCount.setText(MessageFormat.format("x{0}", String.valueOf(count)));
        // If the address extra is missing, MessageFormat prints it as the text null.
        tvAddress.setText(MessageFormat.format("配送地址 : {0}", address));
        // total is passed as a Number, so MessageFormat formats it for the locale; for example
        // 1234.5 shows as 1,234.5 in an English locale.
        tvTotal.setText(MessageFormat.format("总价: {0}", total));
    }


    @OnClick(R.id.btn_order)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_order) {
            // The result is set before finish so that MallGoodDetailActivity also finishes with
            // RESULT_OK.
            setResult(Activity.RESULT_OK);
            XToast.show("支付功能开发中");
            finish();
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Closes without a result, which leaves the detail screen open.
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }


}
