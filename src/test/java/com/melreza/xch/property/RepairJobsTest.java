package com.melreza.xch.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairPostMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.fragment.PropertyRepairPostPersonalMvpFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/** J52 to J56: repair requests, their records, rating and re-handling. */
public class RepairJobsTest extends BackendTest {

    private Map<String, Object> user;

    /** A signed-in user living in house 1-2-301 of the community. */
    private void signInWithHouse() {
        user = signIn("13800000001", "secret");
        Map<String, Object> community = backend.find("communities", "userId", user.get("userId"));
        Map<String, Object> house = new HashMap<>();
        house.put("houseId", BackendServer.newId());
        house.put("housingId", community.get("housingId"));
        house.put("housingName", "幸福小区");
        house.put("periods", "1");
        house.put("facilitiesCode", "2");
        house.put("facilitiesUnitCode", "1");
        house.put("floor", "3");
        house.put("houseCode", "1");
        backend.table("houses").add(house);
        Map<String, Object> resident = new HashMap<>();
        resident.put("houseId", house.get("houseId"));
        resident.put("personId", user.get("userId"));
        backend.table("house_residents").add(resident);
    }

    /** The property index (menu WYFW) and its home tab's repair card open the repair screen. */
    private PropertyRepairPostMvpActivity openRepairPost() {
        PropertyIndexMvpActivity index = Robolectric.buildActivity(PropertyIndexMvpActivity.class).setup().get();
        index.findViewById(R.id.cv_property_report_repair).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(PropertyRepairPostMvpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PropertyRepairPostMvpActivity.class, next).setup().get();
    }

    @Test
    public void personalRepairIsSentAndListed() {
        signInWithHouse();
        PropertyRepairPostMvpActivity post = openRepairPost();
        Fragment personal = post.getSupportFragmentManager().getFragments().get(0);
        assertTrue(personal instanceof PropertyRepairPostPersonalMvpFragment);
        View form = personal.getView();
        idle();
        Screens.waitFor(() -> texts(form).contains("为您服务"));

        form.findViewById(R.id.tv_address).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView houses = popup.getContentView().findViewById(R.id.rcv_select_address_pop);
        layout(houses);
        tap(houses, houses.getChildAt(0).findViewById(R.id.tv_house_name));
        assertEquals("幸福小区1期2栋1单元301室", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());

        ((EditText) form.findViewById(R.id.et_desc)).setText("厨房水管漏水");
        idle();
        form.findViewById(R.id.btn_commit).performClick();
        Screens.waitFor(post::isFinishing);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> repairs = backend.table("repairs");
        assertEquals(1, repairs.size());
        assertEquals("厨房水管漏水", repairs.get(0).get("revisionContent"));
        assertEquals("幸福小区1期2栋1单元301室", repairs.get(0).get("revisionAddress"));
        assertEquals("张三", repairs.get(0).get("revisionName"));
        assertEquals("1", repairs.get(0).get("dispositionWay"));
    }

    static String texts(View view) {
        return Screens.texts(view);
    }

    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** A finger tap on a view inside a list row, as the list's touch listeners see it. */
    static void tap(RecyclerView list, View child) {
        int[] at = new int[2];
        int[] base = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(base);
        float x = at[0] - base[0] + child.getWidth() / 2f;
        float y = at[1] - base[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs what is posted and lets ButterKnife's double-tap window pass. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
