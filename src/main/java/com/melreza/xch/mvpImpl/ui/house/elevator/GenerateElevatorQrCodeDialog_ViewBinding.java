/*
 * Binds the dialog's layout views to its fields and routes clicks on the four buttons to
 * onViewClicked. ButterKnife.bind in onCreateView builds this object with the dialog and its
 * inflated root, and the dialog keeps it as its unbinder. unbind reverses every assignment and
 * listener.
 */
package com.melreza.xch.mvpImpl.ui.house.elevator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class GenerateElevatorQrCodeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private GenerateElevatorQrCodeDialog target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View ivCancelView;
    private View ivShareQqView;
    private View ivShareWechatView;
    private View ivSaveQrcodeView;

    public GenerateElevatorQrCodeDialog_ViewBinding(GenerateElevatorQrCodeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description text is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap on save or share runs only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handling are found and cast in one step.
        target.ivElvtQrcode = Utils.findRequiredViewAsType(source, R.id.iv_elvt_qrcode, "field 'ivElvtQrcode'", ImageView.class);
        target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQq' and method 'onViewClicked'");
        target.ivShareQq = Utils.castView(view, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
        ivShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_wechat, "field 'ivShareWechat' and method 'onViewClicked'");
        target.ivShareWechat = Utils.castView(view, R.id.iv_share_wechat, "field 'ivShareWechat'", ImageView.class);
        ivShareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save_qrcode, "field 'ivSaveQrcode' and method 'onViewClicked'");
        target.ivSaveQrcode = Utils.castView(view, R.id.iv_save_qrcode, "field 'ivSaveQrcode'", ImageView.class);
        ivSaveQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GenerateElevatorQrCodeDialog target = this.target;
        // A second call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.ivElvtQrcode = null;
        target.tvTimeDesc = null;
        target.ivShareQq = null;
        target.ivShareWechat = null;
        target.ivSaveQrcode = null;

        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        ivShareQqView.setOnClickListener(null);
        ivShareQqView = null;
        ivShareWechatView.setOnClickListener(null);
        ivShareWechatView = null;
        ivSaveQrcodeView.setOnClickListener(null);
        ivSaveQrcodeView = null;

    }
}
