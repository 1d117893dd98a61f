/*
 * Shows a frameless notice dialog that cannot be dismissed from outside. Its text sits in an
 * expandable text view, and the dialog closes only through its deny or confirm button. ButterKnife
 * binds the views in onCreateView, and the binding is released in onDestroyView. A click on either
 * button reaches onViewClicked, which records the choice, reports it through the
 * UserPermissionCallback, then dismisses. The caller must call setCallback before the dialog can
 * be answered.
 */
package com.melreza.xch.widget.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melreza.xch.R;

public class UserPermissionNoticeDialog extends DialogFragment {


    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;

    private Unbinder unbinder;
    private boolean isAccepted;
    private static UserPermissionNoticeDialog fragment;
    private UserPermissionCallback callback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME with the custom_dialog theme gives a window without the standard frame,
        // styled only by that theme.
        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_permission_notice, container, false);
        // The Unbinder is kept so onDestroyView can release tvContent and the button listeners.
        // Each new view gets a fresh binding here.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Each call creates a new dialog with an empty argument bundle. The callback still has to be
     * set on the returned instance.
     */
    public static UserPermissionNoticeDialog newInstance() {
        UserPermissionNoticeDialog fragment = new UserPermissionNoticeDialog();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Together these calls stop outside taps and cancel requests from closing the dialog, so
        // the answer must come from a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Swallow the back key so the dialog can only be closed through its buttons
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btn_deny, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_deny:
                deny();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    private void deny() {
        isAccepted = false;
        // The callback runs before dismiss, so the listener acts while the dialog is still
        // showing.
        callback.onDeny();
        dismiss();
    }

    private void confirm() {
        isAccepted = true;
        callback.onConfirm();
        dismiss();
    }


    public UserPermissionCallback getCallback() {
        return callback;
    }

    public void setCallback(UserPermissionCallback callback) {
        this.callback = callback;
    }

    public interface UserPermissionCallback {
        void onDeny();

        void onConfirm();
    }

}
