/*
 * Drives the MVP fee screens under Robolectric: feesDue seeds a fee item with three unpaid monthly
 * bills, openPaymentIndex goes from the property index card to the fee menu, openOrder taps the
 * menu entry and builds the order screen, and toggle taps one period and waits for the redrawn
 * count. The order screen's controller is kept in a field so closeOrder can take it through pause,
 * stop and destroy after every case. The cases cover making an unpaid order from chosen periods,
 * refusing payment with no period chosen or after the periods failed to load, and listing a paid
 * order with its detail.
 */
package com.melreza.xch.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.king.base.baseurlmanager.BaseUrlManager;
import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PaymentWvActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PropertyPaymentIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PropertyPaymentOrderMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PropertyPaymentRecordMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PropertyRecordDetailMvpActivity;
import com.melreza.xch.widget.dialogs.PropertyOrderConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/** Paying property fees (the order stays unpaid: the billing service is outside) and the records. */
public class PaymentJobsTest extends PropertyTest {

    /**
     * Set by feesDue and compared with the proIds extra that openOrder reads.
     */
    private String proId;
    /**
     * The controller rather than the activity is kept, so the lifecycle can be driven to its end
     * after the case.
     */
    private ActivityController<PropertyPaymentOrderMvpActivity> orderScreen;

    /** Closes the order screen as leaving it does: it stays on the shared RxBus until destroyed. */
    @After
    public void closeOrder() {
        if (orderScreen != null) {
            // Steps are taken in lifecycle order; the destroy is what takes the screen off the
            // shared RxBus.
            orderScreen.pause().stop().destroy();
        }
    }

    /** The house's property fee (project 101) with three unpaid months. */
    private void feesDue() {
        signInWithHouse();
        // Derived from the table size, so an empty table gives "101".
        proId = String.valueOf(100 + backend.table("pay_items").size());
        backend.table("pay_items").add(row("proId", Long.parseLong(proId), "projectName", "物业费",
                "housingId", housingId(), "houseId", house.get("houseId"), "chargeName", "1期2栋1单元301室",
                "chargeRemarks", "物业管理费", "positionName", "1期2栋1单元301室", "typeName", "按月", "chargeType", "1",
                "type", 0, "areaPrice", "2.5"));
        // Three bills of 120.5 each: 3 × 120.5 = 361.50 is the total shown when the order first
        // opens.
        for (int month = 10; month <= 12; month++) {
            backend.table("pay_bills").add(row("id", BackendServer.newId(), "proId", proId,
                    "houseId", house.get("houseId"), "chargeStarttime", "2026-" + month + "-01",
                    "chargeEndtime", "2026-" + month + "-28", "chargeRemarks", month + "月物业费", "realMoney", 120.5,
                    "discountMoney", 0.0));
        }
    }

    /** The property index's home tab opens the fee menu (as menu WYJF does). */
    private PropertyPaymentIndexMvpActivity openPaymentIndex() {
        PropertyIndexMvpActivity index = Robolectric.buildActivity(PropertyIndexMvpActivity.class).setup().get();
        index.findViewById(R.id.cv_property_payment).performClick();
        idle();
        Intent next = shadowOf(index).getNextStartedActivity();
        // Checks that the card started the fee menu before building that screen from the Intent.
        assertEquals(PropertyPaymentIndexMvpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PropertyPaymentIndexMvpActivity.class, next).setup().get();
    }

    private PropertyPaymentOrderMvpActivity openOrder() {
        PropertyPaymentIndexMvpActivity menu = openPaymentIndex();
        RecyclerView menus = menu.findViewById(R.id.rcv_payment_menus);
        // The menu entry is found by the item's charge remarks, drawn once the menu's request
        // returns.
        Screens.waitFor(() -> texts(menus).contains("物业管理费"));
        tap(menus, row(menus, "物业管理费").findViewById(R.id.tv_to_payment_order));
        Intent next = shadowOf(menu).getNextStartedActivity();
        // The tapped entry hands its item's proId on as the proIds extra.
        assertEquals(proId, next.getStringExtra("proIds"));
        orderScreen = Robolectric.buildActivity(PropertyPaymentOrderMvpActivity.class, next).setup();
        PropertyPaymentOrderMvpActivity order = orderScreen.get();
        // Waits until the last of the three periods has been drawn.
        Screens.waitFor(() -> texts(order.getWindow().getDecorView()).contains("2026-12-01 - 2026-12-28"));
        return order;
    }

    /** A tap on a period's name asks the backend to tick or untick it and redraws the tree. */
    private void toggle(PropertyPaymentOrderMvpActivity order, String period, String expectedCount) {
        View root = order.getWindow().getDecorView();
        Screens.withText(root, period).performClick();
        // The count is matched with newlines on both sides so it must be a whole text of its own,
        // not part of a longer one such as the position name.
        Screens.waitFor(() -> texts(root).contains("\n" + expectedCount + "\n"));
    }

    @Test
    public void feesOfTheChosenPeriodsMakeAnUnpaidOrder() {
        feesDue();
        PropertyPaymentOrderMvpActivity order = openOrder();
        View root = order.getWindow().getDecorView();
        // All three periods start out chosen.
        assertTrue(texts(root).contains("\n3期\n"));
        assertTrue(texts(root).contains("¥ 361.50"));

        // After the tap on the middle period only one period stays chosen, 120.50, and the bill
        // bound below is the first month's, so the period after the tapped one is dropped too.
        toggle(order, "2026-11-01 - 2026-11-28", "1期");
        assertTrue(texts(root).contains("¥ 120.50"));

        order.findViewById(R.id.btn_to_payment).performClick();
        // The confirm dialog shows only after the backend has made the order read below.
        Screens.waitFor(() -> order.getSupportFragmentManager().findFragmentByTag("payment_order") != null);
        PropertyOrderConfirmDialog confirm = (PropertyOrderConfirmDialog) order.getSupportFragmentManager().findFragmentByTag("payment_order");
        assertTrue(texts(confirm.getView()).contains("120.5"));
        Map<String, Object> made = backend.table("pay_orders").get(backend.table("pay_orders").size() - 1);
        assertEquals("unpaid", made.get("status"));
        // Exactly one bill is bound to the new order.
        assertEquals(1, backend.select("pay_bills", "orderNo", made.get("orderNo")).size());
        assertEquals("2026-10-01", backend.select("pay_bills", "orderNo", made.get("orderNo")).get(0).get("chargeStarttime"));

        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        idle();
        // Started for a result, so receiveResult below can hand the answer back to the order
        // screen.
        Intent pay = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(PaymentWvActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/pay/h5?orderNo=" + made.get("orderNo"), pay.getStringExtra("url"));
        PaymentWvActivity page = Robolectric.buildActivity(PaymentWvActivity.class, pay).setup().get();
        // The WebView sits somewhere inside the fl_webview container, so it is searched for.
        WebView web = systemWebView(page.findViewById(R.id.fl_webview));
        assertEquals(pay.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // leaving the unpaid page returns to the order, which stays unpaid
        shadowOf(order).receiveResult(pay, android.app.Activity.RESULT_CANCELED, null);
        // A cancelled result leaves the order screen open instead of finishing it.
        assertFalse(order.isFinishing());
        assertEquals("unpaid", made.get("status"));
    }

    @Test
    public void noPeriodChosenIsRefusedAndNoFeesShowNotice() {
        signInWithHouse();
        PropertyPaymentIndexMvpActivity empty = openPaymentIndex();
        // Before feesDue seeds an item, the menu shows its no-items notice.
        Screens.waitFor(() -> texts(empty.getWindow().getDecorView()).contains("暂时没有缴费项目"));

        feesDue();
        PropertyPaymentOrderMvpActivity order = openOrder();
        // Tapping the first period leaves none chosen, a count of 0.
        toggle(order, "2026-10-01 - 2026-10-28", "0期");
        // Order count before the tap, to show that the refused tap makes no order.
        int orders = backend.table("pay_orders").size();
        order.findViewById(R.id.btn_to_payment).performClick();
        Screens.waitFor(() -> "请选择缴费项目".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, backend.table("pay_orders").size());
    }

    @Test
    public void payTappedAfterTheOrderFailedToLoadIsIgnored() {
        feesDue();
        PropertyPaymentIndexMvpActivity menu = openPaymentIndex();
        RecyclerView menus = menu.findViewById(R.id.rcv_payment_menus);
        Screens.waitFor(() -> texts(menus).contains("物业管理费"));
        tap(menus, row(menus, "物业管理费").findViewById(R.id.tv_to_payment_order));
        // the network is gone when the order screen loads its periods
        ((BaseUrlManager) ApplicationHolder.getAppInstance().getBaseUrlManager()).setBaseUrl("http://127.0.0.1:1");
        orderScreen = Robolectric.buildActivity(PropertyPaymentOrderMvpActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        PropertyPaymentOrderMvpActivity order = orderScreen.get();
        // Any toast is taken as the sign that the failed load has been reported.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        order.findViewById(R.id.btn_to_payment).performClick();
        idle();
        // The tap on pay after the failed load does not finish the screen.
        assertFalse(order.isFinishing());
    }

    @Test
    public void paidOrdersAreListedWithTheirPeriods() {
        feesDue();
        // Binds the first bill to a paid order, which is what the records list and the detail
        // show.
        Map<String, Object> bill = backend.select("pay_bills", "proId", proId).get(0);
        bill.put("orderNo", "WY-PAID-1");
        backend.table("pay_orders").add(row("orderNo", "WY-PAID-1", "personId", user.get("userId"),
                "totalMoney", 120.5, "status", "paid", "payTime", "2026-10-05 09:00:00", "payType", "微信支付"));

        PropertyPaymentIndexMvpActivity menu = openPaymentIndex();
        ((ViewGroup) menu.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(PropertyPaymentRecordMvpActivity.class.getName(), next.getComponent().getClassName());
        PropertyPaymentRecordMvpActivity records = Robolectric.buildActivity(PropertyPaymentRecordMvpActivity.class, next).setup().get();
        // The first fragment is the first tab, the one holding the records list.
        Fragment tab = records.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = tab.getView().findViewById(R.id.rcv_payment_records);
        Screens.waitFor(() -> texts(list).contains("物业费"));
        assertTrue(texts(list).contains("¥ 120.5"));
        assertTrue(texts(list).contains("2026-10-05 09:00:00"));

        // The tap goes to the row's time view rather than the row itself.
        tap(list, row(list, "物业费").findViewById(R.id.tv_order_time));
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(PropertyRecordDetailMvpActivity.class.getName(), detailIntent.getComponent().getClassName());
        PropertyRecordDetailMvpActivity detail = Robolectric.buildActivity(PropertyRecordDetailMvpActivity.class, detailIntent).setup().get();
        View root = detail.getWindow().getDecorView();
        // On timeout the error is rethrown with the screen's texts and the latest toast, to show
        // what was drawn instead.
        try { Screens.waitFor(() -> texts(root).contains("WY-PAID-1")); } catch (AssertionError e) { throw new AssertionError(texts(root) + ShadowToast.getTextOfLatestToast()); }
        assertTrue(texts(root).contains("微信支付"));
        assertTrue(texts(root).contains("已完成"));
    }

    /** The platform WebView the page's browser view draws with. */
    private static WebView systemWebView(View view) {
        // Depth-first search: a WebView is returned as soon as it is found, and null comes back
        // when none is found beneath the view.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
