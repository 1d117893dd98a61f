package com.melreza.xch.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.parking.HouseParkingNewMvpFragment;
import com.melreza.xch.view.carlock.CarLockActivity;
import com.lanvatec.locksdk.csr.BtSmartService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import device.ParkingLock;

/** My parking spaces and a space's lock. */
public class ParkingJobsTest extends BackendTest {

    private Map<String, Object> lot(Map<String, Object> user, String code, String license, String mac) {
        Map<String, Object> lot = row("personId", user.get("userId"), "housingId", housingId(), "parkingName", "东门停车场",
                "carPosCode", code, "license", license, "enableTime", "2026-01-01", "overTime", "2027-01-01", "mac", mac,
                "offLineKey", mac == null ? null : "K1234567", "carPosLockCode", mac == null ? null : "SN-" + code);
        backend.table("parkingLots").add(lot);
        return lot;
    }

    /** The house tab's "我的车位" page of the home page, its spaces listed. */
    private RecyclerView parkingPage(HomepageMvpActivity home, String shown) {
        tab(home, "房屋", HouseParkingNewMvpFragment.class);
        Screens.withText(home.findViewById(R.id.tablayout), "我的车位").performClick();
        HouseParkingNewMvpFragment page = tab(home, "房屋", HouseParkingNewMvpFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rcv_parking_lots);
        Screens.waitFor(() -> Screens.texts(list).contains(shown));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home page opened on its own start is passed over
        }
        return list;
    }

    @Test
    public void mySpaceOpensItsLockWhichIsLoweredAndRaised() {
        Map<String, Object> user = signIn("13800000047", "secret");
        lot(user, "A-101", "京A12345,京B54321", "6472D8C72EDA");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ParkingLock lock = new ParkingLock("64:72:D8:C7:2E:DA", "K1234567", true, 3);
        serviceBinds(BtSmartService.class);
        HomepageMvpActivity home = openHome();
        RecyclerView list = parkingPage(home, "A-101");
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it, so that it can't come in after the lock's
        Screens.waitFor(() -> ShadowToast.showedToast("没有获取到可视对讲"));
        String shown = Screens.texts(list);
        assertTrue(shown.contains("东门停车场"));
        assertTrue(shown.contains("京A12345") && shown.contains("京B54321"));
        assertTrue(shown.contains("2026-01-01 至 2027-01-01"));

        tap(list, list.getChildAt(0));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CarLockActivity.class.getName(), next.getComponent().getClassName());
        CarLockActivity screen = Robolectric.buildActivity(CarLockActivity.class, next).setup().get();
        // the lock advertises, the screen finds it, connects with the space's offline key and shows its state
        lockAnswers(screen, lock::advertise, "点击降锁");
        assertEquals("SN-A-101", ((TextView) screen.findViewById(R.id.tv_main_lockName)).getText().toString());
        assertEquals("成功：升起状态,电量:3", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.iv_main_lockBattery).getVisibility());

        lockAnswers(screen, screen.findViewById(R.id.iv_main_operate)::performClick, "点击升起地锁");
        assertEquals("成功：降下状态,电量:3", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isRaised());

        lockAnswers(screen, screen.findViewById(R.id.iv_main_operate)::performClick, "点击降锁");
        assertEquals("成功：升起状态,电量:3", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isRaised());
    }

    /** A lock screen closed before its lock came in range stops looking for it: the lock near later finds no screen. */
    @Test
    public void closedLockScreenNoLongerLooksForItsLock() {
        Map<String, Object> user = signIn("13800000147", "secret");
        lot(user, "A-102", "京A22222", "6472D8C72EDB");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        HomepageMvpActivity home = openHome();
        RecyclerView list = parkingPage(home, "A-102");
        tap(list, list.getChildAt(0));
        Robolectric.buildActivity(CarLockActivity.class, shadowOf(home).getNextStartedActivity()).setup().pause().stop().destroy();
        new ParkingLock("64:72:D8:C7:2E:DB", "K1234567", true, 3).advertise();
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }

    /**
     * Does what makes the lock screen talk to the lock, then waits until the screen shows the
     * lock's state and has drawn the buzzer icon anew (the buzzer is read after each operation).
     */
    private static void lockAnswers(CarLockActivity screen, Runnable action, String state) {
        shadowOf(android.os.Looper.getMainLooper()).idle();   // ButterKnife's click debouncer re-arms
        android.widget.ImageView ring = screen.findViewById(R.id.iv_ring);
        android.graphics.drawable.Drawable before = ring.getDrawable();
        action.run();
        Screens.waitFor(() -> state.contentEquals(((TextView) screen.findViewById(R.id.tv_main_lockState)).getText())
                && ring.getDrawable() != before);
    }

    @Test
    public void noSpaceShowsNoneAndASpaceWithoutLockSaysSo() {
        Map<String, Object> user = signIn("13800000048", "secret");
        HomepageMvpActivity empty = openHome();
        parkingPage(empty, "当前没有车位");

        lot(user, "B-202", "京C11111", null);
        HomepageMvpActivity home = openHome();
        RecyclerView list = parkingPage(home, "B-202");
        // each home page's check of the intercom's number (there is none) ends in a message; wait for
        // both, so that neither can come in after the tap's
        Screens.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        tap(list, list.getChildAt(0));
        assertEquals("此车位没有配置车位锁!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A space given up meanwhile: the page's next pull shows none. */
    @Test
    public void aSpaceGoneLeavesThePageOnRefresh() {
        Map<String, Object> user = signIn("13800000049", "secret");
        Map<String, Object> lot = lot(user, "C-303", "京D22222", null);
        RecyclerView list = parkingPage(openHome(), "C-303");
        backend.table("parkingLots").remove(lot);
        ((in.srain.cube.views.ptr.PtrFrameLayout) list.getParent()).autoRefresh(true);
        Screens.waitFor(() -> Screens.texts(list).contains("当前没有车位"));
    }
}
