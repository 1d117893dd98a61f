/*
 * Binds a TestLabActivity's title bar field and routes taps on its two buttons to onViewClicked
 * through debouncing listeners. unbind() clears the field and both listeners once, and throws on a
 * second call.
 */
package com.melreza.xch.mvpImpl.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class TestLabActivity_ViewBinding implements Unbinder {
    private TestLabActivity target;

    /**
     * Kept only so that unbind() can remove the listeners; the activity has no field for these
     * buttons.
     */
    private View view2131296390;
    private View view2131296473;

    public TestLabActivity_ViewBinding(TestLabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestLabActivity_ViewBinding(final TestLabActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks tb_titlebar or it is not a MainTitleBar, so binding must come
        // after setContentView.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        view = Utils.findRequiredView(source, R.id.btn_auto_elevator, "method 'onViewClicked'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_shake_elevator, "method 'onViewClicked'");
        view2131296473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TestLabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing is what makes a repeated unbind() throw.
        this.target = null;

        target.tbTitlebar = null;

        // Removing the listeners drops their captured reference to the activity.
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
    }
}
