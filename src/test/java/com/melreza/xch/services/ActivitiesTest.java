/*
 * Runs the community-activity screens through Robolectric against the "activities" and
 * "enrollments" tables that each test seeds. activity() adds a row for the user's housing with its
 * dates set around the current time. eventList() opens the home list and waits for real rows.
 * openEvent() taps a row and waits for the detail, and enrolForm() opens and fills the sign-up
 * form from that detail. The tests then follow enrolment, payment, cancellation, paging failure
 * and the call-permission check. Outcomes are checked through toasts, started intents and the
 * stored enrollments rows.
 */
package com.melreza.xch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.response.homepage.AppActivitiesResponse;
import com.melreza.xch.mvpImpl.ui.property.HotEventMembersMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HomeIndexEventInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HomeIndexEventsMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.HotEventEnrollMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyHotEventInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyTypedEventsMvpActivity;
import com.melreza.xch.view.common.OrderPaymentActivity;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;

import com.melreza.xch.mvpImpl.ui.property.hotevents.PropertyHotEventsMvpActivity;
import com.melreza.xch.view.homepage.activities.HotActsActivity;
import com.melreza.xch.view.homepage.actv.ActivityInfoActivity;

import org.junit.Test;

import java.util.Arrays;

import java.util.Map;

/** Community activities, from the home page's activity list. */
public class ActivitiesTest extends ServicesTestBase {

    /**
     * Milliseconds in a day, 86,400,000. The 24L keeps this value and later multiples such as 2 *
     * DAY in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** An activity of the signed-in user's community in the given state. */
    private Map<String, Object> activity(String title, int status, int places, int adultCents, int childCents) {
        // actBegindate falls one day before now and actEnddate one day after. actStartDate and
        // actFinishDate fall two and three days ahead. The prices are in cents, so 5000 and 2000
        // add up to the yuan totals shown on the payment screen.
        long now = System.currentTimeMillis();
        Map<String, Object> act = row("actId", numericId(), "housingId", housingId(),
                "actTitle", title, "actContent", "<p>" + title + "的内容</p>", "actAddress", "小区广场",
                "actImg", "/img/a.png", "contentUrl", "", "actBegindate", now - DAY, "actEnddate", now + DAY,
                "actStartDate", now + 2 * DAY, "actFinishDate", now + 3 * DAY, "adultAmount", adultCents,
                "childrenAmount", childCents, "actStatus", status, "actType", 3, "actEnrollFlag", 1, "enrollCount", places);
        backend.table("activities").add(act);
        return act;
    }

    private HomeIndexEventsMvpActivity eventList() {
        HomeIndexEventsMvpActivity list = start(HomeIndexEventsMvpActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rcv_index_activities);
        // The empty notice itself contains the word being waited for. The second condition makes
        // the wait end only on real rows.
        Screens.waitFor(() -> Screens.texts(rows).contains("活动") && !Screens.texts(rows).contains("没有社区活动"));
        return list;
    }

    private HomeIndexEventInfoMvpActivity openEvent(HomeIndexEventsMvpActivity list, int position) {
        tap(list.findViewById(R.id.rcv_index_activities), position, 0);
        HomeIndexEventInfoMvpActivity info = next(list, HomeIndexEventInfoMvpActivity.class);
        // A non-empty title shows that the detail's answer has been drawn.
        Screens.waitFor(() -> ((TextView) info.findViewById(R.id.tv_hot_event_title)).length() > 0);
        return info;
    }

    /**
     * The counts are set as text so that a test can pass values such as "0" or "3" and watch the
     * form's checks.
     */
    private HotEventEnrollMvpActivity enrolForm(HomeIndexEventInfoMvpActivity info, String adults, String children) {
        info.findViewById(R.id.btn_enroll).performClick();
        HotEventEnrollMvpActivity enrol = next(info, HotEventEnrollMvpActivity.class);
        ((EditText) enrol.findViewById(R.id.et_name)).setText("张三");
        ((EditText) enrol.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) enrol.findViewById(R.id.et_adult_count)).setText(adults);
        ((EditText) enrol.findViewById(R.id.et_child_count)).setText(children);
        return enrol;
    }

    /**
     * A depth-first search that returns the first ViewPager found under view, or null when there
     * is none. The instanceof test in the loop stops the descent at views that are not groups.
     */
    private static android.support.v4.view.ViewPager pager(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.support.v4.view.ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void browseActivitiesAndOpenOne() {
        signInUser();
        // The status 2 row appears in the current list with its enrol button. The status 5 row
        // appears only in the ended tab, and the checks below rely on that split.
        activity("中秋游园会", 2, 50, 0, 0);
        activity("往年的新年晚会", 5, 0, 0, 0);
        // This row has a contentUrl and actEnrollFlag 0, so tapping it opens the web view with
        // that URL instead of the detail.
        backend.table("activities").add(row("actId", numericId(), "housingId", housingId(),
                "actTitle", "社区公告活动", "contentUrl", "http://127.0.0.1/page.html", "actStatus", 2, "actEnrollFlag", 0));

        HomeIndexEventsMvpActivity list = eventList();
        String shown = Screens.texts(list.findViewById(R.id.rcv_index_activities));
        // 0/50 means no enrolments yet against the 50 places seeded.
        assertTrue(shown, shown.contains("中秋游园会") && shown.contains("立即报名") && shown.contains("活动人数:0/50"));
        assertFalse("an ended activity is not among the current ones", shown.contains("新年晚会"));

        HomeIndexEventInfoMvpActivity info = openEvent(list, 0);
        String detail = Screens.texts(info.getWindow().getDecorView());
        assertTrue(detail, detail.contains("中秋游园会") && detail.contains("活动地点: 小区广场"));
        // A status 2 activity that the user has not joined keeps its enrol button visible.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_enroll).getVisibility());

        // a link-type activity opens in the web view
        tap(list.findViewById(R.id.rcv_index_activities), 1, 0);
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page.html", web.getStringExtra("url"));

        // the same activities on the property home's list and the menu's list, current and ended tabs
        for (Class<? extends android.support.v4.app.FragmentActivity> screen
                : Arrays.asList(PropertyHotEventsMvpActivity.class, HotActsActivity.class)) {
            // Both screens are checked the same way: page 0 holds the current activities and page
            // 1 the ended ones.
            android.support.v4.app.FragmentActivity tabs = start(screen, new Intent());
            android.support.v4.view.ViewPager pager = pager(tabs.getWindow().getDecorView());
            RecyclerView current = pager.getChildAt(0).findViewById(R.id.rcv_hot_events);
            Screens.waitFor(() -> Screens.texts(current).contains("中秋游园会"));
            assertFalse(Screens.texts(current).contains("新年晚会"));
            pager.setCurrentItem(1);
            // Idling lets the second page's fragment load before its list is looked up.
            idle();
            RecyclerView ended = pager.getChildAt(1).findViewById(R.id.rcv_hot_events);
            Screens.waitFor(() -> Screens.texts(ended).contains("往年的新年晚会"));
        }
    }

    @Test
    public void enrolInAFreeActivityAndSeeTheMembers() {
        signInUser();
        activity("亲子读书会", 2, 10, 0, 0);
        HomeIndexEventInfoMvpActivity info = openEvent(eventList(), 0);

        HotEventEnrollMvpActivity enrol = enrolForm(info, "2", "1");
        enrol.findViewById(R.id.btn_confrim_join).performClick();
        Screens.waitFor(enrol::isFinishing);
        assertEquals("报名成功!", toast());
        // Finishing with RESULT_OK lets the detail screen know that the enrolment went through.
        assertEquals(Activity.RESULT_OK, shadowOf(enrol).getResultCode());
        Map<String, Object> stored = backend.find("enrollments", "userId", user.get("userId"));
        assertEquals(2, stored.get("adultCount"));
        // A free activity is stored with orderStatus 2 at once. The unpaid paid enrolment below
        // stays at 0.
        assertEquals(2, stored.get("orderStatus"));

        // the title bar's right part shows who joined
        ((ViewGroup) info.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
        HotEventMembersMvpActivity members = next(info, HotEventMembersMvpActivity.class);
        RecyclerView rows = members.findViewById(R.id.rcv_members);
        // The count adds adults and children, 2 + 1 = 3, and the single enrolment makes one row.
        Screens.waitFor(() -> Screens.texts(rows).contains("报名人员:张三") && Screens.texts(rows).contains("报名人数:3"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void anActivityOpenedAgainAfterEnrollingShowsItEnrolled() {
        signInUser();
        activity("亲子读书会", 2, 10, 0, 0);
        HomeIndexEventsMvpActivity list = eventList();
        HotEventEnrollMvpActivity enrol = enrolForm(openEvent(list, 0), "1", "0");
        enrol.findViewById(R.id.btn_confrim_join).performClick();
        Screens.waitFor(enrol::isFinishing);

        HomeIndexEventInfoMvpActivity again = openEvent(list, 0);
        // After the enrolment, a fresh detail hides the enrol button and shows the enrolled label
        // instead.
        assertEquals(View.GONE, again.findViewById(R.id.btn_enroll).getVisibility());
        assertTrue(Screens.texts(again.getWindow().getDecorView()).contains("已报名"));
    }

    /** The older activity screen's call button places the call only once CALL_PHONE is granted. */
    @Test
    public void callButtonCallsOnlyWithThePermission() {
        AppActivitiesResponse.AppActivityBean act = new AppActivitiesResponse.AppActivityBean();
        act.setActTelephone("075512345678");
        Activity info = start(ActivityInfoActivity.class,
                new Intent().putExtra("AppActivitiesResponse", act));
        info.findViewById(R.id.tv_activity_call).performClick();
        // With CALL_PHONE not granted, nothing is started and only the settings toast is shown.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals("您没有给与应用所需的必要权限,请打开系统设置手动勾选,否则将影响正常使用!", toast());

        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.findViewById(R.id.tv_activity_call).performClick();
        Intent call = shadowOf(info).getNextStartedActivity();
        // After the permission is granted, the button dials directly with ACTION_CALL on a tel:
        // URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:075512345678", call.getDataString());
    }

    @Test
    public void aNextPageThatFailsToLoadShowsTheFailure() {
        signInUser();
        // Enough rows are seeded that scrolling to the end asks for a further page, which the
        // assertion below relies on.
        for (int i = 1; i <= 21; i++) {
            activity("读书会" + i, 2, 10, 0, 0);
        }
        org.robolectric.android.controller.ActivityController<HomeIndexEventsMvpActivity> screen =
                org.robolectric.Robolectric.buildActivity(HomeIndexEventsMvpActivity.class, new Intent()).create();
        // the network is gone once the first page was asked for
        ((com.king.base.baseurlmanager.BaseUrlManager) com.melreza.xch.ApplicationHolder.getAppInstance().getBaseUrlManager())
                .setBaseUrl("http://127.0.0.1:1");
        // Runs the remaining lifecycle steps that setup() would, now that the base URL points to a
        // closed port.
        RecyclerView rows = screen.start().postCreate(null).resume().visible().get().findViewById(R.id.rcv_index_activities);
        Screens.waitFor(() -> {
            // Each poll scrolls to the last item so that the load-more footer is bound, and then
            // checks that its failure view is shown.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return rows.findViewById(R.id.fl_load_more_fail) != null && rows.findViewById(R.id.fl_load_more_fail).isShown();
        });
    }

    @Test
    public void enrolmentChecksAFullActivityAndAPaidOneLeftUnpaid() {
        signInUser();
        activity("收费的烘焙课", 2, 3, 5000, 2000);
        HomeIndexEventInfoMvpActivity info = openEvent(eventList(), 0);

        // Zero adults is refused with a toast right away, so no wait is needed.
        HotEventEnrollMvpActivity enrol = enrolForm(info, "0", "1");
        enrol.findViewById(R.id.btn_confrim_join).performClick();
        assertEquals("请至少输入1个成人!", toast());

        ((EditText) enrol.findViewById(R.id.et_adult_count)).setText("3");
        enrol.findViewById(R.id.btn_confrim_join).performClick();
        Screens.waitFor(() -> "活动名额已满".equals(toast()));
        assertTrue(backend.table("enrollments").isEmpty());

        ((EditText) enrol.findViewById(R.id.et_adult_count)).setText("2");
        enrol.findViewById(R.id.btn_confrim_join).performClick();
        Screens.waitFor(() -> shadowOf(enrol).peekNextStartedActivity() != null);
        OrderPaymentActivity pay = next(enrol, OrderPaymentActivity.class);
        Screens.waitFor(() -> Screens.texts(pay.getWindow().getDecorView()).contains("支付: ¥ 120"));
        pay.findViewById(R.id.btn_confrim_payment).performClick();
        // The payment is not completed here, so the screen stays open and the stored row keeps
        // orderStatus 0 with its full amount.
        Screens.waitFor(() -> "支付失败".equals(toast()));
        assertFalse(pay.isFinishing());
        Map<String, Object> stored = backend.find("enrollments", "userId", user.get("userId"));
        assertEquals(12000, stored.get("orderAmount"));
        assertEquals(0, stored.get("orderStatus"));
    }

    @Test
    public void myActivitiesListsAnEnrolmentUntilItIsCancelled() {
        signInUser();
        Map<String, Object> act = activity("环保志愿活动", 2, 0, 0, 0);
        // A free enrolment that is already confirmed with orderStatus 2. The cancel below moves it
        // to 4.
        backend.table("enrollments").add(row("id", numericId(), "actId", act.get("actId"),
                "userId", user.get("userId"), "housingId", housingId(), "enrollRealName", "张三", "enrollMobile", "13800138000",
                "adultCount", 1, "childrenCount", 0, "orderAmount", 0, "orderStatus", 2, "orderNo", "", "qrUrl", "/qr/1.png"));

        MyTypedEventsMvpActivity mine = start(MyTypedEventsMvpActivity.class, new Intent());
        // The first fragment's list is where the enrolment is expected to appear.
        Fragment all = mine.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = all.getView().findViewById(R.id.rcv_my_events);
        Screens.waitFor(() -> Screens.texts(rows).contains("环保志愿活动"));

        tap(rows, 0, 0);
        Intent detail = shadowOf(all.getActivity()).getNextStartedActivity();
        MyHotEventInfoMvpActivity info = org.robolectric.Robolectric.buildActivity(MyHotEventInfoMvpActivity.class, detail).setup().get();
        Screens.waitFor(() -> Screens.texts(info.getWindow().getDecorView()).contains("取消报名"));
        // The cancel action sits in the title bar and is found by its text.
        click(info.findViewById(R.id.tb_titlebar), "取消报名");
        Screens.waitFor(info::isFinishing);
        assertEquals("取消活动成功!", toast());
        assertEquals(4, backend.find("enrollments", "actId", act.get("actId")).get("orderStatus"));

        // an unpaid enrolment of a paid activity is paid from its detail (the payment is not made here)
        Map<String, Object> paid = activity("插花课", 2, 0, 3000, 0);
        backend.table("enrollments").add(row("id", numericId(), "actId", paid.get("actId"),
                "userId", user.get("userId"), "housingId", housingId(), "enrollRealName", "张三", "enrollMobile", "13800138000",
                "adultCount", 1, "childrenCount", 0, "orderAmount", 3000, "orderStatus", 0, "orderNo", "HD9", "qrUrl", ""));
        MyTypedEventsMvpActivity again = start(MyTypedEventsMvpActivity.class, new Intent());
        RecyclerView unpaid = pager(again.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.rcv_my_events);
        Screens.waitFor(() -> Screens.texts(unpaid).contains("插花课"));
        tap(unpaid, 0, 0);
        MyHotEventInfoMvpActivity toPay = org.robolectric.Robolectric.buildActivity(MyHotEventInfoMvpActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        Screens.waitFor(() -> toPay.findViewById(R.id.btn_to_pay).isShown());
        toPay.findViewById(R.id.btn_to_pay).performClick();
        OrderPaymentActivity pay = next(toPay, OrderPaymentActivity.class);
        // 3000 cents is shown on the payment screen as ¥ 30.
        Screens.waitFor(() -> Screens.texts(pay.getWindow().getDecorView()).contains("支付: ¥ 30"));

        // what is cancelled no longer counts among the activity's members
        assertNull(backend.find("enrollments", "orderStatus", 2));
        assertNotNull(backend.find("enrollments", "orderStatus", 4));
    }
}
