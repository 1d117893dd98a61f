/*
 * Shows a full-screen dialog where the user picks 2, 4 or 8 hours and confirms or cancels.
 * newInstance puts the title, message and confirm text into the arguments bundle. onCreateView
 * binds the views, onViewCreated reads the arguments, and initView applies them. The chosen value
 * is kept in time as a string and passed to the listener on every selection change and again on
 * confirm. Set the listener before the view is created, because initView's first check already
 * calls it.
 */
package com.melreza.xch.utils.SelfDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;

public class ShareHoursDialog extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.message)
    TextView messageTv;
    @BindView(R.id.rg_hours)
    RadioGroup rgHours;
    @BindView(R.id.rb_hours_2)
    RadioButton rbHours2;
    @BindView(R.id.rb_hours_4)
    RadioButton rbHours4;
    @BindView(R.id.rb_hours_8)
    RadioButton rbHours8;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private Unbinder unbinder;
    private String titleStr, messageStr, confirmStr;

    private OnHoursClickListener onHoursClickListener;

    /**
     * Starts at "2" to match rb_hours_2, which initView checks. It holds the exact string passed
     * to onHoursChoose and onConfirm.
     */
    private String time = "2";

    /**
     * Keeping the texts in the arguments bundle, not in fields, lets them survive when the
     * fragment is recreated. Any of them may be null; initView then keeps the layout's own text.
     */
    public static ShareHoursDialog newInstance(String title, String message, String confirm) {
        ShareHoursDialog fragment = new ShareHoursDialog();
        Bundle args = new Bundle();
        args.putString("titleStr", title);
        args.putString("messageStr", message);
        args.putString("confirmStr", confirm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No frame, so the layout's own background and buttons make up the whole dialog, shown
        // with the full-screen theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_hours, container, false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments exist only when the dialog is built with newInstance; with the plain
        // constructor args is null and the next line throws.
        Bundle args = getArguments();
        titleStr = args.getString("titleStr");
        messageStr = args.getString("messageStr");
        confirmStr = args.getString("confirmStr");

        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null, so no code may touch them once the view
        // is destroyed.
        unbinder.unbind();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Swallow the back key so the dialog can only be closed through its buttons
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press is consumed. Held-key repeats go on to default
                // handling, which does not close the dialog because setCancelable(false) is set
                // above.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (confirmStr != null) {
            btnConfirm.setText(confirmStr);
        }
        // The listener is registered before the check, so setChecked fires onCheckedChanged right
        // away and the listener gets "2" during view setup.
        rgHours.setOnCheckedChangeListener(this);
        rbHours2.setChecked(true);
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkId) {
        // An unmatched id, such as -1 when the group is cleared, leaves time unchanged, but the
        // old value is still reported below.
        switch (checkId) {
            case R.id.rb_hours_2:
                time = "2";
                break;
            case R.id.rb_hours_4:
                time = "4";
                break;
            case R.id.rb_hours_8:
                time = "8";
                break;
        }
        onHoursClickListener.onHoursChoose(time);
    }

    public OnHoursClickListener getOnHoursClickListener() {
        return onHoursClickListener;
    }

    public void setOnHoursClickListener(OnHoursClickListener onHoursClickListener) {
        this.onHoursClickListener = onHoursClickListener;
    }

    /**
     * Both buttons share this handler and the dialog dismisses after either callback. Confirm
     * sends the last selection; for example, after tapping rb_hours_8 it sends "8".
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                onHoursClickListener.onCancel();
                break;
            case R.id.btn_confirm:
                onHoursClickListener.onConfirm(time);
                break;
        }
        dismiss();
    }

    public interface OnHoursClickListener {
        void onHoursChoose(String hours);

        void onConfirm(String hours);

        void onCancel();
    }
}
