/*
 * Drives the house-based payment screens under Robolectric against the backend's in-memory tables:
 * rows seeded into pay_houses, pay_items, pay_bills and pay_orders feed the house list, item list,
 * period clips and records screens. Each step reads the Intent the current screen started and
 * builds the next activity from it, so the screens are walked in the order a user would see them.
 * The first case goes from house to item to periods to an unpaid order, then marks that order paid
 * by hand and opens the records and the record detail. The second case checks that the records
 * list pages without repeating rows.
 */
package com.melreza.xch.property;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.property.payment.PaymentWvActivity;
import com.melreza.xch.view.property.paymentre.PropertyPaymentIndexActivity;
import com.melreza.xch.view.property.paymentre.PropertyPaymentItemActivitiy;
import com.melreza.xch.view.property.paymentre.PropertyPaymentRecordDetailActivity;
import com.melreza.xch.view.property.paymentre.PropertyPaymentRecordsActivity;
import com.melreza.xch.view.property.paymentre.PropertyPaymentTimeClipActivitiy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/**
 * The older payment by house and period, and its records. No click of the launcher's screens reaches it
 * (PropertyHomeMvpFragment.toPropertyPayment is never called), so it starts at its first screen.
 */
public class OlderPaymentJobsTest extends PropertyTest {

    @Test
    public void chosenItemsOfAHouseMakeAnUnpaidOrder() {
        signInWithHouse();
        // Links the signed-in user to the house, which is what puts the house on the index list.
        backend.table("pay_houses").add(row("id", BackendServer.newId(), "personId", user.get("userId"),
                "houseId", house.get("houseId")));
        // Derived from the table size, so an empty table gives "500". It stays a String because it
        // is compared with the string extra on the clips Intent, while the item row stores it as a
        // Long.
        String proId = String.valueOf(500 + backend.table("pay_items").size());
        backend.table("pay_items").add(row("proId", Long.parseLong(proId), "projectName", "物业费",
                "housingId", housingId(), "houseId", house.get("houseId"), "chargeName", "物业费",
                "chargeRemarks", "物业管理费", "positionName", "1期2栋1单元301室", "typeName", "按月", "chargeType", "1",
                "type", 0, "areaPrice", "2.5"));
        // Two monthly bills for the item; both end up bound to the order checked further down.
        for (int month = 10; month <= 11; month++) {
            backend.table("pay_bills").add(row("id", BackendServer.newId(), "proId", proId,
                    "houseId", house.get("houseId"), "chargeStarttime", "2026-" + month + "-01",
                    "chargeEndtime", "2026-" + month + "-28", "chargeRemarks", month + "月物业费", "realMoney", 100.0,
                    "discountMoney", 0.0));
        }

        PropertyPaymentIndexActivity index = Robolectric.buildActivity(PropertyPaymentIndexActivity.class).setup().get();
        RecyclerView houses = index.findViewById(R.id.rcv_payment_houses);
        // The house list loads by its own request, so the test waits for the house number before
        // tapping its row.
        Screens.waitFor(() -> texts(houses).contains("301"));
        tap(houses, row(houses, "301"));
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(PropertyPaymentItemActivitiy.class.getName(), next.getComponent().getClassName());

        PropertyPaymentItemActivitiy items = Robolectric.buildActivity(PropertyPaymentItemActivitiy.class, next).setup().get();
        RecyclerView itemList = items.findViewById(R.id.rcv_payment_items);
        Screens.waitFor(() -> texts(itemList).contains("物业费"));
        // Lays the list out so that getChildAt(0) returns a bound row.
        layout(itemList);
        // A tap toggles the item: after this first tap the next button is refused with a toast,
        // and after the second tap it goes on to the clips screen.
        tap(itemList, itemList.getChildAt(0));
        items.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals("没有选择缴费项目", ShadowToast.getTextOfLatestToast());
        tap(itemList, itemList.getChildAt(0));
        items.findViewById(R.id.btn_next).performClick();
        idle();
        Intent toClips = started(items, PropertyPaymentTimeClipActivitiy.class);
        // The chosen item's proId is handed on as the proIds extra.
        assertEquals(proId, toClips.getStringExtra("proIds"));

        PropertyPaymentTimeClipActivitiy clips = Robolectric.buildActivity(PropertyPaymentTimeClipActivitiy.class, toClips).setup().get();
        View root = clips.getWindow().getDecorView();
        // Waits until the second bill's period has been drawn.
        Screens.waitFor(() -> texts(root).contains("2026-11-01"));
        // the house's detail comes by its own request: until it is there, paying is refused
        Screens.waitFor(() -> {
            // Taps only while no confirm dialog exists, so the repeated tries of the wait loop
            // cannot open a second dialog.
            if (clips.getSupportFragmentManager().findFragmentByTag("confirm") == null) {
                clips.findViewById(R.id.btn_to_pay).performClick();
            }
            return clips.getSupportFragmentManager().findFragmentByTag("confirm") != null;
        });
        DialogFragment confirm = (DialogFragment) clips.getSupportFragmentManager().findFragmentByTag("confirm");
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();
        // A one-slot array, because the lambda below can only assign to an effectively final
        // holder.
        Intent[] pay = new Intent[1];
        Screens.waitFor(() -> (pay[0] = started(clips, PaymentWvActivity.class)) != null);
        // The newest order row is the one this tap created.
        Map<String, Object> order = backend.table("pay_orders").get(backend.table("pay_orders").size() - 1);
        assertEquals(backend.baseUrl() + "/pay/h5?orderNo=" + order.get("orderNo"), pay[0].getStringExtra("url"));
        assertEquals("unpaid", order.get("status"));
        // Both bills now carry the order's number.
        assertEquals(2, backend.select("pay_bills", "orderNo", order.get("orderNo")).size());

        // once paid (outside: the billing stand-in leaves it unpaid), the records open and the detail shows the periods paid
        order.put("status", "paid");
        order.put("payTime", "2026-10-02 10:00:00");
        // Returning from the pay page is what makes the clips screen start the records screen.
        shadowOf(clips).receiveResult(pay[0], android.app.Activity.RESULT_OK, null);
        PropertyPaymentRecordsActivity records = Robolectric.buildActivity(PropertyPaymentRecordsActivity.class,
                started(clips, PropertyPaymentRecordsActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.rcv_payment_records);
        Screens.waitFor(() -> texts(list).contains("物业费"));
        tap(list, row(list, "物业费"));
        PropertyPaymentRecordDetailActivity detail = Robolectric.buildActivity(PropertyPaymentRecordDetailActivity.class,
                started(records, PropertyPaymentRecordDetailActivity.class)).setup().get();
        Screens.waitFor(() -> texts(detail.getWindow().getDecorView()).contains("2026-10-01 - 2026-10-28"));
    }

    /** One record past a full page (21): the next page brings it alone, and the list ends. */
    @Test
    public void recordsPastAFullPageComeOnceEach() {
        // A different phone number, so this case has its own user whose orders are only the ones
        // seeded below.
        user = signIn("13800000002", "secret");
        house = house301(user);
        backend.table("pay_items").add(row("proId", 900L, "projectName", "水费", "housingId", housingId(), "houseId", house.get("houseId")));
        // 21 paid orders with one bill each: a full page plus one row for the next page.
        for (int i = 0; i < 21; i++) {
            backend.table("pay_orders").add(row("orderNo", "W" + i, "personId", user.get("userId"), "status", "paid",
                    "payTime", "2026-10-02 10:00:00", "totalMoney", 10.0));
            backend.table("pay_bills").add(row("id", BackendServer.newId(), "orderNo", "W" + i, "proId", "900", "houseId", house.get("houseId")));
        }
        RecyclerView list = Robolectric.buildActivity(PropertyPaymentRecordsActivity.class).setup().get().findViewById(R.id.rcv_payment_records);
        Screens.waitFor(() -> texts(list).contains("水费"));
        // scrolled to its end until the list ends: a page asked again would be added again
        Screens.waitFor(() -> {
            // Scrolls to the last row so the adapter asks for the next page; the loop stops at the
            // end-of-list footer text.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(list);
            return texts(list).contains("没有更多了");
        });
        // Exactly 21 rows shows that no page was appended twice.
        assertEquals(21, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** The next screen started of that class (the screens before it are passed over). */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        // Drains the queue of started Intents: the ones of other classes are consumed and lost,
        // and null comes back when none matches.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
