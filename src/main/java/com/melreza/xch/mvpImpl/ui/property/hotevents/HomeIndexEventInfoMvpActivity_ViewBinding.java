/*
 * Binds the fields of HomeIndexEventInfoMvpActivity to views in its layout. The one-argument
 * constructor uses the window's decor view as the lookup root. Each lookup is required, so a
 * missing id fails while the binding is built. Enroll button clicks go to onViewClicked through a
 * debouncing listener. unbind nulls all eleven bound fields and removes that listener, and a
 * second call throws.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HomeIndexEventInfoMvpActivity_ViewBinding implements Unbinder {

    private HomeIndexEventInfoMvpActivity target;

    /**
     * Kept so that unbind can remove the click listener from the enroll button.
     */
    private View viewBtnEnroll;

    public HomeIndexEventInfoMvpActivity_ViewBinding(HomeIndexEventInfoMvpActivity source) {
        // Looks up views from the activity's whole window, so setContentView must already have
        // run.
        this(source, source.getWindow().getDecorView());
    }


    public HomeIndexEventInfoMvpActivity_ViewBinding(final HomeIndexEventInfoMvpActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tvHotEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_title, "field 'tvHotEventTitle'", TextView.class);
        target.tvHotEventEnrolledTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_enrolled_time, "field 'tvHotEventEnrolledTime'", TextView.class);
        target.tvHotEventTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_time, "field 'tvHotEventTime'", TextView.class);
        target.tvHotEventPrice = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_price, "field 'tvHotEventPrice'", TextView.class);
        target.tvHotEventAddress = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_address, "field 'tvHotEventAddress'", TextView.class);
        target.tvHotEventContent = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_content, "field 'tvHotEventContent'", TextView.class);
        // The enroll button is both assigned to a field and wired to a click method, hence the
        // combined description used in the error message.
        View view = Utils.findRequiredView(source, R.id.btn_enroll, "field 'btnEnroll' and method 'onViewClicked'");
        target.btnEnroll = Utils.castView(view, R.id.btn_enroll, "field 'btnEnroll'", Button.class);
        viewBtnEnroll = view;
        // Debouncing drops rapid repeat taps, so one tap cannot start the enrollment screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rlBarBottom = Utils.findRequiredViewAsType(source, R.id.rl_bar_bottom, "field 'rlBarBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeIndexEventInfoMvpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call hits the exception above.
        this.target = null;

        target.tbTitlebar = null;
        target.ivBanner = null;
        target.tvHotEventTitle = null;
        target.tvHotEventEnrolledTime = null;
        target.tvHotEventTime = null;
        target.tvHotEventPrice = null;
        target.tvHotEventAddress = null;
        target.tvHotEventContent = null;
        target.btnEnroll = null;
        target.tvStatus = null;
        target.rlBarBottom = null;

        // Removing the listener stops a stray click from reaching the activity after the binding
        // has been released.
        viewBtnEnroll.setOnClickListener(null);
        viewBtnEnroll = null;

    }
}
