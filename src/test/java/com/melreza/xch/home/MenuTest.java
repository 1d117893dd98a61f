package com.melreza.xch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.PropertyIndexMvpActivity;
import com.melreza.xch.view.homepage.AllFunctionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home page's menu grid, its codes, and "all functions". */
public class MenuTest extends BackendTest {

    @Test
    public void menuCodesOpenTheirScreensAndAllFunctionsListsEveryMenu() {
        signIn("13800000031", "secret");
        String housingId = housingId();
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
        assertEquals("积分商城正在建设中请稍候~", ShadowToast.getTextOfLatestToast());
        // a code with no screen of its own opens the menu's page
        Ui.tapRow(grid, "社区团购");
        Intent web = Ui.started(home, WebviewActivity.class);
        assertEquals("http://shop.example/group", web.getStringExtra("url"));

        Ui.tapRow(grid, "全部");
        Intent all = Ui.started(home, AllFunctionsActivity.class);
        AllFunctionsActivity functions = Robolectric.buildActivity(AllFunctionsActivity.class, all).setup().get();
        View root = functions.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("洗车服务"));
        String shown = Screens.texts(root);
        assertTrue(shown, shown.contains("社区服务") && shown.contains("社区团购"));
    }
}
