package com.melreza.xch.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.keys.GuestPassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/**
 * My door keys on the home page's house tab, remote unlock and the statuses that
 * refuse it, deleting a refused key; the home menu's guest pass.
 */
public class DoorKeysJobsTest extends BackendTest {

    public static Map<String, Object> key(Map<String, Object> user, String status, String floor) {
        Map<String, Object> key = row("uuid", BackendServer.newId(), "personId", user.get("userId"), "housingId", housingId(),
                "houseId", "house-" + floor, "homeaddr", "2号楼1单元" + floor + "01", "facilitiesType", "0", "periods", "1",
                "facilitiesCode", "2", "facilitiesUnitCode", "1", "floor", floor, "houseCode", "1", "housingName", "幸福小区",
                "status", status, "localDirectory", "1-1-1", "communitykey", "1-1-1", "username", user.get("phone"),
                "realName", user.get("name"));
        backend.table("doorKeys").add(key);
        return key;
    }

    /** The home page's house tab, its first page the keys, as the bottom bar opens it. */
    static HouseKeysNewMvpFragment keysTab() {
        return tab(openHome(), "房屋", HouseKeysNewMvpFragment.class);
    }

    private RecyclerView list(HouseKeysNewMvpFragment tab) {
        return tab.getView().findViewById(R.id.rcv_keys);
    }

    /** The list's row at this position, scrolled into view (the screen holds two rows). */
    static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.getBottom() <= list.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myKeysListAndRemoteUnlockAddsRecord() {
        Map<String, Object> user = signIn("13800000001", "secret1");
        Map<String, Object> usable = key(user, "1", "3");
        HouseKeysNewMvpFragment tab = keysTab();
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it too, so that it can't come in after the opening's
        Screens.waitFor(() -> Screens.texts(tab.getView()).contains("点击开门") && ShadowToast.showedToast("没有获取到可视对讲"));
        assertTrue(Screens.texts(tab.getView()), Screens.texts(tab.getView()).contains("幸福小区/1期2号楼/1单元/301室\n点击开门"));
        assertEquals(1, MmkvSpUtil.getMmkvSp().decodeObj(user.get("userId") + "DoorKeys", QueryDoorkeysResponse.class).getKeys().size());

        tap(list(tab), list(tab).getChildAt(0).findViewById(R.id.btn_door_unlock));
        Screens.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(usable.get("houseId"), backend.table("openRecords").get(0).get("houseId"));
    }

    @Test
    public void refusedKeyIsDeletedAndUnusableKeysDoNotOpen() {
        Map<String, Object> user = signIn("13800000002", "secret2");
        Map<String, Object> refused = key(user, "2", "4");
        key(user, "0", "5");
        key(user, "3", "6");
        HouseKeysNewMvpFragment tab = keysTab();
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it too, so that it can't come in after the taps'
        Screens.waitFor(() -> Screens.texts(tab.getView()).contains("门卡驳回") && ShadowToast.showedToast("没有获取到可视对讲"));
        String[] toasts = {"门卡授权被驳回", "门卡未授权，请通知业主授权", "门卡被禁用"};
        for (int i = 0; i < 3; i++) {
            tap(list(tab), shownRow(list(tab), i).findViewById(R.id.btn_door_unlock));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        tap(list(tab), shownRow(list(tab), 1));
        assertEquals("门卡未启用", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.table("openRecords").stream().noneMatch(r -> user.get("userId").equals(r.get("personId"))));

        // only the refused key has a delete button that acts; the list reloads without it
        tap(list(tab), shownRow(list(tab), 0).findViewById(R.id.tv_del));
        Screens.waitFor(() -> backend.find("doorKeys", "uuid", refused.get("uuid")) == null && list(tab).getAdapter().getItemCount() == 2);
        assertFalse(Screens.texts(tab.getView()).contains("门卡驳回"));
    }

    /** The guest pass as the home menu's entry (FKTX) opens it. */
    private static GuestPassActivity guestPass() {
        Map<String, Object> menu = row("housingId", housingId(), "menuCode", "FKTX", "menuName", "访客通行", "menuType", "WYFW",
                "sort", 1);
        backend.table("menus").add(menu);
        HomepageMvpActivity home = openHome();
        RecyclerView grid = home.findViewById(R.id.rcv_menu);
        Screens.waitFor(() -> Screens.texts(grid).contains("访客通行"));
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.texts(grid.getChildAt(i)).contains("访客通行")) {
                tap(grid, grid.getChildAt(i));
            }
        }
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GuestPassActivity.class, next).setup().get();
    }

    /** The house tab's key list's twin: the home menu's guest pass (FKTX) lists the keys and syncs them. */
    @Test
    public void guestPassFromHomeMenuListsAndSyncsKeys() {
        Map<String, Object> user = signIn("13800000003", "secret3");
        key(user, "1", "3");
        GuestPassActivity pass = guestPass();
        View root = pass.getWindow().getDecorView();
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it too, so that it can't come in after the sync's
        Screens.waitFor(() -> Screens.texts(root).contains("1期2号楼1单元301室") && ShadowToast.showedToast("没有获取到可视对讲"));
        assertEquals(1, MmkvSpUtil.getMmkvSp().decodeObj(user.get("userId") + "DoorKeys", QueryDoorkeysResponse.class).getKeys().size());

        Screens.withText(root, "同步").performClick();
        Screens.waitFor(() -> "同步完成!".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sync = backend.find("keySyncs", "personId", user.get("userId"));
        assertEquals(1, sync.get("keys"));
    }

    /** The guest pass's only key, a refused one, deleted: the list reloads without it. */
    @Test
    public void guestPassDeletesItsOnlyKey() {
        Map<String, Object> user = signIn("13800000004", "secret4");
        Map<String, Object> refused = key(user, "2", "4");
        RecyclerView list = guestPass().findViewById(R.id.rcv_keys);
        Screens.waitFor(() -> Screens.texts(list).contains("驳回"));
        tap(list, list.getChildAt(0).findViewById(R.id.tv_del));
        Screens.waitFor(() -> backend.find("doorKeys", "uuid", refused.get("uuid")) == null);
        Screens.waitFor(() -> !Screens.texts(list).contains("驳回"));
    }
}
