/*
 * Screen for entering a house to add, with tappable fields for community, set, building, unit and
 * house number, plus a confirm button. onCreate inflates the layout, binds the views through
 * ButterKnife and hooks up the title bar. All six taps arrive at onViewClicked, which acts only on
 * the confirm button. The Unbinder kept from binding is released in onDestroy.
 */
package com.melreza.xch.view.property.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HouseAddActivity extends BaseActivity implements HouseAddView,
        OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_house_no)
    TextView tvHouseNo;

    /**
     * Kept from onCreate so that onDestroy can release the view fields and click listeners;
     * unbinding a second time throws.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up every annotated id and
        // fails when one is absent.
        setContentView(R.layout.activity_payment_house_add);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        // Runs after binding because tbTitlebar is null until ButterKnife fills it.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @OnClick({R.id.tv_community, R.id.tv_set, R.id.tv_building, R.id.tv_unit,
              R.id.tv_house_no, R.id.btn_confirm_add})
    public void onViewClicked(View view) {
        // The five text fields are routed here too, but only btn_confirm_add has a case, so their
        // taps fall through with no effect.
        switch (view.getId()) {
            case R.id.btn_confirm_add:      //添加
                add();
                break;
        }
    }

    private void add() {

    }
}
