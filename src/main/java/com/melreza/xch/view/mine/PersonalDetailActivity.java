package com.melreza.xch.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.mvpImpl.ui.mine.userinfo.UserPersonalInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.widget.EditPhoneDialog;
import com.melreza.xch.presenter.mine.MinePresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.mine.view.MineView;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Older twin of UserPersonalInfoMvpActivity (same form and layout): edits the cached bound person
 * and saves through the old MinePresenter.
 */
public class PersonalDetailActivity extends BaseActivity implements MineView, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_sexual)
    RadioGroup rgSexual;
    @BindView(R.id.et_user_ethnic)
    EditText etUserEthnic;
    @BindView(R.id.et_user_certificate_num)
    EditText etUserCertificateNum;
    @BindView(R.id.et_user_birthday)
    EditText etUserBirthday;
    @BindView(R.id.et_user_certificate_address)
    EditText etUserCertificateAddress;
    @BindView(R.id.et_issuing_authority)
    EditText etIssuingAuthority;
    @BindView(R.id.iv_user_birthday_dropdown)
    ImageView ivUserBirthdayDropdown;
    @BindView(R.id.et_user_address)
    EditText etUserAddress;
    @BindView(R.id.iv_user_address_dropdown)
    ImageView ivUserAddressDropdown;
    @BindView(R.id.et_user_certificate_type)
    EditText etUserCertificatetype;
    @BindView(R.id.iv_user_certificate_type_dropdown)
    ImageView ivUserCertificateTypeDropdown;
    @BindView(R.id.et_user_certificate_starttime)
    EditText etUserCertificateStarttime;
    @BindView(R.id.et_user_certificate_endtime)
    EditText etUserCertificateEndtime;

    private Unbinder unbinder;
    private MinePresenter presenter;
    private KProgressHUD kProgressHUD;
    private AppBoundPersonResponse.AppBoundInfo boundInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new MinePresenter(this);
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setDimAmount(0.5f);
        boundInfo = MMkvHelper.INSTANCE.getAppBoundInfo();
        showInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        kProgressHUD.dismiss();
        unbinder.unbind();
    }

    private void showInfo() {
        if (boundInfo == null) {
            return;
        }
        etUserName.setText(boundInfo.getName());
        tvUserPhone.setText(boundInfo.getTelephone());
        rbMale.setChecked(UserPersonalInfoMvpActivity.SEX_MALE.equals(boundInfo.getSexy()));
        rbFemale.setChecked(UserPersonalInfoMvpActivity.SEX_FEMALE.equals(boundInfo.getSexy()));
        etUserEthnic.setText(boundInfo.getNation());
        etUserBirthday.setText(boundInfo.getBirthday());
        etUserAddress.setText(UserPersonalInfoMvpActivity.joinArea(boundInfo.getPersonProName(),
                boundInfo.getPersonCityName(), boundInfo.getPersonAreaName()));
        etUserCertificatetype.setText(boundInfo.getCertificateType());
        etUserCertificateNum.setText(boundInfo.getIdNumber());
        etUserCertificateAddress.setText(boundInfo.getCertificateAddress());
        etIssuingAuthority.setText(boundInfo.getIssuingAuthority());
        etUserCertificateStarttime.setText(boundInfo.getIdStartTime());
        etUserCertificateEndtime.setText(boundInfo.getIdEndTime());
    }

    @OnClick({R.id.iv_user_birthday_dropdown, R.id.iv_user_address_dropdown, R.id.iv_user_certificate_type_dropdown,
            R.id.btn_save, R.id.iv_user_certificate_starttime_dropdowm, R.id.iv_user_certificate_endtime_dropdown,
            R.id.btn_edit_phone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_birthday_dropdown:
                UserPersonalInfoMvpActivity.pickDate(this, etUserBirthday);
                break;
            case R.id.iv_user_address_dropdown:
                UserPersonalInfoMvpActivity.pickArea(this, etUserAddress);
                break;
            case R.id.iv_user_certificate_type_dropdown:
                UserPersonalInfoMvpActivity.pickCertificateType(this, etUserCertificatetype);
                break;
            case R.id.iv_user_certificate_starttime_dropdowm:
                UserPersonalInfoMvpActivity.pickDate(this, etUserCertificateStarttime);
                break;
            case R.id.iv_user_certificate_endtime_dropdown:
                UserPersonalInfoMvpActivity.pickDate(this, etUserCertificateEndtime);
                break;
            case R.id.btn_edit_phone:
                editPhone();
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    private void editPhone() {
        EditPhoneDialog dialog = EditPhoneDialog.newInstance();
        dialog.setmEditPhoneClick(new EditPhoneDialog.OnEditPhoneClick() {
            @Override
            public void onConfirm(String phone, String code) {
                boundInfo = MMkvHelper.INSTANCE.getAppBoundInfo();
                tvUserPhone.setText(MMkvHelper.INSTANCE.getBoundTelephone());
            }

            @Override
            public void onCancle() {
            }
        });
        dialog.show(getSupportFragmentManager(), "EditPhoneDialog");
    }

    /**
     * modifyPersonRegistYDD passes its arguments on by position, in the order of the user model's
     * modifyPersonRegisterYDD (userId, userName, type, personId, nation, birthday, province, city,
     * area, certificate type, number, address, authority, start, end, name, sex).
     */
    private void save() {
        String[] area = UserPersonalInfoMvpActivity.splitArea(text(etUserAddress));
        kProgressHUD.show();
        presenter.modifyPersonRegistYDD(MMkvHelper.INSTANCE.getBoundUserIdUuid(),
                boundInfo == null ? "" : boundInfo.getUsername(),
                DeviceUtil.getDeviceType(),
                boundInfo == null ? "" : boundInfo.getPersonId(),
                text(etUserEthnic),
                text(etUserBirthday),
                area[0], area[1], area[2],
                text(etUserCertificatetype),
                text(etUserCertificateNum),
                text(etUserCertificateAddress),
                text(etIssuingAuthority),
                text(etUserCertificateStarttime),
                text(etUserCertificateEndtime),
                text(etUserName),
                rbMale.isChecked() ? UserPersonalInfoMvpActivity.SEX_MALE
                        : rbFemale.isChecked() ? UserPersonalInfoMvpActivity.SEX_FEMALE : "");
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void modifyPersonRegistYDD(ModifyPersonRegistResponse response) {
        kProgressHUD.dismiss();
        if ("200".equals(response.getCode())) {
            if (response.getBoundBean() != null) {
                MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, response.getBoundBean());
            }
            XToast.show("保存成功");
            finish();
        } else {
            XToast.show(response.getMsg());
        }
    }

    /**
     * This screen asks for no houses.
     */
    @Override
    public void queryHouseByPersonIdYDD(UserHousesResponse response) {
    }

    @Override
    public void error() {
        kProgressHUD.dismiss();
        XToast.show("网络访问失败,请重试!");
    }

    @Override
    public void errorResult(String message) {
        kProgressHUD.dismiss();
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
