/*
 * Connects MessageFragment's six view fields and its three action buttons to the inflated layout.
 * Each button click is forwarded to onViewClicked, and unbind later clears the fields and detaches
 * the listeners.
 */
package com.melreza.xch.view.homepage.notice.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * The button views are kept so unbind can remove their click listeners.
     */
    private View view2131296456;
    private View view2131296455;
    private View view2131296415;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is missing from the layout or has the wrong view
        // type.
        target.rcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'rcvMessage'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame,
                "field 'ptrFrame'", PtrClassicFrameLayout.class);
        target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'rlOperate'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_read_all, "field 'btnReadAll' and method 'onViewClicked'");
        target.btnReadAll = Utils.castView(view, R.id.btn_read_all, "field 'btnReadAll'", Button.class);
        view2131296456 = view;
        // DebouncingOnClickListener drops repeat clicks that come before it resets, so a double
        // tap does not send two batch requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
        target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) {
            // A second unbind fails here; the fragment unbinds once, in onDestroyView.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields makes later fragment callbacks see null instead of views from a
        // destroyed layout.
        target.rcvMessage = null;
        target.ptrFrame = null;
        target.rlOperate = null;
        target.btnReadAll = null;
        target.btnRead = null;
        target.btnDelete = null;

        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
    }
}
