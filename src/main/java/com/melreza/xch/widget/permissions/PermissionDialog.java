/*
 * Shows a frameless, non-cancellable permission prompt with rows for notice, whitelist, overlay
 * and install permissions, plus a close button. ButterKnife binds the views in onCreateView and
 * unbinds them in onDestroyView. Taps go to onViewClicked, which posts a message code to a
 * PermissionHandler, and the handler calls the matching method on the listener given to
 * setListener. Only the close action dismisses the dialog, so the other rows leave it open.
 */
package com.melreza.xch.widget.permissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;

import java.lang.ref.WeakReference;

public class PermissionDialog extends DialogFragment {

    private Unbinder unbinder;

    /**
     * Bound in onCreateView and cleared in onDestroyView, so they can only be used between those
     * two calls.
     */
    @BindView(R.id.rl_permission_notice) LinearLayout rlPermissionNotice;
    @BindView(R.id.rl_permission_overlay) LinearLayout rlPermissionOverlay;
    @BindView(R.id.rl_permission_whitelist) LinearLayout rlPermissionWhitelist;

    /**
     * Distinct codes that tie each clickable view to one listener callback in handleMessage; each
     * one must stay unique.
     */
    private static final int MSG_PERMISSION_NOTICE = 201;
    private static final int MSG_PERMISSION_WHITE_LIST = 202;
    private static final int MSG_PERMISSION_OVERLAY = 203;
    private static final int MSG_PERMISSION_CLOSE = 204;
    private static final int MSG_PERMISSION_INSTALL = 205;

    /**
     * Must be set before any tap, because the handler calls it without a null check.
     */
    private OnPermissionDialogListener permissionDialogListener;

    public PermissionDialog() {
        super();
    }


    public static PermissionDialog newInstance() {
        return new PermissionDialog();
    }

    public void setListener(OnPermissionDialogListener permissionDialogListener) {
        this.permissionDialogListener = permissionDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉边框
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_dialog_permission, container, false);
        // The returned Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, v);

        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Only the notice row is forced visible here; the overlay and whitelist rows keep whatever
        // visibility the layout gives them.
        rlPermissionNotice.setVisibility(View.VISIBLE);

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws, so this depends on the view being destroyed once per creation.
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps and cancellation are both blocked, so the dialog closes only through the
        // close button or from code.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // 屏蔽返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Consumes the first back-key event; repeat events from a held key fall through to
                // the dialog's own handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    return true;

                } else {

                    return false;

                }
            }
        });

        return dialog;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @OnClick({R.id.rl_permission_notice, R.id.rl_permission_whitelist, R.id.rl_permission_overlay, R.id.rl_permission_install, R.id.btn_permission_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_permission_notice:
                // Each tap creates a new handler on the current thread's looper and posts the
                // code. The listener therefore runs on a later loop pass rather than inside the
                // click.
                new PermissionHandler(this).sendEmptyMessage(MSG_PERMISSION_NOTICE);
                break;
            case R.id.rl_permission_whitelist:
                new PermissionHandler(this).sendEmptyMessage(MSG_PERMISSION_WHITE_LIST);
                break;
            case R.id.rl_permission_overlay:
                new PermissionHandler(this).sendEmptyMessage(MSG_PERMISSION_OVERLAY);
                break;
            case R.id.rl_permission_install:
                new PermissionHandler(this).sendEmptyMessage(MSG_PERMISSION_INSTALL);
                break;

            case R.id.btn_permission_close:
                new PermissionHandler(this).sendEmptyMessage(MSG_PERMISSION_CLOSE);
                break;
        }
    }

    /**
     * Static with a weak reference, so a queued message does not keep a destroyed dialog
     * reachable; if the reference has been cleared, the message does nothing.
     */
    static class PermissionHandler extends Handler {

        WeakReference<PermissionDialog> weakReference;

        public PermissionHandler(PermissionDialog permissionDialog) {
            weakReference = new WeakReference<>(permissionDialog);
        }

        @Override
        public void handleMessage(Message msg) {

            PermissionDialog permissionDialog = weakReference.get();

            if (permissionDialog == null)
                return;

            // Close notifies the listener before dismissing; every other code only notifies.
            if (msg.what == MSG_PERMISSION_CLOSE) {
                permissionDialog.permissionDialogListener.onCloseClick();
                permissionDialog.dismiss();
            } else if (msg.what == MSG_PERMISSION_NOTICE) {
                permissionDialog.permissionDialogListener.onPermissionNoticeClick();
            } else if (msg.what == MSG_PERMISSION_INSTALL) {
                permissionDialog.permissionDialogListener.onPermissionInstallClick();
            } else if (msg.what == MSG_PERMISSION_OVERLAY) {
                permissionDialog.permissionDialogListener.onPermissionOverlayClick();
            } else if (msg.what == MSG_PERMISSION_WHITE_LIST) {
                permissionDialog.permissionDialogListener.onPermissionWhiteListClick();
            }


        }
    }


}
