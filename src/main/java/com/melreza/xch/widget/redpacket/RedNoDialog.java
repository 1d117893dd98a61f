/*
 * Shows the caller's text in a frameless dialog. Its only control is the close icon, which calls
 * the optional listener and then dismisses.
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
 * Tells the user there is no red packet this time; the text comes from the caller. Closing calls
 * the listener's onCloseClick.
 */
public class RedNoDialog extends DialogFragment {

    /**
     * A plain field, not saved with the fragment, so it is null after recreation until set again.
     */
    private OnRedClickListener onRedClick;

    public static RedNoDialog newInstance(String text) {
        RedNoDialog dialog = new RedNoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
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
        return inflater.inflate(R.layout.dialog_red_no, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        // A missing argument or text passes null, which TextView shows as empty.
        tvMsg.setText(getArguments() == null ? null : getArguments().getString("text"));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (onRedClick != null) {
                // Called before dismiss; without a listener the icon still closes the dialog.
                onRedClick.onCloseClick();
            }
            dismiss();
        });
    }
}
