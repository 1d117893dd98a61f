/*
 * Assigns the six annotated view fields of the detail activity from its layout and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup is required,
 * so a missing id or a view of another type fails at bind time with the field name in the message.
 * unbind detaches the target before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.melreza.xch.view.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class IndexInfoDetailActivity_ViewBinding implements Unbinder {
    private IndexInfoDetailActivity target;

    public IndexInfoDetailActivity_ViewBinding(IndexInfoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IndexInfoDetailActivity_ViewBinding(IndexInfoDetailActivity target, View source) {
        this.target = target;

        // Each id is looked up under source and cast to the given class; the quoted text names the
        // field in the error raised when the view is absent or of another type.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    }

    @Override
    public void unbind() {
        IndexInfoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvReadCount = null;
    }
}
