package com.melreza.xch.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.ElevatorMethodActivity;
import com.melreza.xch.view.elevator.SettingElevatorActivity;
import com.melreza.xch.view.elevator.SettingQrCodeActivity;
import com.melreza.xch.view.elevator.SettingSystemActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J44: the installer's settings, reached by the hidden button of the elevator screen. */
public class ElevatorSettingJobsTest extends BackendTest {

    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Title tap, then ten taps on the title bar's right corner show the installer's button. */
    private SettingSystemActivity installerMenu() {
        ElevatorMethodActivity methods = Robolectric.buildActivity(ElevatorMethodActivity.class).setup().get();
        View button = methods.findViewById(R.id.btn_elevator_system_setting);
        assertNotEquals(View.VISIBLE, button.getVisibility());
        ViewGroup bar = methods.findViewById(R.id.tb_titlebar);
        bar.getChildAt(1).performClick();
        for (int i = 0; i < 10; i++) {
            bar.getChildAt(2).performClick();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent next = shadowOf(methods).getNextStartedActivity();
        assertEquals(SettingSystemActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingSystemActivity.class, next).setup().get();
    }

    @Test
    public void installerMakesASettingQrCodeFromANewPassword() {
        signIn("13800000044", "secret");
        SettingSystemActivity menu = installerMenu();
        menu.findViewById(R.id.btn_qrcode).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingQrCodeActivity.class.getName(), next.getComponent().getClassName());
        SettingQrCodeActivity qr = Robolectric.buildActivity(SettingQrCodeActivity.class, next).setup().get();
        TextView password = qr.findViewById(R.id.tv_password);
        assertEquals("12 34 56 78 90 12", password.getText().toString());

        qr.findViewById(R.id.btn_random_pwd).performClick();
        String fresh = password.getText().toString();
        assertTrue(fresh, fresh.matches("(\\d\\d ){5}\\d\\d"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) qr.findViewById(R.id.et_elevator_floor)).setText("5");
        qr.findViewById(R.id.btn_set_qrcode_pwd).performClick();
        assertTrue(((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(fresh, MmkvSpUtil.getMmkvSp().decodeObj("", String.class));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        qr.findViewById(R.id.btn_add_floor).performClick();
        assertEquals("6", ((TextView) qr.findViewById(R.id.et_elevator_floor)).getText().toString());
    }

    /** The Bluetooth branch keeps what the installer registers; no controller answers the stand-in. */
    @Test
    public void installerRegistrationIsKeptThoughNoControllerAnswers() {
        signIn("13800000144", "secret");
        SettingSystemActivity menu = installerMenu();
        menu.findViewById(R.id.btn_bt).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingElevatorActivity.class.getName(), next.getComponent().getClassName());
        SettingElevatorActivity bt = Robolectric.buildActivity(SettingElevatorActivity.class, next).setup().get();
        ((TextView) bt.findViewById(R.id.tv_register_floor)).setText("9");
        bt.findViewById(R.id.tv_sync_register_elevator).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("12 34 56 78 90 12", MmkvSpUtil.getMmkvSp().decodeString("DEFAULT_ELEVATOR_CARDtvPassword"));
        assertEquals("9", MmkvSpUtil.getMmkvSp().decodeString("DEFAULT_ELEVATOR_CARDetFloors"));
        assertTrue(((TextView) bt.findViewById(R.id.tv_scan_elevator)).getText().toString().contains("连接失败"));
    }
}
