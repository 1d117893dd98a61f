/*
 * Opens a door key's detail screen from the keys tab and checks the top and common flags, the
 * older detail screen, and sharing a temporary password. Each test signs in, adds usable keys with
 * the house rows the detail screen looks up, and taps a row, so the detail starts from the intent
 * the tab produced. Sharing goes from the detail to the share screen and its hours dialog, then to
 * the QR code screen with its copy and share buttons. The last test changes or removes backend
 * rows after a screen opened, so that the server's refusals show up as toasts.
 */
package com.melreza.xch.keys;

import static com.melreza.xch.keys.DoorKeysJobsTest.key;
import static com.melreza.xch.keys.DoorKeysJobsTest.keysTab;
import static com.melreza.xch.keys.DoorKeysJobsTest.shownRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.mvpImpl.presenter.house.keys.ShareKeysPresenter;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeyInfoMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeyInfoNewMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeyQRCodeActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.house.keys.ShareKeysMvpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Map;

/** A key's detail (common and top key) and sharing a temporary password or QR code. */
public class KeyDetailJobsTest extends BackendTest {

    private static RecyclerView list(HouseKeysNewMvpFragment tab) {
        return tab.getView().findViewById(R.id.rcv_keys);
    }

    /** A usable key (DoorKeysJobsTest.key) and its house, which the detail screen asks for. */
    private static Map<String, Object> usableKey(Map<String, Object> user, String floor) {
        // The house row reuses the key's houseId and housingId and names the room floor + "01";
        // floor "5" gives 501, which the detail and share screens show.
        Map<String, Object> key = key(user, "1", floor);
        Map<String, Object> house = row("houseId", key.get("houseId"), "houseName", floor + "01", "periods", "1",
                "facilitiesName", "2号楼", "facilitiesUnitName", "1单元", "housingId", key.get("housingId"), "housingName", "幸福小区");
        backend.table("houses").add(house);
        return key;
    }

    /** The key detail screen as a tap on the keys tab's row at this position opens it. */
    private static HouseKeyInfoNewMvpActivity openDetail(int position) {
        HouseKeysNewMvpFragment tab = keysTab();
        // Once the label appears the list is loaded and the row at the position exists.
        Screens.waitFor(() -> Screens.texts(tab.getView()).contains("点击开门"));
        tap(list(tab), shownRow(list(tab), position));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(HouseKeyInfoNewMvpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HouseKeyInfoNewMvpActivity.class, next).setup().get();
    }

    /**
     * Takes the next started activity from the queue, so consecutive calls see consecutive starts.
     */
    private static Intent next(Activity activity, Class<?> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void keyDetailSetsTopAndCommonKey() {
        Map<String, Object> user = signIn("13800000011", "secret");
        usableKey(user, "3");
        Map<String, Object> second = usableKey(user, "5");
        // Position 1 is the second key, floor 5, since neither key is on top yet; the address 501
        // confirms which one opened.
        HouseKeyInfoNewMvpActivity detail = openDetail(1);
        assertEquals("2号楼1单元501", ((TextView) detail.findViewById(R.id.tv_key_address)).getText().toString());
        SwitchCompat top = detail.findViewById(R.id.switch_top);
        SwitchCompat common = detail.findViewById(R.id.switch_frontpage_shortcut);
        assertFalse(top.isChecked() || common.isChecked());

        top.performClick();
        // Waits for the backend row's flag rather than the switch, so the request has been
        // handled.
        Screens.waitFor(() -> "1".equals(second.get("isTop")));
        common.performClick();
        Screens.waitFor(() -> "1".equals(second.get("isCommon")));
        assertTrue(top.isChecked() && common.isChecked());

        // the top key comes first in the list now
        HouseKeysNewMvpFragment tab = keysTab();
        Screens.waitFor(() -> Screens.texts(tab.getView()).contains("点击开门"));
        // The floor-5 key now leads the list, ahead of the floor-3 key added first.
        assertTrue(Screens.texts(tab.getView()), Screens.texts(tab.getView()).startsWith("单元门\n幸福小区/1期2号楼/1单元/501室"));

        top.performClick();
        // Switching top off writes "0" back to the same row.
        Screens.waitFor(() -> "0".equals(second.get("isTop")));
        assertFalse(top.isChecked());
    }

    /** The older key detail screen, opened as the newer one is, names the key's holder beside its phone. */
    @Test
    public void olderKeyDetailNamesTheHolder() {
        Map<String, Object> user = signIn("13800000014", "secret");
        // The key's tel is set to the user's phone, which the older screen shows beside the name.
        usableKey(user, "3").put("tel", user.get("phone"));
        HouseKeyInfoNewMvpActivity detail = openDetail(0);
        // A copy of the newer screen's intent with only the class swapped, so the older screen
        // gets the same extras.
        HouseKeyInfoMvpActivity older = Robolectric.buildActivity(HouseKeyInfoMvpActivity.class,
                new Intent(detail.getIntent()).setClass(detail, HouseKeyInfoMvpActivity.class)).setup().get();
        assertEquals("张三", ((TextView) older.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(user.get("phone"), ((TextView) older.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void sharedPasswordIsShownCopiedAndShared() throws Exception {
        Map<String, Object> user = signIn("13800000012", "secret");
        usableKey(user, "5");
        HouseKeyInfoNewMvpActivity detail = openDetail(0);
        detail.findViewById(R.id.rl_share).performClick();
        ShareKeysMvpActivity share = Robolectric.buildActivity(ShareKeysMvpActivity.class, next(detail, ShareKeysMvpActivity.class)).setup().get();
        assertEquals("幸福小区2号楼1单元5层1室", ((TextView) share.findViewById(R.id.tv_address)).getText().toString());

        // the hours dialog opens with the screen: 4 hours, "点击生成"
        DialogFragment hours = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("showShare");
        hours.getView().findViewById(R.id.rb_hours_4).performClick();
        hours.getView().findViewById(R.id.btn_confirm).performClick();
        // The QR screen starting means the password request has returned.
        Screens.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        // The newest shared password is the table's last row.
        Map<String, Object> shared = backend.table("sharedPwds").get(backend.table("sharedPwds").size() - 1);
        assertEquals(user.get("phone"), shared.get("applicantAccount"));
        assertEquals("5层1室", shared.get("houseCode"));
        // Both times parse in the same zone, so 4 hours give 14400 seconds between start and end.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long hoursValid = format.parse((String) shared.get("validEndTime")).getTime() - format.parse((String) shared.get("validStartTime")).getTime();
        assertEquals(4 * 3600, hoursValid / 1000);

        HouseKeyQRCodeActivity qr = Robolectric.buildActivity(HouseKeyQRCodeActivity.class, next(share, HouseKeyQRCodeActivity.class)).setup().get();
        // The screen must show the backend's secretCode unchanged.
        String password = (String) shared.get("secretCode");
        assertEquals(password, ((TextView) qr.findViewById(R.id.tv_house_pwd)).getText().toString());
        assertEquals("5层1室", ((TextView) qr.findViewById(R.id.tv_house_no)).getText().toString());
        Screens.waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        // The invitation names room 501 from the house row, while houseCode holds "5层1室".
        String invitation = "您的好友邀请您到，幸福小区2号楼1单元501室做客，您的开门密码是：" + password;
        qr.findViewById(R.id.btn_copy).performClick();
        assertEquals("密码已经复制！仅可以使用一次！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invitation, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.waitFor(() -> true);
        qr.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser; the ACTION_SEND intent rides inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(invitation, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The backend refuses: a flag of a key gone meanwhile, a share of a key disabled meanwhile (no
     * password screen opens), a share whose period is already over.
     */
    @Test
    public void refusedSettingAndSharesShowTheServersMessage() {
        Map<String, Object> user = signIn("13800000013", "secret");
        Map<String, Object> usable = usableKey(user, "3");
        HouseKeyInfoNewMvpActivity detail = openDetail(0);
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it, so that it can't come in after the refusals below
        Screens.waitFor(() -> ShadowToast.showedToast("没有获取到可视对讲"));
        detail.findViewById(R.id.rl_share).performClick();
        // The intent is taken before the key changes; the share screen is built only after it.
        Intent toShare = next(detail, ShareKeysMvpActivity.class);

        // Status "3" makes the key unusable before the share screen's request, so the server finds
        // no usable key.
        usable.put("status", "3");
        ShareKeysMvpActivity share = Robolectric.buildActivity(ShareKeysMvpActivity.class, toShare).setup().get();
        DialogFragment hours = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("showShare");
        hours.getView().findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> "没有此门的可用门卡".equals(ShadowToast.getTextOfLatestToast()));

        usable.put("status", "1");
        // Calls the presenter directly with a period that has already ended, so the server's
        // expiry check answers.
        new ShareKeysPresenter(share, share).sharePwd((String) usable.get("username"), (String) usable.get("communitykey"),
                "2020-01-01 08:00:00", "2020-01-01 10:00:00", "3层1室", "1", "TAG_SHARE_KEY");
        Screens.waitFor(() -> "分享的有效期已过".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal opened the QR screen or stored a shared password for this user.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertTrue(backend.table("sharedPwds").stream().noneMatch(s -> user.get("phone").equals(s.get("applicantAccount"))));

        // With the key row removed, flipping top on the still-open detail gets the server's
        // not-found message.
        backend.table("doorKeys").remove(usable);
        detail.findViewById(R.id.switch_top).performClick();
        Screens.waitFor(() -> "门卡不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
