/*
 * Connects the annotated view fields of HotEventMembersMvpActivity to real views. The constructor
 * finds each view by id under a root view and stores it in the matching field. unbind sets all
 * seven fields, and its own reference, back to null. The activity creates this object through
 * ButterKnife.bind(this) and calls unbind in onDestroy.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HotEventMembersMvpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses a null value here to detect a second call.
     */
    private HotEventMembersMvpActivity target;

    public HotEventMembersMvpActivity_ViewBinding(HotEventMembersMvpActivity target) {
        // With no explicit root, the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public HotEventMembersMvpActivity_ViewBinding(HotEventMembersMvpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.ivShortcut = Utils.findRequiredViewAsType(source, R.id.iv_shortcut, "field 'ivShortcut'", ImageView.class);
        target.tvHotEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_title, "field 'tvHotEventTitle'", TextView.class);
        target.tvHotEventMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_member_count, "field 'tvHotEventMemberCount'", TextView.class);
        target.tvHotEventTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_time, "field 'tvHotEventTime'", TextView.class);
        target.tvHotEventEnrolledTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_enrolled_time, "field 'tvHotEventEnrolledTime'", TextView.class);
        target.rcvMembers = Utils.findRequiredViewAsType(source, R.id.rcv_members, "field 'rcvMembers'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HotEventMembersMvpActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binding stops holding the activity.
        this.target = null;

        target.tbTitlebar = null;
        target.ivShortcut = null;
        target.tvHotEventTitle = null;
        target.tvHotEventMemberCount = null;
        target.tvHotEventTime = null;
        target.tvHotEventEnrolledTime = null;
        target.rcvMembers = null;
    }
}
