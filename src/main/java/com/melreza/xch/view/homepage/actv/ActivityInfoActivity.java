/*
 * Shows the details of one activity passed in through the launching Intent. It runs a live
 * countdown to the enrollment deadline and offers a button that calls the contact number and an
 * enrollment button gated by a rules check box. onCreate binds the views through ButterKnife,
 * creates the presenter and fills each label from the serialized bean; onDestroy unbinds those
 * views and cancels the countdown. The view callbacks report results as toasts, and a successful
 * enrollment closes the screen. formatTime turns the remaining milliseconds into the text the
 * countdown shows.
 */
package com.melreza.xch.view.homepage.actv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.enroll.ActivityEnrollResponse;
import com.melreza.xch.bean.response.homepage.AppActivitiesResponse;
import com.melreza.xch.presenter.homepage.actv.AcitivityInfoPresenter;
import com.melreza.xch.utils.GlideImageLoader;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.actv.view.ActivityInfoView;

import java.text.MessageFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ActivityInfoActivity extends BaseActivity implements ActivityInfoView, OnTitleBarListener {


    private Unbinder unbinder;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_activity_location)
    TextView tvActivityLocation;
    @BindView(R.id.tv_activity_assemble_address)
    TextView tvActivityAssembleAddress;
    @BindView(R.id.tv_activity_starttime)
    TextView tvActivityStarttime;
    @BindView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @BindView(R.id.tv_activity_person_num)
    TextView tvActivityPersonNum;
    @BindView(R.id.tv_activity_quest_num)
    TextView tvActivityQuestNum;
    @BindView(R.id.tv_activity_detail)
    TextView tvActivityDetail;
    @BindView(R.id.tv_activity_phone)
    TextView tvActivityPhone;
    @BindView(R.id.tv_activity_endtime)
    TextView tvActivityEndtime;
    @BindView(R.id.tv_activity_status)
    TextView tvActivityStatus;
    @BindView(R.id.cb_activity_check)
    CheckBox cbActivityCheck;

    /**
     * The countdown is created only when the deadline is still ahead and stays null otherwise,
     * which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer downTimer;
    /**
     * Read from the Intent extra in onCreate and used again by the call button, so if the extra is
     * missing it stays null and that button does nothing.
     */
    private AppActivitiesResponse.AppActivityBean mAppActivity;

    /**
     * Shows a generic network-failure toast unless the fragment manager is missing or already
     * destroyed; any exception the toast throws is printed instead of propagating.
     */
    @Override
    public void error() {
        if (getContext() == null) {
            return;
        }if (getSupportFragmentManager() == null) {
            return;
        }if (getSupportFragmentManager().isDestroyed()){
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same guards as error but shows the message the caller supplies.
     */
    @Override
    public void errorResult(String result) {
        if (getContext() == null) {
            return;
        }if (getSupportFragmentManager() == null) {
            return;
        }if (getSupportFragmentManager().isDestroyed()){
            return;
        }
        try {
            XToast.show(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AcitivityInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_info);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        //绑定数据
        unbinder = ButterKnife.bind(this);
        // The presenter gets this activity as its view, so its results arrive through the callback
        // methods below.
        presenter = new AcitivityInfoPresenter(this);
        tbTitlebar.setOnTitleBarListener(this);
        // The rules box starts unchecked on each creation, so the enroll button refuses until the
        // user ticks it.
        cbActivityCheck.setChecked(false);
        // Reads the bean stored under the key "AppActivitiesResponse"; if it is absent, none of
        // the labels below are set and they keep their layout text.
        mAppActivity = (AppActivitiesResponse.AppActivityBean) getIntent().getSerializableExtra("AppActivitiesResponse");
     if (mAppActivity!=null){
         GlideImageLoader.getInstance().displayImage(this, mAppActivity.getHdaAddress(), ivActivity);
         tvActivityName.setText(mAppActivity.getActName());
         tvActivityTime.setText(MessageFormat.format("时间：{0}", mAppActivity.getActStrTime()));
         tvActivityLocation.setText(MessageFormat.format("地点：{0}", mAppActivity.getActAddr()));
         tvActivityAssembleAddress.setText(MessageFormat.format("集合地点：{0}", mAppActivity.getActGatherAddr()));
         tvActivityStarttime.setText(MessageFormat.format("出发时间：{0}", mAppActivity.getActGoTime()));
         tvActivityPrice.setText(MessageFormat.format("活动费用：{0}", mAppActivity.getActMoney()));
         tvActivityPersonNum.setText(MessageFormat.format("人数上限：{0}", mAppActivity.getActLimitNumber()));
         tvActivityQuestNum.setText(MessageFormat.format("已报名：{0}", mAppActivity.getActEnrollCount()));
         tvActivityDetail.setText(mAppActivity.getActDepict());
         tvActivityPhone.setText(MessageFormat.format("联系电话：{0}", mAppActivity.getActTelephone()));
         // Status codes map to labels: "1" reads not started, "2" open for enrollment, "3"
         // enrollment closed. An empty or null code also reads not started, and any other code
         // leaves the label as the layout set it.
         if (!TextUtils.isEmpty(mAppActivity.getActEnrollStatus())) {
             if (mAppActivity.getActEnrollStatus().equals("1")) {
                 tvActivityStatus.setText("未开始");
             } else if (mAppActivity.getActEnrollStatus().equals("2")) {
                 tvActivityStatus.setText("报名中");
             } else if (mAppActivity.getActEnrollStatus().equals("3")) {
                 tvActivityStatus.setText("报名结束");
             }
         } else {
             tvActivityStatus.setText("未开始");
         }

         // The deadline label is computed only when an end time exists; if the start time is
         // missing or unparsable, startData is null and the end time alone decides the label.
         if (!TextUtils.isEmpty(mAppActivity.getActEnrEndTime())) {
             //计算截止倒计时
             @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
             // Parsing with a ParsePosition returns null instead of throwing when the text does
             // not match the yyyy-MM-dd HH:mm pattern.
             ParsePosition pos = new ParsePosition(0);
             Date endData = format.parse(mAppActivity.getActEnrEndTime(), pos);
             //获取开始时间
             ParsePosition pos1 = new ParsePosition(0);
             Date startData = format.parse(mAppActivity.getActEnrStrTime(), pos1);
             Date now = new Date();
             // Before enrollment opens the label reads not started; after that, a past deadline
             // reads ended and a future one gets a countdown.
             if (startData != null && now.before(startData)) {
                 tvActivityEndtime.setText("未开始");
             } else {
                 if (endData.before(now)) {
                     //已经结束
                     tvActivityEndtime.setText("已结束");
                 } else {
                     @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("dd天HH时mm");
                     // diff is the whole time left, for example 5400000 ms for a deadline 90
                     // minutes away, and the timer ticks once a second across that span.
                     long diff = endData.getTime() - now.getTime();
                     //毫秒ms
                     downTimer = new CountDownTimer(diff, 1000) {
                         @Override
                         public void onTick(long millisUntilFinished) {
                             if (getContext() == null) {
                                 return;
                             }

                             // Each tick rewrites the label with the time left; 5399000 ms shows
                             // 1小时29分59秒.
                             tvActivityEndtime.setText(formatTime(millisUntilFinished));
                         }

                         @Override
                         public void onFinish() {

                         }
                     }.start();
                 }
             }
         }
     }
    }


    /**
     * Splits a millisecond count into days, hours, minutes and seconds, taking away each larger
     * unit before dividing by the next, and appends only the units above zero. For example,
     * 90061000 gives 1 day (86400000), then 3661000 is left for 1 hour, 61000 for 1 minute and
     * 1000 for 1 second: 1天1小时1分1秒. 3600000 gives only 1小时. Any value under 1000 gives an empty
     * string, because sub-second remainders never reach the text.
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // dd is 86400000, which still fits in an Integer; dividing the Long ms by it unboxes both
        // values and uses long arithmetic.
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }


        return sb.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null, so the countdown is then cancelled and no
        // later tick reaches the cleared label.
        unbinder.unbind();
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    @OnClick({R.id.tv_activity_call, R.id.tv_activity_quest})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_quest:
                // Enrollment needs the rules box ticked; otherwise a toast asks the user to agree
                // and nothing else happens.
                if (!cbActivityCheck.isChecked()) {
                    XToast.show("请先同意活动规则");
                    return;
                }
               String registerUuid = MMkvHelper.INSTANCE.getRegisterUuid();
               String boundRealname=MMkvHelper.INSTANCE.getBoundRealname();
               String boundTelephone=MMkvHelper.INSTANCE.getBoundTelephone();
               String loginAccount=MMkvHelper.INSTANCE.getLoginAccount();

                break;
            case R.id.tv_activity_call:
                // Calls only when a number is present. ACTION_CALL places the call directly
                // instead of opening the dialer, so it runs only once CALL_PHONE is granted; a
                // refusal is shown, and a permanent one sends the user to the app's settings.
                if (mAppActivity != null && !TextUtils.isEmpty(mAppActivity.getActTelephone())) {
                    XXPermissions.with(this)
                            .permission(Manifest.permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                            "tel:" + mAppActivity.getActTelephone()));
                                    startActivity(dialIntent);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never is true when the permission is permanently denied and
                                    // the system will not ask again, so the user is sent to the
                                    // app's permission settings.
                                    if (never) {
                                        XToast.show("权限被永久拒绝，您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                    } else {
                                        XToast.show("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!");
                                    }
                                }
                            });
                }

                break;
        }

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

    /**
     * Handles the enrollment result. Code "200" shows a success toast and closes the screen, and
     * any other code shows the server's message. With the literal placed first, a null code takes
     * the failure path.
     */
    @Override
    public void addCmuAppHdareaEnrollYDD(ActivityEnrollResponse response) {
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }
        if (getFragmentManager().isDestroyed()) {
            return;
        }
        if ("200".equals(response.getCode())) {
            XToast.show("活动报名成功");
            ActivityInfoActivity.this.finish();
        } else {
            XToast.show(response.getMsg());
        }
    }

    /**
     * Returns the activity itself, and the guards in the callbacks above use it as their context
     * check.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
