/*
 * Connects a SettingMvpActivity to its layout. The constructor looks up four views, stores them in
 * the activity's fields, and attaches a debouncing click listener to thirteen views that all
 * forward to the activity's single onViewClicked(View). Two of the clicked views are also stored
 * as fields. The other eleven are kept only here, so their listeners can be removed later.
 * unbind() reverses all of this once, clearing the activity's fields and each listener, and a
 * second call throws. Every lookup is required and fails with an exception when the id is absent,
 * so binding has to happen after the activity's content view is set.
 */
package com.melreza.xch.mvpImpl.ui.mine;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class SettingMvpActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(), then set to null, which is how unbind() detects a repeated call.
     */
    private SettingMvpActivity target;

    /**
     * Each of these keeps one clicked view so that unbind() can clear its listener; the click-only
     * views are reachable from nowhere else.
     */
    private View view2131296400;
    private View view2131296476;
    private View view2131297753;
    private View view2131297722;
    private View view2131297250;
    private View view2131297243;
    private View view2131297521;
    private View view2131297465;
    private View view2131297721;
    private View view2131297812;
    private View view2131297578;
    private View view2131297555;
    private View view2131296426;

    /**
     * Uses the window's decor view as the search root, so the whole activity hierarchy is
     * searched.
     */
    public SettingMvpActivity_ViewBinding(SettingMvpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls back into it.
     */
    public SettingMvpActivity_ViewBinding(final SettingMvpActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, raises an exception whose message includes the
        // quoted field description.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        // Looked up once as a plain View, then cast for the activity's field, and also kept in
        // view2131296400 for the listener cleanup.
        view = Utils.findRequiredView(source, R.id.btn_choose_url, "field 'btnChooseUrl' and method 'onViewClicked'");
        target.btnChooseUrl = Utils.castView(view, R.id.btn_choose_url, "field 'btnChooseUrl'", FloatingActionButton.class);
        view2131296400 = view;
        // DebouncingOnClickListener ignores a further tap arriving before its posted re-enable
        // runs, whether on this view or another debounced one, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
        target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", FloatingActionButton.class);
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored only, with no listener, so it has no entry in the listener cleanup in unbind().
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // From here on the views only get listeners; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.tv_reauth, "method 'onViewClicked'");
        view2131297753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_info, "method 'onViewClicked'");
        view2131297722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
        view2131297250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        view2131297243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'onViewClicked'");
        view2131297521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_aboutus, "method 'onViewClicked'");
        view2131297465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_permission, "method 'onViewClicked'");
        view2131297721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_special_permission, "method 'onViewClicked'");
        view2131297812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dnd_permission, "method 'onViewClicked'");
        view2131297578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
        view2131297555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // onViewClicked receives every one of the thirteen views, so it has to branch on the view
        // id to know which one was tapped.
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        view2131296426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling the field before any clearing makes a second
        // unbind() fail fast instead of clearing twice.
        SettingMvpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references so that it no longer holds the view tree after
        // unbinding.
        target.tbTitlebar = null;
        target.btnChooseUrl = null;
        target.btnTest = null;
        target.tvVersion = null;

        // Removing each listener breaks the view-to-activity link that the captured target
        // creates; every view field was set in the constructor, so none is null here.
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131297753.setOnClickListener(null);
        view2131297753 = null;
        view2131297722.setOnClickListener(null);
        view2131297722 = null;
        view2131297250.setOnClickListener(null);
        view2131297250 = null;
        view2131297243.setOnClickListener(null);
        view2131297243 = null;
        view2131297521.setOnClickListener(null);
        view2131297521 = null;
        view2131297465.setOnClickListener(null);
        view2131297465 = null;
        view2131297721.setOnClickListener(null);
        view2131297721 = null;
        view2131297812.setOnClickListener(null);
        view2131297812 = null;
        view2131297578.setOnClickListener(null);
        view2131297578 = null;
        view2131297555.setOnClickListener(null);
        view2131297555 = null;
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
    }
}
