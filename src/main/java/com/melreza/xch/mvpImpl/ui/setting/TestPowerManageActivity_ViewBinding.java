/*
 * Connects a TestPowerManageActivity to its four test buttons. Each button is found by id and
 * given a debouncing click listener that forwards to onViewClicked; only buttons one and two are
 * also stored in activity fields. unbind may run once: it nulls those two fields and removes all
 * four listeners.
 */
package com.melreza.xch.mvpImpl.ui.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class TestPowerManageActivity_ViewBinding implements Unbinder {
  private TestPowerManageActivity target;

  private View btnTest1View;

  private View btnTest2View;

  private View btnTest3View;

  private View btnTest4View;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole content the activity has
   * set. setContentView must therefore run before binding, as it does in onCreate.
   */
  public TestPowerManageActivity_ViewBinding(TestPowerManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestPowerManageActivity_ViewBinding(final TestPowerManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_test_1, "field 'btnTest1' and method 'onViewClicked'");
    target.btnTest1 = Utils.castView(view, R.id.btn_test_1, "field 'btnTest1'", Button.class);
    btnTest1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_2, "field 'btnTest2' and method 'onViewClicked'");
    target.btnTest2 = Utils.castView(view, R.id.btn_test_2, "field 'btnTest2'", Button.class);
    btnTest2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Buttons three and four have no field in the activity, so their views are held here only so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_test_3, "method 'onViewClicked'");
    btnTest3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_4, "method 'onViewClicked'");
    btnTest4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestPowerManageActivity target = this.target;
    // A second unbind sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTest1 = null;
    target.btnTest2 = null;

    btnTest1View.setOnClickListener(null);
    btnTest1View = null;
    btnTest2View.setOnClickListener(null);
    btnTest2View = null;
    btnTest3View.setOnClickListener(null);
    btnTest3View = null;
    btnTest4View.setOnClickListener(null);
    btnTest4View = null;
  }
}
