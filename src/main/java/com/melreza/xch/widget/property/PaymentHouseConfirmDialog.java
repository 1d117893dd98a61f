/*
 * Takes a community and a house through serializable arguments. Shows the community name and a
 * one-line house address built from four house fields, and reports each of its two buttons to an
 * optional listener before dismissing. The listener learns only which button was pressed.
 */
package com.melreza.xch.widget.property;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.bean.property.payment.HouseDetailResponse;
import com.melreza.xch.bean.response.community.CommunityBean;

import java.text.MessageFormat;

/**
 * Asks the user to confirm the community and house the fees are paid for; confirm tells the
 * listener, cancel tells it too.
 */
public class PaymentHouseConfirmDialog extends DialogFragment {

    private static final String ARG_COMMUNITY = "community";
    private static final String ARG_HOUSE = "house";

    private OnDialogClickListener onDialogClickListener;

    public static PaymentHouseConfirmDialog newInstance(CommunityBean community, HouseDetailResponse.HouseDetail house) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_COMMUNITY, community);
        args.putSerializable(ARG_HOUSE, house);
        PaymentHouseConfirmDialog fragment = new PaymentHouseConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_house_confirm, container, false);
        // Read each time the view is built; either may be null, and then its text view keeps the
        // text from the layout.
        CommunityBean community = (CommunityBean) getArguments().getSerializable(ARG_COMMUNITY);
        HouseDetailResponse.HouseDetail house = (HouseDetailResponse.HouseDetail) getArguments().getSerializable(ARG_HOUSE);

        TextView tvCommunity = view.findViewById(R.id.tv_community_name);
        TextView tvHouse = view.findViewById(R.id.tv_house_name);
        if (community != null) {
            tvCommunity.setText(community.getHousingName());
        }
        // MessageFormat writes "null" for any of the four fields that is null; single spaces
        // separate the parts.
        if (house != null) {
            // e.g. "3期 8栋 2单元 1201"
            tvHouse.setText(MessageFormat.format("{0} {1} {2} {3}", house.getPeriods(), house.getFacilitiesName(),
                    house.getFacilitiesUnitName(), house.getHouseCode()));
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            // The listener is optional; cancel still closes the dialog when none is set.
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
            dismiss();
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // onConfirm runs before dismiss, so the listener acts while the dialog is still
            // attached.
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm();
            }
            dismiss();
        });
        return view;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
