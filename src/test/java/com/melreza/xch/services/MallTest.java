/*
 * Drives the mall and community-services screens under Robolectric against the test backend, from
 * the list to the detail screen to the order screen, stopping before payment. Each test seeds
 * backend rows and starts the list activity. It then waits for the first tab's list to fill, taps
 * a row and follows each started intent with next. Along the way it checks the toast for a missing
 * address and the text of the order screen.
 */
package com.melreza.xch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.mall.MallGoodDetailActivity;
import com.melreza.xch.view.homepage.mall.MallGoodOrderActivity;
import com.melreza.xch.view.homepage.mall.PropertyMallActivity;
import com.melreza.xch.view.homepage.mall.PropertyServiceActivity;
import com.melreza.xch.view.homepage.mall.ServiceDetailActivity;
import com.melreza.xch.view.homepage.mall.ServiceOrderActivity;

import org.junit.Test;

import java.util.Map;

/** The community mall and community services (browsing; ordering stops before payment). */
public class MallTest extends ServicesTestBase {

    /**
     * Assumes the tab fragment was the first one added to the support fragment manager and that
     * its view already exists; the list is looked up inside that view, not in the activity.
     */
    private RecyclerView firstTabList(android.support.v4.app.FragmentActivity screen, int listId) {
        Fragment tab = screen.getSupportFragmentManager().getFragments().get(0);
        return tab.getView().findViewById(listId);
    }

    @Test
    public void browseTheMallAndOrderAGood() {
        signInUser();
        // the signed-in community carries its business id, which keys the mall
        Map<String, Object> community = new Gson().fromJson(MmkvSpUtil.getMmkvSp().decodeString("Housing"), Map.class);
        // Products are matched on yysId against this value, so only the first product below
        // belongs to this mall.
        community.put("housingBusinessId", "yys1");
        MmkvSpUtil.getMmkvSp().encode("Housing", new Gson().toJson(community));
        backend.table("products").add(row("yysId", "yys1", "productName", "有机大米", "productDes", "东北五常",
                "productPic", "/img/rice.png", "price", "59.9"));
        // A product of another business, there so that the count check shows the mall keeps only
        // its own goods.
        backend.table("products").add(row("yysId", "other", "productName", "别处的商品", "price", "1"));

        PropertyMallActivity mall = start(PropertyMallActivity.class, new Intent());
        RecyclerView goods = firstTabList(mall, R.id.rcv_goods);
        // The list fills only after the backend answers, so its size is checked once the seeded
        // name shows.
        Screens.waitFor(() -> Screens.texts(goods).contains("有机大米"));
        assertEquals(1, goods.getAdapter().getItemCount());

        // Child id 0 taps the whole row rather than a view inside it.
        tap(goods, 0, 0);
        MallGoodDetailActivity detail = next(mall, MallGoodDetailActivity.class);
        detail.findViewById(R.id.iv_plus).performClick();
        idle(); // the bound clicks are debounced until the main looper runs
        // One tap on plus takes the quantity from 1 to 2, so the total is 2 × 59.9 = 119.8.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("总价: 119.8"));
        detail.findViewById(R.id.btn_order).performClick();
        // Without an address the order button only toasts, so the next started activity comes from
        // the second tap.
        assertEquals("请填写配送地址", toast());
        ((EditText) detail.findViewById(R.id.et_address)).setText("3栋502");
        detail.findViewById(R.id.btn_order).performClick();
        MallGoodOrderActivity order = next(detail, MallGoodOrderActivity.class);
        String shown = Screens.texts(order.getWindow().getDecorView());
        // The screen text is the failure message, so a failed check prints what was shown.
        assertTrue(shown, shown.contains("x2") && shown.contains("配送地址 : 3栋502"));
    }

    @Test
    public void browseCommunityServicesAndOrderOne() {
        signInUser();
        // Keyed to the signed-in user's housing id, so the services screen lists it.
        backend.table("placeServices").add(row("housingId", housingId(), "serId", "ps1", "serProName", "会所包场",
                "serDesri", "两小时", "serPrice", "200", "serProUrl", "/img/club.png", "serManaName", "社区会所"));

        PropertyServiceActivity services = start(PropertyServiceActivity.class, new Intent());
        RecyclerView list = firstTabList(services, R.id.rcv_service);
        Screens.waitFor(() -> Screens.texts(list).contains("会所包场"));

        tap(list, 0, 0);
        ServiceDetailActivity detail = next(services, ServiceDetailActivity.class);
        detail.findViewById(R.id.btn_order).performClick();
        // As with goods, the first tap without a service address starts nothing.
        assertEquals("请填写服务地址", toast());
        ((EditText) detail.findViewById(R.id.et_address)).setText("会所一楼");
        detail.findViewById(R.id.btn_order).performClick();
        ServiceOrderActivity order = next(detail, ServiceOrderActivity.class);
        assertTrue(Screens.texts(order.getWindow().getDecorView()).contains("服务地址 : 会所一楼"));
    }
}
