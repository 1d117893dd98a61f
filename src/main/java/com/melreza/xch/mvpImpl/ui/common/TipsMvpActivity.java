/*
 * Shows a fixed tips screen inside a title bar and gives two ways out. The back button opens
 * HomepageMvpActivity, and the title bar's left action finishes this activity. View fields are
 * bound in onCreate and released in onDestroy.
 */
package com.melreza.xch.mvpImpl.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.common.TipsContact;
import com.melreza.xch.mvpImpl.presenter.common.TipsPresenter;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class TipsMvpActivity extends LifecycleBaseActivity<TipsContact.presenter>
        implements TipsContact.view, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.btn_back)
    Button btn_back;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Binding must come after setContentView, because the binder looks views up in the
        // window's decor view. Before this line tbTitlebar is still null.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back){
            toHomePage();
        }
    }

    private void toHomePage() {
        Intent intent = new Intent(this, HomepageMvpActivity.class);
        // If HomepageMvpActivity is already in the task, CLEAR_TOP finishes every activity above
        // it, this one included, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound fields and the button listener. It throws if called twice, so it
        // must run exactly once per bind.
        unbinder.unbind();
    }

    @Override
    public TipsContact.presenter initPresenter() {
        return new TipsPresenter(this, this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void errorData(String msg, String errorCode) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
