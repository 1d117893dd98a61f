/*
 * Payment-record list screen with two filters: tapping the type row opens an action sheet, and
 * tapping the time row opens a date picker. Clicks reach onViewClicked through ButterKnife, which
 * dispatches by view id. The picker reports back to onDateSet, which only logs the chosen date.
 */
package com.melreza.xch.view.property.payment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.smtx.lib.dialog.ActionSheetDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.utils.TimeUtil;

import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 缴费记录
 */
public class PaymentRecordsActivity extends BaseActivity implements PaymentRecordsView,
        OnDateSetListener,OnTitleBarListener {


    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_payment_records)
    RecyclerView rcvPaymentRecords;

    private TimePickerDialog mTimePicker;
    private ActionSheetDialog mTypeDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_payment_records);
        // Views must be bound before initView, which uses tbTitlebar.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化视图控件
     */
    private void initView(){
        tbTitlebar.setOnTitleBarListener(this);

    }


    @OnClick({R.id.rl_choose_type, R.id.rl_choose_time})
    public void onViewClicked(View view) {
        // Only the two ids bound in @OnClick reach here; any other id passes through with no
        // action.
        switch (view.getId()) {
            case R.id.rl_choose_time:
                toChooseTime();
                break;
            case R.id.rl_choose_type:
                toChooseType();
                break;
        }
    }

    //显示空的分类列表，并提示未获取到缴费分类
    private void toChooseType(){
        // Both cancel paths are turned off, so neither the back key nor a touch outside dismisses
        // the sheet.
        mTypeDialog = new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        mTypeDialog.show();
        XToast.show("没有获取到缴费分类");
    }


    private void toChooseTime(){

        // Day-level picker capped at the current moment, so dates after now cannot be chosen. The
        // activity itself receives the result through setCallBack.
        mTimePicker = new TimePickerDialog.Builder()
                .setTitleStringId("选择时间")
                .setType(Type.YEAR_MONTH_DAY)
                .setMaxMillseconds(new Date().getTime())
                .setThemeColor(getResources().getColor(R.color.darker_orange))
                .setCallBack(this)
                .build();
        // Shown as a dialog fragment under the tag "all" in this activity's fragment manager.
        mTimePicker.show(getSupportFragmentManager(), "all");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

        // Converts the picked epoch milliseconds to a Date and logs it as year-month-day. Nothing
        // else is done with the value.
        KLog.d("onDateSet",TimeUtil.dateToString(new Date(millseconds),"yyyy-MM-dd"));
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
