package com.melreza.xch.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.mvpImpl.ui.index.houseservice.HouseServiceIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.PropertyHomeMvpFragment;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyTypedEventsMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.PropertyHotEventsMvpActivity;
import com.melreza.xch.utils.helper.MenuClickHelper;
import com.melreza.xch.view.homepage.activities.HotActsActivity;
import com.melreza.xch.view.homepage.hs2.HouseServiceOrderCategory2Activity;
import com.melreza.xch.view.homepage.mall.PropertyMallActivity;
import com.melreza.xch.view.homepage.mall.PropertyServiceActivity;

import org.junit.Test;

/** How the launcher's screens reach this part: the home menu codes and the property home's tiles. */
public class EntriesTest extends ServicesTestBase {

    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void menu(Activity from, String code) {
        IndexMenuResponse.MenusBean.MenuBean bean = new Gson().fromJson("{\"menuCode\":\"" + code + "\"}",
                IndexMenuResponse.MenusBean.MenuBean.class);
        MenuClickHelper.getInstance().performClick(from, bean);
    }

    private static PropertyHomeMvpFragment homeTiles(PropertyIndexMvpActivity property) {
        for (Fragment f : property.getSupportFragmentManager().getFragments()) {
            if (f instanceof PropertyHomeMvpFragment) {
                return (PropertyHomeMvpFragment) f;
            }
        }
        throw new AssertionError("no property home");
    }

    @Test
    public void menuCodesAndPropertyHomeTilesOpenThisPartsScreens() {
        signInUser();
        Activity home = start(Activity.class, new Intent());
        menu(home, "SQSC");
        assertEquals(PropertyMallActivity.class.getName(), started(home));
        menu(home, "SQFW");
        assertEquals(PropertyServiceActivity.class.getName(), started(home));
        menu(home, "RMHD");
        assertEquals(HotActsActivity.class.getName(), started(home));
        menu(home, "WYFW");
        PropertyIndexMvpActivity property = next(home, PropertyIndexMvpActivity.class);
        PropertyHomeMvpFragment tiles = homeTiles(property);
        View root = tiles.getView();

        backend.table("services").add(row("id", "s1", "housingId", housingId(), "serviceName", "深度保洁", "hot", 1));
        // each resume asks again; an answer sent before the service was added may come last
        Screens.waitFor(() -> {
            tiles.onResume();
            idle();
            root.findViewById(R.id.tv_sub_home_service).performClick();
            idle();
            return shadowOf(property).peekNextStartedActivity() != null;
        });
        HouseServiceIndexMvpActivity services = next(property, HouseServiceIndexMvpActivity.class);
        ((ViewGroup) services.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
        assertEquals(HouseServiceOrderCategory2Activity.class.getName(), started(services));

        // once the community has no house service, the tile says so (after the new answer arrives)
        backend.table("services").clear();
        Screens.waitFor(() -> {
            tiles.onResume();
            idle();
            root.findViewById(R.id.tv_sub_home_service).performClick();
            return started(property) == null && "当前社区暂无开通家政服务功能".equals(toast());
        });

        root.findViewById(R.id.cv_hot_events).performClick();
        idle();
        PropertyHotEventsMvpActivity events = next(property, PropertyHotEventsMvpActivity.class);
        ((ViewGroup) events.findViewById(R.id.tb_titlebar)).getChildAt(2).performClick();
        assertEquals(MyTypedEventsMvpActivity.class.getName(), started(events));
    }
}
