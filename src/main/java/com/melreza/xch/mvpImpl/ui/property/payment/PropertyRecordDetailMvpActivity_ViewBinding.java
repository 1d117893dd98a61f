/*
 * Binds the detail screen's title bar and five text views by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it finds the views only after
 * setContentView has placed the layout, which the activity does before calling ButterKnife.bind.
 * The two-argument constructor searches any given root view. Each lookup throws if the id is
 * absent or the view has another type.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PropertyRecordDetailMvpActivity_ViewBinding implements Unbinder {
  private PropertyRecordDetailMvpActivity target;

  public PropertyRecordDetailMvpActivity_ViewBinding(PropertyRecordDetailMvpActivity target) {
    // The decor view is the top of the window, so every view from the content layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyRecordDetailMvpActivity_ViewBinding(PropertyRecordDetailMvpActivity target,
      View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
    target.tvPaymentNo = Utils.findRequiredViewAsType(source, R.id.tv_payment_no, "field 'tvPaymentNo'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyRecordDetailMvpActivity target = this.target;
    // Allows one unbind per binding; a second call throws, and the activity calls it once, in
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvPaymentStatus = null;
    target.tvPaymentNo = null;
    target.tvPaymentTime = null;
    target.tvPaymentMethod = null;
    target.tvPaymentAmount = null;
  }
}
