package com.melreza.xch.view.elevator;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.inuker.bluetooth.library.BluetoothClientManger;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.presenter.elevator.ElevatorQrcodePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.view.ElevatorQrcodeView;
import com.smtx.lib.toast.XToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * QR elevator call: with the default elevator card of the housing and the floor from the
 * "endFloor" extra, casts the floor to the elevator's own floor number (APP_FLOOR_CAST_TO_ACTUAL),
 * loads the elevator (APP_ELEVATOR_KEY_DETAIL), shows a QR code built from its password and the
 * floor, and records the call (APP_ADD_ELEVATOR_CALL_RECORD).
 */
public class ElevatorQRcodeActivity extends BaseActivity implements ElevatorQrcodeView, OnTitleBarListener {

    /**
     * Minutes the QR code stays valid for the elevator reader.
     */
    private static final String QRCODE_VALID_MINUTES = "5";

    private ImageView ivQrcode;

    private ElevatorQrcodePresenter presenter;
    private QueryElevatorCardResponse.ElevatorCardBean mDefaultElevatorCard;
    private String housingId;
    private String endFloor;
    private String callEleFloor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_qrcode);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        MainTitleBar tbTitlebar = findViewById(R.id.tb_titlebar);
        tbTitlebar.setOnTitleBarListener(this);
        ivQrcode = findViewById(R.id.iv_qrcode);
        TextView tvEndFloor = findViewById(R.id.tv_end_floor);
        TextView tvTimeDesc = findViewById(R.id.tv_time_desc);

        endFloor = getIntent().getStringExtra("endFloor");
        tvEndFloor.setText("前往 " + endFloor + "F");
        tvTimeDesc.setText("二维码有效期" + QRCODE_VALID_MINUTES + "分钟，请将二维码对准电梯扫码器");

        presenter = new ElevatorQrcodePresenter(this);
        housingId = MMkvHelper.INSTANCE.getHousingId();
        mDefaultElevatorCard = MmkvSpUtil.getMmkvSp().decodeObj("DEFAULT_ELEVATOR_CARD" + housingId,
                QueryElevatorCardResponse.ElevatorCardBean.class);
        if (mDefaultElevatorCard == null) {
            XToast.show("请先选择电梯卡");
            finish();
            return;
        }
        presenter.eleFloorCast(mDefaultElevatorCard.getElectricControlId(), endFloor, housingId,
                mDefaultElevatorCard.getFacilitiesUnitCode());
    }

    @Override
    public void eleFloorCast(ElevatorFloorCastResponse response) {
        if (isFinishing()) {
            return;
        }
        if ("200".equals(response.getCode()) && response.getCastFloors() != null && response.getCastFloors().size() > 0) {
            callEleFloor = response.getCastFloors().get(0).getEleFloor();
            presenter.queryElectricByCondition(mDefaultElevatorCard.getElectricControlId());
        } else {
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void queryElectricByCondition(QueryElevatorByConditionResponse response) {
        if (isFinishing()) {
            return;
        }
        if (!"200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            return;
        }
        QueryElevatorByConditionResponse.ElevatorsBean elevatorsBean = response.getElevatorsBean();
        if (elevatorsBean == null || elevatorsBean.getElevators() == null || elevatorsBean.getElevators().isEmpty()) {
            XToast.show("电梯地址未配置");
            return;
        }
        QueryElevatorByConditionResponse.ElevatorsBean.ElevatorBean elevator = elevatorsBean.getElevators().get(0);
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String password = elevator.getElectricPassword() == null ? "" : elevator.getElectricPassword();
        String qrCode = new BluetoothClientManger(this).produceQRCode(time, QRCODE_VALID_MINUTES, callEleFloor,
                "02", password, callEleFloor, "", "");
        try {
            Bitmap bitmap = SettingQrCodeActivity.encodeAsBitmap(qrCode, 750);
            ivQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            XToast.show("二维码生成失败");
            return;
        }

        String insertTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        presenter.insertRecord(mDefaultElevatorCard.getHousingId(),
                mDefaultElevatorCard.getHousingName(),
                mDefaultElevatorCard.getPeriods(),
                mDefaultElevatorCard.getFacilitiesCode(),
                mDefaultElevatorCard.getUnitId(),
                mDefaultElevatorCard.getFacilitiesUnitName(),
                elevator.getElectricNumber(),
                MMkvHelper.INSTANCE.getBoundUserIdUuid(),
                MMkvHelper.INSTANCE.getBoundRealname(),
                insertTime,
                "",
                endFloor);
    }

    @Override
    public void insertRecord(InsertElevatorCallRecordResponse response) {
    }

    @Override
    public void error() {
        XToast.show("网络访问失败,请重试!");
    }

    @Override
    public void errorResult(String message) {
        XToast.show(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
