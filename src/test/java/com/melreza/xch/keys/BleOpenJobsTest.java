package com.melreza.xch.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.service.ShakeService;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * J25 one-key Bluetooth door opening (home menu, through ShakeService to the lock), B1 shake to
 * open, J35 the one-key shortcut, B7 a shortcut launch. The lock is a BLE device of Robolectric's
 * Bluetooth: the test advertises it to the scan and answers its connection.
 * The door-lock SDK's native library is absent: its JNI class runs instrumented, so loading the
 * library does nothing and its native calls give nothing.
 */
@Config(instrumentedPackages = "com.example.administrator.blejni")
public class BleOpenJobsTest extends BackendTest {

    private static final String LOCK_MAC = "A1:B2:C3:D4:E5:01";

    /** The door-key server's two fixed ports on the same backend. */
    @BeforeClass
    public static void listenOnDoorServerPorts() throws Exception {
        backend.listen(9700);
        backend.listen(21664);
    }

    private Map<String, Object> user;

    /** A signed-in user bound to the door platform (user name "zs01") with a usable key to door "1-1-1". */
    private void signInWithKey(String phone) {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        user = signIn(phone, "secret");
        Map<String, Object> bound = new HashMap<>();
        bound.put("uuid", user.get("userId"));
        bound.put("name", user.get("name"));
        bound.put("username", "zs" + phone);
        bound.put("telephone", phone);
        MmkvSpUtil.getMmkvSp().encode(AppBoundPersonResponse.TAG, new com.google.gson.Gson().toJson(bound));
        Map<String, Object> key = DoorKeysJobsTest.key(user, "1", "3");
        key.put("username", "zs" + phone);
        key.put("communitykey", "1-1-1");
        key.put("bluetoothMac", LOCK_MAC.replace(":", ""));
        Map<String, Object> other = DoorKeysJobsTest.key(user, "1", "5");
        other.put("username", "zs" + phone);
        other.put("localDirectory", "1-1-2");
        other.put("communitykey", "1-1-2");
        other.put("bluetoothMac", "A1B2C3D4E502");
        backend.table("menus").add(row("housingId", key.get("housingId"), "menuCode", "YJKM", "menuName", "一键开门", "menuType", "SQFW", "sort", 1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /**
     * The home page (its menu and door keys loaded) and the ShakeService it starts once its
     * permission notice is answered (declined: the hardware SDKs stay off).
     */
    private HomepageMvpActivity home(Intent intent) {
        HomepageMvpActivity home = Robolectric.buildActivity(HomepageMvpActivity.class, intent).setup().get();
        Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY") != null);
        home.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY").getView().findViewById(R.id.btn_deny).performClick();
        Intent started;
        while ((started = shadowOf(home).getNextStartedService()) != null
                && !ShakeService.class.getName().equals(started.getComponent().getClassName())) {
        }
        Robolectric.buildService(ShakeService.class, started).create().startCommand(0, 1);
        // the service reads the bound user a second after its start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Screens.waitFor(() -> Screens.texts(home.findViewById(R.id.rcv_menu)).contains("一键开门"));
        // the keys tab keeps the user's keys on the phone for the Bluetooth opening
        HouseKeysNewMvpFragment keys = DoorKeysJobsTest.keysTab();
        Screens.waitFor(() -> ((RecyclerView) keys.getView().findViewById(R.id.rcv_keys)).getAdapter().getItemCount() == 2);
        return home;
    }

    private void tapMenu(HomepageMvpActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.rcv_menu);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.texts(grid.getChildAt(i)).contains(name)) {
                DoorKeysJobsTest.tap(grid, grid.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** The lock near the phone advertises itself to the scan ("B" + its directory); returns it. */
    private BluetoothDevice lockAdvertises() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Screens.waitFor(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        BluetoothDevice lock = adapter.getRemoteDevice(LOCK_MAC);
        shadowOf(lock).setName("B1-1-1");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(lock, -45, new byte[0]);
        return lock;
    }

    /** The app connects to the lock of the matched key; the lock drops the link, the app says so. */
    private void lockIsAskedToOpen(BluetoothDevice lock) {
        Screens.waitFor(() -> !shadowOf(lock).getBluetoothGatts().isEmpty());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A1:B2:C3:D4:E5:02")).getBluetoothGatts().isEmpty());
        shadowOf(lock).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        Screens.waitFor(() -> "开锁失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void oneKeyOpenFromHomeMenuReachesTheLockOfTheMatchedKey() {
        signInWithKey("13800000071");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        HomepageMvpActivity home = home(null);

        tapMenu(home, "一键开门");
        BluetoothDevice lock = lockAdvertises();
        lockIsAskedToOpen(lock);
        assertEquals(1, backend.table("doorTokens").size());
        assertTrue(MmkvSpUtil.getMmkvSp().decodeString("13800000071access_token").contains((String) backend.table("doorTokens").get(0).get("token")));
        assertTrue(MmkvSpUtil.getMmkvSp().decodeString("mHttpKeys").contains("A1B2C3D4E501"));
    }
}
