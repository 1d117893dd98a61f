/*
 * Looks up the activity's annotated views in a root view, stores them in its fields, and sends
 * clicks on the two "more" views to onViewClicked through debouncing listeners. unbind undoes
 * this: it clears the fields and detaches both listeners, and it may run only once. The
 * one-argument constructor uses the window's decor view as the root, so setContentView must
 * already have run.
 */
package com.melreza.xch.mvpImpl.ui.index.houseservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mtjsoft.www.gridpager.ModifyGridPager;

import com.melreza.xch.R;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceIndexMvpActivity_ViewBinding implements Unbinder {
	private HouseServiceIndexMvpActivity target;

	/**
	 * Kept so that unbind can remove the click listeners set in the constructor.
	 */
	private View view2131297669;
	private View view2131297666;

	public HouseServiceIndexMvpActivity_ViewBinding(HouseServiceIndexMvpActivity target) {
		// Delegates with the decor view, so every lookup searches the whole window content.
		this(target, target.getWindow().getDecorView());
	}

	public HouseServiceIndexMvpActivity_ViewBinding(final HouseServiceIndexMvpActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws, naming the field in its message, when the id is missing
		// or the view has the wrong type.
		target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
		target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home_service, "field 'banner'", Banner.class);
		target.mgpMenu = Utils.findRequiredViewAsType(source, R.id.mgp_menu, "field 'mgpMenu'", ModifyGridPager.class);
		target.rcvServiceHotPromotion = Utils.findRequiredViewAsType(source, R.id.rcv_service_hot_promotion, "field 'rcvServiceHotPromotion'", RecyclerView.class);
		target.rcvServiceCommonPromotion = Utils.findRequiredViewAsType(source, R.id.rcv_service_common_promotion, "field 'rcvServiceCommonPromotion'", RecyclerView.class);
		target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_more_hot_promotion, "method 'onViewClicked'");
		view2131297669 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_more_common_promotion, "method 'onViewClicked'");
		view2131297666 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		HouseServiceIndexMvpActivity target = this.target;
		// A second call throws; clearing target first marks this binding as released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tbTitlebar = null;
		target.banner = null;
		target.mgpMenu = null;
		target.rcvServiceHotPromotion = null;
		target.rcvServiceCommonPromotion = null;
		target.ptrFrame = null;

		// Detaching the listeners stops further clicks from reaching the released activity.
		view2131297669.setOnClickListener(null);
		view2131297669 = null;
		view2131297666.setOnClickListener(null);
		view2131297666 = null;
	}
}
