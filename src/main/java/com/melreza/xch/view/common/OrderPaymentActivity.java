/*
 * Shows one order's payment details and starts payment through Alipay or WeChat Pay. onCreate
 * registers a receiver for "WX_PAY" broadcasts, reads orderId from the intent, shows a progress
 * HUD and asks OrderPaymentPresenter for the order. getOrderInfo stores paymentInfo, which toPay
 * needs before it will do anything. Alipay runs in a background AsyncTask and reports in
 * onPostExecute. The WeChat result arrives as a broadcast carrying a "code" extra. Either success
 * sets RESULT_OK and closes the screen.
 */
package com.melreza.xch.view.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.common.OrderPaymentResponse;
import com.melreza.xch.pay.AliPay;
import com.melreza.xch.pay.WxPay;
import com.melreza.xch.presenter.common.OrderPaymentPresenter;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.interfaze.NoDoubleClickListener;
import com.melreza.xch.view.common.view.OrderPaymentView;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 支付页面
 *
 */
public class OrderPaymentActivity extends BaseActivity implements OrderPaymentView, OnTitleBarListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Internal markers compared only with each other in toPay; they are not the radio button ids.
     */
    private static final int PAYMETHOD_ALIPAY = 0x65;
    private static final int PAYMETHOD_WXPAY = 0x66;
    private Unbinder unbinder;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_order_cost)
    TextView tvOrderCost;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton rbWxpay;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.btn_confrim_payment)
    Button btnConfrimPayment;

    OrderPaymentPresenter presenter;
    private KProgressHUD kProgressHUD;

    private String orderId;
    /**
     * Alipay is used until the radio group reports the WeChat button.
     */
    private int payMethod = PAYMETHOD_ALIPAY;
    private OrderPaymentResponse.PaymentInfo paymentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        presenter = new OrderPaymentPresenter(this);
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out; older
        // versions register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(WXBroadcastReceiver, new IntentFilter("WX_PAY"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(WXBroadcastReceiver, new IntentFilter("WX_PAY"));
        }

        initData();
        initView();

        // Runs last because it reads orderId from initData and shows the HUD built in initView.
        getPayOrderInfo();
    }

    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
    }

    private void initView() {
        rgPay.setOnCheckedChangeListener(this);

        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The confirm button only calls toPay; the checks on loaded data happen there.
        btnConfrimPayment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toPay();
            }
        });
    }

    private void getPayOrderInfo() {
        presenter.getOrderInfo(orderId);
        kProgressHUD.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves payMethod as it was.
        switch (checkedId) {
            case R.id.rb_alipay:
                payMethod = PAYMETHOD_ALIPAY;
                break;
            case R.id.rb_wxpay:
                payMethod = PAYMETHOD_WXPAY;
                break;
        }
    }

    private void toPay() {
        // order info not loaded yet
        if (paymentInfo == null) {
            // A tap before a successful load is ignored without any message.
            return;
        }
        if (payMethod == PAYMETHOD_ALIPAY) {
            // Alipay gets the server's order_info string unchanged as the order to pay.
            toAliPay(paymentInfo.getOrder_info());
        } else if (payMethod == PAYMETHOD_WXPAY) {
            toWxPay();
        }
    }

    private void toWxPay() {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = paymentInfo.getMchId();
        req.prepayId = paymentInfo.getPrepayId();
        req.nonceStr = paymentInfo.getNonceStr();
        req.timeStamp = paymentInfo.getTimeStamp();
        // WeChat's app-pay request takes this fixed package value; the other fields come from the
        // server's prepay data.
        req.packageValue = "Sign=WXPay";
        req.sign = paymentInfo.getSign();

        // The outcome does not come back here; it arrives later as a "WX_PAY" broadcast handled by
        // WXBroadcastReceiver.
        WxPay.pay(this, req);
    }

    private void toAliPay(String orderInfo) {
        new AlipayTask(orderInfo).execute();
    }

    private BroadcastReceiver WXBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WX_PAY".equals(action)) {
                // A missing extra gives -1, so only an explicit 0 counts as success; for example,
                // code -2 shows "支付发起失败 code:-2".
                int code = intent.getIntExtra("code", -1);
                if (code == 0) {
                    XToast.show("支付成功");
                    Intent data = new Intent();
                    // A WeChat success returns orderId in the result data, while an Alipay success
                    // sets RESULT_OK with no data.
                    data.putExtra("orderId", orderId);
                    OrderPaymentActivity.this.setResult(RESULT_OK, data);
                    finish();
                } else {
                    XToast.show("支付发起失败 code:" + code);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        // Matches the registration in onCreate; each registration must be removed exactly once.
        unregisterReceiver(WXBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {}

    @Override
    public void onTitleClick(View v) {}

    @Override
    public void getOrderInfo(OrderPaymentResponse res) {
        if (getContext() == null) {
            return;
        }
        // The HUD is hidden for every response; a null or non-"200" response leaves paymentInfo
        // null, so the pay button stays inert.
        kProgressHUD.dismiss();
        if (res != null && "200".equals(res.getCode())) {
            paymentInfo = res.getPaymentInfo();
            if (paymentInfo == null) {
                return;
            }
            setView();
        }
    }

    private void setView() {
        tvOrderDesc.setText(paymentInfo.getOrderDesc());
        // Formatted once and shown twice: as the cost text and inside the button label "支付: ¥
        // {0}".
        String cost = MathHelper.INSTANCE.formatMoney(paymentInfo.getAmount());
        tvOrderCost.setText(cost);
        btnConfrimPayment.setText(MessageFormat.format("支付: ¥ {0}", cost));
    }

    /**
     * Calls AliPay.pay off the main thread in doInBackground, then handles its boolean outcome in
     * onPostExecute on the main thread.
     */
    private class AlipayTask extends AsyncTask<Void, Void, Boolean> {

        private String orderInfo;
        public AlipayTask(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return AliPay.pay(OrderPaymentActivity.this, orderInfo);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Runs on the main thread, where the toast, setResult and finish may be called.
            super.onPostExecute(aBoolean);
            kProgressHUD.dismiss();
            if (aBoolean) {
                XToast.show("支付成功");
                setResult(RESULT_OK);
                finish();
            } else {
                XToast.show("支付失败");
            }
        }
    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager()
                .isDestroyed()) {
            return;
        }
        try {
            // Hides the loading spinner so a failed request does not leave the screen covered.
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager()
                .isDestroyed()) {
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
    public Context getContext() {
        return this;
    }

}
