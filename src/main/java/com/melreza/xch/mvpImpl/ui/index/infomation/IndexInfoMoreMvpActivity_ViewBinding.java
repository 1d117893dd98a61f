/*
 * Finds the title bar, RecyclerView and pull-to-refresh frame of an IndexInfoMoreMvpActivity by id
 * and assigns them to its fields. It fails, naming the field, if a view is missing or has another
 * type. unbind clears the three fields and may run only once.
 */
package com.melreza.xch.mvpImpl.ui.index.infomation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class IndexInfoMoreMvpActivity_ViewBinding implements Unbinder {
	private IndexInfoMoreMvpActivity target;

	public IndexInfoMoreMvpActivity_ViewBinding(IndexInfoMoreMvpActivity target) {
		// Searches the window's decor view, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public IndexInfoMoreMvpActivity_ViewBinding(IndexInfoMoreMvpActivity target, View source) {
		this.target = target;

		target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
		target.rcvInfos = Utils.findRequiredViewAsType(source, R.id.rcv_infos, "field 'rcvInfos'", RecyclerView.class);
		target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
	}

	@Override
	public void unbind() {
		IndexInfoMoreMvpActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tbTitlebar = null;
		target.rcvInfos = null;
		target.ptrFrame = null;
	}
}
