/*
 * Connects an RPDescDialog to its layout: assigns its tvMsg field and sends taps on iv_close to
 * its onViewClicked method, while unbind clears both again.
 */
package com.melreza.xch.widget.redpacket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class RPDescDialog_ViewBinding implements Unbinder {
    private RPDescDialog target;

    private View ivCloseClickView;

    public RPDescDialog_ViewBinding(final RPDescDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException naming tvMsg if the layout lacks tv_msg or that view is not
        // a TextView.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseClickView = view;
        // Debounced, so a tap arriving before the listener re-enables itself after a previous one
        // does not reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RPDescDialog target = this.target;
        // unbind may run only once; the nulled target marks a released binding.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tvMsg = null;

        // Detaching the listener drops the view's reference to the dialog.
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
    }
}
