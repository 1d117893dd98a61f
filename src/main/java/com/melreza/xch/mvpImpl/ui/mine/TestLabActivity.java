/*
 * Shows two buttons that open SettingAutoElevatorActivity and SmartElevatorSettingActivity, but
 * only when a bound user id is cached. onCreate inflates the layout, binds the views, reads the id
 * once and then wires the title bar. Without an id, both click handlers send the user to
 * authentication instead of opening their screen.
 */
package com.melreza.xch.mvpImpl.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.TestLabContact;
import com.melreza.xch.mvpImpl.presenter.mine.TestLabPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.ToAuthHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.elevator.SmartElevatorSettingActivity;
import com.melreza.xch.view.mine.SettingAutoElevatorActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class TestLabActivity extends LifecycleBaseActivity<TestLabContact.presenter> implements TestLabContact.view, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    private Unbinder unbinder;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_lab);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // initData runs before any click can arrive, so userId is set by then; userId is assigned
        // nowhere else, so this instance never sees a later change to the cached id.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound title bar and both click listeners; the Unbinder throws if this runs a
        // second time.
        unbinder.unbind();
    }

    @Override
    public TestLabContact.presenter initPresenter() {
        return new TestLabPresenter(this, this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
    }

    /**
     * One handler serves both buttons; any other id reaches the default case and does nothing.
     */
    @OnClick({R.id.btn_auto_elevator, R.id.btn_shake_elevator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_auto_elevator:
                toAutoElevator();
                break;
            case R.id.btn_shake_elevator:
                toShakeSetting();
                break;
            default:
                break;
        }
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        // Only warns here; the redirect to authentication happens on click.
        if (StringUtils.isEmpty(userId)) {
            XToast.show("您还没有认证!");
        }
    }

    //自动呼梯页面
    private void toAutoElevator() {
        // Same guard as toShakeSetting: an empty id goes to authentication and returns before the
        // Intent is built.
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(this);
            return;
        }
        Intent intent = new Intent(this, SettingAutoElevatorActivity.class);
        startActivity(intent);
    }

    //摇一摇设置页面
    private void toShakeSetting() {
        if (StringUtils.isEmpty(userId)) {
            ToAuthHelper.getInstance().toAuth(this);
            return;
        }
        Intent intent = new Intent(this, SmartElevatorSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onTitleClick(View v) {
    }

    /**
     * The title bar's back action; title and right clicks do nothing.
     */
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void errorData(String errorCode, String errorMsg) {

    }

}
