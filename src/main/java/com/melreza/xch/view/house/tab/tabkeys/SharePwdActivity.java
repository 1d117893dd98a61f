/*
 * Lets the user choose how long to share a door key and requests a share code for it. onCreate
 * reads the key card from the Intent, builds the address text, and opens a ShareHoursDialog,
 * either a restored one or a new one. Confirming the dialog turns the chosen hours into a start
 * time and an end time and calls the presenter. A successful sharePwd callback opens
 * HouseKeyQRCodeActivity with the result and the same card, while network and server errors only
 * show a toast.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.response.myhome.sharepwd.SharePwdResponse;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeyQRCodeActivity;
import com.melreza.xch.presenter.basepresenter.SharePwdPresenter;
import com.melreza.xch.utils.SelfDialog.ShareHoursDialog;
import com.melreza.xch.view.baseview.SharePwdView;

import java.text.SimpleDateFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 分享门禁码，显示二维码
 */
public class SharePwdActivity extends BaseActivity implements SharePwdView, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private Unbinder unbinder;
    /**
     * Holds the last dialog shown or restored; it is replaced each time the address is tapped.
     */
    private ShareHoursDialog chooseTimeDialog;
    private String deviceDetail;
    /**
     * Card passed in under "home_detail"; it supplies the address and the share request, and is
     * passed on to the QR code screen.
     */
    private QueryDoorkeysResponse.KeyCardEntity mkeyCard;
    private ShareHoursDialog.OnHoursClickListener onHoursClickListener;
    private int mCardType;

    SharePwdPresenter pwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pwd);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        pwdPresenter = new SharePwdPresenter(this);
        mkeyCard = (QueryDoorkeysResponse.KeyCardEntity) getIntent().getSerializableExtra("home_detail");
        // Facilities type "0" builds a building, unit, floor and room address and sets mCardType
        // to 1; any other type joins the housing and facility names and sets 2.
        if (mkeyCard.getFacilitiesType().equals("0")) {
            deviceDetail = mkeyCard.getHousingName()
                    + mkeyCard.getFacilitiesCode() + "号楼" + mkeyCard.getFacilitiesUnitCode() + "单元"
                    + mkeyCard.getFloor() + "层" + mkeyCard.getHouseCode() + "室";
            mCardType = 1;
        } else {
            deviceDetail = mkeyCard.getHousingName() + mkeyCard.getFacName();
            mCardType = 2;
        }
        onHoursClickListener = new ShareHoursDialog.OnHoursClickListener() {
            @Override
            public void onConfirm(String timeChoose) {
                // Both timestamps use this pattern and the device's default time zone.
                SimpleDateFormat formatvalid_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long valid_timeNow = System.currentTimeMillis();
                String valid_time = formatvalid_time.format(new Date(valid_timeNow));
                double dayNumber = Double.parseDouble(timeChoose);
                // The chosen value is read as hours: "2" gives now plus 2 × 3,600,000 = 7,200,000
                // ms. A non-numeric value makes parseDouble throw NumberFormatException.
                long nextTime = (long) (System.currentTimeMillis() + dayNumber * 60 * 60 * 1000);
                String effective_time = formatvalid_time.format(new Date(nextTime));
                // Unlike deviceDetail, the share description holds only the floor and the room.
                String descript = mkeyCard.getFloor() + "层" + mkeyCard.getHouseCode() + "室";
                pwdPresenter.sharePwd(mkeyCard.getUsername(), mkeyCard.getCommunitykey(),
                        valid_time, effective_time, descript, "1");
            }

            @Override
            public void onHoursChoose(String content) {
                KLog.d("timeChoose >>" + content);
            }

            @Override
            public void onCancel() {
            }
        };

        //显示地址信息
        tvAddress.setText(deviceDetail);
        // Tapping the address opens a fresh dialog under the tag "editContact".
        tvAddress.setOnClickListener(v -> {
            chooseTimeDialog = ShareHoursDialog.newInstance("生成二维码", deviceDetail, "点击生成");
            chooseTimeDialog.setOnHoursClickListener(onHoursClickListener);
            chooseTimeDialog.show(getSupportFragmentManager(), "editContact");
        });

        //显示分享有效期
        Fragment restored = getSupportFragmentManager().findFragmentByTag("showShare");
        if (restored == null) {
            restored = getSupportFragmentManager().findFragmentByTag("editContact");
        }
        if (restored instanceof ShareHoursDialog) {
            chooseTimeDialog = (ShareHoursDialog) restored;
            chooseTimeDialog.setOnHoursClickListener(onHoursClickListener);
            return;
        }
        // On a first start, the dialog is shown at once under "showShare".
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
    public void sharePwd(SharePwdResponse response) {
        //获取成功,跳转至分享门禁码界面
        Intent intent = new Intent(this, HouseKeyQRCodeActivity.class);
        // The response and the card go out as Intent extras, so both types must be Serializable or
        // Parcelable.
        intent.putExtra("SharePwdResult", response);
        intent.putExtra("home_detail", mkeyCard);
        startActivity(intent);
    }

    @Override
    public void error() {
        //网络访问失败
        if (getContext() == null || getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            // activity销毁
            return;
        }
        // A failure while showing the toast is only printed.
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        //服务器返回错误信息
        if (getContext() == null || getSupportFragmentManager() == null) {
            return;
        }
        if (getSupportFragmentManager().isDestroyed()) {
            // activity销毁
            return;
        }
        try {
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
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
}
