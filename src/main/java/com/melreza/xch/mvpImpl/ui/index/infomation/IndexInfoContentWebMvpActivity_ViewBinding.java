/*
 * Wires the six view fields of an IndexInfoContentWebMvpActivity to views found by id, and later
 * clears them. The two-argument constructor does the lookup under a given root and fails, naming
 * the field, if an id is missing or has the wrong type. unbind nulls each field and may run only
 * once.
 */
package com.melreza.xch.mvpImpl.ui.index.infomation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class IndexInfoContentWebMvpActivity_ViewBinding implements Unbinder {
	private IndexInfoContentWebMvpActivity target;

	public IndexInfoContentWebMvpActivity_ViewBinding(IndexInfoContentWebMvpActivity target) {
		// Uses the activity's decor view as the search root, which holds the layout only after
		// setContentView.
		this(target, target.getWindow().getDecorView());
	}

	public IndexInfoContentWebMvpActivity_ViewBinding(IndexInfoContentWebMvpActivity target, View source) {
		this.target = target;

		target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
		target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
	}

	@Override
	public void unbind() {
		IndexInfoContentWebMvpActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is dropped before the fields are cleared, so any later unbind hits
		// the check above.
		this.target = null;

		target.tbTitlebar = null;
		target.tvTitle = null;
		target.tvSubtitle = null;
		target.tvTime = null;
		target.tvContent = null;
		target.tvReadCount = null;
	}
}
