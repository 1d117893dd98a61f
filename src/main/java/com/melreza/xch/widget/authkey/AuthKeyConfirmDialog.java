/*
 * A confirm step for a door key application, shown as a dialog with no frame that back and outside
 * touches cannot close. The owner info, the applicant info and the id-number flag come in as
 * arguments. The applicant's known details are filled in from those arguments. Confirm checks the
 * fields in order and stops at the first one that fails, showing a toast and leaving the dialog
 * open. Once every check passes, it calls one of the two confirm callbacks, chosen by the same
 * flag that shows or hides the id-number field.
 */
package com.melreza.xch.widget.authkey;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.melreza.xch.R;
import com.melreza.xch.bean.house.AuthOwnerResponse;
import com.smtx.lib.toast.XToast;

/**
 * Shown once the owner of the chosen room is verified: the applicant checks name and phone, picks
 * the relation to the owner and, when the community asks for it (idNumberFlag "1"), gives an id
 * number. Confirming hands the application to OnConfirmClicked and closes the dialog.
 */
public class AuthKeyConfirmDialog extends DialogFragment {

    /**
     * Only this exact value makes the id number shown and required. Any other value, or a missing
     * flag, hides it.
     */
    private static final String ID_NUMBER_REQUIRED = "1";

    /**
     * May stay null. Confirm and cancel then just close the dialog.
     */
    private OnConfirmClicked onConfirmClicked;

    private EditText etName;
    private EditText etPhone;
    private EditText etIdNumber;
    private RadioGroup rgRelation;

    public static AuthKeyConfirmDialog newInstance(AuthOwnerResponse.OwnerInfoBean ownerInfo,
                                                   AuthOwnerResponse.ApplyInfoBean applyInfo,
                                                   String idNumberFlag) {
        AuthKeyConfirmDialog dialog = new AuthKeyConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ownerInfo", ownerInfo);
        bundle.putSerializable("applyInfo", applyInfo);
        bundle.putString("idNumberFlag", idNumberFlag);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnConfirmClicked(OnConfirmClicked onConfirmClicked) {
        this.onConfirmClicked = onConfirmClicked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the frameless style with the app's own dialog theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_auth_key_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etName = view.findViewById(R.id.et_name);
        etPhone = view.findViewById(R.id.et_phone);
        etIdNumber = view.findViewById(R.id.et_id_number);
        rgRelation = view.findViewById(R.id.rg_relation);

        Bundle args = getArguments();
        // Can be null, and then the fields start empty for the applicant to fill in.
        AuthOwnerResponse.ApplyInfoBean applyInfo = (AuthOwnerResponse.ApplyInfoBean) args.getSerializable("applyInfo");
        // The applicant's own details are filled in when the server knows them.
        if (applyInfo != null) {
            etName.setText(applyInfo.getAppUserName());
            etPhone.setText(applyInfo.getAppUserPhone());
            etIdNumber.setText(applyInfo.getIdNumber());
        }
        // A hidden id field still keeps any text put in above, but confirm only passes it on when
        // the flag requires it.
        etIdNumber.setVisibility(isIdNumberRequired() ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (onConfirmClicked != null) {
                onConfirmClicked.onCancel();
            }
            dismiss();
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private boolean isIdNumberRequired() {
        // The flag is read again on each call. It has no cached copy, so it always matches the
        // arguments.
        return ID_NUMBER_REQUIRED.equals(getArguments().getString("idNumberFlag"));
    }

    private void confirm() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        // Name and phone are trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            XToast.show("申请人姓名不能为空");
            return;
        }
        // Only the length is checked. For example, " 13800000000 " trims to 11 characters and
        // passes, while ten digits fail.
        if (phone.length() != 11) {
            XToast.show("请填写有效手机号！");
            return;
        }
        if (isIdNumberRequired() && TextUtils.isEmpty(idNumber)) {
            XToast.show("请填写身份证号");
            return;
        }
        AuthOwnerResponse.OwnerInfoBean ownerInfo = (AuthOwnerResponse.OwnerInfoBean) getArguments().getSerializable("ownerInfo");
        // With no owner info an empty owner person id is sent.
        String ownerPersonId = ownerInfo == null ? "" : ownerInfo.getPersonId();
        if (onConfirmClicked != null) {
            // With the flag set, onConfirm also receives the id number; otherwise onConfirmNoId is
            // called without it.
            if (isIdNumberRequired()) {
                onConfirmClicked.onConfirm(phone, name, relation(), ownerPersonId, idNumber);
            } else {
                onConfirmClicked.onConfirmNoId(phone, name, relation(), ownerPersonId);
            }
        }
        // The dialog only closes after every check has passed.
        dismiss();
    }

    /**
     * Relation to the owner, coded as the key lists show it: 2 family, 3 relative, 4 friend,
     * 5 tenant, 6 other.
     */
    private String relation() {
        // Any id other than the four checked below, including -1 when no button is checked, gives
        // "2".
        int checked = rgRelation.getCheckedRadioButtonId();
        if (checked == R.id.rb_relative) {
            return "3";
        } else if (checked == R.id.rb_friend) {
            return "4";
        } else if (checked == R.id.rb_tenant) {
            return "5";
        } else if (checked == R.id.rb_other) {
            return "6";
        }
        return "2";
    }

    /**
     * Arguments follow the key application request: telephone, applyName, remark (relation),
     * hzPersonId (the owner's person id) and idNumber.
     */
    public interface OnConfirmClicked {
        /**
         * Called when the applicant presses cancel, just before the dialog closes.
         */
        void onCancel();

        void onConfirm(String telephone, String applyName, String remark, String hzPersonId, String idNumber);

        void onConfirmNoId(String telephone, String applyName, String remark, String hzPersonId);
    }
}
