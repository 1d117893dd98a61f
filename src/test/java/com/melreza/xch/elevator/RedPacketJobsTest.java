/*
 * Tests the red packet flow against the test backend. Each test puts rows into backend tables,
 * drives the app's screens through Robolectric, and then waits until the screen or the backend
 * rows show the expected change. The door tests open the keys tab, unlock the first key, and find
 * the offer and detail dialogs by searching the fragment managers recursively. The "my red
 * packets" tests reach the list through the home menu's entry instead. Static dialog state is
 * emptied after each test so that nothing shown in one test carries into the next.
 */
package com.melreza.xch.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.db.RedRecord;
import com.melreza.xch.db.RedRecordDao;
import com.melreza.xch.keys.DoorKeysJobsTest;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.house.redpacket.RedPacketMvpFragment;
import com.melreza.xch.mvpImpl.ui.house.redpacket.RedPacketTabMvpActivity;
import com.melreza.xch.widget.redpacket.NewGottenRedpktDialog;
import com.melreza.xch.widget.redpacket.NewPregetRedpktDialog;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The door-opening red packet and my red packets. */
public class RedPacketJobsTest extends BackendTest {

    /**
     * Adds a grant row to redPacketGrants under a fresh id and returns that same map. The tests
     * later change left on this map and read left and readNum from it, and they expect the backend
     * to see and update those values.
     */
    private Map<String, Object> grant(String housingId, String sponsor, String amount, int left) {
        Map<String, Object> grant = row("uuid", server.BackendServer.newId(), "housingId", housingId, "sponsorName", sponsor,
                "amount", amount, "left", left);
        backend.table("redPacketGrants").add(grant);
        return grant;
    }

    /** Each test is a fresh start of the app: its dialogs' static state is emptied. */
    @After
    public void freshDialogs() throws Exception {
        // The dialog keeps its fragment in a private static field, which is emptied by reflection.
        // set(null, null) works because the receiver of a static field is ignored.
        java.lang.reflect.Field kept = RedDetail5Dialog.class.getDeclaredField("fragment");
        kept.setAccessible(true);
        kept.set(null, null);
        // These flags are static, so without this reset they would keep their value into the next
        // test run in the same JVM.
        RedDetail5Dialog.ISSHOWN = false;
        NewPregetRedpktDialog.ISSHOWN = false;
    }

    /**
     * Starts the search at the activity's own support fragment manager.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The house tab's pages live in the tab's own manager, and show their dialogs there. */
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        // The search is depth first. Each fragment is checked before its children, and the first
        // match in manager order wins. It returns null when nothing matches, which lets the
        // waitFor conditions keep polling.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Dialogs shown from a page's child manager are reached only through this recursion.
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The home page, switched to its house tab: the keys tab, in front for the first time. */
    private static HomepageMvpActivity keysTab() {
        HomepageMvpActivity home = openHome();
        tab(home, "房屋", HouseKeysNewMvpFragment.class);
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it, so that it can't come in after the door's
        Screens.waitFor(() -> ShadowToast.showedToast("没有获取到可视对讲"));
        return home;
    }

    /** Opens the door by the remote unlock of the keys tab's first key. */
    private static void openDoor(HomepageMvpActivity home) {
        // Waiting for the unlock text ensures the key rows are bound, so that getChildAt(0) below
        // is not null.
        RecyclerView keys = home.findViewById(R.id.rcv_keys);
        Screens.waitFor(() -> Screens.texts(keys).contains("点击开门"));
        // Clearing the toasts stops an earlier success message from satisfying the wait below.
        // This matters when a test opens the door twice.
        ShadowToast.reset();
        tap(keys, keys.getChildAt(0).findViewById(R.id.btn_door_unlock));
        Screens.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void doorOpenedOffersThePacketAndOpeningItTakesIt() {
        Map<String, Object> user = signIn("13800000050", "secret");
        Map<String, Object> grant = grant(housingId(), "幸福超市", "1.88", 5);
        DoorKeysJobsTest.key(user, "1", "3");
        HomepageMvpActivity home = keysTab();

        openDoor(home);
        // The offer dialog comes up asynchronously after the door opens, so the test polls for it.
        Screens.waitFor(() -> fragment(home, NewPregetRedpktDialog.class) != null);
        NewPregetRedpktDialog preget = fragment(home, NewPregetRedpktDialog.class);
        assertTrue(Screens.texts(preget.getView()).contains("幸福超市"));
        preget.getView().findViewById(R.id.tv_open_pkt).performClick();

        Screens.waitFor(() -> fragment(home, RedDetail5Dialog.class) != null);
        RedDetail5Dialog detail = fragment(home, RedDetail5Dialog.class);
        // Opening the packet makes the backend set readNum on the grant row to 1. The test waits
        // for this before pressing the take button.
        Screens.waitFor(() -> Integer.valueOf(1).equals(grant.get("readNum")));
        detail.getView().findViewById(R.id.btn_get_now).performClick();
        Screens.waitFor(() -> fragment(home, NewGottenRedpktDialog.class) != null);

        // After one take, the grant's left count drops from 5 to 4. The new redPackets row points
        // back to the grant through totleId and names the user as receiver.
        assertEquals("1.88", ((TextView) detail.getView().findViewById(R.id.tv_red_amount)).getText().toString());
        assertEquals("已领取", ((Button) detail.getView().findViewById(R.id.btn_get_now)).getText().toString());
        assertEquals(4, grant.get("left"));
        Map<String, Object> taken = backend.find("redPackets", "totleId", grant.get("uuid"));
        assertEquals(user.get("userId"), taken.get("reciverId"));
    }

    /** My red packets as the home menu's entry (KMHB) opens them. */
    private static RedPacketTabMvpActivity myRedPackets() {
        // A KMHB menu row for the user's community is what puts the red packet entry into the home
        // menu.
        backend.table("menus").add(row("housingId", housingId(), "menuCode", "KMHB", "menuName", "开门红包", "menuType", "WYFW", "sort", 1));
        HomepageMvpActivity home = openHome();
        RecyclerView menu = home.findViewById(R.id.rcv_menu);
        Screens.waitFor(() -> Screens.texts(menu).contains("开门红包"));
        View item = Screens.withText(menu, "开门红包");
        // The text view is nested inside the row. This climbs up to the direct child of the
        // RecyclerView, because the row view itself is what gets tapped.
        while (item.getParent() != menu) {
            item = (View) item.getParent();
        }
        tap(menu, item);
        // The next activity is not started for the test. Its intent is read from the shadow,
        // checked, and then used to build the activity by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RedPacketTabMvpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RedPacketTabMvpActivity.class, next).setup().get();
    }

    @Test
    public void myRedPacketsListsTheTakenOnesAndOpensTheirDetail() {
        Map<String, Object> user = signIn("13800000051", "secret");
        // The grant has none left, and the user's packet is already in redPackets, so the list has
        // exactly one item to show.
        Map<String, Object> grant = grant(housingId(), "幸福超市", "2.50", 0);
        Map<String, Object> red = row("totleId", grant.get("uuid"), "amount", 2.5, "sponsorName", "幸福超市",
                "reciverId", user.get("userId"), "recivedTime", "2026-12-01 08:00:00");
        backend.table("redPackets").add(red);
        RedPacketTabMvpActivity tab = myRedPackets();
        RecyclerView list = fragment(tab, RedPacketMvpFragment.class).getView().findViewById(R.id.rcv_red_packets);
        // The wait needs both adapter data and laid-out children, because the tap below uses
        // getChildAt(0).
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(Screens.texts(list).contains("幸福超市"));

        tap(list, list.getChildAt(0));
        Screens.waitFor(() -> fragment(tab, RedDetail5Dialog.class) != null && fragment(tab, RedDetail5Dialog.class).getView() != null);
        View detail = fragment(tab, RedDetail5Dialog.class).getView();
        // The packet row stores the amount as the double 2.5, so the detail shows "2.5", not the
        // grant's "1.00"-style string.
        assertEquals("2.5", ((TextView) detail.findViewById(R.id.tv_red_amount)).getText().toString());
        // A packet that has already been taken opens with its take button disabled.
        assertFalse(detail.findViewById(R.id.btn_get_now).isEnabled());
    }

    @Test
    public void noPacketLeftOffersNoneAndALateTakeIsRefused() {
        Map<String, Object> user = signIn("13800000052", "secret");
        Map<String, Object> grant = grant(housingId(), "幸福超市", "1.00", 0);
        DoorKeysJobsTest.key(user, "1", "3");
        HomepageMvpActivity home = keysTab();

        // every packet taken: opening the door offers none
        openDoor(home);
        // No dialog is expected here, so there is nothing to wait for. The test lets one second of
        // wall time pass before checking that none appeared.
        long end = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, fragment(home, NewPregetRedpktDialog.class));

        // one left when offered, gone before it is taken
        grant.put("left", 1);
        openDoor(home);
        Screens.waitFor(() -> fragment(home, NewPregetRedpktDialog.class) != null);
        fragment(home, NewPregetRedpktDialog.class).getView().findViewById(R.id.tv_open_pkt).performClick();
        Screens.waitFor(() -> fragment(home, RedDetail5Dialog.class) != null);
        // The count drops to zero between the offer and the take, so the take request finds
        // nothing left. The app shows a message and no packet row is created.
        grant.put("left", 0);
        fragment(home, RedDetail5Dialog.class).getView().findViewById(R.id.btn_get_now).performClick();
        Screens.waitFor(() -> "红包已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.find("redPackets", "totleId", grant.get("uuid")) == null);
    }

    /** Exactly one full page (20 packets): the next page comes back empty and the list ends. */
    @Test
    public void aFullFirstPageEndsTheListAfterTheEmptySecond() {
        Map<String, Object> user = signIn("13800000053", "secret");
        // Twenty rows make exactly one full page.
        for (int i = 0; i < 20; i++) {
            backend.table("redPackets").add(row("totleId", "g" + i, "amount", 1.0, "sponsorName", "幸福超市",
                    "reciverId", user.get("userId"), "recivedTime", "2026-12-01 08:00:00"));
        }
        RecyclerView list = fragment(myRedPackets(), RedPacketMvpFragment.class).getView().findViewById(R.id.rcv_red_packets);
        // The twenty packets plus one more item, the load-more row whose end text the last step
        // waits for, give 21.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Scrolling to the last position asks for the next page. That page comes back empty, so
        // the row shows the end-of-list text.
        list.scrollToPosition(20);
        Screens.waitFor(() -> Screens.texts(list).contains("没有更多了"));
    }

    /** The local record of taken packets keeps each one, not only the first. */
    @Test
    public void theRecordOfTakenPacketsKeepsEachOne() {
        // The two records differ only in their time, and both must be kept, which gives the count
        // of 2.
        RedRecordDao.addRecord(new RedRecord("h1", "2026-12-01 08:00:00", "p1"));
        RedRecordDao.addRecord(new RedRecord("h1", "2026-12-02 08:00:00", "p1"));
        assertEquals(2, RedRecordDao.loadRecords().size());
    }
}
