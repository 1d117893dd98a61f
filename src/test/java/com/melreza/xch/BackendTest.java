package com.melreza.xch;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.view.View;
import android.view.WindowManagerGlobal;

import butterknife.internal.DebouncingOnClickListener;

import com.king.base.baseurlmanager.BaseUrlManager;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/**
 * Base of the backend tests: the backend stand-in on a free loopback port, the app's base-URL setting
 * and the door-key server's host pointed at it, storage emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * ButterKnife ignores clicks until a reset it posted to the main looper runs; a looper of an
     * earlier test never runs it, so each test starts with clicks let through.
     */
    @Before
    public void letClicksThrough() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Screens that earlier tests leave open stay on the app's EventBus and would answer this
     * test's events too (each home page asking for a door opening, say): each test has a bus of
     * its own.
     */
    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void pointAppAtBackend() {
        MmkvSpUtil.getMmkvSp().clearAll();
        ((BaseUrlManager) ApplicationHolder.getAppInstance().getBaseUrlManager()).setBaseUrl(backend.baseUrl());
        C.sphoneHttpServer = "127.0.0.1";
        C.sipPingHost = "127.0.0.1";
    }

    /** The screens this test opened. */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onActivityCreated")) {
                        opened.add((Activity) args[0]);
                    }
                    return null;
                }));
    }

    /**
     * Leaves the screens this test opened, as a user leaving the app does (their timers stop, their
     * requests are let go) and takes their windows down: an answer or a timer of this test that came
     * in while the next test's start runs the main looper would lay out a window of this one, which
     * needs the application that is not there yet.
     */
    @After
    public void closeScreens() {
        for (Activity activity : opened) {
            if (!activity.isDestroyed()) {
                ((ActivityController<?>) ReflectionHelpers.getField(Shadows.shadowOf(activity), "controller")).close();
            }
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View root : new ArrayList<View>(ReflectionHelpers.<List<View>>getField(windows, "mViews"))) {
            windows.removeView(root, true);
        }
    }

    /**
     * A tap on a view inside a list row, as a finger gives it (the list's touch listeners see it),
     * then the double-tap time let pass (a next tap on the same spot sooner would be a double tap),
     * one task at a time as in Screens.waitFor (a pull-to-refresh scroll posts itself until its time is up)
     * until the looper is idle, so that a next activity's setup (which idles it) ends.
     */
    protected static void tap(android.support.v7.widget.RecyclerView list, android.view.View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (int i = 0; i < 2000 && (i < 80 || !looper.isIdle()); i++) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(5));
        }
    }

    /** The home page as the launcher's chain opens it on the login that signIn stores, its pages' first loads done. */
    protected static HomepageMvpActivity openHome() {
        serviceBinds(com.ble.ble.BleService.class);
        HomepageMvpActivity home = Robolectric.buildActivity(HomepageMvpActivity.class).setup().get();
        settle(home);
        return home;
    }

    /**
     * Lets the home page's pull-to-refresh frames come to rest: a page's first load (the parking
     * page's 150 ms after its view is made) pulls the header down and, when the answer comes, back
     * by the clock; a frame scrolling while the clock stands (an activity's setup idles the
     * looper) would never end.
     */
    private static void settle(HomepageMvpActivity home) {
        long start = android.os.SystemClock.uptimeMillis();
        Screens.waitFor(() -> android.os.SystemClock.uptimeMillis() > start + 200 && atRest(home.getWindow().getDecorView()));
    }

    private static boolean atRest(android.view.View view) {
        if (view instanceof in.srain.cube.views.ptr.PtrFrameLayout) {
            try {
                Field status = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mStatus");
                status.setAccessible(true);
                return status.getByte(view) == in.srain.cube.views.ptr.PtrFrameLayout.PTR_STATUS_INIT;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (!atRest(((android.view.ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Switches the home page to the bottom bar's tab of this title ("首页", "房屋", "我的") and
     * returns the fragment of this type that it then shows (a tab, or a page inside a tab).
     */
    protected static <T extends android.support.v4.app.Fragment> T tab(HomepageMvpActivity home, String title, Class<T> type) {
        android.view.View item = Screens.withText(home.findViewById(R.id.bnv_index), title);
        while (!item.isClickable()) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        Screens.waitFor(() -> shown(home.getSupportFragmentManager(), type) != null);
        settle(home);
        return shown(home.getSupportFragmentManager(), type);
    }

    private static <T extends android.support.v4.app.Fragment> T shown(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (android.support.v4.app.Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T inner = shown(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A backend table row from its keys and values in turn. */
    protected static Map<String, Object> row(Object... keyValues) {
        return BackendServer.row(keyValues);
    }

    /** The id of the community the phone has chosen (signIn adds a new one each time). */
    protected static String housingId() {
        return MmkvSpUtil.getMmkvSp().decodeString("housingId");
    }

    /**
     * House 301 (1期2栋1单元, 3rd floor) of the phone's community with the user as a resident whose
     * row also holds the given fields. Returns the house's row.
     */
    protected static Map<String, Object> house301(Map<String, Object> user, Object... residentFields) {
        Map<String, Object> house = row("houseId", BackendServer.newId(), "housingId", housingId(),
                "housingName", "幸福小区", "periods", "1", "facilitiesCode", "2", "facilitiesUnitCode", "1", "floor", "3", "houseCode", "1");
        backend.table("houses").add(house);
        Map<String, Object> resident = row(residentFields);
        resident.put("houseId", house.get("houseId"));
        resident.put("personId", user.get("userId"));
        backend.table("house_residents").add(resident);
        return house;
    }

    /**
     * A registered user in the backend (table "users") with one community (table "communities",
     * its default), stored on the phone as a login leaves it. Returns the user's row.
     */
    protected Map<String, Object> signIn(String phone, String password) {
        Map<String, Object> user = backend.find("users", "phone", phone);
        if (user == null) {
            user = new HashMap<>();
            user.put("uuid", BackendServer.newId());
            user.put("userId", BackendServer.newId());
            user.put("phone", phone);
            user.put("password", password);
            user.put("name", "张三");
            user.put("username", "zs" + phone);
            backend.table("users").add(user);
        }
        Map<String, Object> community = row("housingId", BackendServer.newId(), "housingName", "幸福小区", "defaultHousing", "1",
                "userId", user.get("userId"));
        backend.table("communities").add(community);

        Map<String, Object> login = row("uuid", user.get("uuid"), "userId", user.get("userId"), "userCenterId", user.get("userId"));
        Map<String, Object> bound = row("uuid", user.get("userId"), "name", user.get("name"), "username", user.get("username"),
                "telephone", phone);
        MmkvSpUtil.getMmkvSp().encode("Login", new com.google.gson.Gson().toJson(login));
        MmkvSpUtil.getMmkvSp().encode(AppBoundPersonResponse.TAG, new com.google.gson.Gson().toJson(bound));
        MmkvSpUtil.getMmkvSp().encode("Housing", new com.google.gson.Gson().toJson(community));
        MmkvSpUtil.getMmkvSp().encode("is_login", "logined");
        MmkvSpUtil.getMmkvSp().encode("login_account", phone);
        MmkvSpUtil.getMmkvSp().encode("login_password", password);
        MmkvSpUtil.getMmkvSp().encode("housingId", (String) community.get("housingId"));
        MmkvSpUtil.getMmkvSp().encode("housingName", (String) community.get("housingName"));
        MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
        MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        return user;
    }

    /**
     * Whoever binds this service of the app gets its binder, as Android hands it over (Robolectric
     * by itself connects a binder of null).
     */
    protected static void serviceBinds(Class<? extends android.app.Service> type) {
        android.app.Service service = Robolectric.buildService(type).create().get();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }
}
