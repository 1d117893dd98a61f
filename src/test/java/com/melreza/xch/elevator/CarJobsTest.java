/*
 * Tests two activities that are started directly against the server given by BackendTest: adding a
 * car and listing it, and applying for a parking space. Each test signs in, seeds or reads the
 * server's tables through backend, and waits with Screens.waitFor for answers that arrive
 * asynchronously. The pick and pickToday helpers drive the selection sheets and date pickers these
 * forms use.
 */
package com.melreza.xch.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.view.house.tab.tabparking.car.AddCarActivity;
import com.melreza.xch.view.house.tab.tabparking.car.MyCarsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Cars and parking applications (old screens, reached by no menu; started directly). */
public class CarJobsTest extends BackendTest {

    /**
     * Runs whatever each test left posted on the main looper, so it cannot fire during the next
     * test.
     */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void carAddedShowsInMyCars() {
        Map<String, Object> user = signIn("13800000049", "secret");
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        // Saving with an empty plate number must show the validation message and keep the screen
        // open.
        add.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> "车牌号不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());

        ((TextView) add.findViewById(R.id.et_car_num)).setText("粤B12345");
        ((TextView) add.findViewById(R.id.et_car_brand)).setText("大众");
        ((TextView) add.findViewById(R.id.et_car_color)).setText("白色");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The saved car is looked up by its plate and must belong to the signed-in user's phone.
        assertEquals(user.get("phone"), backend.find("cars", "licenseNum", "粤B12345").get("customerPhone"));

        MyCarsActivity cars = Robolectric.buildActivity(MyCarsActivity.class).setup().get();
        RecyclerView list = cars.findViewById(R.id.rcv_cars);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A holder is created and bound by hand, so the row's texts are read without waiting for a
        // layout pass.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(Screens.texts(row.itemView).contains("粤B12345"));
    }

    /** Taps the field until its sheet (filled from the server's answer) offers {@code text}, then picks it. */
    private static void pick(android.view.View field, String text) {
        // Each poll taps the field again, because the sheet's entries come from the server and may
        // not have arrived yet. The wait ends only when the latest dialog is showing and contains
        // the text.
        Screens.waitFor(() -> field.performClick()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Opens the given field's date picker and confirms it unchanged, then idles so the chosen date
     * is applied before the next step.
     */
    private static void pickToday(android.app.Activity screen, int field) {
        screen.findViewById(field).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Applying for a free space of the community's car park, with my car; a taken space is not offered. */
    @Test
    public void freeSpaceIsAppliedFor() {
        Map<String, Object> user = signIn("13800000149", "secret");
        String housingId = housingId();
        // One car park is seeded with spaces B-001 and B-002, and giving B-001 a personId marks it
        // as taken, so only B-002 may be offered.
        Map<String, Object> park = row("housingId", housingId, "uuid", "P-1", "parkingName", "地下停车场");
        backend.table("parks").add(park);
        for (String code : new String[]{"B-001", "B-002"}) {
            Map<String, Object> space = row("parkingId", "P-1", "uuid", "S-" + code, "carPosCode", code);
            backend.table("parkSpaces").add(space);
        }
        backend.find("parkSpaces", "carPosCode", "B-001").put("personId", "someone");
        Map<String, Object> car = row("licenseNum", "粤B54321", "brand", "丰田", "carBodyColor", "黑色",
                "customerPhone", user.get("phone"));
        backend.table("cars").add(car);

        com.melreza.xch.view.house.tab.tabparking.AddParkingLotActivity apply =
                Robolectric.buildActivity(com.melreza.xch.view.house.tab.tabparking.AddParkingLotActivity.class).setup().get();
        // Committing with nothing chosen must report the missing car park first. The idle after
        // each refused commit lets the click handling settle before the next tap.
        apply.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择停车场", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(apply.findViewById(R.id.tv_parking_name), "地下停车场");
        pick(apply.findViewById(R.id.tv_parking_lot_name), "B-002");
        // The latest dialog is still the space sheet, and it must not list the taken space.
        assertTrue(!Screens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("B-001"));
        apply.findViewById(R.id.btn_commit).performClick();
        // With the car park and space chosen, the next missing field reported is the start time.
        assertEquals("请选择生效时间", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickToday(apply, R.id.tv_start_time);
        pickToday(apply, R.id.tv_end_time);
        pick(apply.findViewById(R.id.tv_car_no), "粤B54321");
        apply.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(() -> "申请车位成功".equals(ShadowToast.getTextOfLatestToast()));
        // The application is stored on the space row itself: the user's phone and the chosen car's
        // plate are written there.
        Map<String, Object> space = backend.find("parkSpaces", "carPosCode", "B-002");
        assertEquals(user.get("phone"), space.get("posuserPhone"));
        assertEquals("粤B54321", space.get("license"));
    }
}
