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

import com.google.gson.Gson;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.event.DoorOpenedEvent;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.house.redpacket.RedPacketMvpFragment;
import com.melreza.xch.mvpImpl.ui.house.redpacket.RedPacketTabMvpActivity;
import com.melreza.xch.utils.helper.MenuClickHelper;
import com.melreza.xch.widget.redpacket.NewGottenRedpktDialog;
import com.melreza.xch.widget.redpacket.NewPregetRedpktDialog;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J50 and J51: the door-opening red packet and my red packets. */
public class RedPacketJobsTest extends BackendTest {

    private Map<String, Object> grant(String housingId, String sponsor, String amount, int left) {
        Map<String, Object> grant = row("uuid", server.BackendServer.newId(), "housingId", housingId, "sponsorName", sponsor,
                "amount", amount, "left", left);
        backend.table("redPacketGrants").add(grant);
        return grant;
    }

    /** Each test is a fresh start of the app: its dialogs' static state is emptied. */
    @After
    public void freshDialogs() throws Exception {
        java.lang.reflect.Field kept = RedDetail5Dialog.class.getDeclaredField("fragment");
        kept.setAccessible(true);
        kept.set(null, null);
        RedDetail5Dialog.ISSHOWN = false;
        NewPregetRedpktDialog.ISSHOWN = false;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The keys tab of the home page's "my house" tab, in front (the home page itself is another
     * part's and does not start yet).
     */
    private FragmentActivity keysTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HouseKeysNewMvpFragment()).commitNow();
        EventBus.getDefault().post(new HomepageIndexEvent(1));
        return host;
    }

    @Test
    public void doorOpenedOffersThePacketAndOpeningItTakesIt() {
        Map<String, Object> user = signIn("13800000050", "secret");
        Map<String, Object> grant = grant(housingId(), "幸福超市", "1.88", 5);
        FragmentActivity home = keysTab();

        EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
        Screens.waitFor(() -> fragment(home, NewPregetRedpktDialog.class) != null);
        NewPregetRedpktDialog preget = fragment(home, NewPregetRedpktDialog.class);
        assertTrue(Screens.texts(preget.getView()).contains("幸福超市"));
        preget.getView().findViewById(R.id.tv_open_pkt).performClick();

        Screens.waitFor(() -> fragment(home, RedDetail5Dialog.class) != null);
        RedDetail5Dialog detail = fragment(home, RedDetail5Dialog.class);
        Screens.waitFor(() -> Integer.valueOf(1).equals(grant.get("readNum")));
        detail.getView().findViewById(R.id.btn_get_now).performClick();
        Screens.waitFor(() -> fragment(home, NewGottenRedpktDialog.class) != null);

        assertEquals("1.88", ((TextView) detail.getView().findViewById(R.id.tv_red_amount)).getText().toString());
        assertEquals("已领取", ((Button) detail.getView().findViewById(R.id.btn_get_now)).getText().toString());
        assertEquals(4, grant.get("left"));
        Map<String, Object> taken = backend.find("redPackets", "totleId", grant.get("uuid"));
        assertEquals(user.get("userId"), taken.get("reciverId"));
    }

    @Test
    public void myRedPacketsListsTheTakenOnesAndOpensTheirDetail() {
        Map<String, Object> user = signIn("13800000051", "secret");
        Map<String, Object> grant = grant(housingId(), "幸福超市", "2.50", 0);
        Map<String, Object> red = row("totleId", grant.get("uuid"), "amount", 2.5, "sponsorName", "幸福超市",
                "reciverId", user.get("userId"), "recivedTime", "2026-12-01 08:00:00");
        backend.table("redPackets").add(red);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        MenuClickHelper.getInstance().performClick(home,
                new Gson().fromJson("{\"menuCode\":\"KMHB\"}", IndexMenuResponse.MenusBean.MenuBean.class));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RedPacketTabMvpActivity.class.getName(), next.getComponent().getClassName());
        RedPacketTabMvpActivity tab = Robolectric.buildActivity(RedPacketTabMvpActivity.class, next).setup().get();
        RecyclerView list = fragment(tab, RedPacketMvpFragment.class).getView().findViewById(R.id.rcv_red_packets);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(Screens.texts(list).contains("幸福超市"));

        tap(list, list.getChildAt(0));
        Screens.waitFor(() -> fragment(tab, RedDetail5Dialog.class) != null && fragment(tab, RedDetail5Dialog.class).getView() != null);
        View detail = fragment(tab, RedDetail5Dialog.class).getView();
        assertEquals("2.5", ((TextView) detail.findViewById(R.id.tv_red_amount)).getText().toString());
        assertFalse(detail.findViewById(R.id.btn_get_now).isEnabled());
    }

    @Test
    public void noPacketLeftOffersNoneAndALateTakeIsRefused() {
        signIn("13800000052", "secret");
        Map<String, Object> grant = grant(housingId(), "幸福超市", "1.00", 0);
        FragmentActivity home = keysTab();

        // every packet taken: opening the door offers none
        EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
        long end = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, fragment(home, NewPregetRedpktDialog.class));

        // one left when offered, gone before it is taken
        grant.put("left", 1);
        EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
        Screens.waitFor(() -> fragment(home, NewPregetRedpktDialog.class) != null);
        fragment(home, NewPregetRedpktDialog.class).getView().findViewById(R.id.tv_open_pkt).performClick();
        Screens.waitFor(() -> fragment(home, RedDetail5Dialog.class) != null);
        grant.put("left", 0);
        fragment(home, RedDetail5Dialog.class).getView().findViewById(R.id.btn_get_now).performClick();
        Screens.waitFor(() -> "红包已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.find("redPackets", "totleId", grant.get("uuid")) == null);
    }
}
