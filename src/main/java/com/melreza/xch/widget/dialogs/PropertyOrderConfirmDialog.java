/*
 * Takes a parcelable order through its arguments, reads it back in onCreate and binds its total
 * into the layout with ButterKnife. Cancel and confirm each notify the optional callback first and
 * dismiss afterwards. The callback is a plain field, not saved in the arguments, so after the
 * fragment is recreated it stays null until set again.
 */
package com.melreza.xch.widget.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.entity.property.PropertyGenerateOrderResponse;
import com.melreza.xch.utils.MathHelper;

import java.text.MessageFormat;

/**
 * Shows the amount of a generated property-fee order. Confirm hands the order's payment page
 * address to the callback, cancel just closes.
 */
public class PropertyOrderConfirmDialog extends DialogFragment {

    private static final String ARG_ORDER = "order";

    @BindView(R.id.tv_payment_standard)
    TextView tvPaymentStandard;

    private Unbinder unbinder;
    private PropertyGenerateOrderResponse.PropertyPayment order;
    private PaymentOrderCallback callback;

    public static PropertyOrderConfirmDialog newInstance(PropertyGenerateOrderResponse.PropertyPayment order) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ORDER, order);
        PropertyOrderConfirmDialog fragment = new PropertyOrderConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
        // Reading the order from the arguments, not from a field set by the caller, lets it
        // survive recreation of the fragment.
        order = getArguments().getParcelable(ARG_ORDER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_property_order_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A missing order shows 0 instead of failing.
        double total = order == null ? 0d : order.getTotalMoney();
        // The formatted amount is a string, so MessageFormat inserts it unchanged after the
        // currency sign.
        tvPaymentStandard.setText(MessageFormat.format("¥ {0}", MathHelper.INSTANCE.formatMoneyDoubleY(total)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; tvPaymentStandard is valid only between onCreateView and this
        // point.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                if (callback != null) {
                    // Hands over the payment page address, or null when there is no order.
                    callback.onConfirm(order == null ? null : order.getWebH5Url());
                }
                dismiss();
                break;
        }
    }

    public void setCallback(PaymentOrderCallback callback) {
        this.callback = callback;
    }

    public interface PaymentOrderCallback {
        void onCancel();

        /**
         * @param data address of the payment page
         */
        void onConfirm(String data);
    }
}
