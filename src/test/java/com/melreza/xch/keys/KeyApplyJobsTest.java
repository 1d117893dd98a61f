/*
 * Drives the door-key application and the owner's approval screens against the test backend.
 * ownerAndApplicant must run first: it sets the housingId, owner and house fields that every other
 * helper reads, and it leaves the applicant signed in. An application is then made either through
 * the apply screen (keys tab, level pickers, form, auth dialog) or by posting the apply screen's
 * form straight to the backend in applied. The owner signs back in through signInAt and handles
 * the application on the approvals screen, whose tabs are found by their "status" argument.
 * Results are checked on the backend's doorKeys rows through keyOf.
 */
package com.melreza.xch.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.common.notice.DoorkeyAuthNewMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.ApplyHouseKeyNewMvpActivity;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.MineNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.house.DoorkeyAuthsNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.mine.house.HouseAuthkeyMvpActivity;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Applying for a door key, and the owner's approvals. */
public class KeyApplyJobsTest extends BackendTest {

    /**
     * Community of the owner, captured in ownerAndApplicant; every later signInAt writes it back,
     * so every user in a test sees the same community.
     */
    private String housingId;
    /**
     * Owner row from signIn; its userId is posted as hzPersonId and expected back as the key's
     * authorizerId.
     */
    private Map<String, Object> owner;
    /**
     * House row for room 301; ownerRefusesAndTheHouseLimitHoldsBack puts authCount into this same
     * map before the second application.
     */
    private Map<String, Object> house;

    /** Owner 李四 of a new room 301 (1期2号楼1单元) with a key to its unit door; returns the applicant, signed in there. */
    private Map<String, Object> ownerAndApplicant() {
        // The owner signs in before the house exists, so house301 can be given the owner row.
        owner = signIn("13900000002", "secret2");
        // Read while the owner is signed in, before the applicant's signIn adds another community.
        housingId = housingId();
        house = house301(owner, "realName", "李四", "telphone", "13900000002", "remark", "1");
        // Copying houseId into the owner's key row ties that unit-door key to the new house.
        DoorKeysJobsTest.key(owner, "1", "3").put("houseId", house.get("houseId"));
        return signInAt("13800000001");
    }

    /** Signs in and keeps the phone on the owner's community (signIn adds a new one each time). */
    private Map<String, Object> signInAt(String phone) {
        // signIn first, then the overwrite; the other order would leave the community that signIn
        // adds.
        Map<String, Object> user = signIn(phone, "secret");
        Map<String, Object> community = row("housingId", housingId, "housingName", "幸福小区");
        // Both stored values are replaced, the community as JSON under "Housing" and its id under
        // "housingId", so that neither still points at the new one.
        MmkvSpUtil.getMmkvSp().encode("Housing", new Gson().toJson(community));
        MmkvSpUtil.getMmkvSp().encode("housingId", housingId);
        return user;
    }

    /** The application as the apply screen posts it (its own path is applyingForAKeyLeavesAnApplicationForTheOwner). */
    private void applied(Map<String, Object> applicant) throws Exception {
        // Only the name goes through URLEncoder; the house id, phone and owner id are appended as
        // they are. remark is posted as 2.
        String form = "houseId=" + house.get("houseId") + "&telephone=" + applicant.get("phone") + "&applyName="
                + URLEncoder.encode("王五", "UTF-8") + "&remark=2&hzPersonId=" + owner.get("userId");
        // setDoOutput makes HttpURLConnection send a POST, with the body written below.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl()
                + "/wcDoorKeysController.do?method=addFHZDoorKeysConfirm").openConnection();
        http.setDoOutput(true);
        // try-with-resources closes the stream, so the whole body is written before the response
        // code is asked for.
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // getResponseCode sends the request and waits for it. Any status other than 200 fails
        // here, not later in keyOf.
        assertEquals(200, http.getResponseCode());
    }

    /** The user's key to this test's house. */
    private Map<String, Object> keyOf(Map<String, Object> user) {
        // Linear scan of every doorKeys row. The first row matching both personId and houseId is
        // returned, so with duplicates the earliest wins.
        for (Map<String, Object> key : backend.table("doorKeys")) {
            if (user.get("userId").equals(key.get("personId")) && house.get("houseId").equals(key.get("houseId"))) {
                return key;
            }
        }
        // A missing key fails the test here instead of returning null.
        throw new AssertionError("no key");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is already true, so the wait adds no check of its own; it only gives
        // Screens.waitFor one turn right after the click.
        Screens.waitFor(() -> true);
    }

    /** The apply screen as the keys tab opens it, with its periods loaded. */
    private ApplyHouseKeyNewMvpActivity applyScreen() {
        // The screen is built from the exact intent that the tab's apply button started, so it
        // gets the same extras as in the app.
        HouseKeysNewMvpFragment tab = DoorKeysJobsTest.keysTab();
        tab.getView().findViewById(R.id.btn_apply_key).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ApplyHouseKeyNewMvpActivity.class.getName(), next.getComponent().getClassName());
        ApplyHouseKeyNewMvpActivity apply = Robolectric.buildActivity(ApplyHouseKeyNewMvpActivity.class, next).setup().get();
        // the home page's check of the intercom's number (there is none) ends in a message; wait for
        // it too, so that it can't come in after the form's
        Screens.waitFor(() -> !apply.getProgressHUD().isShowing() && ShadowToast.showedToast("没有获取到可视对讲"));
        return apply;
    }

    /** Picks the only period, building and unit. */
    private static void pickRoomLevels(ApplyHouseKeyNewMvpActivity apply) {
        // With one choice the picker fills the field and shows a toast instead of a list; the
        // asserted texts depend on the fixture having one period and one unit.
        click(apply, R.id.et_issue);
        assertEquals("您选择的小区只有一期", ShadowToast.getTextOfLatestToast());
        // Each HUD wait keeps the next tap from starting before the previous level has loaded.
        Screens.waitFor(() -> !apply.getProgressHUD().isShowing());
        click(apply, R.id.et_building);
        Screens.waitFor(() -> !apply.getProgressHUD().isShowing());
        click(apply, R.id.et_unit);
        assertEquals("您选择的楼号下只有一个单元", ShadowToast.getTextOfLatestToast());
        assertEquals("1期", ((EditText) apply.findViewById(R.id.et_issue)).getText().toString());
        assertEquals("2栋", ((EditText) apply.findViewById(R.id.et_building)).getText().toString());
    }

    /**
     * Fills room, owner name and owner phone, then taps the owner check. The caller reads the
     * outcome: either a toast or the "auth" dialog.
     */
    private static void fill(ApplyHouseKeyNewMvpActivity apply, String room, String name, String phone) {
        ((EditText) apply.findViewById(R.id.et_room_no)).setText(room);
        ((EditText) apply.findViewById(R.id.et_name)).setText(name);
        ((EditText) apply.findViewById(R.id.et_phone)).setText(phone);
        click(apply, R.id.btn_auth_owner);
    }

    /** One tab of the owner's approvals screen (0 pending, 1 approved, 2 refused). */
    private static DoorkeyAuthsNewMvpFragment tab(HouseAuthkeyMvpActivity auths, int status) {
        // Only fragments already attached to the manager are searched; a tab that has not been
        // created yet raises the error.
        for (Fragment f : auths.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoorkeyAuthsNewMvpFragment && f.getArguments().getInt("status") == status) {
                return (DoorkeyAuthsNewMvpFragment) f;
            }
        }
        throw new AssertionError("no tab " + status);
    }

    private static RecyclerView list(DoorkeyAuthsNewMvpFragment tab) {
        return tab.getView().findViewById(R.id.rcv_auths);
    }

    /** The pending tab with its one application on screen. */
    private static DoorkeyAuthsNewMvpFragment pendingTab(HouseAuthkeyMvpActivity auths) {
        DoorkeyAuthsNewMvpFragment pending = tab(auths, 0);
        // Both the adapter's data and a laid-out child are awaited, because openApplication taps
        // getChildAt(0) and needs a bound view, not just data.
        Screens.waitFor(() -> ((BaseQuickAdapter<?, ?>) list(pending).getAdapter()).getData().size() == 1
                && list(pending).getChildCount() > 0);
        return pending;
    }

    /** Taps the first application of the tab and opens its detail screen. */
    private static DoorkeyAuthNewMvpActivity openApplication(HouseAuthkeyMvpActivity auths, DoorkeyAuthsNewMvpFragment tab) {
        tap(list(tab), list(tab).getChildAt(0));
        // peek leaves the intent queued; the approval test later takes it with
        // getNextStartedActivityForResult to hand back the result.
        Intent detail = shadowOf(auths).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DoorkeyAuthNewMvpActivity.class, detail).setup().get();
    }

    @Test
    public void applyingForAKeyLeavesAnApplicationForTheOwner() {
        Map<String, Object> applicant = ownerAndApplicant();
        ApplyHouseKeyNewMvpActivity apply = applyScreen();
        pickRoomLevels(apply);
        // Name and phone match the owner given to house301, so the server's owner check passes and
        // the dialog opens.
        fill(apply, "301", "李四", "13900000002");
        // Waits for both the fragment and its view, because the view is created after the fragment
        // is added.
        Screens.waitFor(() -> apply.getSupportFragmentManager().findFragmentByTag("auth") != null
                && apply.getSupportFragmentManager().findFragmentByTag("auth").getView() != null);
        View dialog = apply.getSupportFragmentManager().findFragmentByTag("auth").getView();
        // The dialog comes prefilled with the signed-in applicant: 张三 and 13800000001.
        assertEquals("张三", ((EditText) dialog.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13800000001", ((EditText) dialog.findViewById(R.id.et_phone)).getText().toString());
        ((RadioButton) dialog.findViewById(R.id.rb_tenant)).setChecked(true);
        dialog.findViewById(R.id.btn_confirm).performClick();

        Screens.waitFor(apply::isFinishing);
        assertEquals("申请成功，通知房主授权", ShadowToast.getTextOfLatestToast());
        Map<String, Object> key = keyOf(applicant);
        // The new key row is still at status "0", with the owner as authorizerId, until the owner
        // acts.
        assertEquals("0", key.get("status"));
        assertEquals(house.get("houseId"), key.get("houseId"));
        assertEquals("5", key.get("remark"));
        assertEquals(owner.get("userId"), key.get("authorizerId"));
        assertEquals("1-1-1", key.get("localDirectory"));
    }

    @Test
    public void ownerApprovesFromMineTabAndTheApplicantGetsTheKey() throws Exception {
        Map<String, Object> applicant = ownerAndApplicant();
        // The application is posted directly, so this test does not depend on the apply screen.
        applied(applicant);
        signInAt("13900000002");
        MineNewMvpFragment mine = tab(openHome(), "我的", MineNewMvpFragment.class);
        // the home page's checks of the intercom's number, of the user centre (there are none) and of
        // the owner's open applications (the overlay permission they ask for is refused) end in
        // messages; wait for them, so that none can come in after the approval's
        Screens.waitFor(() -> ShadowToast.showedToast("没有获取到可视对讲") && ShadowToast.showedToast("用户中心信息同步失败")
                && ShadowToast.showedToast("没有获取到弹窗权限,可能会影响到您的使用!"));
        View item = Screens.withText(mine.getView(), "门卡授权");
        // Climbs from the label to the row that is a direct child of the RecyclerView, which is
        // the view whose click opens the screen.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(HouseAuthkeyMvpActivity.class.getName(), next.getComponent().getClassName());
        HouseAuthkeyMvpActivity auths = Robolectric.buildActivity(HouseAuthkeyMvpActivity.class, next).setup().get();
        DoorkeyAuthsNewMvpFragment pending = pendingTab(auths);
        // The row shows community, building, unit and room, the applicant's name, the masked phone
        // and the action label.
        assertTrue(Screens.texts(pending.getView()), Screens.texts(pending.getView()).contains("幸福小区2号楼1单元301\n王五(家人)\n138****0001\n去授权"));

        DoorkeyAuthNewMvpActivity detail = openApplication(auths, pending);
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("王五"));
        assertEquals("授权次数不限", ((TextView) detail.findViewById(R.id.tv_auth_limit)).getText().toString());
        click(detail, R.id.btn_auth);
        Screens.waitFor(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // back on the list, the pending tab reloads without it
        shadowOf(auths).receiveResult(shadowOf(auths).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Screens.waitFor(() -> Screens.texts(pending.getView()).contains("暂无亲友卡授权申请"));

        // The applicant signs back in on the same community to see the approved key.
        signInAt("13800000001");
        HouseKeysNewMvpFragment keys = DoorKeysJobsTest.keysTab();
        RecyclerView list = keys.getView().findViewById(R.id.rcv_keys);
        Screens.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() > 0);
        // The one key row now lists room 301 under the period, building and unit.
        assertTrue(Screens.texts(keys.getView()), Screens.texts(keys.getView()).contains("幸福小区/1期2号楼/1单元/301室\n家人\n点击开门"));
    }

    @Test
    public void applyFormChecksItsInputAndTheOwner() {
        ownerAndApplicant();
        ApplyHouseKeyNewMvpActivity apply = applyScreen();
        // Before any level is picked, the form stops at the first empty field, the period.
        click(apply, R.id.btn_auth_owner);
        assertEquals("请选择期数", ShadowToast.getTextOfLatestToast());
        pickRoomLevels(apply);
        // "31" has too few digits for a room number and is rejected by the screen.
        fill(apply, "31", "李四", "13900000002");
        assertEquals("房号无效，请重新填写,例如 101 或 1001", ShadowToast.getTextOfLatestToast());
        // An empty owner name is refused before any request is sent.
        fill(apply, "301", "", "13900000002");
        assertEquals("业主姓名不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit phone is refused as invalid.
        fill(apply, "301", "李四", "1390000000");
        assertEquals("请填写有效手机号！", ShadowToast.getTextOfLatestToast());
        // an owner who is not the room's owner is refused by the server
        fill(apply, "301", "赵六", "13900000002");
        Screens.waitFor(() -> "业主信息不匹配".equals(ShadowToast.getTextOfLatestToast()));
        // Room 302 has no house row, so the server reports that the house does not exist.
        fill(apply, "302", "李四", "13900000002");
        Screens.waitFor(() -> "房屋不存在".equals(ShadowToast.getTextOfLatestToast()));
        // No failure opened the auth dialog, and the form stays open for another try.
        assertEquals(null, apply.getSupportFragmentManager().findFragmentByTag("auth"));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void ownerRefusesAndTheHouseLimitHoldsBack() throws Exception {
        Map<String, Object> applicant = ownerAndApplicant();
        applied(applicant);
        signInAt("13900000002");
        // Opened directly, without the Mine tab, since only the approvals screen matters here.
        HouseAuthkeyMvpActivity auths = Robolectric.buildActivity(HouseAuthkeyMvpActivity.class).setup().get();
        DoorkeyAuthNewMvpActivity detail = openApplication(auths, pendingTab(auths));
        click(detail, R.id.btn_reject);
        Screens.waitFor(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After the refusal the applicant's key is at status "2".
        assertEquals("2", keyOf(applicant).get("status"));

        // a house that may approve one applicant: once one is approved, the server and the screen hold back a second
        house.put("authCount", 1);
        Map<String, Object> second = signInAt("13700000003");
        applied(second);
        signInAt("13900000002");
        HouseAuthkeyMvpActivity again = Robolectric.buildActivity(HouseAuthkeyMvpActivity.class).setup().get();
        DoorkeyAuthNewMvpActivity open = openApplication(again, pendingTab(again));
        // Shows 0 of 1: the first application was refused, so it does not count yet.
        assertEquals("该房屋已授权 0 次，最多可授权 1 次", ((TextView) open.findViewById(R.id.tv_auth_limit)).getText().toString());
        // Approving the first applicant in the backend while this screen is open makes the server
        // count 1, although the screen still shows 0.
        keyOf(applicant).put("status", "1");
        click(open, R.id.btn_auth);
        Screens.waitFor(() -> "此房屋门卡已经超过授权上限!".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the detail open and the second key stays at "0".
        assertFalse(open.isFinishing());
        assertEquals("0", keyOf(second).get("status"));
        // A fresh approvals screen reads the new count, shows 1 of 1 and disables the approve
        // button.
        HouseAuthkeyMvpActivity later = Robolectric.buildActivity(HouseAuthkeyMvpActivity.class).setup().get();
        DoorkeyAuthNewMvpActivity full = openApplication(later, pendingTab(later));
        assertEquals("该房屋已授权 1 次，最多可授权 1 次", ((TextView) full.findViewById(R.id.tv_auth_limit)).getText().toString());
        assertFalse(full.findViewById(R.id.btn_auth).isEnabled());
    }
}
