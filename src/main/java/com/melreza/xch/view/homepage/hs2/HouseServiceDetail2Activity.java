/*
 * Shows one house-service item and leads the user into pre-ordering one of its specifications.
 * onCreate reads the service id and name from the launching Intent and the bound user from
 * MMkvHelper, then asks HouseServiceDetail2Presenter for the detail, and queryServiceById2
 * receives the reply. That reply fills the title, summary, lowest price, HTML description and
 * banner, and loads the spec list behind SelectServiceSpecs2Dialog. Both clickable views open that
 * dialog, and only a picked spec through OnPickSpecs starts HouseServicePreorder2Activity with the
 * service and spec extras.
 */
package com.melreza.xch.view.homepage.hs2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.houseservice2.HouseServiceDetail2Response;
import com.melreza.xch.presenter.homepage.houseservice2.HouseServiceDetail2Presenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceDetail2View;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 家政服务详情页
 */
public class HouseServiceDetail2Activity extends BaseActivity implements HouseServiceDetail2View, OnTitleBarListener, OnBannerListener, SelectServiceSpecs2Dialog.OnSpecsClickListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_service_title)
    TextView tvServiceTitle;
    @BindView(R.id.tv_service_brief)
    TextView tvServiceBrief;
    @BindView(R.id.tv_prepay_amount)
    TextView tvPrepayAmount;
    @BindView(R.id.tv_choosen_type)
    TextView tvChoosenType;
    @BindView(R.id.tv_service_detail)
    TextView tvServiceDetail;
    @BindView(R.id.btn_preorder)
    Button btnPreorder;

    @BindView(R.id.banner_service_detail)
    Banner banner;

    private Unbinder unbinder;
    private HouseServiceDetail2Presenter presenter;

    /**
     * 服务id
     */
    private String serviceId;

    private String serviceName;

    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户登录名
     */
    private String username;
    /**
     * 绑定房间id
     */
    private String housingId;

    /**
     * Created on the first successful detail reply and reused after that; it shows the same list
     * object held in specses.
     */
    SelectServiceSpecs2Dialog specsDialog;
    /**
     * 服务型号列表
     */
    private ArrayList<HouseServiceDetail2Response.ServiceSpecs> specses;
    /**
     * 默认预付款
     */
    private int defaultPrepay = 999999999;
    private int defaultPrepayType = 999999999;
    private HouseServiceDetail2Response.ServiceSpecs mChoosenSpecs;

    /**
     * Banner
     */
    private ArrayList<String> mBannerImages;
    private List<String> photos;

    private static final int REQUEST_PREORDER = 1001;

    /**
     * The order matters: initData must run before initView, which needs serviceName, and before
     * getDetail, which needs serviceId and userId. initBanner sets the image loader before any
     * reply can update the banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_detail2);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        presenter = new HouseServiceDetail2Presenter(this);
        tbTitlebar.setOnTitleBarListener(this);

        initData();
        initView();
        // 初始化banner
        initBanner();

        // 访问服务器
        getDetail();
    }

    /**
     * The presenter answers through queryServiceById2 on success, or through error or errorResult.
     */
    private void getDetail() {
        String id = this.serviceId;
        presenter.queryServiceById2(userId, id);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        specses = new ArrayList<>();

        Intent intent = getIntent();
        serviceId = intent.getStringExtra("serviceId");
        serviceName = intent.getStringExtra("serviceName");


        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        mBannerImages = new ArrayList<>();
    }

    private void initView() {
        tbTitlebar.setTitle(serviceName);
    }

    /**
     * 初始化 Banner
     */
    private void initBanner() {
        KLog.d("initBanner");
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(this);
    }


    /**
     * Ignores replies that arrive after the activity is gone, and does nothing at all for a code
     * other than "200".
     */
    @Override
    public void queryServiceById2(HouseServiceDetail2Response response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed() ||
                response == null) {
            return;
        }
        if ("200".equals(response.getCode())) {
            KLog.d("获取家政服务详情:" + response.getMsg());

            HouseServiceDetail2Response.ServiceDetail serviceDetail = response.getServiceDetail();
            if (serviceDetail == null) {
                XToast.show("加载家政服务详情失败");
                return;
            }

            // 加载到 specsDialog
            specses.clear();
            // The list is refilled in place so the dialog, which was built with this same list,
            // sees the new specs.
            specses.addAll(serviceDetail.getSpecses());

            if (specsDialog == null) {
                specsDialog = SelectServiceSpecs2Dialog.newInstance(specses);
                specsDialog.setSpecsClickListener(this);
                specsDialog.setCancelable(true);
            }

            tvServiceTitle.setText(serviceDetail.getServiceName());
            tvServiceBrief.setText(serviceDetail.getServiceSysopsis());
            // Keeps the lowest price and its price type. For example, prices 5000, 3000 and 8000
            // leave defaultPrepay at 3000, which is then shown as the formatted amount followed by
            // "元起".
            for (HouseServiceDetail2Response.ServiceSpecs specs : specses) {
                int specsPrice = specs.getSpecsPrice();
                int specsPriceType = specs.getSpecsPriceType();

                if (specsPrice < defaultPrepay) {
                    // 如果金额小于之前的金额
                    defaultPrepay = specsPrice;
                    defaultPrepayType = specsPriceType;
                }
            }

            String amount = MathHelper.INSTANCE.formatMoney(defaultPrepay);
            // With no specs the label stays empty rather than showing the sentinel value.
            tvPrepayAmount.setText(specses.isEmpty() ? "" : MessageFormat.format("{0}元起", amount));
            RichText.fromHtml(serviceDetail.getServiceContent()).into(tvServiceDetail);

            photos = serviceDetail.getPhotos();
            if (photos.size() > 0) {
                mBannerImages.clear();
                mBannerImages.addAll(photos);
                banner.update(mBannerImages);
                banner.isAutoPlay(true);
                banner.setDelayTime(3000);
                banner.start();
            } else {
                mBannerImages.clear();
                banner.update(mBannerImages);
                banner.setOnBannerListener(null);
            }
        }
    }

    /**
     * Both views only open the spec dialog, so a pre-order always needs a spec chosen in the
     * dialog first.
     */
    @OnClick({R.id.tv_choosen_type, R.id.btn_preorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choosen_type:
                showChoosenType();
                break;
            case R.id.btn_preorder:
                showChoosenType();
                break;
        }
    }

    /**
     * The extra keys here are the ones HouseServicePreorder2Activity reads, and prepay and
     * prepayType come from the chosen spec rather than the lowest price.
     */
    private void toPreOrder(String serviceSpecsId, String serviceSpecsName, int prepay,
                            int prepayType) {
        Intent intent = new Intent(this, HouseServicePreorder2Activity.class);
        intent.putExtra("serviceId", this.serviceId);
        intent.putExtra("serviceName", this.serviceName);
        intent.putExtra("serviceSpecsId", serviceSpecsId);
        intent.putExtra("serviceSpecsName", serviceSpecsName);
        intent.putExtra("prepay", prepay);
        intent.putExtra("prepayType", prepayType);

        startActivityForResult(intent, REQUEST_PREORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * Skips the toast once the activity or its fragment manager is destroyed, so a late network
     * failure shows nothing.
     */
    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(msg);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * A non-empty specses list can only come from a successful detail reply, which also creates
     * specsDialog, so the dialog is non-null past this check.
     */
    private void showChoosenType() {
        if (specses == null || specses.size() == 0) {
            XToast.show("没有取得服务分类,请稍后回来重试!");
            return;
        }
        specsDialog.show(Objects.requireNonNull(getSupportFragmentManager()), "specs");
    }

    /**
     * A null pick shows a prompt. Otherwise the spec's id, name, price and price type go to the
     * pre-order screen, and the field is cleared so a later pick starts fresh.
     */
    @Override
    public void OnPickSpecs(HouseServiceDetail2Response.ServiceSpecs mChoosenSpecs) {
        this.mChoosenSpecs = mChoosenSpecs;
        if (this.mChoosenSpecs == null) {
            XToast.show("请选择类型");
        } else {
            int price = this.mChoosenSpecs.getSpecsPrice();
            int unit = this.mChoosenSpecs.getSpecsPriceType();
            toPreOrder(this.mChoosenSpecs.getId(), this.mChoosenSpecs.getSpecsName(), price, unit);
            this.mChoosenSpecs = null;
        }
    }

    @Override
    public void OnCancel() {

    }
}
