package com.melreza.xch.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.inuker.bluetooth.library.BluetoothClient;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.keys.DoorKeysJobsTest;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.view.elevator.ElevatorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.BackendServer;

/** The remote elevator call from a key row of the house tab, and the one-shot Bluetooth elevator command. */
public class ElevatorKeyJobsTest extends BackendTest {

    /** A usable unit-door key (DoorKeysJobsTest.key) of its own house in a unit with an elevator. */
    private Map<String, Object> key(Map<String, Object> user, String unitId) {
        Map<String, Object> key = DoorKeysJobsTest.key(user, "1", "3");
        key.put("houseId", BackendServer.newId());
        key.put("unitId", unitId);
        key.put("existUnitElevator", true);
        return key;
    }

    /** The home page's house tab, its first page the keys, as the bottom bar opens it; waits for the one key row. */
    private HouseKeysNewMvpFragment keysTab() {
        HouseKeysNewMvpFragment tab = tab(openHome(), "房屋", HouseKeysNewMvpFragment.class);
        Screens.waitFor(() -> list(tab).getChildCount() == 1 && list(tab).getChildAt(0).findViewById(R.id.tv_elvt_1) != null);
        return tab;
    }

    private RecyclerView list(HouseKeysNewMvpFragment tab) {
        return tab.getView().findViewById(R.id.rcv_keys);
    }

    /** A finger's tap on a view of the first row (BackendTest.tap, which waits out the double-tap time). */
    private void tapRow(HouseKeysNewMvpFragment tab, int viewId) {
        tap(list(tab), list(tab).getChildAt(0).findViewById(viewId));
    }

    private View dialog(HouseKeysNewMvpFragment tab, String tag) {
        Screens.waitFor(() -> tab.getFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) tab.getFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) tab.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    private Map<String, Object> unitElevator(String unitId, String name, int code) {
        Map<String, Object> elevator = row("id", BackendServer.newId(), "unitId", unitId, "elevatorName", name,
                "elevatorCode", code);
        backend.table("unitElevators").add(elevator);
        return elevator;
    }

    @Test
    public void keyRowCallsTheElevatorToMyFloor() {
        Map<String, Object> user = signIn("13800000138", "secret");
        Map<String, Object> key = key(user, "U-1");
        Map<String, Object> elevator = row("houseId", key.get("houseId"), "elevatorCode", "EL-38");
        backend.table("houseElevators").add(elevator);
        HouseKeysNewMvpFragment tab = keysTab();

        tapRow(tab, R.id.tv_elvt_home);
        View confirm = dialog(tab, "remoteCallElvt");
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it too, so that it can't come in after the call's
        Screens.waitFor(() -> confirm.findViewById(R.id.btn_confirm).isEnabled() && ShadowToast.showedToast("没有获取到可视对讲"));
        assertEquals("呼叫电梯到您家所在楼层？", Screens.texts(confirm.findViewById(R.id.tv_msg)).trim());
        confirm.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> "远程呼梯成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> call = backend.find("elevatorCalls", "houseId", key.get("houseId"));
        assertEquals("A2", call.get("callType"));
        assertEquals("EL-38", call.get("electricControlId"));
    }

    /** A house without an elevator: the dialog says so and offers no call. */
    @Test
    public void keyRowOfAHouseWithoutElevatorCallsNothing() {
        Map<String, Object> user = signIn("13800000438", "secret");
        Map<String, Object> key = key(user, "U-4");
        HouseKeysNewMvpFragment tab = keysTab();

        tapRow(tab, R.id.tv_elvt_home);
        View confirm = dialog(tab, "remoteCallElvt");
        Screens.waitFor(() -> Screens.texts(confirm.findViewById(R.id.tv_msg)).contains("该房屋暂无可呼叫的电梯"));
        assertFalse(confirm.findViewById(R.id.btn_confirm).isEnabled());
        assertNull(backend.find("elevatorCalls", "houseId", key.get("houseId")));
    }

    @Test
    public void lockedUnitCallsTheChosenElevatorToTheLobby() {
        Map<String, Object> user = signIn("13800000238", "secret");
        Map<String, Object> locked = row("housingId", housingId());
        backend.table("lockedHousings").add(locked);
        Map<String, Object> key = key(user, "U-2");
        unitElevator("U-2", "1号梯", 201);
        unitElevator("U-2", "2号梯", 202);
        HouseKeysNewMvpFragment tab = keysTab();

        tapRow(tab, R.id.tv_elvt_1);
        View lock = dialog(tab, "remoteCallLockElvt");
        LinearLayout elevators = lock.findViewById(R.id.ll_elevators);
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it too, so that it can't come in after the call's
        Screens.waitFor(() -> elevators.getChildCount() == 2 && ShadowToast.showedToast("没有获取到可视对讲"));
        assertEquals("2号梯", ((CheckBox) elevators.getChildAt(1)).getText().toString());
        ((CheckBox) elevators.getChildAt(1)).setChecked(true);
        lock.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> "远程呼梯成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> call = backend.find("elevatorCalls", "houseId", key.get("houseId"));
        assertEquals("A4", call.get("callType"));
        assertEquals(202, call.get("electricControlId"));
        assertEquals(user.get("userId"), call.get("personId"));
        assertEquals(1, backend.table("elevatorCalls").stream().filter(c -> key.get("houseId").equals(c.get("houseId"))).count());
    }

    /** A locked unit's dialog: nothing ticked is refused, and a unit without elevators says so. */
    @Test
    public void lockDialogNeedsAnElevator() {
        Map<String, Object> user = signIn("13800000338", "secret");
        Map<String, Object> locked = row("housingId", housingId());
        backend.table("lockedHousings").add(locked);
        key(user, "U-3");
        unitElevator("U-3", "1号梯", 301);
        unitElevator("U-3", "2号梯", 302);
        HouseKeysNewMvpFragment tab = keysTab();

        tapRow(tab, R.id.tv_elvt_home);
        View lock = dialog(tab, "remoteCallLockElvt");
        Screens.waitFor(() -> ((LinearLayout) lock.findViewById(R.id.ll_elevators)).getChildCount() == 2);
        lock.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择要呼叫的电梯", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.table("elevatorCalls").stream().noneMatch(c -> user.get("userId").equals(c.get("personId"))));
        lock.findViewById(R.id.btn_cancel).performClick();
        Screens.waitFor(() -> true);

        backend.table("unitElevators").removeIf(e -> "U-3".equals(e.get("unitId")));
        tapRow(tab, R.id.tv_elvt_1);
        View empty = dialog(tab, "remoteCallLockElvt");
        Screens.waitFor(() -> Screens.texts(empty.findViewById(R.id.tv_msg)).contains("该单元暂无可呼叫的电梯"));
    }

    /** Started as ShakeService starts it, the elevator service finds the controller, connects and sends its open command. */
    @Test
    public void elevatorServiceSendsTheOpenCommandToTheController() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice controller = adapter.getRemoteDevice("C0:FF:EE:00:00:38");
        shadowOf(controller).setName("XMT-1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElevatorService.class);
        intent.putExtra("mac", "C0:FF:EE:00:00:38");
        intent.putExtra("flag", "open");
        intent.putExtra("password", "12 34");
        intent.putExtra("floor", "5");
        Robolectric.buildService(ElevatorService.class, intent).create().startCommand(0, 1);
        // another device answers the scan too; the controller is the one with the given address
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice("C0:FF:EE:00:00:99"), -70, new byte[0]);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(controller, -60, new byte[0]);

        // the controller's open command: door type "00", floors "1 <floor>", the password without spaces
        String packet = com.inuker.bluetooth.library.base.a.b("00", "1 5", "1234", "").toUpperCase();
        Screens.waitFor(() -> new String(BluetoothClient.received("C0:FF:EE:00:00:38"), StandardCharsets.UTF_8).endsWith("\n"));
        assertEquals(packet, new String(BluetoothClient.received("C0:FF:EE:00:00:38"), StandardCharsets.UTF_8));
        assertEquals(0, BluetoothClient.received("C0:FF:EE:00:00:99").length);
    }
}
