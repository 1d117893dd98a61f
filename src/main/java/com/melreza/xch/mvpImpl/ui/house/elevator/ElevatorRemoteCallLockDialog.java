/*
 * Shows a dialog that asks the presenter for the unit's elevators and builds one checkbox per
 * elevator, with the elevator id stored as the checkbox tag. Confirm collects the ids of the
 * ticked boxes, joins them with commas and passes them to OnElevatorRemoteCallClick. elevatorBoxes
 * and the ll_elevators layout are rebuilt together on every reply, so confirm only ever sees the
 * boxes of the latest reply.
 */
package com.melreza.xch.mvpImpl.ui.house.elevator;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryUnitElevatorInfoResponse;
import com.melreza.xch.mvpImpl.presenter.house.elevator.ElevatorRemoteCallLockContact;
import com.melreza.xch.mvpImpl.presenter.house.elevator.ElevatorRemoteCallLockPresenter;
import com.smtx.lib.toast.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote elevator call where the unit's elevators are locked: loads the unit's elevators
 * (APP_REMOTE_CALL_UNIT_ELEVATORS; failing closes the dialog), the user ticks the ones to call,
 * and "call" hands them to OnElevatorRemoteCallClick, which sends the call.
 */
public class ElevatorRemoteCallLockDialog extends ElevatorRemoteCallDialog<ElevatorRemoteCallLockContact.presenter>
        implements ElevatorRemoteCallLockContact.view {

    private static final String TAG_GET_UNIT_ELEVATORS = "TAG_GET_UNIT_ELEVATORS";

    /**
     * Holds the same boxes, in the same order, as ll_elevators; confirm reads it to find the
     * ticked ids.
     */
    private final List<CheckBox> elevatorBoxes = new ArrayList<>();

    /**
     * May stay null; cancel and confirm then just skip the callback.
     */
    private OnElevatorRemoteCallClick remoteCallClick;

    public ElevatorRemoteCallLockDialog() {
        super(R.layout.dialog_elevator_remote_call_lock, "获取电梯信息", TAG_GET_UNIT_ELEVATORS);
    }

    public static ElevatorRemoteCallLockDialog newInstance(String uuid, String unitId, String houseId, String remark, String floorCode) {
        // unitId goes into the same arguments bundle after the base arguments, which assumes
        // withArguments has set a bundle; load reads unitId back from it.
        ElevatorRemoteCallLockDialog dialog = withArguments(new ElevatorRemoteCallLockDialog(), uuid, houseId, remark, floorCode);
        dialog.getArguments().putString("unitId", unitId);
        return dialog;
    }

    public void setRemoteCallClick(OnElevatorRemoteCallClick remoteCallClick) {
        this.remoteCallClick = remoteCallClick;
    }

    @Override
    public ElevatorRemoteCallLockContact.presenter initPresenter() {
        return new ElevatorRemoteCallLockPresenter(this, this);
    }

    @Override
    void load(String tag) {
        // The tag comes from the base class and is passed through unchanged to the presenter call.
        presenter.getUnitElevatorInfo(getArguments().getString("unitId"), uuid, tag);
    }

    @Override
    void cancel() {
        if (remoteCallClick != null) {
            remoteCallClick.onCancleLockRemoteCall();
        }
    }

    @Override
    void confirm() {
        List<String> ids = new ArrayList<>();
        for (CheckBox box : elevatorBoxes) {
            if (box.isChecked()) {
                // The tag is the elevator id set in getUnitElevatorInfo, so the cast to String
                // matches what was stored.
                ids.add((String) box.getTag());
            }
        }
        // If nothing is ticked, a toast is shown and the dialog stays open so the user can choose.
        if (ids.isEmpty()) {
            XToast.show("请选择要呼叫的电梯");
            return;
        }
        if (remoteCallClick != null) {
            // Ticked boxes tagged "a" and "b" give "a,b". uuid fills both the first and the
            // access-token argument, and floorCode goes in the callType slot.
            remoteCallClick.onConfirmLockRemoteCall(uuid, houseId, TextUtils.join(",", ids), uuid, floorCode);
        }
        // The dialog is dismissed even when no listener is set.
        dismiss();
    }

    @Override
    public void getUnitElevatorInfo(QueryUnitElevatorInfoResponse response, String flag) {
        dismissLoadingDialog();
        LinearLayout llElevators = getView().findViewById(R.id.ll_elevators);
        // Clearing the layout and the list together keeps them in step, so a repeated reply leaves
        // no stale boxes behind for confirm to count.
        llElevators.removeAllViews();
        elevatorBoxes.clear();
        List<QueryUnitElevatorInfoResponse.ElevatorInfo> elevators = response.getElevators();
        if (elevators == null || elevators.isEmpty()) {
            // With no elevators, only the message is shown; no boxes exist, so confirm will just
            // toast.
            tvMsg.setText("该单元暂无可呼叫的电梯");
            return;
        }
        for (QueryUnitElevatorInfoResponse.ElevatorInfo elevator : elevators) {
            CheckBox box = new CheckBox(getContext());
            box.setText(elevator.getElevatorName());
            // This id is what confirm collects when the box is ticked.
            box.setTag(elevator.getId());
            // With a single elevator there is nothing to choose.
            box.setChecked(elevators.size() == 1);
            llElevators.addView(box);
            elevatorBoxes.add(box);
        }
    }

    public interface OnElevatorRemoteCallClick {
        void onCancleLockRemoteCall();

        /**
         * The call to send: house, the chosen elevator ids joined by ",", access token
         * (registration uuid) and floor code.
         */
        void onConfirmLockRemoteCall(String uuid, String houseId, String ids, String accessToken, String callType);
    }
}
