/*
 * Binds ServiceOrderActivity's annotated fields to its layout views and sends debounced order
 * button taps to onViewClicked. The constructor needs the layout to be set already. unbind clears
 * every binding and may be called only once.
 */
package com.melreza.xch.view.homepage.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ServiceOrderActivity_ViewBinding implements Unbinder {
  private ServiceOrderActivity target;

  private View btnOrder;

  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target) {
    // The lookups search the decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceOrderActivity_ViewBinding(final ServiceOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes this throw with the field named in the
    // message.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_good_unit, "field 'tvGoodUnit'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    btnOrder = view;
    // A repeated tap that arrives before the first has been handled is dropped, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceOrderActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvGoodName = null;
    target.tvGoodUnit = null;
    target.tvGoodPrice = null;
    target.tvAddress = null;
    target.tvTotal = null;

    // Detaching the listener releases the anonymous listener that holds target.
    btnOrder.setOnClickListener(null);
    btnOrder = null;
  }
}
