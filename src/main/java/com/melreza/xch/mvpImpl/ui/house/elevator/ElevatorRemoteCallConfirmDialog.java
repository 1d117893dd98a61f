package com.melreza.xch.mvpImpl.ui.house.elevator;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
import com.melreza.xch.mvpImpl.presenter.house.elevator.ElevatorRemoteCallConfirmContact;
import com.melreza.xch.mvpImpl.presenter.house.elevator.ElevatorRemoteCallConfirmPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.smtx.lib.toast.XToast;

/**
 * Confirms a remote elevator call for a house. It first loads the house's elevator
 * (APP_HOUSE_ELEVATOR_INFO_2; failing closes the dialog), then "call" hands house, access token and
 * floor code to OnElevatorRemoteCallClick, which sends the call.
 */
public class ElevatorRemoteCallConfirmDialog extends LifecycleBaseDialogFragment<ElevatorRemoteCallConfirmContact.presenter>
        implements ElevatorRemoteCallConfirmContact.view {

    private static final String TAG_GET_ELEVATOR_INFO = "TAG_GET_ELEVATOR_INFO";
    private static final String TAG_REMOTE_CALL = "TAG_REMOTE_CALL";
    /**
     * Floor code of the ground floor; "A2" is the floor of the house.
     */
    private static final String FLOOR_CODE_GROUND = "A4";

    private String uuid;
    private String houseId;
    private String floorCode;

    private TextView tvMsg;
    private View btnConfirm;

    private OnElevatorRemoteCallClick remoteCallClick;

    /**
     * @param uuid      the user's registration uuid, sent as access token
     * @param remark    not used by the dialog
     * @param floorCode "A4" ground floor, "A2" the house's floor
     */
    public static ElevatorRemoteCallConfirmDialog newInstance(String uuid, String houseId, String remark, String floorCode) {
        ElevatorRemoteCallConfirmDialog dialog = new ElevatorRemoteCallConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("houseId", houseId);
        bundle.putString("remark", remark);
        bundle.putString("floorCode", floorCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setRemoteCallClick(OnElevatorRemoteCallClick remoteCallClick) {
        this.remoteCallClick = remoteCallClick;
    }

    @Override
    public ElevatorRemoteCallConfirmContact.presenter initPresenter() {
        return new ElevatorRemoteCallConfirmPresenter(this, this);
    }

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
        return inflater.inflate(R.layout.dialog_elevator_remote_call_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvMsg = view.findViewById(R.id.tv_msg);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (remoteCallClick != null) {
                remoteCallClick.onCancleRemoteCall();
            }
            dismiss();
        });
        btnConfirm.setOnClickListener(v -> {
            if (remoteCallClick != null) {
                remoteCallClick.onConfirmRemoteCall(houseId, uuid, floorCode);
            }
            dismiss();
        });
        showLoadingDialog("获取梯控信息");
        presenter.getHouseElevatorInfo(houseId, DeviceUtil.getPhoneModel(), DeviceUtil.getSystemVersion(), uuid, TAG_GET_ELEVATOR_INFO);
    }

    @Override
    public void getHouseElevatorInfo(HouseElevatorNewResponse response, String flag) {
        dismissLoadingDialog();
        if (response.getElevator() == null) {
            tvMsg.setText("该房屋暂无可呼叫的电梯");
            return;
        }
        tvMsg.setText(FLOOR_CODE_GROUND.equals(floorCode) ? "呼叫电梯到一楼？" : "呼叫电梯到您家所在楼层？");
        btnConfirm.setEnabled(true);
    }

    @Override
    public void remoteCallElevator(BaseResponse response, String flag) {
        dismissLoadingDialog();
        XToast.show("远程呼梯成功");
    }

    @Override
    public void demoCallback(BaseResponse response, String flag) {
    }

    @Override
    public void errorData(String info, String flag) {
        dismissLoadingDialog();
        XToast.show(info);
        if (TAG_GET_ELEVATOR_INFO.equals(flag)) {
            dismiss();
        }
    }

    public interface OnElevatorRemoteCallClick {
        void onCancleRemoteCall();

        /**
         * The call to send: house, access token (registration uuid) and floor code.
         */
        void onConfirmRemoteCall(String houseId, String accessToken, String floorCode);
    }
}
