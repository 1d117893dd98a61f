/*
 * Shows a frameless, non-cancelable dialog where the user enters a new mobile number and a
 * six-digit verification code. Requesting a code checks for an 11-character number, starts a
 * 60-second countdown on the button and asks EditPhoneDialogPresenter to send the code. Confirming
 * checks both fields and asks the presenter to update the bound user. A 200 update leads to a
 * re-query of the bound person, whose info is cached in MMKV, and a SugarTask then posts
 * MSG_ONCONFIRM so handleMessage passes phone and code to the listener and dismisses. Cancel takes
 * the same SugarTask path with MSG_ClOSE_AND_DISMISS.
 */
package com.melreza.xch.mvpImpl.ui.mine.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.presenter.mine.EditPhoneDialogPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.mine.view.EditPhoneDialogView;

import io.github.mthli.sugartask.SugarTask;

import java.lang.ref.WeakReference;

public class EditPhoneDialog extends DialogFragment implements EditPhoneDialogView, SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener {


    /**
     * Message codes posted from SugarTask work and switched on in handleMessage, and both paths
     * end in dismiss.
     */
    private static final int MSG_ClOSE_AND_DISMISS = 1001;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_vericode)
    EditText etInputVericode;
    @BindView(R.id.btn_get_verycode)
    Button btnGetVerycode;
    private Unbinder unbinder;
    /**
     * Created in onCreate and nulled in onDestroyView, so it can only be used between those two
     * calls.
     */
    private CountDownTimer downTimer;
    /**
     * Set true on each tick and false on finish by CountDownTimerImpl.
     */
    private boolean running = false;
    /**
     * Shared slot that newInstance reuses, cleared by handleMessage on close and by onDestroy.
     */
    private static EditPhoneDialog fragment;
    private OnEditPhoneClick mEditPhoneClick;
    private EditPhoneDialogPresenter presenter;
    private static final int MSG_ONCONFIRM = 1002;


    /**
     * Returns one shared instance kept in a static field. handleMessage or onDestroy clears that
     * field when the dialog closes, and until then every call returns the same fragment with a new empty
     * arguments bundle.
     */
    public static EditPhoneDialog newInstance() {
        if (fragment == null) {
            fragment = new EditPhoneDialog();
        }
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public OnEditPhoneClick getmEditPhoneClick() {
        return mEditPhoneClick;
    }

    public void setmEditPhoneClick(OnEditPhoneClick mEditPhoneClick) {
        this.mEditPhoneClick = mEditPhoneClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);
        presenter = new EditPhoneDialogPresenter(this);
        // 60000 ms in total with 1000 ms ticks. For example, 45300 ms remaining shows as 45300 /
        // 1000 = 45 on the button.
        downTimer = new CountDownTimerImpl(this, 60 * 1000, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_phone, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops the ticks once the views are unbound so no further tick reaches the button.
        downTimer.cancel();
        downTimer = null;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);//外部点击不取消
        dialog.setCancelable(false);//点击返回不取消
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Consumes the first back event so back does nothing, and other keys pass through.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                return true;
            } else {
                return false; //默认返回 false
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the slot only if newInstance has not already handed out a different instance.
        if (fragment == this) {
            fragment = null;
        }


    }


    @OnClick({R.id.btn_confirm_edit, R.id.btn_get_verycode, R.id.iv_edit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_edit:
                editConfirm();
                break;
            case R.id.btn_get_verycode:
                sendCode();
                break;
            case R.id.iv_edit_cancel:
                cancelEdit();
                break;
        }
    }

    private void cancelEdit() {
        // Closing goes through a posted message instead of running inline, and the message reaches
        // handleMessage, which is registered by handle(this).
        SugarTask.with(this).assign(() -> {
            try {
                Message msg = Message.obtain();
                msg.what = MSG_ClOSE_AND_DISMISS;
                SugarTask.post(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }).handle(this).finish(this).broken(this).execute();
    }

    private void editConfirm() {
        String uuid = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        String tel = etInputPhone.getText().toString().trim();
        String vericode = etInputVericode.getText().toString().trim();
        // Requires exactly 11 characters after trimming. "138 0000 0000" keeps its inner spaces,
        // is 13 long, and is rejected.
        if (StringUtils.isEmpty(tel) || tel.length() != 11) {
            XToast.show("请输入正确的手机号码");
            return;
        }
        // The code must be exactly 6 characters, and its characters are not checked to be digits.
        if (StringUtils.isEmpty(vericode) || vericode.length() != 6) {
            XToast.show("请输入正确的验证码");
            return;
        }
        presenter.updateUserInfoById(uuid, tel, vericode);
    }

    private void sendCode() {
        String tel = etInputPhone.getText().toString().trim();
        if (StringUtils.isEmpty(tel) || tel.length() != 11) {
            XToast.show("请输入正确的手机号码");
            return;
        }
        // Starting the timer and disabling the button before the request blocks a repeat request.
        // The button is enabled again only by onFinish, either after 60 s or when a failure path
        // calls it by hand.
        downTimer.start();
        btnGetVerycode.setEnabled(false);
        presenter.sendIdentifyCode(tel);
    }

    @Override
    public void sendIdentifyCode(BaseResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // On success only a toast is shown, and the countdown keeps running so the code cannot be
        // requested again before it ends.
        if (response != null && "200".equals(response.getCode())) {
            XToast.show(response.getMsg());
        } else {
            // cancel stops the ticks without calling onFinish, so onFinish is called by hand to
            // restore the button text and enable the button.
            downTimer.cancel();
            downTimer.onFinish();
            if (response != null) {
                XToast.show(response.getMsg());
            }
        }
    }

    @Override
    public void updateUserInfoById(BaseResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        //保存成功,再次获取绑定的人信息
        if (response != null && "200".equals(response.getCode())) {
            XToast.show(response.getMsg());
            // Reads the uuid again to refresh the cached bound-person info, and
            // queryPersonByUuidYDD continues the flow.
            String uuid = MMkvHelper.INSTANCE.getBoundUserIdUuid();
            presenter.queryPersonByUuidYDD(uuid);
        } else {
            downTimer.cancel();
            downTimer.onFinish();
            if (response != null) {
                XToast.show(response.getMsg());
            }
        }
    }

    @Override
    public void queryPersonByUuidYDD(AppBoundPersonResponse response) {
        // Only the context is checked here, and a non-200 code leaves the dialog open without a
        // message.
        if (getContext() == null) {
            return;
        }
        if ("200".equals(response.getCode())) {
            AppBoundPersonResponse.AppBoundInfo boundInfo = response.getBoundInfo();
            // Caches the refreshed bound info under AppBoundPersonResponse.TAG before the close
            // message is posted.
            MmkvSpUtil.getMmkvSp().encodeObj(AppBoundPersonResponse.TAG, boundInfo);
            SugarTask.with(this).assign(() -> {
                try {
                    Message msg = Message.obtain();
                    msg.what = MSG_ONCONFIRM;
                    SugarTask.post(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }).handle(this).finish(this).broken(this).execute();
        }
    }

    @Override
    public void noData(int code, String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
    }

    @Override
    public void error() {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
            // A network failure ends the countdown early, so the user can request a code again at
            // once.
            downTimer.cancel();
            downTimer.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(msg);
            downTimer.cancel();
            downTimer.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * Holds the dialog only weakly, so a pending timer does not keep a destroyed dialog alive, and
     * each callback returns early once the dialog is gone.
     */
    static class CountDownTimerImpl extends CountDownTimer {

        WeakReference<EditPhoneDialog> weakReference;

        public CountDownTimerImpl(EditPhoneDialog view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            EditPhoneDialog dialog = weakReference.get();
            if(dialog==null){
                return;
            }
            dialog.running = true;
            if (dialog.btnGetVerycode != null) {
                // Integer division drops the fraction, so 9800 ms remaining shows 9.
                dialog.btnGetVerycode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            EditPhoneDialog dialog = weakReference.get();
            if(dialog==null){
                return;
            }
            dialog.running = false;
            if (dialog.btnGetVerycode != null) {
                dialog.btnGetVerycode.setText("重新发送");
            }
            dialog.btnGetVerycode.setEnabled(true);
        }
    }


    @Override
    public void handleMessage(Message msg) {
        // Handles the messages posted by cancelEdit and queryPersonByUuidYDD. Both notify the
        // listener if one is set, dismiss, and clear the shared slot so the next newInstance
        // builds a fresh dialog.
        switch (msg.what){
            case MSG_ClOSE_AND_DISMISS:
                if (getmEditPhoneClick() != null) {
                    getmEditPhoneClick().onCancle();
                }
                this.dismiss();
                fragment = null;
                break;
            case MSG_ONCONFIRM:
                // Reads both inputs again when the message arrives, and passes them trimmed.
                String tel = etInputPhone.getText().toString().trim();
                String vericode = etInputVericode.getText().toString().trim();
                if (getmEditPhoneClick() != null) {
                    getmEditPhoneClick().onConfirm(tel, vericode);
                }
                this.dismiss();
                fragment = null;
                break;
        }
    }

    @Override
    public void onFinish(Object result) {

    }

    @Override
    public void onBroken(Exception e) {

    }

    /**
     * Implemented by the opener. onConfirm gets the trimmed phone and code after the update and
     * the profile refresh both return 200, and onCancle is called after the close icon is tapped.
     */
    public interface OnEditPhoneClick {
        void onConfirm(String phone, String code);

        void onCancle();
    }
}
