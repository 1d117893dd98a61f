/*
 * Lets a signed-in resident request a door key by picking a period, building and unit in chained
 * dialogs, typing the room number and the owner's name and phone, and then having the owner
 * verified. onResume asks the presenter for periods, each pick in OnClick queries the next level,
 * and each AddDoorkeyView callback refills the matching pair of lists. The auth button runs
 * authOwner, whose success opens AuthKeyConfirmDialog; its confirm callbacks send applyKey, and a
 * successful reply closes the screen. The progress HUD is shown before each request and dismissed
 * in the callbacks.
 */
package com.melreza.xch.view.house.tab.tabkeys;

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

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.house.ApplyKeysBean;
import com.melreza.xch.bean.house.AuthOwnerResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.presenter.myhome.AddDoorkeyPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.view.AddDoorkeyView;
import com.melreza.xch.widget.authkey.AuthKeyConfirmDialog;
import com.melreza.xch.widget.authkey.AuthKeyFailedDialog;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Serves as the presenter's view, the title bar's listener and the confirm dialog's callback, so
 * all three report back into the selection state held in the fields below.
 */
public class ApplyKeyActivity extends BaseActivity implements AddDoorkeyView, OnTitleBarListener,
        AuthKeyConfirmDialog.OnConfirmClicked {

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
     * Bound-user values are read from MMKV once in onCreate; of these, only uuid goes out through
     * authOwner, as the presenter's last argument.
     */
    private String userId;
    private String username;
    private String realname;
    private String userphone;
    private String uuid;
    private String remark = "2";

    private Unbinder unbinder;
    private AddDoorkeyPresenter presenter;
    private KProgressHUD kProgressHUD;
    /**
     * 小区信息
     */
    private CommunityBean mCommunity;

    /**
     * Read from MMKV in onCreate and again on each resume; used for the period query, the owner
     * check and applyKey, while the building and unit queries take the housing id from mCommunity
     * instead.
     */
    private String housingId;

    //  期数
    private ArrayList<QueryPeriodResponse.CommunityPeriodBean> mIssues;
    //  楼号
    private ArrayList<QueryBuildingResponse.BuildingBean> mBuildings;
    //  单元
    private ArrayList<QueryUnitResponse.UnitBean> mUnits;
    // ***********************Strings*******************************
    private ArrayList<String> mIssuesStr;
    /**
     * Display names kept index-aligned with mBuildings and mUnits; they are null until a query
     * callback creates them, so OnClick reads them only when the bean list is non-empty, which
     * means that callback has run.
     */
    private ArrayList<String> mBuildingsStr;
    private ArrayList<String> mUnitsStr;
    //期数id
    private String mIssueId;
    // 楼号id
    private String mBuildingId;
    // 单元编号
    private String mUnitNo;
    /**
     * The unit's uuid, as opposed to mUnitNo, its unit code: authOwner sends mUnitNo, while
     * applyKey sends mUnitId.
     */
    private String mUnitId;
    //业主房屋Id
    private String ownerHouseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doorkey_auth);

        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Keeps the keyboard hidden when the screen opens, even though the form fields are
        // EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binding must come before setOnTitleBarListener, since tbTitlebar is null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        presenter = new AddDoorkeyPresenter(this);
        // Cancellable spinner with a 300 ms grace time, so quick replies finish before it appears;
        // authOwner and the confirm callbacks set their own label before showing it.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();
        uuid = MMkvHelper.INSTANCE.getRegisterUuid();
        mCommunity = MMkvHelper.INSTANCE.getCommunity();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        // Created here so OnClick can test their sizes before the first server reply; a tap at
        // that point falls into the empty branch and only shows a toast.
        mIssues = new ArrayList<>();
        mBuildings = new ArrayList<>();
        mUnits = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The community and housing id are reread and periods are requested again on every resume,
        // so the period list is rebuilt when the user returns to this screen; earlier picks in
        // mIssueId and below are kept.
        mCommunity = MMkvHelper.INSTANCE.getCommunity();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        presenter.queryPeriodByHousingId(housingId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        mCommunity = null;
    }

    @OnClick({
            R.id.et_issue,
            R.id.et_building,
            R.id.et_unit,
            R.id.btn_auth_owner
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.et_issue:
                //  选择期数
                if (mIssues.size() > 1) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            ApplyKeyActivity.this);
                    String[] items = mIssuesStr.toArray(new String[mIssuesStr.size()]);
                    builder.setTitle("请选择期");
                    builder.setItems(items, (dialog, which) -> {
                        etIssue.setText(mIssuesStr.get(which));
                        mIssueId = mIssues.get(which).getFacilitiesCode();
                        // A new period invalidates everything below it, so the building and unit
                        // text, ids and lists are cleared before buildings are fetched for that
                        // period.
                        etBuilding.setText("");
                        etUnit.setText("");
                        mBuildingId = null;
                        mUnitNo = null;
                        mUnitId = null;
                        mBuildings.clear();
                        mUnits.clear();
                        presenter.queryBuildingByHousingId(
                                mCommunity.getHousingId(),
                                mIssueId
                        );
                    });
                    builder.show();
                } else if (mIssues.size() == 1) {
                    XToast.show("您选择的小区只有一期");
                    etIssue.setText(mIssuesStr.get(0));
                    mIssueId = mIssues.get(0).getFacilitiesCode();
                    presenter.queryBuildingByHousingId(
                            mCommunity.getHousingId(),
                            mIssueId
                    );
                } else {
                    XToast.show("您选择的小区找不到期");
                }
                break;
            case R.id.et_building:
                // Needs a period to be picked first; until then mBuildings stays empty and the tap
                // only shows the no-building toast.
                if (mBuildings.size() > 1) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            ApplyKeyActivity.this);
                    String[] items = mBuildingsStr.toArray(new String[mBuildingsStr.size()]);
                    builder.setTitle("请选择楼");
                    builder.setItems(items, (dialog, which) -> {
                        etBuilding.setText(mBuildingsStr.get(which));
                        mBuildingId = mBuildings.get(which).getFacilitiesCode();
                        // A new building drops the old unit choice before units are queried with
                        // both the period and building codes.
                        etUnit.setText("");
                        mUnitNo = null;
                        mUnitId = null;
                        mUnits.clear();
                        presenter.queryUnitByHousingId(
                                mCommunity.getHousingId(),
                                mIssueId,
                                mBuildingId
                        );
                    });
                    builder.show();
                } else if (mBuildings.size() == 1) {
                    XToast.show("您选择的期数下只有一个楼号");
                    etBuilding.setText(mBuildingsStr.get(0));
                    mBuildingId = mBuildings.get(0).getFacilitiesCode();
                    presenter.queryUnitByHousingId(
                            mCommunity.getHousingId(),
                            mIssueId,
                            mBuildingId
                    );
                } else {
                    XToast.show("您选择的期数下找不到楼号");
                }
                break;
            case R.id.et_unit:
                // Units are the last level, so a pick only records the unit code and the uuid and
                // starts no further query.
                if (mUnits.size() > 1) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            ApplyKeyActivity.this);
                    String[] items = mUnitsStr.toArray(new String[mUnitsStr.size()]);
                    builder.setTitle("请选择楼");
                    builder.setItems(items, (dialog, which) -> {
                        etUnit.setText(mUnitsStr.get(which));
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

    //  授权
    private void authOwner() {
        // Checks run in order: period, building, unit, room number, name, phone; the first failure
        // shows its toast and stops the request.
        String issue = mIssueId;
        String building = mBuildingId;
        String unit = mUnitNo;
        String roomNo = etRoomNo.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(issue)) {
            XToast.show("请选择期数");
            return;
        } else if (TextUtils.isEmpty(building)) {
            XToast.show("请选择楼号");
            return;
        } else if (TextUtils.isEmpty(unit)) {
            XToast.show("请选择单元");
            return;
        } else if (roomNo.length() == 3 || roomNo.length() == 4) {
        } else {
            // Room numbers must be 3 or 4 characters after trimming: "101" and "1001" pass, while
            // "12" or "10010" land here; the characters themselves are not checked.
            XToast.show("房号无效，请重新填写,例如 101 或 1001");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            XToast.show("业主姓名不能为空");
            return;
        } else if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            // The phone passes only at exactly 11 characters after trimming; its content is not
            // checked.
            XToast.show("请填写有效手机号！");
            return;
        }
        // The HUD is dismissed in authOwner(AuthOwnerResponse), error or errorResult, whichever
        // the presenter calls back.
        kProgressHUD.setLabel("正在验证业主信息...").show();
        // The unit is sent as its code, mUnitNo; the typed name and phone are the owner's and are
        // checked against the server's record.
        presenter.authOwner(
                issue,
                building,
                unit,
                roomNo,
                name,
                phone,
                housingId,
                uuid
        );
    }

    private void toCommit() {
        String issue = mIssueId;
        String building = mBuildingId;
        String unit = mUnitId;
        String roomNo = etRoomNo.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(issue)) {
            XToast.show("期不能为空");
            return;
        } else if (TextUtils.isEmpty(building)) {
            XToast.show("楼宇不能为空");
            return;
        } else if (TextUtils.isEmpty(unit)) {
            XToast.show("单元不能为空");
            return;
        } else if (roomNo.length() == 3 || roomNo.length() == 4) {
        } else {
            XToast.show("楼层房间无效，请重新填写");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            XToast.show("业主姓名不能为空");
            return;
        } else if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            XToast.show("请填写有效手机号！");
            return;
        }

        // 提交申请
        ApplyKeysBean applyDoorKeysBean = new ApplyKeysBean();
        applyDoorKeysBean.setHousingId(mCommunity.getHousingId());
        applyDoorKeysBean.setHousingName(mCommunity.getHousingName());
        applyDoorKeysBean.setPersonId(userId);
        applyDoorKeysBean.setUsername(username);
        applyDoorKeysBean.setName(realname);
        applyDoorKeysBean.setMobile(userphone);
        applyDoorKeysBean.setPeriods(mIssueId);
        applyDoorKeysBean.setFacilitiesCode(mBuildingId);
        applyDoorKeysBean.setFacilitiesUnitCode(mUnitNo);
        applyDoorKeysBean.setHousingProvinceCode(
                mCommunity.getHousingProvinceCode());
        applyDoorKeysBean.setHousingCityCode(mCommunity.getHousingCityCode());
        applyDoorKeysBean.setHousingAreaCode(mCommunity.getHousingAreaCode());
        applyDoorKeysBean.setHousingProvince(mCommunity.getHousingProvince());
        applyDoorKeysBean.setHousingCity(mCommunity.getHousingCity());
        applyDoorKeysBean.setHousingArea(mCommunity.getHousingArea());
        //  这个字段要填房号
        applyDoorKeysBean.setHouseAddress(roomNo);
        applyDoorKeysBean.setType(DeviceUtil.getDeviceType());
        applyDoorKeysBean.setRemark(remark);
        applyDoorKeysBean.setHzName(name);
        applyDoorKeysBean.setHzTelephone(phone);
        //  单元
        applyDoorKeysBean.setUnitId(mUnitId);

        kProgressHUD.show();
        presenter.applyDoorKeys(applyDoorKeysBean);
    }

    @Override
    public void queryPeriodByHousingId(QueryPeriodResponse response) {
        // getContext() returns this and so is never null; the early return comes from the platform
        // fragment manager being missing or destroyed, which keeps late replies off a closed
        // screen.
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed()) {
            return;
        }
        //  先清空
        mIssuesStr = new ArrayList<>();
        // Both lists are reset before the code check, so a failed or empty reply leaves no periods
        // and the next tap on the period field shows the no-period toast.
        mIssues.clear();
        // The code is compared as the string "200". Only a success with at least one period
        // refills mIssues.
        if ("200".equals(response.getCode())) {
            if (response.getPeriodBeans().size() > 0) {
                mIssues.addAll(response.getPeriodBeans());
                String temp;
                for (int i = 0; i < response.getPeriodBeans().size(); i++) {
                    temp = response.getPeriodBeans().get(i).getFacilitiesName();
                    mIssuesStr.add(temp);
                }
            }
        }
    }

    @Override
    public void queryBuildingByHousingId(QueryBuildingResponse response) {
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed()) {
            return;
        }
        //  先清空
        mBuildingsStr = new ArrayList<>();
        // Uses the same reset-then-fill steps as the period reply; names are taken in list order,
        // so index i of both lists is the same building.
        mBuildings.clear();
        if ("200".equals(response.getCode())) {
            if (response.getBuildings().size() > 0) {
                mBuildings.addAll(response.getBuildings());
                String temp;
                for (int i = 0; i < response.getBuildings().size(); i++) {
                    temp = response.getBuildings().get(i).getFacilitiesName();
                    mBuildingsStr.add(temp);
                }
            }
        }
    }

    @Override
    public void queryUnitByHousingId(QueryUnitResponse response) {
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed()) {
            return;
        }
        //  先清空
        mUnitsStr = new ArrayList<>();
        // Unit labels come from getFacilitiesUnitName, unlike the period and building labels,
        // which use getFacilitiesName.
        mUnits.clear();
        if ("200".equals(response.getCode())) {
            if (response.getUnitBeans().size() > 0) {
                mUnits.addAll(response.getUnitBeans());
                String temp;
                for (int i = 0; i < response.getUnitBeans().size(); i++) {
                    temp = response.getUnitBeans().get(i).getFacilitiesUnitName();
                    mUnitsStr.add(temp);
                }
            }
        }
    }

    /**
     * On success this reply shows a toast and closes the screen; on failure it logs and shows the
     * server message and leaves the form for another try.
     */
    @Override
    public void applyDoorKeys(BaseResponse response) {
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed()) {
            return;
        }
        // The dismiss is wrapped so that an exception from the HUD still lets the reply be
        // handled.
        try {
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("200".equals(response.getCode())) {
            XToast.show("申请成功，通知房主授权");
            finish();
        } else {
            KLog.d("applyDoorKeys", response.getMsg());
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void authOwner(AuthOwnerResponse response) {
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A success carries the applicant info, the owner info and an id-number flag; the owner's
        // house id is kept for applyKey, and the flag is passed to the confirm dialog as a string.
        if ("200".equals(response.getCode())) {
            AuthOwnerResponse.AuthOwnerBean authOwnerBean = response.getAuthOwner();
            AuthOwnerResponse.ApplyInfoBean applyInfoBean = authOwnerBean.getApplyInfo();
            AuthOwnerResponse.OwnerInfoBean ownerInfoBean = authOwnerBean.getOwnerInfo();
            int idNumberFlag = authOwnerBean.getIdNumberFlag();
            ownerHouseId = ownerInfoBean.getHouseId();
            showConfirmAuthInfo(applyInfoBean, ownerInfoBean, String.valueOf(idNumberFlag));
        } else {
            //  弹出验证失败界面
            showAuthFailed();
            KLog.d("authOwner", response.getMsg());
        }
    }

    /**
     * Final reply of the flow: a success shows the server message and finishes, and a failure
     * keeps the screen open.
     */
    @Override
    public void applyKey(BaseResponse response) {
        if (getContext() == null || getFragmentManager() == null ||
                getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            finish();
        } else {
            KLog.d("authOwner", response.getMsg());
            XToast.show(response.getMsg());
        }
    }

    private void showConfirmAuthInfo(AuthOwnerResponse.ApplyInfoBean applyInfoBean,
                                     AuthOwnerResponse.OwnerInfoBean ownerInfoBean,
                                     String idNumberFlag) {
        AuthKeyConfirmDialog authKeyConfirmDialog = AuthKeyConfirmDialog.newInstance(
                ownerInfoBean,
                applyInfoBean,
                idNumberFlag);
        authKeyConfirmDialog.setOnConfirmClicked(this);
        // The dialog reports back through onConfirm, onConfirmNoId or onCancel on this activity.
        authKeyConfirmDialog.show(getSupportFragmentManager(), "auth");
    }

    private void showAuthFailed() {
        AuthKeyFailedDialog authKeyFailedDialog = AuthKeyFailedDialog.newInstance();
        authKeyFailedDialog.show(getSupportFragmentManager(), "authFailed");
    }

    /**
     * Network failure path for any request; unlike the reply callbacks, it checks the support
     * fragment manager, and the toast sits inside the try, so a failing dismiss skips the toast.
     */
    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the presenter's message after dismissing the HUD, under the same guard as error.
     */
    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title bar's left button closes the screen.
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
     * Sends the key request with the chosen unit's uuid and the owner house id saved from the auth
     * reply, plus the values the dialog passes back, including an id number.
     */
    @Override
    public void onConfirm(String name,
                          String phone,
                          String personId,
                          String houseId,
                          String idNumber) {
        kProgressHUD.setLabel("正在申请...").show();
        presenter.applyKey(
                housingId,
                mUnitId,
                ownerHouseId,
                name,
                phone,
                personId,
                houseId,
                idNumber
        );
    }

    /**
     * Sends the same request as onConfirm for the case without an id number, which goes out as an
     * empty string.
     */
    @Override
    public void onConfirmNoId(String name,
                              String phone,
                              String personId,
                              String houseId) {
        kProgressHUD.setLabel("正在申请...").show();
        presenter.applyKey(
                housingId,
                mUnitId,
                ownerHouseId,
                name,
                phone,
                personId,
                houseId,
                ""
        );
    }

    /**
     * Always returns this, so the getContext() checks in the callbacks never stop a reply.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Cancelling the dialog leaves the form as it was filled, so the user can change it and verify
     * again.
     */
    @Override
    public void onCancel() {

    }
}
