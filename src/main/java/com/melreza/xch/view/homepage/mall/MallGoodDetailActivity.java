/*
 * Shows one mall product handed over in the launching Intent, lets the user pick a quantity and
 * enter a delivery address, and keeps a running total of quantity times unit price. onCreate reads
 * cached user and housing values, then initData takes the product and parses its price, and
 * initView fills the screen only if a product was found. The order button sends product, count,
 * price, total and address to MallGoodOrderActivity and waits for a result. When that screen
 * returns RESULT_OK, this screen also returns RESULT_OK and closes.
 */
package com.melreza.xch.view.homepage.mall;

import android.app.Activity;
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
import com.melreza.xch.bean.homepage.mall.PropertyMallIndexResponse;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class MallGoodDetailActivity extends BaseActivity implements OnTitleBarListener {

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
    @BindView(R.id.tv_good_detail)
    TextView tvGoodDetail;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    private Unbinder unbinder;
    private String userId;
    private String realname;
    private String housingBusinessId;
    private String housingId;

    private PropertyMallIndexResponse.MallGoodBean mallgood;

    /**
     * Quantity starts at 1, and the minus button never takes it below 1.
     */
    private int count = 1;
    private double price = 0;
    /**
     * Set only by setTotal as count times price, so it stays 0 until setCount first runs from
     * initView.
     */
    private double total = 0;

    /**
     * Request code for the order screen, checked in onActivityResult.
     */
    private static final int TO_MAKE_ORDER = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_good_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        refreshData();
        initData();
        // initData calls finish() when the product is missing, but finish() does not end onCreate,
        // so this check keeps initView from reading a null product.
        if (mallgood != null) {
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 拉取缓存信息
     */
    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        housingBusinessId = MMkvHelper.INSTANCE.getHousingBusinessId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    /**
     * 初始化商品数据
     */
    private void initData() {
        // The product must arrive as a Serializable extra under the key "mallgood".
        mallgood = (PropertyMallIndexResponse.MallGoodBean) getIntent().getSerializableExtra("mallgood");
        if (mallgood == null) {
            XToast.show("商品信息加载失败请稍候再试");
            finish();
            return;
        }
        // The price arrives as text and is parsed to a double; for example "12.5" becomes 12.5.
        price = Double.parseDouble(mallgood.getPrice());
        count = 1;
    }

    /**
     * 初始化UI界面
     */
    private void initView() {
        tbTitlebar.setTitle(mallgood.getProductName());
        tbTitlebar.setOnTitleBarListener(this);

        String pic = ImagePathHelper.INSTANCE.dealPath(mallgood.getProductPic());
        Glide.with(this).load(pic).into(ivGoodPic);
        // Multiplying by 1.0 leaves the double unchanged, so 12.5 shows as ¥ 12.5 and 3 shows as ¥
        // 3.0.
        tvGoodPrice.setText(MessageFormat.format("¥ {0}", String.valueOf(price * 1.0)));
        tvGoodName.setText(mallgood.getProductName());
        tvGoodDetail.setText(mallgood.getProductDes());




        // Shows the starting count of 1 and, through setCount, the first total.
        setCount();


    }

    /**
     * Call after every change to count so the shown count and the total stay in step.
     */
    private void setCount() {
        etCount.setText(String.valueOf(count));
        setTotal();
    }

    private void setTotal() {
        // For example, count 3 at price 12.5 gives 37.5, shown as 总价: 37.5.
        total = count * price;
        tvTotal.setText(String.format("总价: %s", String.valueOf(total)));
    }


    /**
     * 普通点击事件处理
     */
    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // A tap on minus is ignored at 1, so the quantity stays positive.
                if (count > 1) {
                    count = count - 1;
                    setCount();
                }
                break;
            case R.id.iv_plus:
                count = count + 1;
                setCount();
                break;
            case R.id.btn_order:
                toOrder();
                break;
            default:
        }
    }

    private void toOrder() {
        // The address is trimmed before the empty check, so surrounding spaces are not passed on.
        String address = etAddress.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            XToast.show("请填写配送地址");
            return;
        }

        // The order screen shows the total exactly as sent here, but it reads the unit price again
        // from the product.
        Intent intent = new Intent(this, MallGoodOrderActivity.class);
        intent.putExtra("mallgood", mallgood);
        intent.putExtra("count", count);
        intent.putExtra("total", total);
        intent.putExtra("price", price);
        intent.putExtra("address", address);
        startActivityForResult(intent, TO_MAKE_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the order request closes this screen; if the order screen is left
        // with its back arrow, no result is set, and the user stays here to change quantity or
        // address.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case TO_MAKE_ORDER:
                        // Passes the success on to whichever screen started this one.
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    default:
                }
                break;
            default:
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Closes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

}
