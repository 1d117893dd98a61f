package com.melreza.xch.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.carlock.ParkingInfo;
import com.melreza.xch.mvpImpl.ui.house.parking.HouseParkingNewMvpFragment;
import com.melreza.xch.view.carlock.CarLockActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J47 and J48: my parking spaces and a space's lock. */
public class ParkingJobsTest extends BackendTest {

    private Map<String, Object> lot(Map<String, Object> user, String code, String license, String mac) {
        Map<String, Object> lot = row("personId", user.get("userId"), "housingId", housingId(), "parkingName", "东门停车场",
                "carPosCode", code, "license", license, "enableTime", "2026-01-01", "overTime", "2027-01-01", "mac", mac,
                "offLineKey", mac == null ? null : "KEY123", "carPosLockCode", mac == null ? null : "SN-" + code);
        backend.table("parkingLots").add(lot);
        return lot;
    }

    /** The parking tab of the home page's "my house" tab (the home page itself is another part's). */
    private RecyclerView parkingTab(FragmentActivity host) {
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HouseParkingNewMvpFragment()).commitNow();
        return host.findViewById(R.id.rcv_parking_lots);
    }

    @Test
    public void mySpacesAreListedAndASpaceOpensItsLock() {
        Map<String, Object> user = signIn("13800000047", "secret");
        lot(user, "A-101", "京A12345,京B54321", "6472D8C72EDA");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = parkingTab(host);
        Screens.waitFor(() -> Screens.texts(list).contains("A-101"));
        String shown = Screens.texts(list);
        assertTrue(shown.contains("东门停车场"));
        assertTrue(shown.contains("京A12345") && shown.contains("京B54321"));
        assertTrue(shown.contains("2026-01-01 至 2027-01-01"));

        tap(list, list.getChildAt(0));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CarLockActivity.class.getName(), next.getComponent().getClassName());
        ParkingInfo info = (ParkingInfo) next.getSerializableExtra("parkingInfo");
        assertEquals("6472D8C72EDA", info.getMac());
        assertEquals("KEY123", info.getOfflineKey());
        assertEquals("SN-A-101", info.getSnCode());
        // the lock screen starts and looks for its lock (a device: no lock answers here)
        CarLockActivity lock = Robolectric.buildActivity(CarLockActivity.class, next).setup().get();
        assertTrue(!lock.isFinishing());
    }

    @Test
    public void noSpaceShowsNoneAndASpaceWithoutLockSaysSo() {
        Map<String, Object> user = signIn("13800000048", "secret");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = parkingTab(host);
        Screens.waitFor(() -> Screens.texts(list).contains("当前没有车位"));

        lot(user, "B-202", "京C11111", null);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list2 = parkingTab(host);
        Screens.waitFor(() -> Screens.texts(list2).contains("B-202"));
        tap(list2, list2.getChildAt(0));
        assertEquals("此车位没有配置车位锁!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
