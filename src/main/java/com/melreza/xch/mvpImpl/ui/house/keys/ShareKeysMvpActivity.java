/*
 * Lets the user choose how long a door password stays valid and then requests it. onCreate builds
 * an address line from the key-card extra, creates the hour-picker listener, and shows the dialog
 * unless a restored one exists. On confirm, the chosen hours become start and end timestamps
 * passed to presenter.sharePwd. The presenter answers through sharePwd, which opens
 * HouseKeyQRCodeActivity with the response and the same key card, or through errorData, which
 * shows a toast.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.response.myhome.sharepwd.SharePwdResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.house.keys.ShareKeysContact;
import com.melreza.xch.mvpImpl.presenter.house.keys.ShareKeysPresenter;
import com.melreza.xch.utils.SelfDialog.ShareHoursDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ShareKeysMvpActivity extends LifecycleBaseActivity<ShareKeysContact.presenter> implements
  ShareKeysContact.view,OnTitleBarListener {

  @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;
  @BindView(R.id.tv_address) TextView tvAddress;
  private Unbinder unbinder;
  private String deviceDetail;
  private ShareHoursDialog chooseTimeDialog;
  private ShareHoursDialog.OnHoursClickListener onHoursClickListener;
  private int mCardType; //门卡类型
  private QueryDoorkeysResponse.KeyCardEntity mHousekey;

  /**
   * This tag is sent with each share request.
   */
  private static final String TAG_SHARE_KEY = "TAG_SHARE_KEY";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share_pwd);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    unbinder = ButterKnife.bind(this);
    tbTitlebar.setOnTitleBarListener(this);
    mHousekey = (QueryDoorkeysResponse.KeyCardEntity) getIntent().getSerializableExtra("home_detail");
    // Type "0" describes a single room by housing, building, unit, floor and room; other types use
    // the housing name plus the facility name.
    if (mHousekey.getFacilitiesType().equals("0")){
      deviceDetail = mHousekey.getHousingName()
              + mHousekey.getFacilitiesCode() + "号楼"
              + mHousekey.getFacilitiesUnitCode() + "单元"
              + mHousekey.getFloor()+ "层" + mHousekey.getHouseCode()+ "室";
      mCardType = 1;
    }
    else {
        deviceDetail = mHousekey.getHousingName() + mHousekey.getFacName(); // 小区名称+楼栋名称
        mCardType = 2;
    }

    // The listener is held in a field so it can be attached both to newly created dialogs and to a
    // restored one.
    onHoursClickListener = new ShareHoursDialog.OnHoursClickListener()
    {
      @Override
      public void onConfirm(String msg)
      {
        // Formats times with the device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        /* 有效开始时间字符串 */
        long curTime = System.currentTimeMillis(); // 当前时间
        Date nowTime = new Date(curTime);
        String curTimeStr = formatter.format(nowTime);

        /* 有效结束时间字符串 */
        double sb= Double.parseDouble(msg);//小时数

        // msg must parse as a double. For example, "2" adds 2*60*60*1000 = 7,200,000 ms, and "0.5"
        // adds 30 minutes; the cast truncates to whole milliseconds.
        Long overTime = (long)(System.currentTimeMillis()+sb*60*60*1000);//结束时间：当前时间加上有效时间
        Date overDate = new Date(overTime);
        String overTimeStr = formatter.format(overDate);
        // Carries only the floor and room; for example, floor "12" and room "3" give "12层3室".
        String residentialName = mHousekey.getFloor()  +"层"+mHousekey.getHouseCode()+"室";
        presenter.sharePwd(mHousekey.getUsername(), mHousekey.getCommunitykey(),
                curTimeStr, overTimeStr, residentialName, "1", TAG_SHARE_KEY);
      }
      @Override
      public void onHoursChoose(String timeChoose)
      {
        KLog.d("timeChoose >>" + timeChoose);
      }

      @Override
      public void onCancel()
      {

      }

    };

    tvAddress.setText(deviceDetail);

    // Each tap opens a fresh dialog under the tag "editContact".
    tvAddress.setOnClickListener(v -> {
      chooseTimeDialog = ShareHoursDialog.newInstance("生成二维码", deviceDetail, "点击生成");
      chooseTimeDialog.setOnHoursClickListener(onHoursClickListener);
      chooseTimeDialog.show(getSupportFragmentManager(), "editContact");
    });

    // After the activity is recreated, the fragment manager may already hold a dialog under either
    // tag. In that case, this activity's listener is reattached to it and onCreate returns without
    // showing a second dialog.
    Fragment restored = getSupportFragmentManager().findFragmentByTag("showShare");
    if (restored == null) {
      restored = getSupportFragmentManager().findFragmentByTag("editContact");
    }
    if (restored instanceof ShareHoursDialog) {
      chooseTimeDialog = (ShareHoursDialog) restored;
      chooseTimeDialog.setOnHoursClickListener(onHoursClickListener);
      return;
    }
    // On a first launch, the dialog opens automatically under the tag "showShare".
    chooseTimeDialog = ShareHoursDialog.newInstance("生成二维码", deviceDetail, "点击生成");
    chooseTimeDialog.setOnHoursClickListener(onHoursClickListener);
    chooseTimeDialog.show(getSupportFragmentManager(), "showShare");

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }


  @Override
  public ShareKeysContact.presenter initPresenter() {
    return new ShareKeysPresenter(this,this);
  }


  @Override
  public void onTitleClick(View view) {

  }

  @Override
  public void onLeftClick(View view) {
    // The left title-bar button closes the screen.
    this.finish();
  }

  @Override
  public void onRightClick(View view) {

  }

  @Override
  public void sharePwd(SharePwdResponse sharePwdResults, String tag) {

    // These extra keys must match the ones HouseKeyQRCodeActivity.onCreate reads.
    Intent intent = new Intent(ShareKeysMvpActivity.this, HouseKeyQRCodeActivity.class);
    intent.putExtra("SharePwdResult",sharePwdResults);
    intent.putExtra("home_detail",mHousekey);
    startActivity(intent);

  }

  @Override
  public void errorData(String msg, String tag) {
    // Any exception thrown while showing the toast is caught and printed, so an error callback
    // cannot end the activity.
    try {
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
