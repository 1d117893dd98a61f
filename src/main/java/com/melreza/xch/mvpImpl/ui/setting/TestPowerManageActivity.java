/*
 * Test screen for controlling screen power. Button one asks the user to make
 * ScreenOffAdminReceiver a device admin. Button two locks the screen at once when that admin is
 * active. Button three locks it and, through the handler, wakes it again three seconds later.
 * Button four logs whether an app-op check allows locking. adminReceiver, mPowerManager and
 * policyManager are set in onCreate, so every button path relies on onCreate having run.
 */
package com.melreza.xch.mvpImpl.ui.setting;

import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.setting.TestPowerManageContact;
import com.melreza.xch.mvpImpl.presenter.setting.TestPowerManagePresenter;
import com.melreza.xch.receiver.ScreenOffAdminReceiver;

import java.lang.reflect.Method;

public class TestPowerManageActivity extends LifecycleBaseActivity<TestPowerManageContact.presenter> implements TestPowerManageContact.view {
    private final String TAG = getClass().getSimpleName();
    private ComponentName adminReceiver;
    private PowerManager mPowerManager;
    private DevicePolicyManager policyManager;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Created on the main thread with no looper argument, so messages are handled there. A message
     * whose what is 1 is the delayed wake request posted by checkScreenOffAndDelayOn.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkScreenOn();
            }
        }
    };

    @BindView(R.id.btn_test_1)
    Button btnTest1;
    @BindView(R.id.btn_test_2)
    Button btnTest2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_power_manage);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);
        // The admin request and both isAdminActive checks use this one component, so they all
        // refer to the same receiver.
        adminReceiver = new ComponentName(this, ScreenOffAdminReceiver.class);
        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        policyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
    }


    @OnClick(
            {
                    R.id.btn_test_1, R.id.btn_test_2, R.id.btn_test_3, R.id.btn_test_4
            }
    )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_test_1:
                testDiviceManager();
                break;
            case R.id.btn_test_2:
                checkScreenOff();
                break;
            case R.id.btn_test_3:
                checkScreenOffAndDelayOn();
                break;
            case R.id.btn_test_4:

                // The result is only logged; nothing else depends on it.
                final boolean lockScreenAllowed = isLockScreenAllowed();
                KLog.e(TAG, "lockScreenAllowed " + lockScreenAllowed);

                break;
        }
    }

    private boolean isLockScreenAllowed() {

        // Starts true. It is cleared when the returned mode differs from MODE_ALLOWED, or when the
        // reflective call fails for any reason, such as the method being absent on this platform
        // build.
        Boolean isAllowed = true;
        AppOpsManager appOpsManager = ((AppOpsManager) getSystemService(APP_OPS_SERVICE));
        try {
            // checkOpNoThrow is hidden, so it is reached by reflection
            Method method = appOpsManager.getClass().getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            // The call takes the op code, this process's uid and the package name, and returns the
            // mode as a boxed int.
            int mode = ((Integer) method.invoke(appOpsManager, new Object[]{Integer.valueOf(10021), Integer.valueOf(Process.myUid()), getPackageName()})).intValue();
            if (mode != AppOpsManager.MODE_ALLOWED)
                isAllowed = false;
        } catch (Exception e) {
            KLog.e(TAG, "not support");
            isAllowed = false;
        }
        return isAllowed;
    }


    @Override
    public TestPowerManagePresenter initPresenter() {
        return new TestPowerManagePresenter(this, this);
    }


    private void testDiviceManager() {
        checkAndTurnOnDeviceManager();
    }

    /**
     * Opens the system prompt that lets the user activate adminReceiver as a device admin, with
     * the extra text as the explanation shown there. The request code is 0.
     */
    public void checkAndTurnOnDeviceManager() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "开启后就可以使用锁屏功能了...");

        startActivityForResult(intent, 0);
    }

    public void checkScreenOn() {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. Releasing right
        // after the timed 60000 ms acquire lets the screen follow its usual timeout instead of
        // staying on for a minute. Each call replaces mWakeLock with a new lock.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "tag");
        mWakeLock.acquire(60000);
        mWakeLock.release();
    }

    public void checkScreenOff() {
        // lockNow requires an active admin, so without one the user only gets a toast saying the
        // device-admin permission is missing.
        if (policyManager.isAdminActive(adminReceiver)) {
            policyManager.lockNow();
        } else {
            XToast.show("没有设备管理权限");
        }
    }

    public void checkScreenOffAndDelayOn() {
        if (policyManager.isAdminActive(adminReceiver)) {
            policyManager.lockNow();
            // The delay is 3 * 1000 = 3000 ms, after which the handler calls checkScreenOn to wake
            // the screen.
            handler.sendEmptyMessageDelayed(1, 3 * 1000);
        } else {
            XToast.show("没有设备管理权限");
        }
    }


    @Override
    public Context getContext() {
        // Supplies the activity itself as the Context the view contract asks for.
        return this;
    }

    @Override
    public void errorData(String code, String msg) {

    }
}
