/*
 * Links the address form activity's annotated fields and click handler to the views in its layout,
 * and later undoes that link. The constructor looks up each required view by id under the given
 * root, which by default is the window's decor view, and assigns it to the matching activity
 * field. It then routes clicks on the area row and the save button to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package com.melreza.xch.view.common;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class AddEditUserAddrActivity_ViewBinding implements Unbinder {
    private AddEditUserAddrActivity target;

    public AddEditUserAddrActivity_ViewBinding(AddEditUserAddrActivity target) {
        // This form searches the whole window, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AddEditUserAddrActivity_ViewBinding(AddEditUserAddrActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error naming the field when the id is absent or the
        // view has a different type, so layout ids and field types must match.
        target.tbTitlebar = Utils.findRequiredViewAsType(source,
                R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.etInputName = Utils.findRequiredViewAsType(source,
                R.id.et_input_name, "field 'etInputName'", EditText.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source,
                R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etInputAddress = Utils.findRequiredViewAsType(source,
                R.id.et_input_address, "field 'etInputAddress'", EditText.class);
        target.tvSelectedArea = Utils.findRequiredViewAsType(source,
                R.id.tv_selected_area, "field 'tvSelectedArea'", TextView.class);
        target.swIsDefault = Utils.findRequiredViewAsType(source,
                R.id.sw_is_default, "field 'swIsDefault'", Switch.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_choose_area, "method 'onViewClicked'");
        // Kept so unbind can detach its listener later.
        chooseAreaView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
        // on save calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_addr, "method 'onViewClicked'");
        saveAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    private View chooseAreaView;

    private View saveAddrView;

    @Override
    public void unbind() {
        AddEditUserAddrActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tbTitlebar = null;
        target.etInputName = null;
        target.etInputPhone = null;
        target.etInputAddress = null;
        target.tvSelectedArea = null;
        target.swIsDefault = null;
        // Listeners are removed so these views stop holding a reference to the activity.
        chooseAreaView.setOnClickListener(null);
        chooseAreaView = null;
        saveAddrView.setOnClickListener(null);
        saveAddrView = null;
    }
}
