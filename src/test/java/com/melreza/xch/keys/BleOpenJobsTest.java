package com.melreza.xch.keys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.example.administrator.bluesocket.message.ByteMessage;
import com.example.administrator.bluesocket.message.IMessage;
import com.example.administrator.bluesocket.utils.TypeUtils;
import com.example.administrator.bluetest.fvblue.bluemanager.FVBuleManager;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.guide.SplashMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.menu.OnekeyShortcutActivity;
import com.melreza.xch.service.ShakeService;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.SmartElevatorSettingActivity;
import com.xys.shortcut_lib.ShortcutActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import lock.DoorLock;

/**
 * One-key Bluetooth door opening (home menu, through ShakeService to the lock), shake to open,
 * the one-key shortcut and a shortcut launch of the home page. The lock is the lock
 * stand-in (lock.DoorLock), a BLE device of Robolectric's Bluetooth: the test advertises it to the
 * scan; it checks the key package that the door-key server issued. The door-lock SDK's native
 * protocol is lock.ShadowUnit (see robolectric.properties).
 */
public class BleOpenJobsTest extends BackendTest {

    private static final String LOCK_MAC = "A1:B2:C3:D4:E5:01";

    /** The door-key server's two calls go to the backend's own port (its fixed ports may be taken on this machine). */
    @Before
    public void pointDoorServerAtBackend() {
        String port = backend.baseUrl().substring(backend.baseUrl().lastIndexOf(':'));
        C.QSTappaccesstokenUrl = port + "/api/appaccesstoken";
        C.QSTRemoteUnlockGetDoorsURL = port + "/api/userdoors";
    }

    private Map<String, Object> user;

    private ServiceController<ShakeService> shakeService;

    /** The lock near the phone, at door "1-1-1". */
    private DoorLock lock;

    /** The service leaves the bus (it would answer the next test's events). */
    @After
    public void closeService() {
        // a scroll still running ends first (closing runs the looper until idle, the clock standing)
        Screens.waitFor(() -> true);
        if (shakeService != null) {
            shakeService.destroy();
        }
    }

    /**
     * A signed-in user bound to the door platform (user name "zs" + phone) with usable keys to
     * doors "1-1-1" (the lock near the phone, a common key: the home page shows it) and "1-1-2";
     * the home menu holds the one-key opening.
     */
    private void signInWithKey(String phone) {
        signInWithoutKey(phone);
        Map<String, Object> key = DoorKeysJobsTest.key(user, "1", "3");
        key.put("username", user.get("username"));
        key.put("bluetoothMac", LOCK_MAC.replace(":", ""));
        key.put("facName", "东门");
        key.put("isCommon", "1");
        Map<String, Object> other = DoorKeysJobsTest.key(user, "1", "5");
        other.put("username", user.get("username"));
        other.put("localDirectory", "1-1-2");
        other.put("communitykey", "1-1-2");
        other.put("bluetoothMac", "A1B2C3D4E502");
    }

    private void signInWithoutKey(String phone) {
        user = signIn(phone, "secret");
        backend.table("menus").add(row("housingId", housingId(),
                "menuCode", "YJKM", "menuName", "一键开门", "menuType", "SQFW", "sort", 1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** A user with keys (signInWithKey), the lock near the phone, Bluetooth on, and the home page (home()). */
    private HomepageMvpActivity homeNearTheLock(String phone) {
        signInWithKey(phone);
        lock = new DoorLock(backend, LOCK_MAC, "1-1-1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return home();
    }

    /**
     * The home page as the launcher opens it (its menu and common keys loaded) and the
     * ShakeService it starts once its permission notice is answered (declined: the hardware SDKs
     * stay off).
     */
    private HomepageMvpActivity home() {
        HomepageMvpActivity home = openHome();
        Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY") != null);
        home.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY").getView().findViewById(R.id.btn_deny).performClick();
        Intent started;
        while ((started = shadowOf(home).getNextStartedService()) != null
                && !ShakeService.class.getName().equals(started.getComponent().getClassName())) {
        }
        shakeService = Robolectric.buildService(ShakeService.class, started).create().startCommand(0, 1);
        // the service reads the bound user a second after its start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Screens.waitFor(() -> Screens.texts(home.findViewById(R.id.rcv_menu)).contains("一键开门"));
        // its check of the intercom's number (there is none) says so, a toast the taps' toasts must follow
        Screens.waitFor(() -> ShadowToast.showedToast("没有获取到可视对讲"));
        // the home page keeps the user's common keys on the phone for the Bluetooth opening
        if (backend.find("doorKeys", "personId", user.get("userId")) != null) {
            Screens.waitFor(() -> Screens.texts(home.findViewById(R.id.sv_keycards)).contains("2号楼1单元东门"));
        }
        return home;
    }

    /**
     * A tap on the home menu's item, as a finger gives it; only 50 ms pass after it, since the
     * opening's scan (a second long) must still run when the lock advertises.
     */
    private void tapMenu(HomepageMvpActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.rcv_menu);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (Screens.texts(item).contains(name)) {
                float x = item.getLeft() + item.getWidth() / 2f;
                float y = item.getTop() + item.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /**
     * The lock near the phone advertises itself ("B" + its directory) to the app's scan, once the
     * scan runs (started on a background thread; the main looper runs what is due meanwhile, the
     * clock stands, so the scan's time doesn't run out first).
     */
    private void lockAdvertises() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(adapter).getLeScanCallbacks().isEmpty()) {
            assertTrue("no scan", System.currentTimeMillis() < end);
            for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // the door-lock SDK keeps the adapter of its first start (one for the process on a phone,
        // Robolectric gives each test its own): it is the phone's, on
        shadowOf(FVBuleManager.getInstance().getBluetoothAdapter()).setEnabled(true);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(lock.device, -45, new byte[0]);
    }

    /**
     * The lock advertises (lockAdvertises); the app connects to it, asks it to open and ends the
     * link; the app then says the lock's answer. Meanwhile the lock advertises again while the
     * scan runs, as a lock does: a scan started on a background thread (the home menu's) drops
     * what it finds before it has read the user's keys.
     */
    private void lockIsAskedToOpen(String said) {
        lockAdvertises();
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        List<BluetoothGatt> links = shadowOf(lock.device).getBluetoothGatts();
        int before = links.size();
        Screens.waitFor(() -> {
            if (!adapter.getLeScanCallbacks().isEmpty()) {
                adapter.getSingleLeScanCallback().onLeScan(lock.device, -45, new byte[0]);
            }
            return links.size() > before;
        });
        long connected = SystemClock.uptimeMillis();
        Screens.waitFor(() -> said.equals(ShadowToast.getTextOfLatestToast()) && shadowOf(links.get(before)).isClosed());
        // the lock's answer, not the end of the app's 10 s wait for one
        assertTrue(SystemClock.uptimeMillis() - connected < 10_000);
    }

    @Test
    public void oneKeyOpenFromHomeMenuOpensTheDoor() {
        HomepageMvpActivity home = homeNearTheLock("13800000071");

        tapMenu(home, "一键开门");
        lockIsAskedToOpen("锁已开");
        // only the lock of the matched key; the door-key server's token and the user's key package are kept on the phone
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A1:B2:C3:D4:E5:02")).getBluetoothGatts().isEmpty());
        Map<String, Object> token = backend.find("doorTokens", "userName", "zs13800000071");
        assertEquals(token.get("token"), MmkvSpUtil.getMmkvSp().decodeString("13800000071access_token"));
        assertTrue(MmkvSpUtil.getMmkvSp().decodeString("mHttpKeys").contains("A1B2C3D4E501"));
    }

    /** A nearer device named "B1" ("1" is in the keys' dates and ids, but no key's door): the user's door still opens. */
    @Test
    public void aNearerDeviceOfNoKeyIsNotTakenForTheDoor() {
        HomepageMvpActivity home = homeNearTheLock("13800000079");
        BluetoothDevice stranger = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A1:B2:C3:D4:E5:09");
        shadowOf(stranger).setName("B1");
        tapMenu(home, "一键开门");
        lockAdvertises();
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        Screens.waitFor(() -> {
            adapter.getLeScanCallbacks().forEach(scan -> {
                scan.onLeScan(stranger, -30, new byte[0]);
                scan.onLeScan(lock.device, -45, new byte[0]);
            });
            return "锁已开".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** The phone keeps its key package; one the door-key server has since taken back, the lock refuses. */
    @Test
    public void lockRefusesAKeyPackageNoLongerIssued() {
        HomepageMvpActivity home = homeNearTheLock("13800000076");
        tapMenu(home, "一键开门");
        lockIsAskedToOpen("锁已开");

        backend.table("doorPackages").clear();
        tapMenu(home, "一键开门");
        lockIsAskedToOpen("开锁失败");
    }

    /** Keys the door-key server has since taken back: the phone asks it for them once, not over and over. */
    @Test
    public void takenBackKeysAreAskedForOnce() {
        HomepageMvpActivity home = homeNearTheLock("13800000077");
        backend.select("doorKeys", "personId", user.get("userId")).forEach(key -> key.put("status", "0"));
        tapMenu(home, "一键开门");
        lockAdvertises();
        Screens.waitFor(() -> "[]".equals(MmkvSpUtil.getMmkvSp().decodeString("mHttpKeys")));
        MmkvSpUtil.getMmkvSp().removeKey("mHttpKeys");
        long later = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > later);
        assertTrue(MmkvSpUtil.getMmkvSp().decodeString("mHttpKeys").isEmpty());
    }

    @Test
    public void shakeOpensTheDoorOnceSwitchedOn() {
        homeNearTheLock("13800000072");
        SensorManager sensors = (SensorManager) shakeService.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        SmartElevatorSettingActivity settings = Robolectric.buildActivity(SmartElevatorSettingActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.sw_shake)).performClick();
        assertTrue(((Switch) settings.findViewById(R.id.sw_shake)).isChecked());
        shake(sensors);
        lockIsAskedToOpen("锁已开");
    }

    /** The phone is shaken to and fro. */
    private static void shake(SensorManager sensors) {
        for (int i = 0; i < 12; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(i % 2 == 0 ? new float[]{25f, 25f, 25f} : new float[]{-25f, -25f, -25f})
                    .setTimestamp((i + 1) * 100_000_000L).build());
        }
    }

    /** With a shake elevator chosen, a shake near only that elevator calls it. */
    @Test
    public void shakeCallsTheChosenElevatorWhenOnlyItIsNear() {
        homeNearTheLock("13800000078");
        String mac = "AA:BB:CC:DD:EE:08";
        MmkvSpUtil.getMmkvSp().encode(housingId() + "ELEFLOORSHAKE", mac);
        MmkvSpUtil.getMmkvSp().encode(mac + "PASSWORDSHAKE", "888888");
        MmkvSpUtil.getMmkvSp().encode(mac + "FLOORSHAKE", "15");
        SensorManager sensors = (SensorManager) shakeService.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ((Switch) Robolectric.buildActivity(SmartElevatorSettingActivity.class).setup().get().findViewById(R.id.sw_shake)).performClick();
        shake(sensors);
        BluetoothDevice elevator = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(elevator).setName("XMT8");
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        Screens.waitFor(() -> {
            adapter.getLeScanCallbacks().forEach(scan -> scan.onLeScan(elevator, -40, new byte[0]));
            return ShadowToast.showedToast("已呼梯");
        });
    }

    @Test
    public void oneKeyShortcutIsMadeOnce() {
        signInWithKey("13800000073");
        ShortcutManager launcher = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // a launcher that can't pin shortcuts
        shadowOf(launcher).setIsRequestPinShortcutSupported(false);
        OnekeyShortcutActivity screen = Robolectric.buildActivity(OnekeyShortcutActivity.class).setup().get();
        Switch sw = screen.findViewById(R.id.sw_shortcut);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertEquals("创建快捷方式出现问题,也许您的机器暂时不能支持创建快捷方式", ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.getPinnedShortcuts().isEmpty());
        sw.performClick();
        assertTrue(MmkvSpUtil.getMmkvSp().decodeString("flag_short_cut").isEmpty());

        shadowOf(launcher).setIsRequestPinShortcutSupported(true);
        sw.performClick();
        assertEquals(1, launcher.getPinnedShortcuts().size());
        ShortcutInfo shortcut = launcher.getPinnedShortcuts().get(0);
        assertEquals("一键开门", shortcut.getShortLabel().toString());
        assertEquals("flag_short_cut", MmkvSpUtil.getMmkvSp().decodeString("flag_short_cut"));
        // the shortcut opens the app, marked as a shortcut launch
        ShortcutActivity trampoline = Robolectric.buildActivity(ShortcutActivity.class, shortcut.getIntent()).setup().get();
        Intent launch = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(SplashMvpActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(launch.getStringExtra("ShortCut").isEmpty());
        SplashMvpActivity splash = Robolectric.buildActivity(SplashMvpActivity.class, launch).setup().get();
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(launch.getStringExtra("ShortCut"), shadowOf(splash).getNextStartedActivity().getStringExtra("ShortCut"));

        // the screen shows it on; a shortcut the launcher kept while the setting was lost is not made twice
        assertTrue(((Switch) Robolectric.buildActivity(OnekeyShortcutActivity.class).setup().get().findViewById(R.id.sw_shortcut)).isChecked());
        MmkvSpUtil.getMmkvSp().removeKey("flag_short_cut");
        Robolectric.buildActivity(OnekeyShortcutActivity.class).setup().get().findViewById(R.id.sw_shortcut).performClick();
        assertEquals("一键开门快捷方式已经存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, launcher.getPinnedShortcuts().size());
    }

    @Test
    public void shortcutLaunchOfTheHomePageOpensTheDoor() {
        HomepageMvpActivity home = homeNearTheLock("13800000074");

        // the launcher's shortcut brings the running home page to the front with its mark
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home,
                new Intent(RuntimeEnvironment.getApplication(), HomepageMvpActivity.class).putExtra("ShortCut", "1"));
        lockIsAskedToOpen("锁已开");
    }

    @Test
    public void oneKeyOpenNeedsBluetoothOnAndAKey() {
        signInWithoutKey("13800000075");
        lock = new DoorLock(backend, LOCK_MAC, "1-1-1");
        HomepageMvpActivity home = home();

        tapMenu(home, "一键开门");
        assertEquals("你没有开启蓝牙!\n请手动打开手机蓝牙开关!", ShadowToast.getTextOfLatestToast());
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        tapMenu(home, "一键开门");
        assertEquals("此设备不支持蓝牙！", ShadowToast.getTextOfLatestToast());
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());

        // no key: the scan runs, the lock near the phone is left alone, nothing is said
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowToast.reset();
        tapMenu(home, "一键开门");
        lockAdvertises();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(lock.device).getBluetoothGatts().isEmpty());
        assertNull(backend.find("doorTokens", "userName", "zs13800000075"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A message to or from the lock's SPP link with 10 content bytes (0x0A in its length) is read back whole. */
    @Test
    public void sppMessageOfTenBytesIsReadWhole() throws IOException {
        ByteMessage sent = new ByteMessage();
        sent.setContent(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, "2");
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        sent.writeContent(wire);
        ByteArrayInputStream in = new ByteArrayInputStream(wire.toByteArray());
        IMessage read = TypeUtils.readHeader(in);
        read.parseContent(in);
        assertArrayEquals(sent.getContent(), (byte[]) read.getContent());
    }
}
