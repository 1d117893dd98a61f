/*
 * Shows the consent layout in a dialog that neither an outside touch nor the back key can cancel,
 * so one of its buttons must end it. The privacy-rule link, agree and decline all go through the
 * callback set by setCallback. deny and confirm are protected, so a subclass can change what the
 * buttons do while keeping the layout and the locked dialog.
 */
package com.melreza.xch.widget.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.utils.storage.MmkvSpUtil;

/**
 * Privacy consent of the older splash screen. Agreeing stores the consent and reports to the
 * callback; declining closes the screen. IndexPrivacyV2Dialog changes only what its buttons do.
 */
public class IndexPrivacyDialog extends DialogFragment {

    /**
     * Must be set through setCallback before the rule link or either button is clicked, since the
     * handlers call it directly.
     */
    protected IndexPrivateCallback callback;

    public static IndexPrivacyDialog newInstance() {
        IndexPrivacyDialog fragment = new IndexPrivacyDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_index_privacy_v2, container, false);
        view.findViewById(R.id.tv_privacy_rule).setOnClickListener(v -> callback.onClickShowPrivate());
        view.findViewById(R.id.btn_deny).setOnClickListener(v -> deny());
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        return view;
    }

    protected void deny() {
        // The toast says the program will exit because the agreement or policy was declined. The
        // dialog is dismissed, then the host activity is finished if the fragment is still
        // attached.
        XToast.show("您选择了不同意用户协议或隐私政策,程序将退出");
        dismiss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void confirm() {
        // Consent is written before the callback runs, so code reached from onConfirm can already
        // see it.
        MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
        dismiss();
        callback.onConfirm();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Returning true consumes the first back press; together with setCancelable(false), the
        // back key cannot close the dialog.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        return dialog;
    }

    public void setCallback(IndexPrivateCallback callback) {
        this.callback = callback;
    }

    public interface IndexPrivateCallback {
        void onClickShowPrivate();

        void onConfirm();
    }
}
