/*
 * Drives a cascading form for requesting door-access rights in the current housing estate. Period,
 * then building, then unit are picked from lists loaded through the presenter, and each choice
 * resets and reloads the levels below it. Room number, owner name and phone are then validated and
 * sent for owner verification. A successful verification opens a confirmation dialog whose
 * callbacks submit the key application with the unit uuid and the owner's house id kept from that
 * response, and a successful application closes the screen. Presenter callbacks fill parallel bean
 * and display-name lists that the pick dialogs index by the same position.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.house.AuthOwnerResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.house.keys.ApplyHouseKeyContact;
import com.melreza.xch.mvpImpl.presenter.house.keys.ApplyHouseKeyPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.authkey.AuthKeyConfirmDialog;
import com.melreza.xch.widget.authkey.AuthKeyFailedDialog;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 添加门禁权限
 */

public class ApplyHouseKeyMvpActivity extends LifecycleBaseActivity<ApplyHouseKeyContact.presenter>
        implements ApplyHouseKeyContact.view, OnTitleBarListener, AuthKeyConfirmDialog.OnConfirmClicked {

    /**
     * Tags sent to the presenter with each request; the view callbacks below receive a tag back
     * but do not read it.
     */
    private static final String TAG_APPLY_DOORS = "TAG_APPLY_DOORS";
    private static final String TAG_APPLY_KEY = "TAG_APPLY_KEY";
    private static final String TAG_AUTH_OWNER = "TAG_AUTH_OWNER";
    private static final String TAG_GET_PERIODS = "TAG_GET_PERIODS";
    private static final String TAG_GET_BUILDINGS = "TAG_GET_BUILDINGS";
    private static final String TAG_GET_UNITS = "TAG_GET_UNITS";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.et_issue)
    EditText etIssue;
    @BindView(R.id.et_building)
    EditText etBuilding;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_room_no)
    EditText etRoomNo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Held so onDestroy can release the views and click listeners bound in onCreate.
     */
    private Unbinder unbinder;
    /**
     * Beans from the last response at each level; mIssuesStr, mBuildingsStr and mUnitsStr hold
     * their display names in the same order, so one dialog position selects both the label and the
     * bean.
     */
    private ArrayList<QueryPeriodResponse.CommunityPeriodBean> mIssues;
    private ArrayList<QueryBuildingResponse.BuildingBean> mBuildings;
    private ArrayList<QueryUnitResponse.UnitBean> mUnits;
    private ArrayList<String> mIssuesStr, mBuildingsStr, mUnitsStr;
    private CommunityBean mCommunity;
    /**
     * Selected codes sent with later requests: mIssueId and mBuildingId are facilities codes,
     * mUnitNo is the unit code sent for verification and mUnitId the unit uuid sent with the key
     * application; null means not yet chosen, which authOwner() rejects.
     */
    private String mIssueId;
    private String mBuildingId;
    private String mUnitId;
    private String mUnitNo;
    private String uuid;
    private String username;
    private String userphone;
    private String realname;
    private String userId;
    /**
     * Set from a successful verification response before the confirmation dialog opens, so both
     * confirm callbacks send the value from the latest verification.
     */
    private String ownerHouseId;
    private String housingId;
    private String remark = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doorkey_auth);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binding must come before tbTitlebar is used on the next line, because the field stays
        // null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Identity and estate values are read once from the MMKV cache; housingId is read again in
        // onResume.
        uuid = MMkvHelper.INSTANCE.getRegisterUuid();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        // The lists start empty, so a tap before any response reaches the not-found toast branch
        // rather than indexing a missing list.
        mIssues = new ArrayList<>();
        mBuildings = new ArrayList<>();
        mUnits = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the latest cached estate is used, and the period list is
        // reloaded each time the screen comes back.
        housingId = MMkvHelper.INSTANCE.getHousingId();

        //获取期数
        showLoadingDialog("加载中...");
        // The answer arrives in queryPeriodByHousingId or errorData, and both dismiss the loading
        // dialog.
        presenter.queryPeriodByHousingId(housingId, TAG_GET_PERIODS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public ApplyHouseKeyContact.presenter initPresenter() {
        return new ApplyHouseKeyPresenter(this, this);
    }

    /**
     * One handler serves the three picker fields and the verify button; each picker shows a choice
     * dialog for two or more entries, selects the only entry with a toast when there is exactly
     * one, and toasts when there are none.
     */
    @OnClick({R.id.et_issue, R.id.et_building, R.id.et_unit, R.id.btn_auth_owner})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.et_issue:
                if (mIssues.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String[] items = mIssuesStr.toArray(new String[mIssuesStr.size()]);
                    builder.setTitle("请选择期");
                    builder.setItems(items, (dialog, which) -> {
                        etIssue.setText(mIssuesStr.get(which));
                        mIssueId = mIssues.get(which).getFacilitiesCode();
                        // A new period invalidates any earlier building and unit, so their ids,
                        // lists and text are cleared before the building list for the new period
                        // is fetched.
                        mBuildingId = null;
                        mUnitNo = null;
                        mUnitId = null;
                        mBuildings.clear();
                        mUnits.clear();
                        etBuilding.setText("");
                        etUnit.setText("");

                        //获取楼号
                        showLoadingDialog("加载中...");
                        presenter.queryBuildingByHousingId(housingId, mIssueId, TAG_GET_BUILDINGS);

                    });
                    builder.show();

                } else if (mIssues.size() == 1) {
                    XToast.show("您选择的小区只有一期");
                    etIssue.setText(mIssuesStr.get(0));
                    mIssueId = mIssues.get(0).getFacilitiesCode();

                    //获取楼号
                    showLoadingDialog("加载中...");
                    presenter.queryBuildingByHousingId(housingId, mIssueId, TAG_GET_BUILDINGS);

                } else {
                    XToast.show("您选择的小区找不到期");
                }
                break;
            case R.id.et_building:
                if (mBuildings.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String[] items = mBuildingsStr.toArray(new String[mBuildingsStr.size()]);
                    builder.setTitle("请选择楼");
                    builder.setItems(items, (dialog, which) -> {
                        etBuilding.setText(mBuildingsStr.get(which));
                        mBuildingId = mBuildings.get(which).getFacilitiesCode();
                        // Choosing a building clears only the unit level; the period choice stays.
                        mUnitNo = null;
                        mUnitId = null;
                        mUnits.clear();
                        etUnit.setText("");

                        //获取单元
                        showLoadingDialog("加载中...");
                        presenter.queryUnitByHousingId(housingId, mIssueId, mBuildingId, TAG_GET_UNITS);

                    });
                    builder.show();

                } else if (mBuildings.size() == 1) {
                    XToast.show("您选择的期数下只有一个楼号");
                    etBuilding.setText(mBuildingsStr.get(0));
                    mBuildingId = mBuildings.get(0).getFacilitiesCode();

                    //获取单元
                    showLoadingDialog("加载中...");
                    presenter.queryUnitByHousingId(housingId, mIssueId, mBuildingId, TAG_GET_UNITS);

                } else {
                    XToast.show("您选择的期数下找不到楼号");
                }
                break;
            case R.id.et_unit:
                if (mUnits.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    //利用集合的toArray()方法
                    String[] items = mUnitsStr.toArray(new String[mUnitsStr.size()]);
                    builder.setTitle("请选择单元");
                    builder.setItems(items, (dialog, which) -> {
                        etUnit.setText(mUnitsStr.get(which));
                        // A unit pick ends the cascade: no request is made, only the unit code and
                        // uuid are stored for verification and application.
                        mUnitNo = mUnits.get(which).getFacilitiesUnitCode();
                        mUnitId = mUnits.get(which).getUuid();

                    });
                    builder.show();
                } else if (mUnits.size() == 1) {
                    XToast.show("您选择的楼号下只有一个单元");
                    etUnit.setText(mUnitsStr.get(0));
                    mUnitNo = mUnits.get(0).getFacilitiesUnitCode();
                    mUnitId = mUnits.get(0).getUuid();

                } else {
                    XToast.show("您选择的楼号下找不到单元");
                }
                break;
            case R.id.btn_auth_owner:
                authOwner();
                break;
            default:
                break;
        }
    }

    /**
     * 添加授权
     */
    private void authOwner() {
        //小区工程号
        String periodCode = mIssueId;
        //楼栋编号
        String buildNo = mBuildingId;
        //单元号
        String unit = mUnitNo;
        //房间号
        String roomNo = etRoomNo.getText().toString().trim();
        //业主姓名
        String ownerName = etName.getText().toString().trim();
        //业主手机
        String ownerPhone = etPhone.getText().toString().trim();

        // Checks run in form order and stop at the first failure with a toast; for example room
        // number "101" or "1001" passes while "10" or "10011" fails, and the phone must be exactly
        // 11 characters after trimming.
        if (TextUtils.isEmpty(periodCode)) {
            XToast.show("请选择期数");
            return;
        }
        if (TextUtils.isEmpty(buildNo)) {
            XToast.show("请选择楼号");
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            XToast.show("请选择单元");
            return;
        }
        if (!(roomNo.length() == 3 || roomNo.length() == 4)) {
            XToast.show("房号无效，请重新填写,例如 101 或 1001");
            return;
        }
        if (TextUtils.isEmpty(ownerName)) {
            XToast.show("业主姓名不能为空");
            return;
        }
        if (StringUtils.isEmpty(ownerPhone) || ownerPhone.length() != 11) {
            XToast.show("请填写有效手机号！");
            return;
        }

        showLoadingDialog("正在验证业主信息...");
        // The result comes back in authOwner(AuthOwnerResponse, String), or in errorData on
        // failure.
        presenter.authOwner(periodCode, buildNo, unit, roomNo, ownerName, ownerPhone, housingId, uuid, TAG_AUTH_OWNER);
    }


    private void showConfirmAuthInfo(AuthOwnerResponse.ApplyInfoBean applyInfoBean,
                                     AuthOwnerResponse.OwnerInfoBean ownerInfoBean, String idNumberFlag) {
        // This activity is registered as the listener, so the dialog reports back through
        // onConfirm, onConfirmNoId or onCancel.
        AuthKeyConfirmDialog confirmDialog = AuthKeyConfirmDialog.newInstance(ownerInfoBean, applyInfoBean, idNumberFlag);
        confirmDialog.setOnConfirmClicked(this);
        confirmDialog.show(getSupportFragmentManager(), "auth");
    }

    private void showAuthFailed() {
        AuthKeyFailedDialog failedDialog = AuthKeyFailedDialog.newInstance();
        failedDialog.show(getSupportFragmentManager(), "authFailed");
    }

    @Override
    public void queryPeriodByHousingId(QueryPeriodResponse periodResponse, String tag) {
        dismissLoadingDialog();
        mIssuesStr = new ArrayList<>();
        // Both lists are emptied on every response; they are only refilled on code "200" with at
        // least one entry.
        mIssues.clear();
        if ("200".equals(periodResponse.getCode()) && periodResponse.getPeriodBeans().size() > 0) {
            mIssues.addAll(periodResponse.getPeriodBeans());
            // Names are added in bean order so position i in mIssuesStr matches mIssues.get(i).
            for (int i = 0; i < periodResponse.getPeriodBeans().size(); i++) {
                mIssuesStr.add(periodResponse.getPeriodBeans().get(i).getFacilitiesName());
            }

        }
    }

    @Override
    public void queryBuildingByHousingId(QueryBuildingResponse buildingResponse, String tag) {
        dismissLoadingDialog();
        mBuildingsStr = new ArrayList<>();
        mBuildings.clear();
        // Same rebuild as for periods: a non-"200" code or an empty list leaves both building
        // lists empty, so a later tap on the building field shows the not-found toast.
        if ("200".equals(buildingResponse.getCode()) && buildingResponse.getBuildings().size() > 0) {
            mBuildings.addAll(buildingResponse.getBuildings());
            for (int i = 0; i < buildingResponse.getBuildings().size(); i++) {
                mBuildingsStr.add(buildingResponse.getBuildings().get(i).getFacilitiesName());
            }
        }
    }

    @Override
    public void queryUnitByHousingId(QueryUnitResponse unitResponse, String tag) {
        dismissLoadingDialog();

        mUnitsStr = new ArrayList<>();
        mUnits.clear();
        // Units are labelled by unit name, while their code and uuid are read from the bean at
        // selection time.
        if ("200".equals(unitResponse.getCode()) && unitResponse.getUnitBeans().size() > 0) {
            mUnits.addAll(unitResponse.getUnitBeans());
            for (int i = 0; i < unitResponse.getUnitBeans().size(); i++) {
                mUnitsStr.add(unitResponse.getUnitBeans().get(i).getFacilitiesUnitName());
            }
        }
    }

    @Override
    public void authOwner(AuthOwnerResponse ownerResponse, String tag) {
        dismissLoadingDialog();
        // Only code "200" counts as verified; the house id is stored before the dialog opens so
        // the confirm callbacks can send it.
        if ("200".equals(ownerResponse.getCode())) {
            AuthOwnerResponse.AuthOwnerBean authOwnerBean = ownerResponse.getAuthOwner();
            AuthOwnerResponse.ApplyInfoBean applyInfo = authOwnerBean.getApplyInfo();
            AuthOwnerResponse.OwnerInfoBean ownerInfo = authOwnerBean.getOwnerInfo();
            // The flag is handed to the dialog as its decimal string, so 1 becomes "1".
            int idNumberFlag = authOwnerBean.getIdNumberFlag();

            ownerHouseId = ownerInfo.getHouseId();
            //弹出确认信息对话框
            showConfirmAuthInfo(applyInfo, ownerInfo, String.valueOf(idNumberFlag));
        } else {
            //弹出验证失败对话框
            showAuthFailed();
            // Any other code shows the failure dialog and logs the server message; the form keeps
            // its values.
            KLog.d("authOwner", ownerResponse.getMsg());
        }
    }

    @Override
    public void applyKey(BaseResponse response, String tag) {
        dismissLoadingDialog();
        // On "200" the server message is shown and the activity finishes; otherwise the message is
        // logged and shown.
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            finish();
        } else {
            KLog.d("authOwner", response.getMsg());
            //失败后编辑框内容不变
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void errorData(String error, String tag) {
        // Called for failed requests of any tag; an exception from dismissing the dialog or
        // showing the toast is printed and swallowed so it does not leave the callback.
        try {
            dismissLoadingDialog();
            XToast.show(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Back in the title bar closes the screen without submitting.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * Cancelling the confirmation leaves the form and the stored verification result as they are.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(String name, String phone, String idType, String idNumber, String checkCode) {
        //添加业主授权关系
        showLoadingDialog("正在申请...");
        // Sends the unit uuid and the owner's house id from the latest verification together with
        // the identity details and check code entered in the dialog.
        presenter.applyKey(housingId, mUnitId, ownerHouseId, name, phone, idType, idNumber, checkCode, TAG_APPLY_KEY);
    }

    @Override
    public void onConfirmNoId(String name, String phone, String idType, String idNumber) {
        // Same application without a check code; an empty string is sent in its place.
        showLoadingDialog("正在申请...");
        presenter.applyKey(housingId, mUnitId, ownerHouseId, name, phone, idType, idNumber, "", TAG_APPLY_KEY);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter asks for.
        return this;
    }
}
