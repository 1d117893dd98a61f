package com.melreza.xch.widget.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.xch.R;

/**
 * Privacy consent asked at first launch. Only its buttons close it; each reports to the callback
 * before dismissing.
 */
public class IndexPrivacyV2Dialog extends DialogFragment {

    private IndexPrivateV2Callback callback;

    public static IndexPrivacyV2Dialog newInstance() {
        IndexPrivacyV2Dialog fragment = new IndexPrivacyV2Dialog();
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
        view.findViewById(R.id.btn_deny).setOnClickListener(v -> {
            callback.onDeny();
            dismiss();
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            callback.onConfirm();
            dismiss();
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        return dialog;
    }

    public void setCallback(IndexPrivateV2Callback callback) {
        this.callback = callback;
    }

    public interface IndexPrivateV2Callback {
        void onClickShowPrivate();

        void onConfirm();

        void onDeny();
    }
}
