package com.melreza.xch.mvpImpl.ui.house.elevator;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.smtx.lib.toast.XToast;

/**
 * What ElevatorRemoteCallConfirmDialog and ElevatorRemoteCallLockDialog share: the arguments, a
 * dialog a touch outside leaves open, the message line, "cancel", "call", and the load that starts
 * with the view (under a loading label); its failure closes the dialog.
 */
abstract class ElevatorRemoteCallDialog<P extends BasePresenter> extends LifecycleBaseDialogFragment<P> {

    private final int layout;
    private final String loadLabel;
    private final String loadTag;

    String uuid;
    String houseId;
    String floorCode;
    TextView tvMsg;

    ElevatorRemoteCallDialog(int layout, String loadLabel, String loadTag) {
        this.layout = layout;
        this.loadLabel = loadLabel;
        this.loadTag = loadTag;
    }

    /**
     * @param uuid      the user's registration uuid, sent as access token
     * @param remark    not used by the dialog
     * @param floorCode "A4" ground floor, "A2" the house's floor
     */
    static <D extends ElevatorRemoteCallDialog<?>> D withArguments(D dialog, String uuid, String houseId, String remark, String floorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("houseId", houseId);
        bundle.putString("remark", remark);
        bundle.putString("floorCode", floorCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    /** Starts the load whose result or failure comes back with tag. */
    abstract void load(String tag);

    abstract void cancel();

    abstract void confirm();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
        Bundle bundle = getArguments();
        uuid = bundle.getString("uuid");
        houseId = bundle.getString("houseId");
        floorCode = bundle.getString("floorCode");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvMsg = view.findViewById(R.id.tv_msg);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            cancel();
            dismiss();
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        showLoadingDialog(loadLabel);
        load(loadTag);
    }

    public void errorData(String info, String flag) {
        dismissLoadingDialog();
        XToast.show(info);
        if (loadTag.equals(flag)) {
            dismiss();
        }
    }
}
