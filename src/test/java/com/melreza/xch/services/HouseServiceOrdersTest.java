/*
 * Walks house-service orders through their states by seeding a row with a given orderStatus and
 * acting on it from the detail screen. The detail is opened from the first tab of the order list.
 * The row that order returns is the one the assertions read afterwards, so each state change is
 * checked on it: 0 goes to 7 on cancel, 4 to 5 on confirming the service, and 5 to 6 on rating.
 */
package com.melreza.xch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.property.payment.PaymentWvActivity;
import com.melreza.xch.view.homepage.hs.HouseServiceCommentActivity;
import com.melreza.xch.view.homepage.hs2.HouseServiceOrderCategory2Activity;
import com.melreza.xch.view.homepage.hs2.HouseServiceOrderDetail2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The house-service orders, from the house-service home's title button. */
public class HouseServiceOrdersTest extends ServicesTestBase {

    /**
     * Adds one order for the signed-in user in the current housing, at 12000 for both spec price
     * and pay amount, with preTime and createTime set to now, and returns its row.
     */
    private Map<String, Object> order(String name, int status) {
        Map<String, Object> order = row("id", numericId(), "orderNo", "JZ" + numericId(), "userId", user.get("userId"),
                "housingId", housingId(), "serviceName", name, "specsName", "两小时", "specsPrice", 12000, "specsPriceType", 1,
                "servicePayAmount", 12000, "problemDesc", "厨房油污", "contactName", "李四", "contactPhone", "13912345678",
                "contactAddr", "幸福路8号", "preTime", System.currentTimeMillis(), "createTime", System.currentTimeMillis(),
                "orderStatus", status);
        backend.table("serviceOrders").add(order);
        return order;
    }

    /** The order list's "all" tab, and the detail of the row at the given position. */
    private HouseServiceOrderDetail2Activity openOrder(int position, String shown) {
        // The list's first fragment is the all-orders tab, so an order shows there whatever its
        // status.
        HouseServiceOrderCategory2Activity orders = start(HouseServiceOrderCategory2Activity.class, new Intent());
        Fragment all = orders.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = all.getView().findViewById(R.id.rcv_order);
        // Waits for the named service so the tap lands on a loaded row.
        Screens.waitFor(() -> Screens.texts(rows).contains(shown));
        tap(rows, position, 0);
        HouseServiceOrderDetail2Activity detail = next(orders, HouseServiceOrderDetail2Activity.class);
        // The detail fills tv_order_no only once its request answers, and the callers' checks need
        // that.
        Screens.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_no)).length() > 0);
        return detail;
    }

    @Test
    public void payThenCancelAnUnpaidOrder() {
        signInUser();
        Map<String, Object> unpaid = order("深度保洁", 0);
        HouseServiceOrderDetail2Activity detail = openOrder(0, "深度保洁");
        assertEquals(unpaid.get("orderNo"), ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString());

        detail.findViewById(R.id.btn_pay_preorder).performClick();
        // The payment screen is started only after a request answers, so the wait peeks without
        // taking the intent.
        Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentWvActivity.class.getName(), pay.getComponent().getClassName());
        // The payment URL ends with the order number, tying the page to this order.
        assertTrue(pay.getStringExtra("url").endsWith("orderNo=" + unpaid.get("orderNo")));
        // the payment page comes back without paying: the order stays unpaid
        assertEquals(0, unpaid.get("orderStatus"));

        // Cancelling asks for confirmation; after 确定 the detail finishes with RESULT_OK and the
        // order's status is 7.
        detail.findViewById(R.id.btn_cancel_preorder).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(7, unpaid.get("orderStatus"));

        // a cancelled order cannot be cancelled again
        HouseServiceOrderDetail2Activity again = openOrder(0, "深度保洁");
        // The detail still offers the cancel button at status 7; the refusal comes from the
        // backend as the 订单不能取消 toast, and the status stays 7.
        again.findViewById(R.id.btn_cancel_preorder).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.waitFor(() -> toasted("订单不能取消"));
        assertEquals(7, unpaid.get("orderStatus"));
    }

    /** An order without a help phone: "联系客服" opens no dialer (it did, with the number "null"). */
    @Test
    public void contactWithoutAHelpPhoneDialsNothing() {
        signInUser();
        // Status 1, and the seeded row has no help phone field.
        order("深度保洁", 1);
        HouseServiceOrderDetail2Activity detail = openOrder(0, "深度保洁");
        click(detail.getWindow().getDecorView(), "联系客服");
        // Null means the tap on 联系客服 queued no activity start at all.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void confirmAndRateAServedOrder() {
        signInUser();
        Map<String, Object> served = order("家电清洗", 4);
        HouseServiceOrderDetail2Activity detail = openOrder(0, "家电清洗");
        // Status 4 shows this prompt and the accomplish button the test clicks next.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("需要您进行确认服务是否完成"));

        detail.findViewById(R.id.btn_accomplish_comfirm).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.waitFor(detail::isFinishing);
        assertEquals("确认成功", toast());
        // Confirming moves 4 to 5, with the 确认成功 toast after the screen finishes.
        assertEquals(5, served.get("orderStatus"));

        HouseServiceOrderDetail2Activity done = openOrder(0, "家电清洗");
        done.findViewById(R.id.btn_comment).performClick();
        // The rate button of a status-5 order opens the comment screen; committing moves the order
        // to 6 and stores the text.
        HouseServiceCommentActivity comment = next(done, HouseServiceCommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_input_comment)).setText("师傅很专业");
        comment.findViewById(R.id.btn_commit_comment).performClick();
        Screens.waitFor(comment::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals(6, served.get("orderStatus"));
        assertEquals("师傅很专业", served.get("comment"));

        // rating it twice is refused
        HouseServiceCommentActivity twice = Robolectric.buildActivity(HouseServiceCommentActivity.class,
                new Intent().putExtra("orderId", (String) served.get("id"))).setup().get();
        // A second comment screen, built with only the order id, commits an empty comment for the
        // already rated order; it gets 评价失败! and the stored text is kept.
        twice.findViewById(R.id.btn_commit_comment).performClick();
        Screens.waitFor(() -> toasted("评价失败!"));
        assertEquals("师傅很专业", served.get("comment"));
    }
}
