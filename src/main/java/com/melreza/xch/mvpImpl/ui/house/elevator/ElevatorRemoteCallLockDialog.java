package com.melreza.xch.mvpImpl.ui.house.elevator;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.bean.house.QueryUnitElevatorInfoResponse;
import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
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
public class ElevatorRemoteCallLockDialog extends LifecycleBaseDialogFragment<ElevatorRemoteCallLockContact.presenter>
        implements ElevatorRemoteCallLockContact.view {

    private static final String TAG_GET_UNIT_ELEVATORS = "TAG_GET_UNIT_ELEVATORS";

    private String uuid;
    private String unitId;
    private String houseId;
    private String floorCode;

    private TextView tvMsg;
    private LinearLayout llElevators;
    private final List<CheckBox> elevatorBoxes = new ArrayList<>();

    private OnElevatorRemoteCallClick remoteCallClick;

    /**
     * @param uuid      the user's registration uuid, sent as access token
     * @param remark    not used by the dialog
     * @param floorCode "A4" ground floor, "A2" the house's floor
     */
    public static ElevatorRemoteCallLockDialog newInstance(String uuid, String unitId, String houseId, String remark, String floorCode) {
        ElevatorRemoteCallLockDialog dialog = new ElevatorRemoteCallLockDialog();
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("unitId", unitId);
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
    public ElevatorRemoteCallLockContact.presenter initPresenter() {
        return new ElevatorRemoteCallLockPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
        Bundle bundle = getArguments();
        uuid = bundle.getString("uuid");
        unitId = bundle.getString("unitId");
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
        return inflater.inflate(R.layout.dialog_elevator_remote_call_lock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvMsg = view.findViewById(R.id.tv_msg);
        llElevators = view.findViewById(R.id.ll_elevators);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (remoteCallClick != null) {
                remoteCallClick.onCancleLockRemoteCall();
            }
            dismiss();
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        showLoadingDialog("获取电梯信息");
        presenter.getUnitElevatorInfo(unitId, uuid, TAG_GET_UNIT_ELEVATORS);
    }

    private void confirm() {
        List<String> ids = new ArrayList<>();
        for (CheckBox box : elevatorBoxes) {
            if (box.isChecked()) {
                ids.add((String) box.getTag());
            }
        }
        if (ids.isEmpty()) {
            XToast.show("请选择要呼叫的电梯");
            return;
        }
        if (remoteCallClick != null) {
            remoteCallClick.onConfirmLockRemoteCall(uuid, houseId, TextUtils.join(",", ids), uuid, floorCode);
        }
        dismiss();
    }

    @Override
    public void getUnitElevatorInfo(QueryUnitElevatorInfoResponse response, String flag) {
        dismissLoadingDialog();
        llElevators.removeAllViews();
        elevatorBoxes.clear();
        List<QueryUnitElevatorInfoResponse.ElevatorInfo> elevators = response.getElevators();
        if (elevators == null || elevators.isEmpty()) {
            tvMsg.setText("该单元暂无可呼叫的电梯");
            return;
        }
        for (QueryUnitElevatorInfoResponse.ElevatorInfo elevator : elevators) {
            CheckBox box = new CheckBox(getContext());
            box.setText(elevator.getElevatorName());
            box.setTag(elevator.getId());
            // With a single elevator there is nothing to choose.
            box.setChecked(elevators.size() == 1);
            llElevators.addView(box);
            elevatorBoxes.add(box);
        }
    }

    @Override
    public void errorData(String info, String flag) {
        dismissLoadingDialog();
        XToast.show(info);
        if (TAG_GET_UNIT_ELEVATORS.equals(flag)) {
            dismiss();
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
