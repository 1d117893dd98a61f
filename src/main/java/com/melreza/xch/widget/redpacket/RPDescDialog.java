/*
 * Binds the message view with ButterKnife, fills it from the optional "msg" argument in
 * onViewCreated, and closes on the close icon without reporting anything.
 */
package com.melreza.xch.widget.redpacket;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;

/**
 * Explains door-opening red packets. newInstance(null) shows the standard text.
 */
public class RPDescDialog extends DialogFragment {

    private static final String DEFAULT_MSG = "1. 每次开门成功后，您有机会获得商家赞助的开门红包。\n"
            + "2. 领取的红包可在“我的红包”中查看。\n"
            + "3. 红包数量有限，先到先得。";

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    private Unbinder unbinder;

    public static RPDescDialog newInstance(String msg) {
        RPDescDialog dialog = new RPDescDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_packet_desc, container, false);
        // Binding happens here, so tvMsg is already set when onViewCreated writes to it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String msg = getArguments() == null ? null : getArguments().getString("msg");
        // An empty string counts as absent as well as null, and both show the built-in three-point
        // explanation.
        tvMsg.setText(TextUtils.isEmpty(msg) ? DEFAULT_MSG : msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases tvMsg, which must not be used after this.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        dismiss();
    }
}
