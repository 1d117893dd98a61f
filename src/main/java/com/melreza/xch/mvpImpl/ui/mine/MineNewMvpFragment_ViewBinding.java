/*
 * Binds six view fields of a MineNewMvpFragment to views found by id under a root view, and later
 * clears them. The constructor looks up each required view and casts it to the field's type, and
 * the quoted field name goes into the error if a view is missing or of the wrong type. Unbind then
 * runs once per binding, nulling every field it set.
 */
package com.melreza.xch.mvpImpl.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class MineNewMvpFragment_ViewBinding implements Unbinder {
    private MineNewMvpFragment target;

    public MineNewMvpFragment_ViewBinding(MineNewMvpFragment target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvMemberLv = Utils.findRequiredViewAsType(source, R.id.tv_member_lv, "field 'tvMemberLv'", TextView.class);
        target.llMenuService = Utils.findRequiredViewAsType(source, R.id.ll_menu_service, "field 'llMenuService'", LinearLayout.class);
        target.rcvService = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcvService'", RecyclerView.class);
        target.rcvAboutApp = Utils.findRequiredViewAsType(source, R.id.rcv_about_app, "field 'rcvAboutApp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineNewMvpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields makes any later unbind call fail with the
        // exception above instead of nulling twice.
        this.target = null;

        target.tbTitlebar = null;
        target.tvUsername = null;
        target.tvMemberLv = null;
        target.llMenuService = null;
        target.rcvService = null;
        target.rcvAboutApp = null;
    }
}
