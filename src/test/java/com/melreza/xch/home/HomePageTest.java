/*
 * Tests the home page after sign-in: its community content, its three tabs, how it starts up under
 * partly granted or denied permissions, the tips page's way back, and banner click records. Each
 * test signs in, seeds backend tables for the user's community, builds activities with
 * Robolectric, and polls the screen text or the backend until the expected change shows. Started
 * activities and services are read from Robolectric shadows rather than run.
 */
package com.melreza.xch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.common.TipsMvpActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.index.FrontpageMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.MineNewMvpFragment;
import com.melreza.xch.service.ShakeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.BackendServer;

/** The home page after login, with the community's notices, banner, menu and news. */
public class HomePageTest extends BackendTest {

    @Test
    public void homePageShowsTheCommunitysContent() {
        signIn("13800000000", "secret");
        String housingId = housingId();
        backend.table("notices").add(row("noticeId", BackendServer.newId(), "housingId", housingId,
                "noticeType", "2", "noticeTitle", "停水通知", "noticeContent", "明天停水", "noticeTime", "2026-12-01 08:00:00"));
        backend.table("infos").add(row("housingId", housingId, "jpsId", "1", "jpsName", "社区新闻一则", "jpContentType", 1));
        backend.table("menus").add(row("housingId", housingId, "menuCode", "WYFW", "menuName", "物业服务"));
        HomepageMvpActivity home = openHome();
        // The notice, news and menu each come in on their own, so the wait holds until all three
        // are in the window's text.
        Screens.waitFor(() -> Screens.texts(home.getWindow().getDecorView()).contains("社区新闻一则") && Screens.texts(home.getWindow().getDecorView()).contains("停水通知")
                && Screens.texts(home.getWindow().getDecorView()).contains("物业服务"));
        String shown = Screens.texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("停水通知"));
        assertTrue(shown, shown.contains("物业服务"));
    }

    /**
     * The three tabs with nothing of the user's in the backend: no keys, the signed-in user's name
     * and the bound user's services, the chosen community.
     */
    @Test
    public void homeTabsOpenWithEmptyData() {
        signIn("13800000001", "secret");
        HomepageMvpActivity home = openHome();
        // Each tab call switches the bottom tab and returns that tab's fragment, whose own view is
        // then polled.
        HouseKeysNewMvpFragment keys = tab(home, "房屋", HouseKeysNewMvpFragment.class);
        Screens.waitFor(() -> Screens.texts(keys.getView()).contains("当前没有门卡"));
        MineNewMvpFragment mine = tab(home, "我的", MineNewMvpFragment.class);
        // The expected text has its entries joined by newlines, so this also checks their order.
        Screens.waitFor(() -> Screens.texts(mine.getView()).contains("张三\n我的服务\n门卡授权\n我的消息\n我的报修\n刷脸开门\n我的房屋"));
        FrontpageMvpFragment front = tab(home, "首页", FrontpageMvpFragment.class);
        Screens.waitFor(() -> Screens.texts(front.getView()).contains("幸福小区"));
        assertFalse(home.isFinishing());
    }

    /** Some of the asked permissions granted and others refused: the home page starts up once. */
    @Test
    public void partlyGrantedPermissionsStartTheHomePageOnce() {
        signIn("13800000004", "secret");
        Application app = RuntimeEnvironment.getApplication();
        // Only the camera is granted. The other permissions the page asks for stay refused.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomepageMvpActivity home = openHome();
        // The permission notice, tagged INDEX_PRIVACY, comes up first. The start-up being counted
        // happens only after it is confirmed.
        Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY") != null);
        // This empty loop drains the services started so far, so the count below covers only those
        // started after the confirm click.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        home.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY").getView().findViewById(R.id.btn_confirm).performClick();
        int shakeServices = 0;
        // Each remaining started service is checked, and only ShakeService starts are counted.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            shakeServices += ShakeService.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        // started once, and once more by the app's keep-alive
        assertEquals(2, shakeServices);
    }

    /** A home page closed while its permission notice is still open, after an earlier one started up, closes cleanly. */
    @Test
    public void homePageClosedBeforeItsStartupDoesNotCrash() {
        signIn("13800000005", "secret");
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(asked);
        serviceBinds(com.ble.ble.BleService.class);
        // The first page starts with every permission granted and then runs its whole lifecycle
        // down to destroy.
        Robolectric.buildActivity(HomepageMvpActivity.class).setup().pause().stop().destroy();
        // With permissions denied, the second page stops at its permission notice. It is destroyed
        // while the notice is still open.
        shadowOf(app).denyPermissions(asked);
        ActivityController<HomepageMvpActivity> second = Robolectric.buildActivity(HomepageMvpActivity.class).setup();
        Screens.waitFor(() -> second.get().getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY") != null);
        second.pause().stop().destroy();
        assertTrue(second.get().isDestroyed());
    }

    /** The tips page (opened by the settings' and mine page's entries with no screen) leads back home. */
    @Test
    public void tipsPageLeadsBackHome() {
        signIn("13800000002", "secret");
        TipsMvpActivity tips = Robolectric.buildActivity(TipsMvpActivity.class).setup().get();
        Ui.click(tips.findViewById(R.id.btn_back));
        android.content.Intent home = Ui.started(tips, HomepageMvpActivity.class);
        // The check tests the CLEAR_TOP bit on its own, so other flags on the intent do not
        // matter.
        assertTrue((home.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** A click on a shop banner opens its page and records the click with the user and community. */
    @Test
    public void shopBannerClickIsRecorded() {
        signIn("13800000003", "secret");
        String housingId = housingId();
        // The banner image is served by the test backend. toUrl is the page the click must open
        // and record.
        backend.table("banners").add(row("housingId", housingId, "lbpId", "7", "lbpName", "社区商城",
                "lbpAddress", backend.baseUrl() + "/files/b.jpg", "toUrl", "https://shop.example/index"));
        HomepageMvpActivity home = openHome();
        // The banner view's first child is the ViewPager that holds the pages.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // The pager is measured and laid out by hand at 720 by 300, so that its first page view
        // exists to be clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 300);
        Ui.click(pager.getChildAt(0));
        Intent page = Ui.started(home, WebviewActivity.class);
        assertEquals("https://shop.example/index", page.getStringExtra("url"));
        // The click record reaches the backend asynchronously, hence the wait before reading it.
        Screens.waitFor(() -> !backend.table("bannerClicks").isEmpty());
        Map<String, Object> click = backend.table("bannerClicks").get(0);
        assertEquals(housingId, click.get("housingId"));
        // The recorded palateId carries the banner's lbpId, and palateContent carries its toUrl.
        assertEquals("7", click.get("palateId"));
        assertEquals("https://shop.example/index", click.get("palateContent"));
    }
}
