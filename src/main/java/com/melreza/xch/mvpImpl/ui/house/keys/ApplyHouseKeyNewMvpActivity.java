/*
 * Runs the apply-for-key screen as a chain of presenter round trips. On every resume it loads the
 * periods of the stored housing; picking a period loads its buildings, and picking a building
 * loads its units, each reply arriving in the matching view callback. The owner check sends the
 * picked codes and the typed room, name and phone, and a successful reply opens a confirm dialog.
 * That dialog calls back into onConfirm or onConfirmNoId, which send applyKey with the unit uuid
 * and the owner house id saved by the earlier steps, and a 200 reply closes the screen.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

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
 * 申请钥匙
 */

public class ApplyHouseKeyNewMvpActivity
        extends LifecycleBaseActivity<ApplyHouseKeyContact.presenter>
        implements ApplyHouseKeyContact.view, OnTitleBarListener
        , AuthKeyConfirmDialog.OnConfirmClicked {

    /**
     * ButterKnife fills these view fields when onCreate calls bind, and the generated binder sets
     * them back to null in onDestroy, so they are only usable between those two calls.
     */
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_housing)
    TextView tvHousing;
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
     * Each request is sent with one of these tags and the presenter hands it back as qTag; the
     * callbacks below know the request by which method is called and never read the tag.
     */
    private static final String TAG_GET_BUILDINGS = "TAG_GET_BUILDINGS";
    private static final String TAG_GET_PERIODS = "TAG_GET_PERIODS";
    private static final String TAG_GET_UNITS = "TAG_GET_UNITS";
    private static final String TAG_APPLY_KEY = "TAG_APPLY_KEY";
    private static final String TAG_AUTH_OWNER = "TAG_AUTH_OWNER";

    /**
     * The current selection: mIssueId and mBuildingId hold facilities codes, mUnitNo holds the
     * unit code sent to the owner check and mUnitId holds the unit uuid sent to applyKey. A null
     * or empty value means that level has not been picked, and authOwner refuses to submit until
     * each is set.
     */
    private String mIssueId;
    private String mBuildingId;
    private String mUnitId;
    private String mUnitNo;
    /**
     * Each bean list runs parallel to the name list below it: a picker shows names[i], and the
     * handler reads beans[i] for the same i.
     */
    private ArrayList<QueryPeriodResponse.CommunityPeriodBean> mIssues;
    private ArrayList<QueryBuildingResponse.BuildingBean> mBuildings;
    private ArrayList<QueryUnitResponse.UnitBean> mUnits;
    private ArrayList<String> mIssuesStr;
    private ArrayList<String> mBuildingsStr;
    private ArrayList<String> mUnitsStr;
    private String remark = "2";
    private String housingId;
    private String housingName;
    private String userId;
    private String username;
    private String realname;
    private String userphone;
    private String uuid;
    /**
     * Set only by a successful owner check and read by both confirm callbacks when they send
     * applyKey.
     */
    private String ownerHouseId;
    private CommunityBean mCommunity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doorkey_auth_new);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Read once on create; of these values only uuid is passed to a request, in the owner
        // check.
        uuid = MMkvHelper.INSTANCE.getRegisterUuid();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();

        // Created up front so the size checks and clear calls in OnClick and in the response
        // handlers always have a list to work on; the name lists are instead replaced by each
        // response.
        mIssues = new ArrayList<>();
        mBuildings = new ArrayList<>();
        mUnits = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume rather than once, so the label and the period list follow
        // whatever housing is stored at that moment.
        housingId = MMkvHelper.INSTANCE.getHousingId();
        housingName = MMkvHelper.INSTANCE.getHousingName();

        tvHousing.setText(housingName);
        showLoadingDialog("加载中...");
        // The reply comes back in queryPeriodByHousingId, which closes this loading dialog.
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
     * The three picker fields and the submit button share one handler; each picker branches on how
     * many entries the last response gave: more than one opens a list dialog, exactly one is
     * picked automatically with a toast, and none shows a not-found toast.
     */
    @OnClick({R.id.et_issue, R.id.et_building, R.id.et_unit, R.id.btn_auth_owner})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auth_owner:
                authOwner();
                break;
            case R.id.et_issue:
                if (mIssues.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String[] items = mIssuesStr.toArray(new String[mIssuesStr.size()]);
                    builder.setTitle("请选择期");
                    //    指定下拉列表的显示数据
                    builder.setItems(items, (dialogInterface, i) -> {
                        etIssue.setText(mIssuesStr.get(i));
                        mIssueId = mIssues.get(i).getFacilitiesCode();
                        // A new period invalidates the building and unit picked under the old one,
                        // so their ids, lists and text are wiped before the buildings of the new
                        // period are requested.
                        mBuildingId = null;
                        mUnitNo = null;
                        mUnitId = null;
                        mBuildings.clear();
                        mUnits.clear();
                        etBuilding.setText("");
                        etUnit.setText("");
                        showLoadingDialog("加载中...");
                        presenter.queryBuildingByHousingId(housingId, mIssueId, TAG_GET_BUILDINGS);
                    });
                    builder.show();
                } else if (mIssues.size() == 1) {
                    XToast.show("您选择的小区只有一期");
                    etIssue.setText(mIssuesStr.get(0));
                    mIssueId = mIssues.get(0).getFacilitiesCode();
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
                    //    指定下拉列表的显示数据
                    builder.setItems(items, (dialogInterface, i) -> {
                        etBuilding.setText(mBuildingsStr.get(i));
                        // A new building likewise wipes the unit choice before its units are
                        // requested.
                        mBuildingId = mBuildings.get(i).getFacilitiesCode();
                        mUnitNo = null;
                        mUnitId = null;
                        mUnits.clear();
                        etUnit.setText("");
                        showLoadingDialog("加载中...");
                        presenter.queryUnitByHousingId(housingId, mIssueId, mBuildingId, TAG_GET_UNITS);
                    });
                    builder.show();
                } else if (mBuildings.size() == 1) {
                    XToast.show("您选择的期数下只有一个楼号");
                    etBuilding.setText(mBuildingsStr.get(0));
                    mBuildingId = mBuildings.get(0).getFacilitiesCode();
                    showLoadingDialog("加载中...");
                    presenter.queryUnitByHousingId(housingId, mIssueId, mBuildingId, TAG_GET_UNITS);
                } else {
                    XToast.show("您选择的期数下找不到楼号");

                }
                break;
            case R.id.et_unit:
                if (mUnits.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String[] items = mUnitsStr.toArray(new String[mUnitsStr.size()]);
                    builder.setTitle("请选择楼");
                    //    指定下拉列表的显示数据
                    builder.setItems(items, (dialogInterface, i) -> {
                        etUnit.setText(mUnitsStr.get(i));
                        // Picking a unit is the last step of the chain: it stores both unit
                        // identifiers and sends no request.
                        mUnitNo = mUnits.get(i).getFacilitiesUnitCode();
                        mUnitId = mUnits.get(i).getUuid();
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
            default:
                break;
        }

    }

    /**
     * The checks run in order and only the first failure is shown. For example, with all three
     * levels picked, a room of "12" stops at the room check even if the name is also blank.
     */
    private void authOwner() {
        String mIssueId = this.mIssueId;
        String mBuildingId = this.mBuildingId;
        String mUnitNo = this.mUnitNo;
        String roomNo = etRoomNo.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(mIssueId)) {
            XToast.show("请选择期数");
        } else if (TextUtils.isEmpty(mBuildingId)) {
            XToast.show("请选择楼号");
        } else if (TextUtils.isEmpty(mUnitNo)) {
            XToast.show("请选择单元");
        } else if (roomNo.length() != 3 && roomNo.length() != 4) {
            XToast.show("房号无效，请重新填写,例如 101 或 1001");
        } else if (TextUtils.isEmpty(name)) {
            XToast.show("业主姓名不能为空");
        } else if ((StringUtils.isEmpty(phone)) || phone.length() != 11) {
            XToast.show("请填写有效手机号！");
        } else {
            showLoadingDialog("正在验证业主信息...");
            // The reply is handled by authOwner(AuthOwnerResponse, String) below.
            presenter.authOwner(mIssueId, mBuildingId, mUnitNo, roomNo, name, phone, housingId, uuid, TAG_AUTH_OWNER);
        }
    }

    /**
     * The dialog reports back through this activity's onConfirm, onConfirmNoId or onCancel
     * methods.
     */
    private void showConfirmAuthInfo(AuthOwnerResponse.ApplyInfoBean applyInfo, AuthOwnerResponse.OwnerInfoBean ownerInfo, String idType) {
        AuthKeyConfirmDialog dialog = AuthKeyConfirmDialog
                .newInstance(ownerInfo, applyInfo, idType);
        dialog.setOnConfirmClicked(this);
        dialog.show(getSupportFragmentManager(), "auth");
    }

    private void showAuthFailed() {
        AuthKeyFailedDialog
                .newInstance()
                .show(getSupportFragmentManager(), "authFailed");
    }

    /**
     * Both period lists are rebuilt from scratch in the same order. A non-200 code or an empty
     * list leaves both empty, so tapping the period field then shows the not-found toast.
     */
    @Override
    public void queryPeriodByHousingId(QueryPeriodResponse periodResponse, String qTag) {
        dismissLoadingDialog();
        mIssuesStr = new ArrayList<String>();
        // Keep the period list in step with the freshly reset name list
        mIssues.clear();
        if ("200".equals(periodResponse.getCode())) {
            if (periodResponse.getPeriodBeans().size() > 0) {
                mIssues.addAll(periodResponse.getPeriodBeans());
                for (int i = 0, size = periodResponse.getPeriodBeans().size(); i < size; i++) {
                    mIssuesStr.add(periodResponse.getPeriodBeans().get(i).getFacilitiesName());
                }
            }
        }
    }

    @Override
    public void queryBuildingByHousingId(QueryBuildingResponse periodResponse, String qTag) {
        dismissLoadingDialog();
        mBuildingsStr = new ArrayList<String>();
        // Keep the building list in step with the freshly reset name list
        mBuildings.clear();
        if ("200".equals(periodResponse.getCode())) {
            if (periodResponse.getBuildings().size() > 0) {
                mBuildings.addAll(periodResponse.getBuildings());
                for (int i = 0, size = periodResponse.getBuildings().size(); i < size; i++) {
                    mBuildingsStr.add(periodResponse.getBuildings().get(i).getFacilitiesName());
                }
            }
        }
    }

    @Override
    public void queryUnitByHousingId(QueryUnitResponse periodResponse, String qTag) {
        dismissLoadingDialog();
        mUnitsStr = new ArrayList<String>();
        // Keep the unit list in step with the freshly reset name list
        mUnits.clear();
        if ("200".equals(periodResponse.getCode())) {
            if (periodResponse.getUnitBeans().size() > 0) {
                mUnits.addAll(periodResponse.getUnitBeans());
                for (int i = 0, size = periodResponse.getUnitBeans().size(); i < size; i++) {
                    mUnitsStr.add(periodResponse.getUnitBeans().get(i).getFacilitiesUnitName());
                }
            }
        }
    }

    @Override
    public void authOwner(AuthOwnerResponse authOwnerResponse, String qTag) {
        dismissLoadingDialog();
        if ("200".equals(authOwnerResponse.getCode())) {
            AuthOwnerResponse.AuthOwnerBean authOwner = authOwnerResponse.getAuthOwner();
            AuthOwnerResponse.ApplyInfoBean applyInfo = authOwner.getApplyInfo();
            AuthOwnerResponse.OwnerInfoBean ownerInfo = authOwner.getOwnerInfo();
            int id = authOwner.getIdNumberFlag();
            ownerHouseId = ownerInfo.getHouseId();
            showConfirmAuthInfo(applyInfo, ownerInfo, String.valueOf(id));
        } else {
            showAuthFailed();
            KLog.d("authOwner", authOwnerResponse.getMsg());
        }
    }

    @Override
    public void applyKey(BaseResponse response, String qTag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            finish();
        } else {
            KLog.d("authOwner", response.getMsg());
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void errorData(String errorMessage, String qTag) {
        try {
            dismissLoadingDialog();
            XToast.show(errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(String name, String phone, String roomNo, String idNumber,
                          String idType) {
        showLoadingDialog("正在申请...");
        presenter
                .applyKey(housingId, mUnitId, ownerHouseId, name, phone, roomNo, idNumber, idType, TAG_APPLY_KEY);
    }

    @Override
    public void onConfirmNoId(String name, String phone, String roomNo, String numbers) {
        showLoadingDialog("正在申请...");
        presenter
                .applyKey(housingId, mUnitId, ownerHouseId, name, phone, roomNo, numbers, "", TAG_APPLY_KEY);
    }
}
