/*
 * Shows a frameless, non-cancelable dialog that collects a new phone number for one house and
 * submits it through EditHousePhoneDialogPresenter. newInstance stores the house id in the
 * arguments, onCreate reads it back and creates the presenter, and onCreateView binds the layout
 * with ButterKnife. Confirm trims the input and passes the bound user's uuid, the house id and the
 * phone to the presenter, which answers through the EditHousePhoneDialogView methods. On a 200
 * response the stored phone goes to the callback and the dialog closes, while cancel reports
 * onCancel and closes. setCallback must be called before either button is pressed.
 */
package com.melreza.xch.mvpImpl.ui.mine.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.presenter.mine.EditHousePhoneDialogPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.mine.view.EditHousePhoneDialogView;

public class EditHousePhoneDialog extends DialogFragment implements EditHousePhoneDialogView {


    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    private Unbinder unbinder;
    private static EditHousePhoneDialog fragment;
    private EditHousePhoneCallback callback;
    private EditHousePhoneDialogPresenter presenter;
    private String houseId;
    private String phone;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.custom_dialog);
        presenter = new EditHousePhoneDialogPresenter(this);
        // getArguments is read without a null check, so the dialog has to be created through
        // newInstance rather than the bare constructor.
        houseId = getArguments().getString("houseId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_edit_house_phone,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, after which etInputPhone is null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Putting houseId in the arguments lets it survive fragment re-creation, and onCreate reads it
     * back.
     */
    public static EditHousePhoneDialog newInstance(String houseId) {
        EditHousePhoneDialog dialog = new EditHousePhoneDialog();
        Bundle args = new Bundle();
        args.putString("houseId",houseId);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back press and outside touch are both turned off, and the key listener below also
        // consumes the back key, so only the two buttons can close the dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);//外部点击不取消
        dialog.setCancelable(false);//点击返回不取消
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Consumes only the first back event (repeat count 0), and returning false lets every
            // other key reach normal handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                return true;
            } else {
                return false; //默认返回 false
            }
        });
        return dialog;
    }

    private void editConfirm() {
        // The bound user's uuid comes from the MMKV cache and becomes the first argument of the
        // request.
        String boundUserIdUuid = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        MMkvHelper.INSTANCE.getRegisterUuid();
        // Kept in a field so setHouseTelphone can hand the same value to the callback after the
        // server answers.
        phone = etInputPhone.getText().toString().trim();

        // Only emptiness is checked here, with no length or format rule, unlike the mobile check
        // in EditPhoneDialog.
        if(StringUtils.isEmpty(phone)) {
            XToast.show("请输入合法的电话号码");
            return;
        }
        
        presenter.setHouseTelphone(boundUserIdUuid,houseId,phone);
    }

    @Override
    public void error() {
        // Skips UI work when the answer arrives after the dialog lost its context or its fragment
        // manager was destroyed.
        if(getContext()==null||getFragmentManager()==null||getFragmentManager().isDestroyed()){
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if(getContext()==null||getFragmentManager()==null||getFragmentManager().isDestroyed()){
            return;
        }
        try {
            XToast.show(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
       
    }

    @Override
    public void setHouseTelphone(BaseResponse response) {
        if(getContext()==null||getFragmentManager()==null||getFragmentManager().isDestroyed()){
            return;
        }
        // A non-200 code is ignored here, so the dialog stays open with the input intact.
        if ("200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            // The callback runs before dismiss, so the caller receives the phone while the dialog
            // is still attached.
            callback.onSuccess(phone);
            this.dismiss();
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                callback.onCancel();
                this.dismiss();
                break;
            case R.id.btn_confirm:
                editConfirm();
                break;
        }
    }
    
    public EditHousePhoneCallback getCallback() {
        return callback;
    }

    public void setCallback(EditHousePhoneCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports the outcome to whoever opened the dialog, and onSuccess receives the trimmed phone
     * that got a 200 reply.
     */
    public interface EditHousePhoneCallback{
        void onSuccess(String phone);//返回验证后的电话号码
        void onCancel();
    }
}
