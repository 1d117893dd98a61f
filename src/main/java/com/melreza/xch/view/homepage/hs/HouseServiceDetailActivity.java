/*
 * Shows one house service's details and lets the user pick a specification before going on to
 * pre-order. onCreate binds the views and creates the presenter. initData reads serviceId,
 * serviceName and the user, initView prepares the specs dialog, initBanner configures the banner,
 * and getDetail asks the presenter for the service. The reply in queryServiceById refills the
 * shared specses list, fills the text views, formats the prepay amount and loads the banner. A
 * spec picked in the dialog is kept in mChoosenSpecs; the pre-order button needs it and opens
 * HouseServicePreorderActivity with the service, spec and prepay values.
 */
package com.melreza.xch.view.homepage.hs;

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
import com.melreza.xch.bean.homepage.property.QueryServiceDetailResponse;
import com.melreza.xch.bean.homepage.property.QueryServiceDetailResponse.ServiceDetail;
import com.melreza.xch.bean.homepage.property.QueryServiceDetailResponse.ServiceSpecs;
import com.melreza.xch.presenter.homepage.houseservice.HouseServiceDetailPresenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.MathHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.hs.SelectServiceSpecsDialog.OnSpecsClickListener;
import com.melreza.xch.view.homepage.hs.view.HouseServiceDetailView;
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
 * 家政服务详情界面
 */
public class HouseServiceDetailActivity extends BaseActivity implements HouseServiceDetailView,
    OnTitleBarListener, OnBannerListener, OnSpecsClickListener {

  @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;
  @BindView(R.id.banner_service_detail) Banner banner;
  @BindView(R.id.tv_service_title) TextView tvServiceTitle;
  @BindView(R.id.tv_service_brief) TextView tvServiceBrief;
  @BindView(R.id.tv_prepay_amount) TextView tvPrepayAmount;
  @BindView(R.id.tv_choosen_type) TextView tvChoosenType;
  @BindView(R.id.tv_service_detail) TextView tvServiceDetail;
  @BindView(R.id.btn_preorder) Button btnPreorder;

  /**
   * Built once in initView from specses, before any detail has loaded.
   */
  SelectServiceSpecsDialog specsDialog;

  /**
   * Created empty in initData and refilled in place, never replaced, by queryServiceById.
   */
  private ArrayList<ServiceSpecs> specses;
  private Unbinder unbinder;
  private HouseServiceDetailPresenter presenter;
  private String userId;
  private String username;
  private String housingId;
  private ArrayList<String> mBannerImages;
  private List<String> photos;
  /**
   * Request code for the pre-order screen; onActivityResult only calls the superclass with it.
   */
  private static final int REQUEST_PREORDER = 1001;
  private String serviceId;
  private String serviceName;
  private String prepay;
  /**
   * Null until the user picks a spec in the dialog; the pre-order button refuses to proceed while
   * it is null.
   */
  private ServiceSpecs mChoosenSpecs;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_house_service_detail);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    unbinder = ButterKnife.bind(this);
    presenter = new HouseServiceDetailPresenter(this);
    tbTitlebar.setOnTitleBarListener(this);
    // initData must run first: initView reads serviceName and specses, and getDetail sends userId
    // and serviceId.
    initData();
    initView();
    initBanner();
    getDetail();
  }

  private void getDetail() {
    presenter.queryServiceById(userId, serviceId);
  }

  private void initData() {
    specses = new ArrayList<>();
    Intent intent = getIntent();
    serviceId = intent.getStringExtra("serviceId");
    serviceName = intent.getStringExtra("serviceName");


    // 用户信息
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    username = MMkvHelper.INSTANCE.getBoundUsername();
    housingId = MMkvHelper.INSTANCE.getHousingId();
    mBannerImages = new ArrayList<>();

  }

  private void initView() {
    tbTitlebar.setTitle(serviceName);
    // specses is still empty at this point; queryServiceById fills the same list later.
    specsDialog = SelectServiceSpecsDialog.newInstance(specses);
    specsDialog.setSpecsClickListener(this);
    specsDialog.setCancelable(true);
  }

  private void initBanner() {
    KLog.d("initBanner");
    banner.setBannerStyle(1);
    banner.setImageLoader(new GlideImageLoader());
    banner.setOnBannerListener(this);
  }


  @Override
  public void queryServiceById(QueryServiceDetailResponse info) {
    // Skips the update once the fragment manager is gone or destroyed, so a late reply does not
    // touch a closed screen.
    if (getContext() != null && getFragmentManager() != null
        && !getFragmentManager().isDestroyed()) {
      if (info != null && "200".equals(info.getCode())) {
        KLog.d("获取家政服务详情:" + info.getMsg());
        ServiceDetail serviceDetail = info.getServiceDetail();
        // A "200" reply with no detail body is shown as a load failure and leaves the screen
        // unchanged.
        if (serviceDetail == null) {
          XToast.show("加载家政服务详情失败");
          return;
        }
        // Clear then addAll keeps the list object that was handed to the dialog instead of
        // swapping in a new one.
        specses.clear();
        specses.addAll(serviceDetail.getSpecses());
        tvServiceTitle.setText(serviceDetail.getServiceName());
        tvServiceBrief.setText(serviceDetail.getServiceSysopsis());
        // Kept as the formatted string because toPreOrder passes it on to the pre-order screen as
        // is.
        prepay = MathHelper.INSTANCE.formatMoney(serviceDetail.getServicePayAmount());
        // A pay amount of exactly 0 shows "无预付款"; any other amount shows the formatted prepay
        // inside the label.
        tvPrepayAmount.setText(serviceDetail.getServicePayAmount() == 0 ? "无预付款" :
            MessageFormat.format("预付款: {0}元", prepay));
        RichText.fromHtml(serviceDetail.getServiceContent()).into(tvServiceDetail);
        photos = serviceDetail.getPhotos();
        // size() is read without a null check, so the reply must carry a photo list, even an empty
        // one.
        if (photos.size() > 0) {
          mBannerImages.clear();
          mBannerImages.addAll(photos);
          banner.update(mBannerImages);
          banner.isAutoPlay(true);
          // 3 * 1000 ms gives a three-second gap between slides.
          banner.setDelayTime(3 * 1000);
          banner.start();
        } else {
          mBannerImages.clear();
          banner.update(mBannerImages);
          // With no photos, the banner is emptied and its click listener removed.
          banner.setOnBannerListener(null);
        }
      }
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  // /////// banner
  @Override
  public void OnBannerClick(int position) {

  }


  // /////// view event
  @OnClick({R.id.tv_choosen_type, R.id.btn_preorder})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_choosen_type:
        showChoosenType();
        break;

      case R.id.btn_preorder:
        // Without a chosen spec the user gets a toast and no screen opens.
        if (mChoosenSpecs == null) {
          XToast.show("请选择类型");
          return;
        }

        toPreOrder(mChoosenSpecs.getId(), mChoosenSpecs.getSpecsName());
        break;
    }
  }

  private void toPreOrder(String serviceSepcsId, String serviceSpecsName) {
    Intent intent = new Intent(this, HouseServicePreorderActivity.class);
    intent.putExtra("serviceId", serviceId);
    intent.putExtra("serviceName", serviceName);
    intent.putExtra("serviceSpecsId", serviceSepcsId);
    intent.putExtra("serviceSpecsName", serviceSpecsName);
    intent.putExtra("prepay", prepay);
    // Started for a result with REQUEST_PREORDER so the reply returns to onActivityResult.
    startActivityForResult(intent, REQUEST_PREORDER);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onTitleClick(View view) {

  }

  @Override
  public void onRightClick(View view) {

  }

  @Override
  public void onLeftClick(View view) {
    finish();
  }

  @Override
  public void error() {
    if (getContext() != null && getSupportFragmentManager() != null
        && !getSupportFragmentManager().isDestroyed()) {
      try {
        XToast.show("网络访问失败,请重试!");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void errorResult(String info) {
    if (getContext() != null && getSupportFragmentManager() != null
        && !getSupportFragmentManager().isDestroyed()) {
      try {
        XToast.show(info);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  // /////// 规格选择
  private void showChoosenType() {
    // requireNonNull throws NullPointerException rather than passing null to show; "specs" is the
    // fragment tag.
    specsDialog.show(Objects.requireNonNull(getSupportFragmentManager()), "specs");
  }

  @Override
  public void OnPickSpecs(ServiceSpecs specses, int position) {
    // The spec comes from the dialog; position is not used here.
    mChoosenSpecs = specses;
    tvChoosenType.setText(mChoosenSpecs.getSpecsName());
  }

  @Override
  public void OnCancel() {

  }
}
