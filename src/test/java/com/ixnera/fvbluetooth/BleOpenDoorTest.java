/*
 * Checks that unlocking with one key and no door in reach ends in exactly one FAILED result.
 */
package com.ixnera.fvbluetooth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** BleOpenDoor's unlock: it scans for the key's door and reports the result to its listener. */
@RunWith(RobolectricTestRunner.class)
public class BleOpenDoorTest {

    @Test
    public void unlockWithNoDoorNearReportsFailure() {
        List<Integer> results = new ArrayList<>();
        // The listener only records each result, so the list shows how many reports came and in
        // what order.
        new BleOpenDoor(RuntimeEnvironment.getApplication()).unLock(
                Collections.singletonList(new KeyBean("0101", "0123456789", "0123456789012345678")),
                results::add);
        // Runs the main looper over three seconds of simulated time, so any timeout shorter than
        // that fires before the check.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList(UnlockResult.FAILED), results);
    }
}
