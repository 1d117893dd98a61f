/*
 * Screen for creating a new delivery address or editing an existing one, with the mode chosen by
 * an int extra on the starting intent. onCreate binds the views and builds the presenter, then
 * loads cached account ids and the area list before filling the form; the edit branch of the view
 * setup relies on the address parcel read during that load. The area dialog reports each pick
 * through OnPickArea, which stores the code and name that saveAddr checks and sends. saveAddr
 * passes the form to the presenter, whose callbacks dismiss the progress indicator and, on a "200"
 * code, return RESULT_OK and close the screen.
 */
package com.melreza.xch.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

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
import com.melreza.xch.bean.common.Province;
import com.melreza.xch.bean.common.UserAddrBean;
import com.melreza.xch.presenter.common.AddEditUserAddrPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.area.AreaHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.view.AddEditUserAddrView;
import com.melreza.xch.view.homepage.hs.SelectAreaDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * One instance serves as the presenter's view, the area dialog's pick listener and the title bar's
 * listener, so all three call back into this activity.
 */
public class AddEditUserAddrActivity extends BaseActivity implements AddEditUserAddrView, SelectAreaDialog.OnAreaClickListener, OnTitleBarListener {
    private Unbinder unbinder;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;// 标题栏

    /**
     * TAG_EDIT_TYPE carries TYPE_ADD or TYPE_EDIT, and TAG_USERADDR carries the address parcel,
     * which is read only when the mode is TYPE_EDIT.
     */
    public static final int TYPE_ADD = 1001;
    public static final int TYPE_EDIT = 1002;
    public static final String TAG_EDIT_TYPE = "tag_edit_type";
    public static final String TAG_USERADDR = "tag_useraddr";

    /**
     * Set once in initData; initView and saveAddr treat any value other than TYPE_EDIT as add
     * mode.
     */
    private int editType;
    /**
     * Null in add mode; in edit mode its id tells the server which record to update.
     */
    private UserAddrBean userAddr;//收货地址实体类

    private String userId;//用户ID
    private String username;//用户名
    /**
     * Sent with every add or edit request made by saveAddr.
     */
    private String userCenterId;//用户中心Id
    private String housingId;//房屋Id

    @BindView(R.id.et_input_name)
    EditText etInputName;// 输入收件人姓名

    @BindView(R.id.et_input_phone)
    EditText etInputPhone;// 输入收件人电话

    @BindView(R.id.et_input_address)
    EditText etInputAddress;// 输入收件人详细地址

    @BindView(R.id.tv_selected_area)
    TextView tvSelectedArea;// 获得选择的机构/地方

    @BindView(R.id.sw_is_default)
    Switch swIsDefault;// 是否设为默认地区

    /**
     * Both start empty in add mode and are copied from the address in edit mode; OnPickArea
     * overwrites both, and saveAddr refuses to submit while either is empty.
     */
    private String areaName;// 选择的地区名称
    private String areaCode;// 选择的地区编码
    /**
     * List given to the selection dialog when initView creates it.
     */
    private List<Province> areaSet;
    AddEditUserAddrPresenter presenter;
    private KProgressHUD kProgressHUD;
    /**
     * Created once in initView and shown again each time the area row is tapped.
     */
    private SelectAreaDialog areaDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder=ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // The presenter reports results back through the view interface this activity implements.
        presenter=new AddEditUserAddrPresenter(this);

        // initData must run first, because initView reads editType and userAddr and builds the
        // dialog from areaSet.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Must exist before initView hands it to the dialog.
        areaSet=new ArrayList<>();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username= MMkvHelper.INSTANCE.getBoundUsername();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        Intent intent=getIntent();
        // A missing extra falls back to add mode.
        editType = intent.getIntExtra(TAG_EDIT_TYPE, TYPE_ADD);
        if (editType == TYPE_EDIT) {//如果是编辑状态--则获取相关界面信息
            userAddr = intent.getParcelableExtra(TAG_USERADDR);
        }
        // The local list shadows the field; its items are appended to the field's list rather than
        // replacing it.
        List<Province> areaSet = AreaHelper.getInstance().getAreaSet(this);
        this.areaSet.addAll(areaSet);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Progress indicator that the result and error callbacks dismiss; the 300 ms grace time
        // keeps it hidden when a response arrives within that time.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)//设置进度动画样式
                .setCancellable(true)//设置是否可以被取消
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);//设置灰度
        // Edit mode fills every field from the passed address and copies areaName and areaCode, so
        // an unchanged area still passes the area check in saveAddr.
        if (editType == TYPE_EDIT) {
            tbTitlebar.setTitle("编辑地址");
            areaName = userAddr.getAreaName();
            areaCode = userAddr.getAreaCode();

            etInputName.setText(userAddr.getContactName());
            etInputPhone.setText(userAddr.getContactPhone());
            etInputAddress.setText(userAddr.getContactAddr());
            tvSelectedArea.setText(areaName);
            // The flag is an int where 1 means default; any other value leaves the switch off.
            swIsDefault.setChecked(userAddr.getIsDefault() == 1);
        } else {
            tbTitlebar.setTitle("新增地址");
        }

        areaDialog = SelectAreaDialog.newInstance(areaSet);
        areaDialog.setAreaClickListener(this);
        areaDialog.setCancelable(true);
    }

    /**
     * 添加收货地址结果
     *
     * @param baseResponse
     */
    @Override
    public void addUserAddr(BaseResponse baseResponse) {
        // Ignores the response when the screen is already gone, so a late reply does not touch
        // released views.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        // Only code "200" counts as success, and RESULT_OK lets the caller reload its list; any
        // other code is only logged and the form stays open for another try.
        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
            KLog.d("添加收货地址:" + baseResponse.getMsg());
            setResult(RESULT_OK);
            finish();
        }else if (baseResponse != null) {
            KLog.d("添加收货地址:" + baseResponse.getMsg());
        }
    }

    /**
     * 修改收货地址结果
     *
     * @param baseResponse
     */
    @Override
    public void editUserAddr(BaseResponse baseResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        // Same handling as addUserAddr, applied to the update request.
        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
            KLog.d("编辑收货地址:" + baseResponse.getMsg());
            setResult(RESULT_OK);
            finish();
        }else if (baseResponse != null) {
            KLog.d("编辑收货地址:" + baseResponse.getMsg());
        }
    }

    @Override
    public void error() {
        // Network failure: the progress indicator is dismissed and a generic retry toast is shown,
        // and the try block keeps an exception here from escaping the callback.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        // Same as error, but the toast shows the message the presenter supplies.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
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
     * 点击响应事件
     *
     * @param view
     */
    @OnClick({R.id.rl_choose_area, R.id.btn_save_addr})
    public void onViewClicked(View view) {
        // The binding wires both ids to this method; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.rl_choose_area:
                // 显示选择地址页面
                showChooseArea();
                break;
            case R.id.btn_save_addr:// 保存地址
                saveAddr();
                break;
        }
    }


    /**
     * 保存地址
     */
    private void saveAddr() {
        // Inputs are trimmed, so fields that hold only whitespace count as empty.
        String name = etInputName.getText().toString().trim();
        String phone = etInputPhone.getText().toString().trim();
        String address = etInputAddress.getText().toString().trim();
        // The checks run in order: required text, then phone format, then area. The first failure
        // shows a toast and returns before the presenter is called.
        if (StringUtils.isEmpty(name) | StringUtils.isEmpty(phone) | StringUtils.isEmpty(address)) {
            XToast.show("请填写姓名,电话与详细地址!");
            return;
        }
        if (!StringUtils.checkPhone(phone)) {
            XToast.show("请填写合法的电话!");
            return;
        }
        if (StringUtils.isEmpty(areaCode) | StringUtils.isEmpty(areaName)) {
            XToast.show("请选择所在地区!");
            return;
        }
        // The switch becomes the server's 1/0 flag; for example, checked gives 1.
        int isDefault = swIsDefault.isChecked() ? 1 : 0;
        if (editType == TYPE_EDIT) {
            // Edit also sends the stored address id, so the server updates that record instead of
            // adding one.
            presenter.editUserAddr(userCenterId, areaCode, areaName, name, phone, address, isDefault, userAddr.getId());
        } else {
            presenter.addUserAddr(userCenterId, areaCode, areaName, name, phone, address, isDefault);
        }
    }


    /**
     * 展示选择地址的对话框
     */
    private void showChooseArea() {
        // The tag "area" names the dialog inside the support fragment manager.
        areaDialog.show(Objects.requireNonNull(getSupportFragmentManager()), "area");
    }


    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the base teardown.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 选择完地址之后按键=>返回选择地区与名字
     *
     * @param areaCode
     * @param areaName
     * @param position
     */
    @Override
    public void OnPickArea(String areaCode, String areaName, int position) {
        // Replaces any earlier area, including one filled in from the address in edit mode; the
        // position is not stored.
        this.areaCode=areaCode;
        this.areaName=areaName;
        tvSelectedArea.setText(areaName);
    }

    @Override
    public void OnCancel() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        // Closing without setResult gives the caller RESULT_CANCELED, so the caller does not
        // reload.
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }
}
