/*
 * Menu screen that offers three ways to call an elevator: remote, Bluetooth and QR code. Each one
 * opens its own activity from OnClick. A hidden system-settings button becomes visible only after
 * the title has been tapped and the right title-bar action has been tapped at least ten times.
 * ButterKnife binds the views in onCreate and releases them in onDestroy.
 */
package com.melreza.xch.view.elevator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ElevatorMethodActivity extends BaseActivity implements OnTitleBarListener {
    private static String TAG = "ElevatorMethodActivity";
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.btn_elevator_system_setting)
    Button btnElevatorSystemSetting;

    private Unbinder unbinder;
    /**
     * Counts right title-bar taps for the whole life of the activity; it is never reset.
     */
    private int count;
    /**
     * Set once the title is tapped and never cleared, so the order of title and right taps does
     * not matter.
     */
    private boolean flag;

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags and logs both values. Any exception
     * while reading the info yields false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            Log.e( TAG,String.format("info=%s,flag=%s",info.flags,ApplicationInfo.FLAG_DEBUGGABLE)) ;
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_method);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // ButterKnife注解
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // The settings button is wired here rather than through @OnClick, so OnClick never sees
        // its id.
        btnElevatorSystemSetting.setOnClickListener(v ->
                startActivity(new Intent(ElevatorMethodActivity.this, SettingSystemActivity.class)));

        // 输出构建类型
            KLog.d(TAG,String.format("BUILD_TYPE=%s","release"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife解绑
        unbinder.unbind();
    }

    @OnClick({R.id.ll_elevator_remote, R.id.ll_elevator_bt, R.id.ll_elevator_qrcode})
    public void OnClick(View view) {
        // Ids other than the three listed layouts fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.ll_elevator_remote:
                startActivity(new Intent(ElevatorMethodActivity.this, ElevatorRemoteCallActivity.class));
                break;
            case R.id.ll_elevator_bt:
                startActivity(new Intent(ElevatorMethodActivity.this, ElevatorBTCallActivity.class));
                break;
            case R.id.ll_elevator_qrcode:
                startActivity(new Intent(ElevatorMethodActivity.this, ElevatorQRCodeCallActivity.class));

                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
        flag = true;
    }

    @Override
    public void onRightClick(View v) {
        count++;
        // Example: ten right taps, then one title tap, then one more right tap gives count 11 with
        // flag true, so the button is shown. Ten right taps without any title tap never show it.
        if (count >= 10 && flag) {
            btnElevatorSystemSetting.setVisibility(View.VISIBLE);
        }
    }
}
