/*
 * Tests the home page's menu grid and the pages it opens. It seeds menu rows with codes, types,
 * sort order and visibility, taps grid rows, and checks the activity started or the message shown.
 * A hidden menu is left out of the grid but still listed under "all functions". A separate part
 * drives the web view's script bridge, comparing a mart page with another page, and its file
 * chooser. The one-click opening test checks that the unlocking spinner is still up shortly after
 * the tap.
 */
package com.melreza.xch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.view.homepage.AllFunctionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/** The home page's menu grid, its codes, and "all functions". */
public class MenuTest extends BackendTest {

    @Test
    public void menuCodesOpenTheirScreensAndAllFunctionsListsEveryMenu() {
        signIn("13800000031", "secret");
        String housingId = housingId();
        // Four menus in sort order. The car wash one is hidden with isShow N.
        backend.table("menus").add(row("housingId", housingId, "menuCode", "WYFW", "menuName", "物业服务", "menuType", "WYFW", "sort", 1));
        backend.table("menus").add(row("housingId", housingId, "menuCode", "JFSC", "menuName", "积分商城", "menuType", "SQFW", "sort", 2));
        backend.table("menus").add(row("housingId", housingId, "menuCode", "TGOU", "menuName", "社区团购", "menuType", "SQFW",
                "toUrl", "http://shop.example/group", "sort", 3));
        backend.table("menus").add(row("housingId", housingId, "menuCode", "XCFW", "menuName", "洗车服务", "menuType", "SQFW",
                "isShow", "N", "sort", 4));
        HomepageMvpActivity home = Robolectric.buildActivity(HomepageMvpActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rcv_menu);
        Screens.waitFor(() -> Screens.texts(grid).contains("社区团购"));
        assertFalse(Screens.texts(grid).contains("洗车服务"));

        Ui.tapRow(grid, "物业服务");
        assertNotNull(Ui.started(home, PropertyIndexMvpActivity.class));
        Ui.tapRow(grid, "积分商城");
        // This code has no screen yet and only shows a message.
        assertEquals("积分商城正在建设中请稍候~", ShadowToast.getTextOfLatestToast());
        // a code with no screen of its own opens the menu's page
        Ui.tapRow(grid, "社区团购");
        Intent web = Ui.started(home, WebviewActivity.class);
        assertEquals("http://shop.example/group", web.getStringExtra("url"));

        // The grid adds a row for all functions after the menus, and that row is tapped here.
        Ui.tapRow(grid, "全部");
        Intent all = Ui.started(home, AllFunctionsActivity.class);
        AllFunctionsActivity functions = Robolectric.buildActivity(AllFunctionsActivity.class, all).setup().get();
        View root = functions.getWindow().getDecorView();
        // The hidden menu, left out of the grid, is listed on this page.
        Screens.waitFor(() -> Screens.texts(root).contains("洗车服务"));
        String shown = Screens.texts(root);
        assertTrue(shown, shown.contains("社区服务") && shown.contains("社区团购"));
    }

    /** A menu's page asks the app's bridge to open a mall with the user's gateway login: only the mart's own page may. */
    @Test
    public void onlyTheMartPageOpensAMallWithTheGatewayLogin() throws Exception {
        signIn("13800000032", "secret");
        // One address belongs to the mart and the other does not. The same bridge call must
        // redirect only the first.
        for (String page : new String[]{"http://shop.example/group", "http://demosite.example/index"}) {
            Intent open = new Intent().putExtra("url", page).putExtra("name", "商城");
            WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
            // The app's web view wraps a platform WebView. Unwrapping it lets the Robolectric
            // shadow reach its script interface and URL.
            android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                    ((ViewGroup) web.findViewById(R.id.fl_webview)).getChildAt(0)).getView();
            Object bridge = shadowOf(view).getJavascriptInterface("android");
            Method loginGo = bridge.getClass().getMethod("loginGo", int.class, String.class);
            loginGo.setAccessible(true);
            // The call goes through reflection on the bridge registered as "android", with 2 and
            // an empty string as its arguments.
            loginGo.invoke(bridge, 2, "");
            // The page is the failure message. The URL must start with the mart login address
            // exactly when the page contains the mart base.
            assertEquals(page, page.contains(C.OUTTER_MART_BASE), view.getUrl().startsWith(C.OUTTER_MART_2 + "?mobile="));
        }
    }

    /** A page's file input: the picture chooser is left without a picture, and the page hears of no file. */
    @Test
    public void leavingThePictureChooserGivesThePageNoFile() {
        signIn("13800000033", "secret");
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class,
                new Intent().putExtra("url", "http://shop.example/group").putExtra("name", "商城")).setup().get();
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                ((ViewGroup) web.findViewById(R.id.fl_webview)).getChildAt(0)).getView();
        // The holder starts non-null, so a null afterwards proves the callback was called with no
        // files.
        android.net.Uri[][] chosen = {{android.net.Uri.EMPTY}};
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, files -> chosen[0] = files, null);
        Intent chooser = Ui.started(web, com.melreza.xch.widget.image.ChooseImageActivity.class);
        // Cancelling the chooser with no data must hand the page a null file list.
        shadowOf(web).receiveResult(chooser, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(null, chosen[0]);
    }

    /** The one-click opening keeps its spinner up while the door is asked: it closes on the answer or after ten seconds. */
    @Test
    public void oneClickOpeningInAllFunctionsKeepsItsSpinner() throws Exception {
        signIn("13800000032", "secret");
        backend.table("menus").add(row("housingId", housingId(), "menuCode", "YJKM", "menuName", "一键开门", "menuType", "SQFW", "sort", 1));
        // The test turns Bluetooth on before the one-click opening is tapped.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ActivityController<AllFunctionsActivity> controller = Robolectric.buildActivity(AllFunctionsActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("一键开门"));
        Ui.tapRow(controller.get().findViewById(R.id.rcv_group_menu), "一键开门");
        // The real sleep lets background threads run. idleFor then runs the main looper tasks due
        // within the next 400 ms.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog hud = ShadowDialog.getLatestDialog();
        // Shortly after the tap, the latest dialog must still be showing its unlocking text.
        assertTrue(hud != null && hud.isShowing() && Screens.texts(hud.getWindow().getDecorView()).contains("开锁中"));
        // its timeout, ten seconds on, finds the screen gone
        controller.pause().stop().destroy();
    }
}
