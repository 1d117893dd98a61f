package com.melreza.xch.mvpImpl.ui.house.elevator;

import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.mvpImpl.presenter.house.elevator.ElevatorRemoteCallConfirmContact;
import com.melreza.xch.mvpImpl.presenter.house.elevator.ElevatorRemoteCallConfirmPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.smtx.lib.toast.XToast;

/**
 * Confirms a remote elevator call for a house. It first loads the house's elevator
 * (APP_HOUSE_ELEVATOR_INFO_2; failing closes the dialog), then "call" hands house, access token and
 * floor code to OnElevatorRemoteCallClick, which sends the call.
 */
public class ElevatorRemoteCallConfirmDialog extends ElevatorRemoteCallDialog<ElevatorRemoteCallConfirmContact.presenter>
        implements ElevatorRemoteCallConfirmContact.view {

    private static final String TAG_GET_ELEVATOR_INFO = "TAG_GET_ELEVATOR_INFO";
    private static final String TAG_REMOTE_CALL = "TAG_REMOTE_CALL";
    /**
     * Floor code of the ground floor; "A2" is the floor of the house.
     */
    private static final String FLOOR_CODE_GROUND = "A4";

    private OnElevatorRemoteCallClick remoteCallClick;

    public ElevatorRemoteCallConfirmDialog() {
        super(R.layout.dialog_elevator_remote_call_confirm, "获取梯控信息", TAG_GET_ELEVATOR_INFO);
    }

    public static ElevatorRemoteCallConfirmDialog newInstance(String uuid, String houseId, String remark, String floorCode) {
        return withArguments(new ElevatorRemoteCallConfirmDialog(), uuid, houseId, remark, floorCode);
    }

    public void setRemoteCallClick(OnElevatorRemoteCallClick remoteCallClick) {
        this.remoteCallClick = remoteCallClick;
    }

    @Override
    public ElevatorRemoteCallConfirmContact.presenter initPresenter() {
        return new ElevatorRemoteCallConfirmPresenter(this, this);
    }

    @Override
    void load(String tag) {
        presenter.getHouseElevatorInfo(houseId, DeviceUtil.getPhoneModel(), DeviceUtil.getSystemVersion(), uuid, tag);
    }

    @Override
    void cancel() {
        if (remoteCallClick != null) {
            remoteCallClick.onCancleRemoteCall();
        }
    }

    @Override
    void confirm() {
        if (remoteCallClick != null) {
            remoteCallClick.onConfirmRemoteCall(houseId, uuid, floorCode);
        }
        dismiss();
    }

    @Override
    public void getHouseElevatorInfo(HouseElevatorNewResponse response, String flag) {
        dismissLoadingDialog();
        if (response.getElevator() == null) {
            tvMsg.setText("该房屋暂无可呼叫的电梯");
            return;
        }
        tvMsg.setText(FLOOR_CODE_GROUND.equals(floorCode) ? "呼叫电梯到一楼？" : "呼叫电梯到您家所在楼层？");
        getView().findViewById(R.id.btn_confirm).setEnabled(true);
    }

    @Override
    public void remoteCallElevator(BaseResponse response, String flag) {
        dismissLoadingDialog();
        XToast.show("远程呼梯成功");
    }

    @Override
    public void demoCallback(BaseResponse response, String flag) {
    }

    public interface OnElevatorRemoteCallClick {
        void onCancleRemoteCall();

        /**
         * The call to send: house, access token (registration uuid) and floor code.
         */
        void onConfirmRemoteCall(String houseId, String accessToken, String floorCode);
    }
}
