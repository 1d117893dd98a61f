/*
 * Shows the screen where a resident applies for a parking space by choosing a car, a parking area,
 * a space in that area, and start and end dates, then submitting. onCreate reads the user and
 * housing identifiers from the MMkvHelper cache and asks the presenter for the user's cars and the
 * community's parking areas. Replies come back through the AddParkingView callbacks, which fill
 * the lists that the selection dialogs are built from. Choosing an area starts the query for its
 * spaces, so a space can only be offered after an area is picked. commit checks the choices and
 * dates, then hands everything to the presenter, and a successful reply finishes the screen with
 * RESULT_OK.
 */
package com.melreza.xch.view.house.tab.tabparking;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.smtx.lib.dialog.ActionSheetDialog;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.car.AddParkingLotResponse;
import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.bean.car.QueryParkingResponse;
import com.melreza.xch.bean.car.QueryParkingsLotsResponse;
import com.melreza.xch.presenter.myhome.tabcar.AddParkingPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.view.AddParkingView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class AddParkingLotActivity extends BaseActivity implements AddParkingView, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_parking_name)
    TextView tvParkingName;
    @BindView(R.id.tv_parking_lot_name)
    TextView tvParkingLotName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    private Unbinder unbinder;
    private AddParkingPresenter addParkingPresenter;
    private String userId;//住户Id
    private String realname;//住户姓名
    private String userphone;
    /**
     * Housing id keys both startup queries, the space query and the submission.
     */
    private String housingId;
    /**
     * Set to the chosen area's uuid when an area is picked and to the space's uuid when a space is
     * picked; commit sets it to the space uuid again before sending.
     */
    private String uuid;

    /**
     * Calendar forms of the chosen dates; mEnableTime is the lower bound and the initial date of
     * the end picker.
     */
    private Calendar mOverTime;
    private Calendar mEnableTime;
    /**
     * Formatted "yyyy-MM-dd HH:mm:ss" strings; commit checks they are set and compares their first
     * 10 characters.
     */
    private String overTime;
    private String enableTime;
    private List<QueryCarInfoResponse.CarBean> carList;
    private List<QueryParkingsLotsResponse.ParkingLotBean> mParkingLots;
    private List<QueryParkingResponse.ParkingBean> mParkings;
    private QueryCarInfoResponse.CarBean mChoosenCar;
    private QueryParkingsLotsResponse.ParkingLotBean mChoosenParkingLot;
    private QueryParkingResponse.ParkingBean mChoosenParking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_parking_lot);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        addParkingPresenter = new AddParkingPresenter(this);
        // Must run before the two queries below, because they read userphone and housingId from
        // these fields.
        refreshData();

        // The lists are created before the queries are sent, because the callbacks clear and fill
        // them rather than assign them.
        carList = new ArrayList<>();

        mParkings = new ArrayList<>();
        mParkingLots = new ArrayList<>();

        //名下车辆
        addParkingPresenter.queryCmuCarInfoYDD(userphone, housingId);
        //查询所在社区停车场
        addParkingPresenter.queryParking(housingId);
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling unbind a second time would throw, since the binding refuses to clear twice.
        unbinder.unbind();
    }

    @OnClick({ R.id.btn_commit, R.id.tv_car_no, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_parking_lot_name, R.id.tv_parking_name })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.tv_car_no:
                showCarsDialog();

                break;
            case R.id.tv_end_time:
                pickOverTime();
                break;
            case R.id.tv_parking_lot_name:
                showParkingLotsDialog();
                break;
            case R.id.tv_parking_name:
                // 查询某个停车场的可用车位
                showParkingDialog();
                break;
            case R.id.tv_start_time:
                pickStartTime();
                break;
            default:
                break;
        }
    }

    /**
     * The picker shows only year, month and day columns, starts at today, allows no earlier date
     * and has no upper limit.
     */
    private void pickStartTime() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                mEnableTime = Calendar.getInstance();
                mEnableTime.setTime(date);
                tvStartTime.setText(time);
                enableTime = time;
            }
        }).setType(new boolean[]{ true, true, true, false, false, false })
                .setRangDate(Calendar.getInstance(), null)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * The end picker starts at the chosen start date and cannot go before it, and commit refuses an
     * end date that precedes the start date.
     */
    private void pickOverTime() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                mOverTime = Calendar.getInstance();
                mOverTime.setTime(date);
                tvEndTime.setText(time);
                overTime = time;
            }
        }).setType(new boolean[]{ true, true, true, false, false, false })
                .setRangDate(mEnableTime, null)
                .build();
        pvTime.setDate(mEnableTime);
        pvTime.show();
    }

    private void showParkingDialog() {
        /*
         * @setCancelable 是否能取消
         * @setCanceledOnTouchOutside 是否能取消
         */
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        // With no areas loaded, a toast appears instead of an empty sheet; the same pattern is
        // used for spaces and cars.
        if (mParkings != null && mParkings.size() > 0) {
            for (QueryParkingResponse.ParkingBean parkingBean : mParkings) {
                actionSheetDialog.addSheetItem(parkingBean.getParkingName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick( int which) {
                        mChoosenParking = parkingBean;
                        tvParkingName.setText(mChoosenParking.getParkingName());
                        // A new area discards the old area's spaces and the chosen space, so
                        // commit's space check fails until a space from the new area is picked.
                        mParkingLots.clear();
                        mChoosenParkingLot = null;
                        tvParkingLotName.setText("");
                        uuid = mChoosenParking.getUuid();
                        //查询该停车场的空余车位
                        addParkingPresenter.queryParkingLots(housingId, mChoosenParking.getUuid());
                    }
                });
            }
            actionSheetDialog.show();
        } else {
            XToast.show("没有获取到所在社区停车场,请联系客服");
        }
    }

    private void showParkingLotsDialog() {
        /*
         * @setCancelable 是否能取消
         * @setCanceledOnTouchOutside 是否能取消
         */
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        if (mParkingLots != null && mParkingLots.size() > 0) {
            for (QueryParkingsLotsResponse.ParkingLotBean parkingLotBean : mParkingLots) {
                actionSheetDialog.addSheetItem(parkingLotBean.getCarPosCode(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick( int which) {
                        mChoosenParkingLot = parkingLotBean;
                        uuid = mChoosenParkingLot.getUuid();
                        tvParkingLotName.setText(mChoosenParkingLot.getCarPosCode());
                    }
                });
            }
            actionSheetDialog.show();
        } else {
            XToast.show("没有获取到可用车位,请联系客服");
        }
    }

    private void showCarsDialog() {
        /*
         * @setCancelable 是否能取消
         * @setCanceledOnTouchOutside 是否能取消
         */
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        if (carList != null && carList.size() > 0) {
            for (QueryCarInfoResponse.CarBean car : carList) {
                actionSheetDialog.addSheetItem(car.getCarBodyColor() + car.getBrand() + " " + car.getLicenseNum(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick( int which) {
                        mChoosenCar = car;
                        tvCarNo.setText(MessageFormat.format("{0}{1} {2}", car.getCarBodyColor(), car.getBrand(), car.getLicenseNum()));
                    }
                });
            }
            actionSheetDialog.show();
        } else {
            XToast.show("没有获取到车辆,请到[我的]-[我的车辆]添加车辆");
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: area, space, start date, end
     * date, then date order. The car is optional, and with none chosen empty strings are sent.
     */
    private void commit() {
        if (mChoosenParking == null) {
            XToast.show("请选择停车场");
            return;
        }
        if (mChoosenParkingLot == null) {
            XToast.show("请选择空余车位");
            return;
        }
        if (StringUtils.isEmpty(enableTime)) {
            XToast.show("请选择生效时间");
            return;
        }

        if (StringUtils.isEmpty(overTime)) {
            XToast.show("请选择过期时间");
            return;
        }
        // Both strings begin with a zero-padded "yyyy-MM-dd", so string order equals date order.
        // An end on day 09 against a start on day 10 of the same month compares below zero and is
        // refused, while the same day gives 0 and passes.
        if (overTime.substring(0, 10).compareTo(enableTime.substring(0, 10)) < 0) {
            XToast.show("过期时间不能早于生效时间");
            return;
        }

        String carBand = "";
        String color = "";
        String carNo = "";

        if (mChoosenCar != null) {
            carBand = mChoosenCar.getBrand();
            color = mChoosenCar.getModel();
            carNo = mChoosenCar.getLicenseNum();
        }


        uuid = mChoosenParkingLot.getUuid();

        // The arguments are positional, so their order must match the presenter's addParkingLot
        // parameters; realname and userId each appear twice.
        addParkingPresenter.addParkingLot(housingId, realname, userphone, userId, realname, uuid, carBand, color, carNo, userId, enableTime, overTime);
    }

    @Override
    public void queryCmuCarInfoYDD(QueryCarInfoResponse queryCarInfoRequest) {
        // Comparing with the literal "200" first means a null code counts as failure. An empty car
        // list leaves the previous list in place.
        if ("200".equals(queryCarInfoRequest.getCode())) {
            if (queryCarInfoRequest.getCars().size() > 0) {
                carList.clear();
                carList.addAll(queryCarInfoRequest.getCars());
            }
        } else {
            XToast.show("获取名下车辆失败");
        }
    }

    @Override
    public void queryParking(QueryParkingResponse response) {
        // Only a non-empty reply replaces mParkings, so an empty but successful reply shows no
        // toast and keeps the list as it was.
        if (response != null && "200".equals(response.getCode())) {
            if (response.getObj() != null && response.getObj().size() > 0) {
                mParkings.clear();
                mParkings.addAll(response.getObj());
            }
        } else {
            XToast.show("获取所在社区停车场失败");
        }
    }

    @Override
    public void queryParkingLots(QueryParkingsLotsResponse response) {
        if (response != null && "200".equals(response.getCode())) {
            if (response.getObj() != null && response.getObj().size() > 0) {
                mParkingLots.clear();
                mParkingLots.addAll(response.getObj());
            }
        } else {
            XToast.show("获取停车场可用车位失败");
        }
    }

    @Override
    public void addParkingLot(AddParkingLotResponse addParkingLotRequest) {
        // RESULT_OK tells the starting activity that the application went through before this one
        // closes.
        if (addParkingLotRequest != null && "200".equals(addParkingLotRequest.getCode())) {
            XToast.show("申请车位成功");
            setResult(RESULT_OK);
            finish();
        } else {
            XToast.show("申请车位失败");
        }
    }

    @Override
    public void error() {
        // The toast is skipped once the fragment manager is destroyed, so a network failure that
        // arrives after the screen is torn down shows nothing. Any exception thrown while showing
        // the toast is printed and swallowed.
        if (getContext() != null && getSupportFragmentManager() != null
            && !getSupportFragmentManager().isDestroyed()) {
            try {
                XToast.show("网络访问失败,请重试!");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() != null && getSupportFragmentManager() != null
            && !getSupportFragmentManager().isDestroyed()) {
            try {
                XToast.show(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The back button finishes without setting a result.
     */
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

    /**
     * Returns the activity itself; error and errorResult check this before showing a toast.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
