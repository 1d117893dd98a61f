/*
 * Fills the form from the cached bound-person record first, then asks the server for a fresh copy
 * and, on success, stores it in the cache and redraws the fields. The dropdown icons open pickers
 * that write straight into their EditTexts, and save reads every field as trimmed text, splits the
 * address into three parts and sends them with the username and personId of the last known record.
 * A successful save stores the returned record and closes the screen; a failed one keeps the form
 * open with a toast. The public static helpers take the target field as an argument and hold no
 * state of their own.
 */
package com.melreza.xch.mvpImpl.ui.mine.userinfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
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

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.common.Province;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.userinfo.UserPersonalInfoContact;
import com.melreza.xch.mvpImpl.presenter.mine.userinfo.UserPersonalInfoPresenter;
import com.melreza.xch.mvpImpl.ui.mine.widget.EditPhoneDialog;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.area.AreaHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.hs.SelectAreaDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * The bound user's personal information: shown from the cached bound-person record, refreshed from
 * the server, edited and saved. The phone number is changed through EditPhoneDialog.
 */
public class UserPersonalInfoMvpActivity extends LifecycleBaseActivity<UserPersonalInfoContact.presenter>
        implements UserPersonalInfoContact.view, OnTitleBarListener {

    private static final String TAG_QUERY_INFO = "TAG_QUERY_INFO";
    private static final String TAG_MODIFY_INFO = "TAG_MODIFY_INFO";

    /**
     * Choices of the certificate type dropdown.
     */
    private static final String[] CERTIFICATE_TYPES = {"身份证", "护照", "港澳通行证", "台胞证"};

    /**
     * Compared with the record's sex when showing, and sent back as the chosen value on save.
     */
    public static final String SEX_MALE = "男";
    public static final String SEX_FEMALE = "女";

    // public: PersonalDetailActivity_ViewBinding sets them on the older twin
    @BindView(R.id.tb_titlebar)
    public MainTitleBar tbTitlebar;
    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.rb_male)
    public RadioButton rbMale;
    @BindView(R.id.rb_female)
    public RadioButton rbFemale;
    @BindView(R.id.rg_sexual)
    public RadioGroup rgSexual;
    @BindView(R.id.et_user_ethnic)
    public EditText etUserEthnic;
    @BindView(R.id.et_user_certificate_num)
    public EditText etUserCertificateNum;
    @BindView(R.id.et_user_birthday)
    public EditText etUserBirthday;
    @BindView(R.id.et_user_certificate_address)
    public EditText etUserCertificateAddress;
    @BindView(R.id.et_issuing_authority)
    public EditText etIssuingAuthority;
    @BindView(R.id.iv_user_birthday_dropdown)
    public ImageView ivUserBirthdayDropdown;
    @BindView(R.id.et_user_address)
    public EditText etUserAddress;
    @BindView(R.id.iv_user_address_dropdown)
    public ImageView ivUserAddressDropdown;
    @BindView(R.id.et_user_certificate_type)
    public EditText etUserCertificatetype;
    @BindView(R.id.iv_user_certificate_type_dropdown)
    public ImageView ivUserCertificateTypeDropdown;
    @BindView(R.id.et_user_certificate_starttime)
    public EditText etUserCertificateStarttime;
    @BindView(R.id.et_user_certificate_endtime)
    public EditText etUserCertificateEndtime;

    private Unbinder unbinder;
    private String userId;
    /**
     * The last known bound-person record; save takes the username and personId from it, and it may
     * be null when the cache is empty.
     */
    private AppBoundPersonResponse.AppBoundInfo boundInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must happen before any bound field is touched below.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        boundInfo = MMkvHelper.INSTANCE.getAppBoundInfo();
        // The cached record is shown at once so the form is not blank while the server query runs.
        showInfo(boundInfo);
        presenter.queryPersonByUuidYDD(userId, TAG_QUERY_INFO);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public UserPersonalInfoContact.presenter initPresenter() {
        return new UserPersonalInfoPresenter(this, this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void showInfo(AppBoundPersonResponse.AppBoundInfo info) {
        // With no cached record the fields stay empty until the server reply fills them.
        if (info == null) {
            return;
        }
        etUserName.setText(info.getName());
        tvUserPhone.setText(info.getTelephone());
        // If the stored sex matches neither constant, both buttons stay unchecked and save sends
        // an empty string.
        rbMale.setChecked(SEX_MALE.equals(info.getSexy()));
        rbFemale.setChecked(SEX_FEMALE.equals(info.getSexy()));
        etUserEthnic.setText(info.getNation());
        etUserBirthday.setText(info.getBirthday());
        // Province "A", city "B" and a null area show as "A-B-", which splitArea turns back into
        // "A", "B" and "".
        etUserAddress.setText(joinArea(info.getPersonProName(), info.getPersonCityName(), info.getPersonAreaName()));
        etUserCertificatetype.setText(info.getCertificateType());
        etUserCertificateNum.setText(info.getIdNumber());
        etUserCertificateAddress.setText(info.getCertificateAddress());
        etIssuingAuthority.setText(info.getIssuingAuthority());
        etUserCertificateStarttime.setText(info.getIdStartTime());
        etUserCertificateEndtime.setText(info.getIdEndTime());
    }

    @OnClick({R.id.iv_user_birthday_dropdown, R.id.iv_user_address_dropdown, R.id.iv_user_certificate_type_dropdown,
            R.id.btn_save, R.id.iv_user_certificate_starttime_dropdowm, R.id.iv_user_certificate_endtime_dropdown,
            R.id.btn_edit_phone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_birthday_dropdown:
                pickDate(this, etUserBirthday);
                break;
            case R.id.iv_user_address_dropdown:
                pickArea(this, etUserAddress);
                break;
            case R.id.iv_user_certificate_type_dropdown:
                pickCertificateType(this, etUserCertificatetype);
                break;
            case R.id.iv_user_certificate_starttime_dropdowm:
                pickDate(this, etUserCertificateStarttime);
                break;
            case R.id.iv_user_certificate_endtime_dropdown:
                pickDate(this, etUserCertificateEndtime);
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
        // The listener is set before show so that the confirm callback is in place when the dialog
        // runs.
        EditPhoneDialog dialog = EditPhoneDialog.newInstance();
        dialog.setmEditPhoneClick(new EditPhoneDialog.OnEditPhoneClick() {
            @Override
            public void onConfirm(String phone, String code) {
                // The dialog has stored the re-read bound person by now.
                boundInfo = MMkvHelper.INSTANCE.getAppBoundInfo();
                // boundInfo is replaced as well, so a later save uses the updated record.
                tvUserPhone.setText(MMkvHelper.INSTANCE.getBoundTelephone());
            }

            @Override
            public void onCancle() {
            }
        });
        dialog.show(getSupportFragmentManager(), "EditPhoneDialog");
    }

    private void save() {
        // The address is split before the loading dialog appears; the dialog is closed again in
        // modifyUserPersonalInfo or errorData.
        String[] area = splitArea(text(etUserAddress));
        showLoadingDialog("保存中");
        // With no record, username and personId are sent as empty strings; the sex is "男", "女" or
        // "" depending on which button is checked.
        presenter.modifyUserPersonalInfo(userId,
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
                rbMale.isChecked() ? SEX_MALE : rbFemale.isChecked() ? SEX_FEMALE : "",
                TAG_MODIFY_INFO);
    }

    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse response, String tag) {
        // Only a "200" reply that carries a record replaces the form and the cache.
        if ("200".equals(response.getCode()) && response.getBoundInfo() != null) {
            boundInfo = response.getBoundInfo();
            // Stored under the same key that MineNewMvpFragment writes, so the cached record stays
            // current.
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, boundInfo);
            showInfo(boundInfo);
        } else {
            // On failure the cached values stay on screen and the server message is shown.
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void modifyUserPersonalInfo(ModifyPersonRegistResponse response, String tag) {
        // The loading dialog is closed before either outcome is handled.
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            // The returned record is cached only if present; on "200" the screen closes either
            // way.
            if (response.getBoundBean() != null) {
                MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, response.getBoundBean());
            }
            XToast.show("保存成功");
            finish();
        } else {
            XToast.show(response.getMsg());
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        dismissLoadingDialog();
        XToast.show(msg);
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

    private static String text(EditText editText) {
        // Trimmed, so a field holding only spaces is sent as an empty string.
        return editText.getText().toString().trim();
    }

    /**
     * "province-city-area" as shown in the address field.
     */
    public static String joinArea(String province, String city, String area) {
        // An empty province gives an empty field even when city and area are set.
        if (province == null || province.isEmpty()) {
            return "";
        }
        return province + "-" + (city == null ? "" : city) + "-" + (area == null ? "" : area);
    }

    /**
     * The three parts of the address field; missing parts are empty.
     */
    public static String[] splitArea(String text) {
        // With limit 3, "A-B-C-D" gives "A", "B" and "C-D", "A-B-" keeps its trailing empty part,
        // and "A" gives a single part.
        String[] parts = text.split("-", 3);
        // Defaults make the result always three entries long, so save can index 0 to 2 safely.
        String[] result = {"", "", ""};
        for (int i = 0; i < parts.length; i++) {
            result[i] = parts[i].trim();
        }
        return result;
    }

    /**
     * Lets the user pick a day (shown as yyyy-MM-dd) into the field.
     */
    public static void pickDate(Context context, final EditText target) {
        // The picker opens on today's date.
        Calendar c = Calendar.getInstance();
        // DatePickerDialog's month is 0-based, so month index 2 is written as "03"; the format
        // pads the year to four digits and day and month to two.
        new DatePickerDialog(context, (picker, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void pickCertificateType(Context context, final EditText target) {
        new AlertDialog.Builder(context)
                .setTitle("证件类型")
                .setItems(CERTIFICATE_TYPES, (dialog, which) -> target.setText(CERTIFICATE_TYPES[which]))
                .show();
    }

    /**
     * Lets the user pick province, city and area into the field.
     */
    public static void pickArea(FragmentActivity activity, final EditText target) {
        // The area set is loaded through AreaHelper for this activity and handed to the dialog.
        List<Province> areaSet = AreaHelper.getInstance().getAreaSet(activity);
        SelectAreaDialog dialog = SelectAreaDialog.newInstance(areaSet);
        dialog.setAreaClickListener(new SelectAreaDialog.OnAreaClickListener() {
            @Override
            public void OnPickArea(String areaCode, String areaName, int position) {
                // The area name is written as given; save later splits this text at "-" into three
                // parts.
                target.setText(areaName);
            }

            @Override
            public void OnCancel() {
            }
        });
        // The dialog needs the activity's support fragment manager, which is why the helper takes
        // a FragmentActivity.
        dialog.show(activity.getSupportFragmentManager(), "SelectAreaDialog");
    }
}
