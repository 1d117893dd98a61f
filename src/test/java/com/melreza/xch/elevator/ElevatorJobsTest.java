/*
 * Tests the elevator features against the BackendServer: remote, Bluetooth and QR calls, choosing
 * the default card, shake-to-call defaults, and refreshing cards. Cards are seeded as rows of the
 * server's elevatorCards table. Each call screen is reached through the home page's menu entry and
 * the method screen. Results are checked on three sides: what the screens show, what the server's
 * tables hold, and what the app keeps in MMKV under keys such as DEFAULT_ELEVATOR_CARD plus the
 * housing id. Timing is handled with Screens.waitFor polls and main-looper idles.
 */
package com.melreza.xch.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.ElevatorChooseActivity;
import com.melreza.xch.view.elevator.ElevatorMethodActivity;
import com.melreza.xch.view.elevator.ElevatorRemoteCallActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The remote elevator call from the card screen, and the default card. */
public class ElevatorJobsTest extends BackendTest {

    /** The user's elevator card for building "building", unit 2, on the controller "CTRL-" + building. */
    static Map<String, Object> card(Map<String, Object> user, String building, String remark, String... floors) {
        // The card gets a fresh id, controller "CTRL-" plus the building, period "1", unit "2" and
        // name "1号梯", so the remote screen joins them; building "3", for example, gives
        // "1期3号楼2单元1号梯". The floors list is stored as the same object, so changing it later
        // changes what the server holds.
        Map<String, Object> card = row("electricCardId", server.BackendServer.newId(), "electricControlId", "CTRL-" + building,
                "unitId", "U1", "electricName", "1号梯", "periods", "1", "facilitiesCode", building, "facilitiesUnitCode", "2",
                "personId", user.get("userId"), "housingId", housingId(), "remark", remark, "floors", Arrays.asList(floors));
        backend.table("elevatorCards").add(card);
        return card;
    }

    /** The home page as the launcher opens it, its menu "智能梯控" tapped: the elevator screen it opens. */
    static ElevatorMethodActivity elevatorScreen() {
        // The ZNCT menu row is added only when no menu exists yet for this housing id, so repeated
        // calls in one test add no duplicates.
        if (backend.table("menus").stream().noneMatch(m -> housingId().equals(m.get("housingId")))) {
            backend.table("menus").add(row("housingId", housingId(), "menuCode", "ZNCT", "menuName", "智能梯控", "menuType", "SQFW", "sort", 1));
        }
        HomepageMvpActivity home = openHome();
        RecyclerView menu = home.findViewById(R.id.rcv_menu);
        Screens.waitFor(() -> Screens.texts(menu).contains("智能梯控"));
        tap(menu, Screens.withText(menu, "智能梯控"));
        Intent method;
        // The home page may start other activities first, so started intents are taken one by one
        // until the method screen's appears. If it never does, a null intent ends the loop with a
        // NullPointerException.
        do {
            method = shadowOf(home).getNextStartedActivity();
        } while (!ElevatorMethodActivity.class.getName().equals(method.getComponent().getClassName()));
        // The method screen is built from the intent the home page sent, so it receives that
        // intent's extras.
        return Robolectric.buildActivity(ElevatorMethodActivity.class, method).setup().get();
    }

    /** The elevator screen's chosen way, opened. */
    private static <T extends android.app.Activity> T elevatorMethod(int way, Class<T> type) {
        // Each call opens a fresh home page, so a test that opens two call screens runs the home
        // page's start-up twice.
        ElevatorMethodActivity methods = elevatorScreen();
        methods.findViewById(way).performClick();
        Intent next = shadowOf(methods).getNextStartedActivity();
        // Fails at once if the chosen way opens a different activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Opens the floor field's popup, waits until it is showing, then clicks the row at the given
     * position. Rows follow the card's floors list: for floors 1, 5, 12, row 0 picks "1" and row 2
     * picks "12".
     */
    private void pickFloor(android.app.Activity screen, int floorView, int row) {
        screen.findViewById(floorView).performClick();
        Screens.waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ElevatorJobs.clickRow(popup.getContentView().findViewById(R.id.rcv_select_address_pop), row);
        shadowOf(android.os.Looper.getMainLooper()).idle();   // ButterKnife's click debouncer re-arms
    }

    /** Lets ButterKnife's click debouncer re-arm (it posts to the main looper) before the next test. */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void remoteCallTakesMeToMyFloorAndIsRecorded() {
        Map<String, Object> user = signIn("13800000041", "secret");
        card(user, "3", "Y", "1", "5", "12");
        ElevatorRemoteCallActivity screen = elevatorMethod(R.id.ll_elevator_remote, ElevatorRemoteCallActivity.class);
        // The default card box becomes visible only after the cards arrive from the server.
        Screens.waitFor(() -> screen.findViewById(R.id.rl_default_elevator).getVisibility() == View.VISIBLE);
        assertEquals("1期3号楼2单元1号梯", Screens.texts(screen.findViewById(R.id.tv_default_elevator_name)).trim());

        pickFloor(screen, R.id.tv_start_floor, 0);
        pickFloor(screen, R.id.tv_end_floor, 2);
        screen.findViewById(R.id.tv_call_elevator).performClick();
        RecyclerView records = screen.findViewById(R.id.rcv_call_record);
        Screens.waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_call_record).getVisibility());
        // View type 0 is passed directly instead of asking the adapter for the row's type.
        RecyclerView.ViewHolder row = records.getAdapter().createViewHolder(records, 0);
        records.getAdapter().bindViewHolder(row, 0);
        assertTrue(Screens.texts(row.itemView).contains("1F到12F"));
        // The server keeps the call under the person's id, with the picked start and end floors
        // and the card's controller id.
        Map<String, Object> call = backend.find("elevatorCalls", "personId", user.get("userId"));
        assertEquals("1", call.get("electricStartFloor"));
        assertEquals("12", call.get("electricEndFloor"));
        assertEquals("CTRL-3", call.get("electricControlId"));

        // deleting the records empties the list, here and on the server
        screen.findViewById(R.id.iv_delete_record).performClick();
        Screens.waitFor(() -> screen.findViewById(R.id.ll_call_record).getVisibility() == View.GONE);
        assertEquals(null, backend.find("elevatorCalls", "personId", user.get("userId")));
    }

    @Test
    public void choosingACardMakesItTheDefault() {
        Map<String, Object> user = signIn("13800000043", "secret");
        // The first card starts as the default ("Y") and the second does not ("N"). Choosing row 1
        // must swap these remarks on the server rows and keep the second card in MMKV.
        Map<String, Object> first = card(user, "3", "Y", "1", "5");
        Map<String, Object> second = card(user, "7", "N", "1", "9");
        ElevatorRemoteCallActivity remote = elevatorMethod(R.id.ll_elevator_remote, ElevatorRemoteCallActivity.class);
        Screens.waitFor(() -> remote.findViewById(R.id.rl_default_elevator).getVisibility() == View.VISIBLE);

        remote.findViewById(R.id.tv_change_elevator).performClick();
        Intent next = shadowOf(remote).getNextStartedActivity();
        assertEquals(ElevatorChooseActivity.class.getName(), next.getComponent().getClassName());
        ElevatorChooseActivity choose = Robolectric.buildActivity(ElevatorChooseActivity.class, next).setup().get();
        RecyclerView cards = choose.findViewById(R.id.rcv_elevator_cards);
        Screens.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        // Row 1 is the second card, so the stored default's controller must become CTRL-7.
        ElevatorJobs.clickRow(cards, 1);
        Screens.waitFor(choose::isFinishing);
        assertEquals("Y", second.get("remark"));
        assertEquals("N", first.get("remark"));
        QueryElevatorCardResponse.ElevatorCardBean stored = MmkvSpUtil.getMmkvSp()
                .decodeObj("DEFAULT_ELEVATOR_CARD" + housingId(), QueryElevatorCardResponse.ElevatorCardBean.class);
        assertEquals("CTRL-7", stored.getElectricControlId());
    }

    @Test
    public void noCardShowsNoneAndAFloorWithoutRightIsRefused() {
        Map<String, Object> user = signIn("13800000044", "secret");
        ElevatorRemoteCallActivity empty = elevatorMethod(R.id.ll_elevator_remote, ElevatorRemoteCallActivity.class);
        // With no card, the screen shows no change to wait on, so the test waits half a second of
        // wall-clock time before checking the blank view.
        long end = System.currentTimeMillis() + 500;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_blank_elevator).getVisibility());

        // The card is added after the first screen was opened, so a second screen is built to load
        // it.
        Map<String, Object> card = card(user, "3", "Y", "1", "5");
        ElevatorRemoteCallActivity screen = elevatorMethod(R.id.ll_elevator_remote, ElevatorRemoteCallActivity.class);
        // each home page's check of the intercom's number (there is none) ends in a message; wait for
        // both too, so that neither can come in after the refusal below
        Screens.waitFor(() -> screen.findViewById(R.id.rl_default_elevator).getVisibility() == View.VISIBLE
                && ShadowToast.shownToastCount() >= 2);
        // Picks floors 1 and 5. Floor 5 is then replaced by 6 in the card's list, so the call must
        // be refused and nothing recorded.
        pickFloor(screen, R.id.tv_start_floor, 0);
        pickFloor(screen, R.id.tv_end_floor, 1);
        ((List<String>) card.get("floors")).set(1, "6");   // the right to floor 5 withdrawn meanwhile
        screen.findViewById(R.id.tv_call_elevator).performClick();
        Screens.waitFor(() -> "没有该楼层的权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, backend.find("elevatorCalls", "personId", user.get("userId")));
    }

    /** The Bluetooth call casts the floor, finds the controller, records the call and sends the controller its open command. */
    @Test
    public void bluetoothCallFindsTheControllerAndRecordsTheCall() {
        Map<String, Object> user = signIn("13800000040", "secret");
        card(user, "5", "Y", "1", "8");
        // The controller row ties CTRL-5 to a MAC, password and number, and the cast row maps
        // actual floor "1" to controller floor "3".
        Map<String, Object> controller = row("electricControlId", "CTRL-5", "electricMac", "AA:BB:CC:DD:EE:05",
                "electricPassword", "123456", "electricNumber", "E-5", "housingId", housingId());
        backend.table("elevators").add(controller);
        Map<String, Object> cast = row("electricControlId", "CTRL-5", "actualFloor", "1", "eleFloor", "3");
        backend.table("floorCasts").add(cast);

        com.melreza.xch.view.elevator.ElevatorBTCallActivity screen =
                elevatorMethod(R.id.ll_elevator_bt, com.melreza.xch.view.elevator.ElevatorBTCallActivity.class);
        // The wait ends once the default card is kept in MMKV, which shows the screen has loaded
        // the card before the call button is used.
        Screens.waitFor(() -> MmkvSpUtil.getMmkvSp().decodeObj("DEFAULT_ELEVATOR_CARD" + housingId(),
                QueryElevatorCardResponse.ElevatorCardBean.class) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_call_elevator).performClick();
        Screens.waitFor(() -> backend.find("elevatorCalls", "electricNumber", "E-5") != null);
        Map<String, Object> call = backend.find("elevatorCalls", "electricNumber", "E-5");
        assertEquals(user.get("userId"), call.get("personId"));
        assertEquals("1", call.get("electricEndFloor"));
        assertEquals("CTRL-5", call.get("electricControlId"));
        // The cast floor "3" is kept under the controller's MAC followed by FLOOR.
        assertEquals("3", MmkvSpUtil.getMmkvSp().decodeString("AA:BB:CC:DD:EE:05FLOOR"));

        // the controller near the phone answers the scan: the app connects and writes it the open
        // command for the cast floor with the controller's password
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:05");
        shadowOf(device).setName("XMT-5");
        // Hands a scan result straight to the single scan callback the shadow adapter holds, with
        // signal -60 and an empty record, after naming the device XMT-5.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
        // The expected text is the uppercased result of this library call with "00", the cast
        // floor "3", the controller password and an empty string. It is compared as UTF-8 with
        // what BluetoothClient recorded for that MAC.
        String open = com.inuker.bluetooth.library.base.a.b("00", "3", "123456", "").toUpperCase();
        Screens.waitFor(() -> open.equals(new String(com.inuker.bluetooth.library.BluetoothClient.received("AA:BB:CC:DD:EE:05"),
                java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** The QR call shows a code for the chosen floor and records the call. */
    @Test
    public void qrCallShowsACodeForMyFloor() {
        Map<String, Object> user = signIn("13800000042", "secret");
        card(user, "6", "Y", "1", "8");
        Map<String, Object> controller = row("electricControlId", "CTRL-6", "electricPassword", "654321", "electricNumber", "E-6");
        backend.table("elevators").add(controller);
        // Actual floor "8" is cast to controller floor "10". The QR intent must carry end floor
        // "8", and the code screen must show "前往 8F".
        Map<String, Object> cast = row("electricControlId", "CTRL-6", "actualFloor", "8", "eleFloor", "10");
        backend.table("floorCasts").add(cast);

        com.melreza.xch.view.elevator.ElevatorQRCodeCallActivity screen =
                elevatorMethod(R.id.ll_elevator_qrcode, com.melreza.xch.view.elevator.ElevatorQRCodeCallActivity.class);
        Screens.waitFor(() -> MmkvSpUtil.getMmkvSp().decodeObj("DEFAULT_ELEVATOR_CARD" + housingId(),
                QueryElevatorCardResponse.ElevatorCardBean.class) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // For floors 1 and 8, row 1 is "8".
        pickFloor(screen, R.id.tv_end_floor, 1);
        screen.findViewById(R.id.tv_call_elevator).performClick();
        Intent qr = shadowOf(screen).getNextStartedActivity();
        assertEquals("8", qr.getStringExtra("endFloor"));
        com.melreza.xch.view.elevator.ElevatorQRcodeActivity code =
                Robolectric.buildActivity(com.melreza.xch.view.elevator.ElevatorQRcodeActivity.class, qr).setup().get();
        Screens.waitFor(() -> backend.find("elevatorCalls", "electricNumber", "E-6") != null);
        assertTrue(((android.widget.ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        assertTrue(Screens.texts(code.getWindow().getDecorView()).contains("前往 8F"));
        assertEquals("8", backend.find("elevatorCalls", "electricNumber", "E-6").get("electricEndFloor"));
    }

    /** The QR call tapped before a destination is chosen opens no code and keeps the screen. */
    @Test
    public void qrCallWithoutADestinationOpensNothing() {
        Map<String, Object> user = signIn("13800000142", "secret");
        card(user, "6", "Y", "1", "8");
        com.melreza.xch.view.elevator.ElevatorQRCodeCallActivity screen =
                elevatorMethod(R.id.ll_elevator_qrcode, com.melreza.xch.view.elevator.ElevatorQRCodeCallActivity.class);
        Screens.waitFor(() -> screen.findViewById(R.id.rl_default_elevator).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_call_elevator).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }

    /** Shake-to-call needs its switch on; then a card and a floor are kept as its defaults. */
    @Test
    public void shakeToCallKeepsTheChosenCardAndFloor() {
        Map<String, Object> user = signIn("13800000045", "secret");
        card(user, "8", "Y", "1", "15");
        Map<String, Object> controller = row("electricControlId", "CTRL-8", "electricMac", "AA:BB:CC:DD:EE:08",
                "electricPassword", "888888", "electricNumber", "E-8");
        backend.table("elevators").add(controller);
        com.melreza.xch.mvpImpl.ui.mine.TestLabActivity lab =
                Robolectric.buildActivity(com.melreza.xch.mvpImpl.ui.mine.TestLabActivity.class).setup().get();
        // The shake settings are reached through TestLabActivity's button rather than the home
        // page menu.
        lab.findViewById(R.id.btn_shake_elevator).performClick();
        Intent next = shadowOf(lab).getNextStartedActivity();
        com.melreza.xch.view.elevator.SmartElevatorSettingActivity setting =
                Robolectric.buildActivity(com.melreza.xch.view.elevator.SmartElevatorSettingActivity.class, next).setup().get();
        RecyclerView cards = setting.findViewById(R.id.rcv_elevator_cards);
        Screens.waitFor(() -> cards.getChildCount() > 0);

        // With the switch off, tapping a card only shows the switch message.
        cards.getChildAt(0).performClick();
        assertEquals("请首先打开右上角摇一摇呼梯开关", ShadowToast.getTextOfLatestToast());

        ((android.widget.CompoundButton) setting.findViewById(R.id.sw_shake)).setChecked(true);
        // Checking the switch must store "flag_shake" under the same key at once, and the next
        // card tap then asks for a floor and opens the floor popup.
        assertEquals("flag_shake", MmkvSpUtil.getMmkvSp().decodeString("flag_shake"));
        cards.getChildAt(0).performClick();
        assertEquals("请选择摇一摇默认楼层", ShadowToast.getTextOfLatestToast());
        // the floors (they open the popup) and the card's controller, asked for by the same tap and
        // kept without showing anything
        Screens.waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && org.robolectric.util.ReflectionHelpers.getField(setting, "mElevatorDetail") != null);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // For floors 1 and 15, row 1 is "15". Saving keeps the floor and password under the
        // controller's MAC followed by FLOORSHAKE and PASSWORDSHAKE, and the card under
        // default_shake_elevator.
        ElevatorJobs.clickRow(popup.getContentView().findViewById(R.id.rcv_select_address_pop), 1);
        assertEquals("已保存摇一摇呼梯默认楼层信息", ShadowToast.getTextOfLatestToast());
        assertEquals("15", MmkvSpUtil.getMmkvSp().decodeString("AA:BB:CC:DD:EE:08FLOORSHAKE"));
        assertEquals("888888", MmkvSpUtil.getMmkvSp().decodeString("AA:BB:CC:DD:EE:08PASSWORDSHAKE"));
        assertEquals("CTRL-8", MmkvSpUtil.getMmkvSp().decodeObj("default_shake_elevator",
                QueryElevatorCardResponse.ElevatorCardBean.class).getElectricControlId());
    }

    /** A card whose controller is not set up keeps no shake floor; picking one tells so instead of closing the app. */
    @Test
    public void shakeFloorOfACardWithoutControllerIsNotKept() {
        Map<String, Object> user = signIn("13800000145", "secret");
        card(user, "18", "Y", "1", "15");
        // The switch flag is stored before the screen opens, so the switch is checked when the
        // cards load. No elevators row exists for CTRL-18, so the card has no controller.
        MmkvSpUtil.getMmkvSp().encodeObj("flag_shake", "flag_shake");
        com.melreza.xch.mvpImpl.ui.mine.TestLabActivity lab =
                Robolectric.buildActivity(com.melreza.xch.mvpImpl.ui.mine.TestLabActivity.class).setup().get();
        lab.findViewById(R.id.btn_shake_elevator).performClick();
        com.melreza.xch.view.elevator.SmartElevatorSettingActivity setting = Robolectric.buildActivity(
                com.melreza.xch.view.elevator.SmartElevatorSettingActivity.class, shadowOf(lab).getNextStartedActivity()).setup().get();
        RecyclerView cards = setting.findViewById(R.id.rcv_elevator_cards);
        Screens.waitFor(() -> cards.getChildCount() > 0 && ((android.widget.CompoundButton) setting.findViewById(R.id.sw_shake)).isChecked());
        cards.getChildAt(0).performClick();
        Screens.waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ElevatorJobs.clickRow(popup.getContentView().findViewById(R.id.rcv_select_address_pop), 1);
        // Without controller data, the floor pick shows the retry message and no floor list is
        // kept under default_shake_elevatoretFloors.
        assertEquals("电梯信息获取中,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", MmkvSpUtil.getMmkvSp().decodeString("default_shake_elevatoretFloors"));
    }

    /** The card screen's refresh is refused while the person holds no card of the community, then shows the card given meanwhile. */
    @Test
    public void refreshingCardsNeedsACardOfTheCommunity() {
        Map<String, Object> user = signIn("13800000047", "secret");
        ElevatorRemoteCallActivity screen = elevatorMethod(R.id.ll_elevator_remote, ElevatorRemoteCallActivity.class);
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it, so that it can't come in after the refusal below
        Screens.waitFor(() -> ShadowToast.showedToast("没有获取到可视对讲"));
        // With no card of the community, the refresh must be refused with the no-card message.
        screen.findViewById(R.id.btn_refresh_elevator_card).performClick();
        Screens.waitFor(() -> "暂无电梯卡".equals(ShadowToast.getTextOfLatestToast()));

        card(user, "9", "Y", "1", "9");
        // Runs posted work, including ButterKnife's debouncer re-arming, before the button is
        // tapped a second time.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_refresh_elevator_card).performClick();
        Screens.waitFor(() -> screen.findViewById(R.id.rl_default_elevator).getVisibility() == View.VISIBLE);
        // Building "9" gives the name "1期9号楼2单元1号梯".
        assertEquals("1期9号楼2单元1号梯", Screens.texts(screen.findViewById(R.id.tv_default_elevator_name)).trim());
    }
}
