/*
 * Menu screen whose three buttons open SettingElevatorActivity or SettingQrCodeActivity, or show a
 * short help toast. All three buttons go to one OnClick switch that is wired up by the binding
 * class, and the left title-bar button closes the screen.
 */
package com.melreza.xch.view.elevator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class SettingSystemActivity extends BaseActivity implements OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_help_text)
    TextView tvHelpText;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_elevator);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Runs after setContentView so the views exist; the title-bar listener below needs
        // tbTitlebar bound.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it is called twice, so it belongs only here.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_bt, R.id.btn_qrcode, R.id.btn_help})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bt:
                // Each branch starts a new activity without finishing this one, so Back returns
                // here.
                startActivity(new Intent(this, SettingElevatorActivity.class));
                break;

            case R.id.btn_qrcode:
                startActivity(new Intent(this, SettingQrCodeActivity.class));
                break;

            case R.id.btn_help:
                Toast.makeText(this, "请使用帮助文档", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
