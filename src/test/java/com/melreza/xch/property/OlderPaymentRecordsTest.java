package com.melreza.xch.property;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.view.property.paymentre.PropertyPaymentRecordDetailActivity;
import com.melreza.xch.view.property.paymentre.PropertyPaymentRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

/** J59: the older flow's payment records list a paid order and open its detail. */
public class OlderPaymentRecordsTest extends PropertyTest {

    @Test
    public void paidOrderIsListedAndShown() {
        signInWithHouse();
        backend.table("pay_items").add(row("proId", 700L, "projectName", "物业费", "housingId", housingId(),
                "houseId", house.get("houseId"), "chargeName", "物业费", "typeName", "按月", "chargeType", "1", "type", 0));
        backend.table("pay_bills").add(row("id", BackendServer.newId(), "proId", "700", "houseId", house.get("houseId"),
                "chargeStarttime", "2026-09-01", "chargeEndtime", "2026-09-30", "realMoney", 88.0, "discountMoney", 0.0,
                "orderNo", "WY-OLD-1"));
        backend.table("pay_orders").add(row("orderNo", "WY-OLD-1", "personId", user.get("userId"),
                "totalMoney", 88.0, "status", "paid", "payTime", "2026-10-02 10:00:00", "payType", "微信支付"));

        PropertyPaymentRecordsActivity records = Robolectric.buildActivity(PropertyPaymentRecordsActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rcv_payment_records);
        Screens.waitFor(() -> texts(list).contains("物业费"));
        layout(list);
        tap(list, row(list, "物业费"));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(PropertyPaymentRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        PropertyPaymentRecordDetailActivity detail = Robolectric.buildActivity(PropertyPaymentRecordDetailActivity.class, next).setup().get();
        Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("2026-09-01 - 2026-09-30"));
    }
}
