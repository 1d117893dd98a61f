/*
 * Finds the activity's title bar and record list in a view tree and stores them in its fields.
 * unbind() clears both fields and forgets the activity, so a second unbind() throws.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class KeyOpenRecordActivity_ViewBinding implements Unbinder {
    private KeyOpenRecordActivity target;

    public KeyOpenRecordActivity_ViewBinding(KeyOpenRecordActivity target) {
        // Uses the window's decor view as the root, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public KeyOpenRecordActivity_ViewBinding(KeyOpenRecordActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or if the view is not of the given type.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvRecords = Utils.findRequiredViewAsType(source, R.id.rcv_records, "field 'rcvRecords'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        KeyOpenRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.rcvRecords = null;
    }
}
