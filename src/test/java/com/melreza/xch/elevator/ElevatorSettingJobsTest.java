/*
 * Exercises the elevator installer screens, the key row's elevator pass and the automatic elevator
 * call through Robolectric, against the backend rows that BackendTest serves. Each test signs in
 * or seeds backend tables, then builds every next screen from the intent that the previous screen
 * queued, so extras pass along as they would in the app. Asynchronous answers are awaited with
 * Screens.waitFor. Idling the main looper between clicks runs work the last click posted before
 * the next click lands. installerMenu and passDialog are shared walks, from the elevator screen or
 * from the house tab, to the screen under test.
 */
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
import com.melreza.xch.Screens;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.ElevatorMethodActivity;
import com.melreza.xch.view.elevator.SettingElevatorActivity;
import com.melreza.xch.view.elevator.SettingQrCodeActivity;
import com.melreza.xch.view.elevator.SettingSystemActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The installer's settings, reached by the hidden button of the elevator screen. */
public class ElevatorSettingJobsTest extends BackendTest {

    /**
     * Draining the main looper after each test runs whatever the test's clicks posted before the
     * next test starts, instead of letting it spill over.
     */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Title tap, then ten taps on the title bar's right corner show the installer's button. */
    private SettingSystemActivity installerMenu() {
        // The installer button must start out not visible, which proves that the taps below are
        // what reveal it.
        ElevatorMethodActivity methods = ElevatorJobsTest.elevatorScreen();
        View button = methods.findViewById(R.id.btn_elevator_system_setting);
        assertNotEquals(View.VISIBLE, button.getVisibility());
        ViewGroup bar = methods.findViewById(R.id.tb_titlebar);
        // Child indices 1 and 2 stand for the title and the right corner, so a change in the title
        // bar's child order would send these clicks to other views.
        bar.getChildAt(1).performClick();
        // Exactly ten corner clicks; the visibility check after the loop proves this count
        // suffices, not that fewer would fail.
        for (int i = 0; i < 10; i++) {
            bar.getChildAt(2).performClick();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Robolectric does not start activities itself; the intent the button queued is taken and
        // built into the real activity, so its extras reach SettingSystemActivity.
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
        String first = password.getText().toString();   // no fixed password: a random one from the start
        // The format is six two-digit groups joined by single spaces, for example "07 31 88 02 45
        // 19", 17 characters; the second test rules out that one fixed value.
        assertTrue(first, first.matches("(\\d\\d ){5}\\d\\d") && !first.equals("12 34 56 78 90 12"));

        // A regenerated password must keep the same six-group format.
        qr.findViewById(R.id.btn_random_pwd).performClick();
        String fresh = password.getText().toString();
        assertTrue(fresh, fresh.matches("(\\d\\d ){5}\\d\\d"));
        // Idling before the next click lets the previous click's posted work finish first.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) qr.findViewById(R.id.et_elevator_floor)).setText("5");
        // With floor "5" entered, setting the password must leave a bitmap drawn in the QR image
        // view.
        qr.findViewById(R.id.btn_set_qrcode_pwd).performClick();
        assertTrue(((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(fresh, MmkvSpUtil.getMmkvSp().decodeString(""));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Plus on a numeric floor adds one: "5" becomes "6".
        qr.findViewById(R.id.btn_add_floor).performClick();
        assertEquals("6", ((TextView) qr.findViewById(R.id.et_elevator_floor)).getText().toString());
    }

    /** The floor's plus and minus leave a floor that is no number as it is. */
    @Test
    public void floorButtonsLeaveAFloorThatIsNoNumber() {
        // Built with no intent and no sign-in, the QR screen still starts; its floor field begins
        // empty, and plus must leave it empty rather than write a number.
        SettingQrCodeActivity qr = Robolectric.buildActivity(SettingQrCodeActivity.class).setup().get();
        TextView floor = qr.findViewById(R.id.et_elevator_floor);
        qr.findViewById(R.id.btn_add_floor).performClick();
        assertEquals("", floor.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A floor that doesn't parse as a number, here "五", must come through the minus button
        // unchanged.
        floor.setText("五");
        qr.findViewById(R.id.btn_reduce_floor).performClick();
        assertEquals("五", floor.getText().toString());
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
        // Registering stores the shown password and the floor field under the two MMKV keys
        // asserted below, and they stay stored even though the connection attempt fails, as
        // tv_scan_elevator reports.
        bt.findViewById(R.id.tv_sync_register_elevator).performClick();
        // Idling lets the save and the failure text reach the views before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String shown = ((TextView) bt.findViewById(R.id.tv_password)).getText().toString();
        assertNotEquals("12 34 56 78 90 12", shown);   // a random password, no fixed default
        assertEquals(shown, MmkvSpUtil.getMmkvSp().decodeString("DEFAULT_ELEVATOR_CARDtvPassword"));
        assertEquals("9", MmkvSpUtil.getMmkvSp().decodeString("DEFAULT_ELEVATOR_CARDetFloors"));
        assertTrue(((TextView) bt.findViewById(R.id.tv_scan_elevator)).getText().toString().contains("连接失败"));
    }

    /** A key's elevator QR pass (the key row of the house tab) is made from the house's elevator and shared through an uploaded image. */
    @Test
    public void elevatorPassIsMadeAndSharedByUpload() {
        java.util.Map<String, Object> user = signIn("13800000039", "secret");
        java.util.Map<String, Object> key = com.melreza.xch.keys.DoorKeysJobsTest.key(user, "1", "12");
        key.put("homeaddr", "3栋2单元1201");
        key.put("existUnitElevator", true);
        // The house's elevator row; its qrcodeValidTimeInterval of 5 is what the dialog renders as
        // the five-minute validity text asserted below.
        java.util.Map<String, Object> elevator = row("houseId", key.get("houseId"), "elevatorCode", 39, "elevatorPassword", "A1B2C3D4E5F6",
                "qrcodeValidTimeInterval", 5, "qrcodeValidTimes", 3, "endFloors", java.util.Arrays.asList(1, 12));
        backend.table("houseElevators").add(elevator);
        com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity home = openHome();
        com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment keys =
                tab(home, "房屋", com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment.class);
        View dialog = passDialog(keys);
        // The QR image is drawn only after the elevator info has come back, so it is awaited
        // rather than read at once.
        Screens.waitFor(() -> ((ImageView) dialog.findViewById(R.id.iv_elvt_qrcode)).getDrawable() != null);
        assertEquals("二维码有效期5分钟", Screens.texts(dialog.findViewById(R.id.tv_time_desc)).trim());

        // Sharing uploads the pass image first; the share board appears only after that, so when
        // the wait ends the uploaded row exists.
        dialog.findViewById(R.id.iv_share_wechat).performClick();
        // the pass is uploaded, then the share board offers WeChat
        Screens.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("WEIXIN"));
        // Reading row 0 assumes that this upload is the only row in elevatorQrcodes.
        java.util.Map<String, Object> pass = backend.table("elevatorQrcodes").get(0);
        assertEquals("3栋2单元1201", pass.get("elevatorAddress"));
        assertTrue(((byte[]) pass.get("image")).length > 0);
    }

    /** A house whose elevator is not set up gives no pass; sharing says so instead of closing the app. */
    @Test
    public void elevatorPassOfAHouseWithoutElevatorIsNotShared() {
        java.util.Map<String, Object> user = signIn("13800000139", "secret");
        // The key claims a unit elevator, but no houseElevators row is seeded, so the pass dialog
        // opens with nothing to build a QR from.
        com.melreza.xch.keys.DoorKeysJobsTest.key(user, "1", "13").put("existUnitElevator", true);
        com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment keys =
                tab(openHome(), "房屋", com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment.class);
        View dialog = passDialog(keys);
        // The wait ends once no showing dialog still carries the "获取梯控信息" loading text, so the
        // share tap below meets the answered state and not a pending fetch.
        Screens.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && Screens.texts(d.getWindow().getDecorView()).contains("获取梯控信息")));   // the elevator info answered

        dialog.findViewById(R.id.iv_share_wechat).performClick();
        // Instead of uploading, the share tap must end in the QR-failure toast.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("二维码生成失败,无法分享"));
        assertEquals(null, backend.find("elevatorQrcodes", "elevatorAddress", "2号楼1单元1301"));
    }

    /** The automatic call picks a card, a permitted floor and its cast, then looks for the controller, which no stand-in answers. */
    @Test
    public void automaticCallLooksForTheControllerOfTheChosenFloor() {
        java.util.Map<String, Object> user = signIn("13800000046", "secret");
        ElevatorJobsTest.card(user, "46", "Y", "1", "7");
        java.util.Map<String, Object> controller = row("electricControlId", "CTRL-46", "electricMac", "AA:BB:CC:DD:EE:46",
                "electricNumber", "E-46");
        backend.table("elevators").add(controller);
        // The cast maps actual floor 7 to controller floor 9 on CTRL-46, the controller the chosen
        // floor's call then looks for.
        java.util.Map<String, Object> cast = row("electricControlId", "CTRL-46", "actualFloor", "7", "eleFloor", "9");
        backend.table("floorCasts").add(cast);

        com.melreza.xch.mvpImpl.ui.mine.TestLabActivity lab =
                Robolectric.buildActivity(com.melreza.xch.mvpImpl.ui.mine.TestLabActivity.class).setup().get();
        // The test lab screen's button queues the intent that builds the automatic-call settings
        // screen.
        lab.findViewById(R.id.btn_auto_elevator).performClick();
        Intent next = shadowOf(lab).getNextStartedActivity();
        com.melreza.xch.view.mine.SettingAutoElevatorActivity auto =
                Robolectric.buildActivity(com.melreza.xch.view.mine.SettingAutoElevatorActivity.class, next).setup().get();
        android.support.v7.widget.RecyclerView cards = auto.findViewById(R.id.rcv_elevators);
        // The single seeded card must become the adapter's only item, and the empty-content view
        // must stay gone.
        Screens.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, auto.findViewById(R.id.ll_no_content).getVisibility());
        // A RecyclerView in Robolectric lays out no children by itself; measuring and laying it
        // out at 1000 by 2000 creates the row that getChildAt(0) returns for the tap.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 2000);
        tap(cards, cards.getChildAt(0));
        Screens.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1楼"));
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(sheet).contains("1楼"));
        java.util.ArrayList<View> seventh = new java.util.ArrayList<>();
        // The floor entry is found by its text "7楼" and clicked; the controller search it starts
        // ends in the no-device toast, since no device answers the scan.
        sheet.findViewsWithText(seventh, "7楼", View.FIND_VIEWS_WITH_TEXT);
        seventh.get(0).performClick();
        Screens.waitFor(() -> "未扫描到电梯设备".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The only key row's elevator-pass button opens the pass dialog; its view. */
    private View passDialog(com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment keys) {
        android.support.v7.widget.RecyclerView list = keys.getView().findViewById(R.id.rcv_keys);
        // isShown holds only when the button and all its ancestors are visible, so the tap waits
        // until the row is actually on screen.
        Screens.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_elvt_qrcode).isShown());
        tap(list, list.getChildAt(0).findViewById(R.id.tv_elvt_qrcode));
        // A non-null view means the dialog fragment has created its layout, so the views looked up
        // in it exist.
        Screens.waitFor(() -> keys.getFragmentManager().findFragmentByTag("generateElvtQrCode") != null
                && ((android.support.v4.app.DialogFragment) keys.getFragmentManager().findFragmentByTag("generateElvtQrCode")).getView() != null);
        return ((android.support.v4.app.DialogFragment) keys.getFragmentManager().findFragmentByTag("generateElvtQrCode")).getView();
    }
}
