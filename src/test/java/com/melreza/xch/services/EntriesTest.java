/*
 * Checks where the home screen's menu entries and the property home's tiles lead, by reading the
 * activity each tap asks to start. Menus and services are seeded into backend tables before the
 * screens that read them are opened. The property screen is driven through its lifecycle with an
 * ActivityController, so that after a restart it sees an emptied service table.
 */
package com.melreza.xch.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.houseservice.HouseServiceIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyTypedEventsMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.PropertyHotEventsMvpActivity;
import com.melreza.xch.view.homepage.activities.HotActsActivity;
import com.melreza.xch.view.homepage.hs2.HouseServiceOrderCategory2Activity;
import com.melreza.xch.view.homepage.mall.PropertyMallActivity;
import com.melreza.xch.view.homepage.mall.PropertyServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** How the launcher's screens reach this part: the home menu codes and the property home's tiles. */
public class EntriesTest extends ServicesTestBase {

    /**
     * Takes the next queued started intent and returns its class name, or null when nothing was
     * started; since getNextStartedActivity removes the intent, each call sees only starts since
     * the previous one.
     */
    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void menuCodesAndPropertyHomeTilesOpenThisPartsScreens() {
        signInUser();
        // Each pair is a menu code and its shown name; the code doubles as menuType, and sort runs
        // 1 to 4 in array order.
        String[][] menus = {{"SQSC", "社区商城"}, {"SQFW", "社区服务"}, {"RMHD", "热门活动"}, {"WYFW", "物业服务"}};
        for (int i = 0; i < menus.length; i++) {
            backend.table("menus").add(row("housingId", housingId(), "menuCode", menus[i][0], "menuName", menus[i][1],
                    "menuType", menus[i][0], "sort", i + 1));
        }
        HomepageMvpActivity home = openHome();
        RecyclerView grid = home.findViewById(R.id.rcv_menu);
        // 物业服务 is the last menu, so once it shows, the grid is filled.
        Screens.waitFor(() -> Screens.texts(grid).contains("物业服务"));
        tap(grid, Screens.withText(grid, "社区商城"));
        assertEquals(PropertyMallActivity.class.getName(), started(home));
        tap(grid, Screens.withText(grid, "社区服务"));
        assertEquals(PropertyServiceActivity.class.getName(), started(home));
        tap(grid, Screens.withText(grid, "热门活动"));
        assertEquals(HotActsActivity.class.getName(), started(home));

        // The service is seeded only now, before the property screen opens, so that screen's
        // request finds one.
        backend.table("services").add(row("id", "s1", "housingId", housingId(), "serviceName", "深度保洁", "hot", 1));
        tap(grid, Screens.withText(grid, "物业服务"));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyIndexMvpActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the captured intent rather than through next, keeping the controller so the
        // screen can be paused, stopped and restarted later.
        ActivityController<PropertyIndexMvpActivity> controller = Robolectric.buildActivity(PropertyIndexMvpActivity.class, opened).setup();
        PropertyIndexMvpActivity property = controller.get();
        View homeService = property.findViewById(R.id.tv_sub_home_service);
        // a tap before the first answer arrives says the service is missing
        Screens.waitFor(() -> {
            // Taps again on each poll until a start is queued; peekNextStartedActivity leaves the
            // intent in place for next below.
            homeService.performClick();
            idle();
            return shadowOf(property).peekNextStartedActivity() != null;
        });
        HouseServiceIndexMvpActivity services = next(property, HouseServiceIndexMvpActivity.class);
        ((ViewGroup) services.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
        assertEquals(HouseServiceOrderCategory2Activity.class.getName(), started(services));

        // once the community has no house service, the tile says so after the property screen is back
        controller.pause().stop();
        // Emptied while the screen is stopped, so whatever it loads after the restart finds no
        // service.
        backend.table("services").clear();
        controller.restart().start().resume();
        Screens.waitFor(() -> {
            homeService.performClick();
            idle();
            // started consumes any queued intent, so the poll passes only on a tap that opened
            // nothing and showed the no-service toast.
            return started(property) == null && "当前社区暂无开通家政服务功能".equals(toast());
        });

        // The hot-events tile still opens its list after the restart.
        property.findViewById(R.id.cv_hot_events).performClick();
        idle();
        PropertyHotEventsMvpActivity events = next(property, PropertyHotEventsMvpActivity.class);
        ((ViewGroup) events.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
        assertEquals(MyTypedEventsMvpActivity.class.getName(), started(events));
    }
}
