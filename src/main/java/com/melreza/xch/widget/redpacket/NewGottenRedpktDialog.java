/*
 * Displays an amount passed as a string argument in a frameless dialog. The close icon is its only
 * control; it calls the optional listener and then dismisses.
 */
package com.melreza.xch.widget.redpacket;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.xch.R;

/**
 * Shows the amount of the red packet just received. Closing calls the listener's onCloseClick.
 */
public class NewGottenRedpktDialog extends DialogFragment {

    /**
     * Set through setOnRedClickListener; as a plain field it is null again after the fragment is
     * recreated.
     */
    private OnRedClickListener onRedClick;

    public static NewGottenRedpktDialog newInstance(String amount) {
        NewGottenRedpktDialog dialog = new NewGottenRedpktDialog();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnRedClickListener(OnRedClickListener onRedClick) {
        this.onRedClick = onRedClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gotten_redpkt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvAmount = view.findViewById(R.id.tv_red_amount);
        String amount = getArguments() == null ? null : getArguments().getString("amount");
        // Appends 元 to the amount, so "5.00" shows as "5.00元"; a missing amount shows nothing
        // rather than "null元".
        tvAmount.setText(amount == null ? "" : amount + "元");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (onRedClick != null) {
                onRedClick.onCloseClick();
            }
            dismiss();
        });
    }
}
