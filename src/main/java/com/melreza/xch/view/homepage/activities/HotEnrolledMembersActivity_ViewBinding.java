/*
 * Connects each of the activity's seven view fields to its layout view by id, and clears them all
 * again on unbind. ButterKnife.bind in the activity returns an instance of this class, and the
 * activity's onDestroy releases it.
 */
package com.melreza.xch.view.homepage.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HotEnrolledMembersActivity_ViewBinding implements Unbinder {
    private HotEnrolledMembersActivity target;

    public HotEnrolledMembersActivity_ViewBinding(HotEnrolledMembersActivity target) {
        // Looks the views up under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HotEnrolledMembersActivity_ViewBinding(HotEnrolledMembersActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, naming the field in the message.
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
        HotEnrolledMembersActivity target = this.target;
        // A null target means unbind already ran; a second call fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding no longer holds the activity even while the
        // fields are being nulled.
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
