/*
 * Exercises booking from the house-service home: browsing services by type, in the hot list, in
 * the more list and through a banner, then picking a spec and placing an order. seedServices
 * supplies one type and a hot service s1 whose two specs decide the outcome. Spec p1 (price 0,
 * price type 2) books straight to status 1 and opens the order list. Spec p2 (12000, price type 1)
 * leaves an unpaid order at status 0 and opens payment. The helpers preorder and pickFirstTime
 * must run in that order, since the time dialog lives on the screen that preorder returns.
 */
package com.melreza.xch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.index.houseservice.HouseServiceIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.payment.PaymentWvActivity;
import com.melreza.xch.view.common.ManageAddress2Activity;
import com.melreza.xch.view.homepage.hs2.HouseServiceDetail2Activity;
import com.melreza.xch.view.homepage.hs2.HouseServiceMoreActivity;
import com.melreza.xch.view.homepage.hs2.HouseServiceSet2Activity;
import com.melreza.xch.view.homepage.hs2.HouseServiceOrderCategory2Activity;
import com.melreza.xch.view.homepage.hs2.HouseServicePreorder2Activity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Booking a house service from the house-service home. */
public class HouseServicesTest extends ServicesTestBase {

    /**
     * The type table is cleared first so t1 is its only type; s1 is hot, of type t1, and carries
     * its photos and two specs inline.
     */
    private void seedServices() {
        backend.table("serviceTypes").clear();
        backend.table("serviceTypes").add(row("id", "t1", "housingId", housingId(), "typeName", "日常保洁"));
        backend.table("services").add(row("id", "s1", "housingId", housingId(), "serviceTypeId", "t1", "hot", 1,
                "serviceName", "深度保洁", "serviceSysopsis", "全屋除尘", "serviceContent", "<p>全屋除尘</p>",
                "servicePhoto", "/img/s1.png", "servicePayAmount", 0, "photoList", Arrays.asList("/img/s1.png"),
                "specsList", Arrays.asList(
                        row("id", "p1", "specsName", "两小时", "specsPrice", 0, "specsPriceType", 2, "specsMemo", "上门后计价"),
                        row("id", "p2", "specsName", "四小时", "specsPrice", 12000, "specsPriceType", 1, "specsMemo", "预付"))));
    }

    @Test
    public void servicesByTypeAndTheMoreLists() {
        signInUser();
        seedServices();
        // s2 belongs to t2, not t1, and is not hot, which the type and more checks below rely on.
        backend.table("services").add(row("id", "s2", "housingId", housingId(), "serviceTypeId", "t2", "hot", 0,
                "serviceName", "管道疏通", "serviceSysopsis", "厨卫下水"));
        HouseServiceIndexMvpActivity index = start(HouseServiceIndexMvpActivity.class, new Intent());
        RecyclerView common = index.findViewById(R.id.rcv_service_common_promotion);
        Screens.waitFor(() -> Screens.texts(common).contains("管道疏通"));

        // a type of the menu lists its services
        ((android.view.View) Screens.withText(index.findViewById(R.id.mgp_menu), "日常保洁").getParent()).performClick();
        HouseServiceSet2Activity set = next(index, HouseServiceSet2Activity.class);
        RecyclerView ofType = set.findViewById(R.id.rcv_set_service);
        // Only services of t1 show here: s1 is listed and s2 is not.
        Screens.waitFor(() -> Screens.texts(ofType).contains("深度保洁"));
        assertFalse(Screens.texts(ofType).contains("管道疏通"));

        // "more" of the common ones lists those that are not hot
        index.findViewById(R.id.tv_more_common_promotion).performClick();
        HouseServiceMoreActivity more = next(index, HouseServiceMoreActivity.class);
        // Idles first so the more screen has started its request, then polls its whole view tree
        // for s2.
        idle();
        Screens.waitFor(() -> Screens.texts(more.getWindow().getDecorView()).contains("管道疏通"));
    }

    /** Banners that a pull-to-refresh brings after an answer without any open the service they show. */
    @Test
    public void bannersBackAfterARefreshOpenTheirService() {
        signInUser();
        seedServices();
        // s1 is made not hot before the home opens, so the first answer has no banner; it is made
        // hot again before the refresh.
        Map<String, Object> service = backend.find("services", "id", "s1");
        service.put("hot", 0);
        HouseServiceIndexMvpActivity index = start(HouseServiceIndexMvpActivity.class, new Intent());
        RecyclerView common = index.findViewById(R.id.rcv_service_common_promotion);
        Screens.waitFor(() -> Screens.texts(common).contains("深度保洁"));

        service.put("hot", 1);
        View ptr = index.findViewById(R.id.ptr_frame);
        // A synthetic pull: down at y 50, then moves from 70 to 850 in steps of 20 (40 events,
        // each timed y milliseconds after the down), then up at 850 after 900 ms; the refresh's
        // request then finds s1 hot.
        long now = android.os.SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int y = 70; y <= 850; y += 20) {
            ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + y, android.view.MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 900, android.view.MotionEvent.ACTION_UP, 200, 850, 0));
        // The banner's first child is its ViewPager; after the refresh it holds one page for the
        // one hot service.
        ViewPager pager = (ViewPager) ((ViewGroup) index.findViewById(R.id.banner_home_service)).getChildAt(0);
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // ViewPager creates its page views while it is being measured, so it is measured and laid
        // out at 720 by 300 before its first page is clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 300);
        pager.getChildAt(0).performClick();
        HouseServiceDetail2Activity detail = next(index, HouseServiceDetail2Activity.class);
        // The banner opens the detail of the service it shows, s1.
        assertEquals("s1", detail.getIntent().getStringExtra("serviceId"));
    }

    /**
     * Seeds a default address for the signed-in user; areaName has hyphens that the preorder
     * screen drops.
     */
    private void defaultAddress() {
        backend.table("addresses").add(row("id", "a1", "userCenterId", user.get("userId"), "contactName", "李四",
                "contactPhone", "13912345678", "areaCode", "110105", "areaName", "北京市-北京市-朝阳区",
                "contactAddr", "幸福路8号", "isDefault", 1, "auths", 0));
    }

    /** From the home to the preorder screen with the given spec (tag position). */
    private HouseServicePreorder2Activity preorder(int spec) {
        // Opens s1 from the hot list and presses the preorder button. It confirms the specs dialog
        // once with nothing picked, to check the 请选择类型 refusal. Then it reopens the dialog, picks
        // the tag at position spec and confirms.
        HouseServiceIndexMvpActivity index = start(HouseServiceIndexMvpActivity.class, new Intent());
        RecyclerView hot = index.findViewById(R.id.rcv_service_hot_promotion);
        Screens.waitFor(() -> Screens.texts(hot).contains("深度保洁"));
        tap(hot, 0, 0);
        HouseServiceDetail2Activity detail = next(index, HouseServiceDetail2Activity.class);
        Screens.waitFor(() -> "深度保洁".equals(((TextView) detail.findViewById(R.id.tv_service_title)).getText().toString()));

        detail.findViewById(R.id.btn_preorder).performClick();
        idle();
        // idle lets the dialog fragment commit before it is looked up by its tag.
        DialogFragment specs = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("specs");
        specs.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择类型", toast());
        detail.findViewById(R.id.btn_preorder).performClick();
        idle();
        specs = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("specs");
        ((ViewGroup) specs.getView().findViewById(R.id.tag_group)).getChildAt(spec).performClick();
        specs.getView().findViewById(R.id.btn_confirm).performClick();
        // Tag 0 is 两小时 (p1) and tag 1 is 四小时 (p2), the order of specsList, as the two booking
        // tests show.
        return next(detail, HouseServicePreorder2Activity.class);
    }

    private void pickFirstTime(HouseServicePreorder2Activity preorder) {
        // The times dialog may not exist yet; returning early lets callers retry from inside
        // Screens.waitFor.
        preorder.findViewById(R.id.tv_pretime).performClick();
        idle();
        DialogFragment times = (DialogFragment) preorder.getSupportFragmentManager().findFragmentByTag("pretime");
        if (times == null) {
            return; // the times have not come yet
        }
        // Picks the first date and its first time, which the callers expect to end in 09:00:00.
        tap(times.getView().findViewById(R.id.rcv_select_date), 0, 0);
        tap(times.getView().findViewById(R.id.rcv_select_pretime), 0, 0);
    }

    @Test
    public void bookAHouseService() {
        signInUser();
        seedServices();
        defaultAddress();
        HouseServicePreorder2Activity preorder = preorder(0);
        // Waits for the default address to load into the name field.
        Screens.waitFor(() -> "李四".equals(((TextView) preorder.findViewById(R.id.tv_name)).getText().toString()));
        // The address joins areaName without hyphens and then the street.
        assertEquals("北京市北京市朝阳区幸福路8号", ((TextView) preorder.findViewById(R.id.tv_address)).getText().toString());
        // The brief reads service name, a hyphen, then spec name.
        assertEquals("深度保洁-两小时", ((TextView) preorder.findViewById(R.id.tv_service_brief)).getText().toString());

        ((EditText) preorder.findViewById(R.id.et_input_desc)).setText("厨房油污较重");
        // Retries until the time slots have arrived and the first one is set.
        Screens.waitFor(() -> {
            pickFirstTime(preorder);
            return ((TextView) preorder.findViewById(R.id.tv_pretime)).getText().toString().endsWith("09:00:00");
        });
        // p1 has price type 2 and price 0, so the order is placed without payment: the screen
        // finishes, the order list opens, and the stored order has status 1 with the entered
        // description.
        preorder.findViewById(R.id.btn_make_order).performClick();
        Screens.waitFor(preorder::isFinishing);
        assertTrue(toasted("家政服务预约成功!"));
        assertEquals(HouseServiceOrderCategory2Activity.class.getName(),
                shadowOf(preorder).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> order = backend.find("serviceOrders", "userId", user.get("userId"));
        assertEquals("厨房油污较重", order.get("problemDesc"));
        assertEquals("两小时", order.get("specsName"));
        assertEquals(1, order.get("orderStatus"));
    }

    @Test
    public void preorderChecksAndAPrepaidServiceGoesToPayment() {
        signInUser();
        seedServices();
        // Spec 1 is 四小时 (p2), the prepaid one at 12000 with price type 1.
        HouseServicePreorder2Activity preorder = preorder(1);
        // No address is seeded here, so the preorder screen starts without one.
        Screens.waitFor(() -> toasted("没有获取到默认地址,请点击地址栏添加/选取"));

        // The make-order checks come in order: description, then time, then address; each click is
        // refused with the toast of the first missing one.
        preorder.findViewById(R.id.btn_make_order).performClick();
        assertEquals("请输入问题描述", toast());
        ((EditText) preorder.findViewById(R.id.et_input_desc)).setText("窗户清洗");
        preorder.findViewById(R.id.btn_make_order).performClick();
        assertEquals("请选择预约时间", toast());
        Screens.waitFor(() -> {
            pickFirstTime(preorder);
            return ((TextView) preorder.findViewById(R.id.tv_pretime)).getText().toString().endsWith("09:00:00");
        });
        preorder.findViewById(R.id.btn_make_order).performClick();
        assertEquals("请选择收货地址", toast());

        // The address is seeded only after the screen looked for a default, so it still has none
        // until one is picked from the list.
        defaultAddress();
        preorder.findViewById(R.id.rl_choose_address).performClick();
        ManageAddress2Activity addresses = next(preorder, ManageAddress2Activity.class);
        RecyclerView custom = addresses.findViewById(R.id.rcv_user_address);
        Screens.waitFor(() -> custom.getAdapter().getItemCount() == 1);
        tap(custom, 0, 0);
        // The picked address reaches the preorder screen only through this relayed result.
        shadowOf(preorder).receiveResult(new Intent(preorder, ManageAddress2Activity.class),
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        preorder.findViewById(R.id.btn_make_order).performClick();
        // With the address set, the order is created; because the spec is prepaid, the screen says
        // payment is needed and starts the payment page for that order's number.
        Screens.waitFor(() -> toasted("家政服务预约需要支付,请支付!"));
        Intent pay = shadowOf(preorder).getNextStartedActivity();
        assertEquals(PaymentWvActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> order = backend.find("serviceOrders", "userId", user.get("userId"));
        assertTrue(pay.getStringExtra("url").endsWith("orderNo=" + order.get("orderNo")));
        // The stored order waits unpaid at status 0, with the spec's 12000 as servicePayAmount
        // even though s1's own servicePayAmount is 0.
        assertEquals(0, order.get("orderStatus"));
        assertEquals(12000, order.get("servicePayAmount"));
    }

}
