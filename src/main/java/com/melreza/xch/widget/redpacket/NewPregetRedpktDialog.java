/*
 * Takes the pre-grant response as a serializable argument and shows the sponsor name and picture
 * from its nested grant, when present. Neither touch nor back can cancel the dialog, so only the
 * open and close buttons end it, each notifying the optional listener first. The static ISSHOWN
 * flag goes up when the dialog is created and down on dismiss, and one flag is shared by every
 * instance in the process.
 */
package com.melreza.xch.widget.redpacket;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melreza.xch.R;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.utils.ImagePathHelper;

/**
 * A red packet waits after a door opening: shows its sponsor, "open" claims it through the
 * listener's onOpenClick, the close button calls onCloseClick. Each button dismisses the dialog.
 */
public class NewPregetRedpktDialog extends DialogFragment {

    /**
     * True from onCreateDialog until onDismiss, so callers drop a second packet while one is up.
     */
    public static boolean ISSHOWN = false;

    private OnRedClickListener onRedClick;

    public static NewPregetRedpktDialog newInstance(PreGetRedPacketResponse response) {
        NewPregetRedpktDialog dialog = new NewPregetRedpktDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("response", response);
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Raised here rather than in show(), so a dialog rebuilt after recreation raises it too.
        ISSHOWN = true;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling is off, and the key listener below returns true for the first back press, so
        // the back key never closes the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_preget_redpkt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvSponsorName = view.findViewById(R.id.tv_sponsor_name);
        ImageView ivSponsorPic = view.findViewById(R.id.iv_sponsor_pic);

        PreGetRedPacketResponse response = getArguments() == null ? null
                : (PreGetRedPacketResponse) getArguments().getSerializable("response");
        PreGetRedPacketResponse.RedPacketGrantBean grant = null;
        // Any level of the response may be missing; without a grant, the layout's own text and
        // image stay.
        if (response != null && response.getPreredbean() != null) {
            grant = response.getPreredbean().getRedPacketGrant();
        }
        if (grant != null) {
            tvSponsorName.setText(grant.getSponsorName());
            // An empty picture path skips loading; otherwise the path goes through
            // ImagePathHelper, and Glide loads it tied to this view's lifecycle.
            if (!TextUtils.isEmpty(grant.getSponsorPic())) {
                Glide.with(view).load(ImagePathHelper.INSTANCE.dealPath(grant.getSponsorPic())).into(ivSponsorPic);
            }
        }

        view.findViewById(R.id.tv_open_pkt).setOnClickListener(v -> {
            if (onRedClick != null) {
                // onOpenClick runs before dismiss, so ISSHOWN is still true while the listener
                // handles the claim.
                onRedClick.onOpenClick();
            }
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (onRedClick != null) {
                onRedClick.onCloseClick();
            }
            dismiss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lowered after the base class has closed the dialog, which lets callers show the next
        // packet.
        ISSHOWN = false;
    }
}
