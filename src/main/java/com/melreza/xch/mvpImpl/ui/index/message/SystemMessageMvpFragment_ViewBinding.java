/*
 * Connects the fragment's view fields and its three action buttons to views in the inflated
 * layout, and clears them again in unbind. The constructor looks up each view by id as a required
 * view of the expected type. It keeps each button view, and routes clicks through
 * DebouncingOnClickListener to onViewClicked. unbind clears the fields and listeners, and a second
 * call throws.
 */
package com.melreza.xch.mvpImpl.ui.index.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SystemMessageMvpFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind. A null value marks the bindings as already
     * cleared.
     */
    private SystemMessageMvpFragment target;

    /**
     * The button views are held only so that unbind can detach their click listeners.
     */
    private View view7f0900c8;
    private View view7f0900c7;
    private View view7f09009f;

    public SystemMessageMvpFragment_ViewBinding(final SystemMessageMvpFragment target, View source) {
        this.target = target;

        View view;
        target.rcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'rcvMessage'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
        target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'rlOperate'", RelativeLayout.class);
        // The button is looked up as a plain view first, then cast, so that one reference serves
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_read_all, "field 'btnReadAll' and method 'onViewClicked'");
        target.btnReadAll = Utils.castView(view, R.id.btn_read_all, "field 'btnReadAll'", Button.class);
        view7f0900c8 = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
        target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
        view7f0900c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        view7f09009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SystemMessageMvpFragment target = this.target;
        // unbind works only once. A repeated call fails rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the fragment's rlOperate null check relies on after its
        // view is destroyed.
        target.rcvMessage = null;
        target.ptrFrame = null;
        target.rlOperate = null;
        target.btnReadAll = null;
        target.btnRead = null;
        target.btnDelete = null;

        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        view7f0900c7.setOnClickListener(null);
        view7f0900c7 = null;
        view7f09009f.setOnClickListener(null);
        view7f09009f = null;
    }
}
