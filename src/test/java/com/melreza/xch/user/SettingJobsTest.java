/*
 * Robolectric tests drive the login, settings and account-cancel screens against the BackendTest
 * backend. They check which activity each tap starts, what its intent carries, and what remains in
 * MMKV storage and the push service's tag set afterwards. Each test signs in first, builds its
 * screens with setup(), then clicks and drains the main looper so posted work has run before
 * asserting. The base-URL test points the app at a second port of the backend, and the cancel test
 * ends by logging in again with the deleted account.
 */
package com.melreza.xch.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.PushServiceFactory;
import com.king.base.baseurlmanager.BaseUrlManagerActivity;
import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.mine.SettingMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.setting.CancelAccountMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.pushhelper.AliPushHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Set;

/** The agreement pages, the base URL, logging out and cancelling the account. */
public class SettingJobsTest extends BackendTest {

    /**
     * Clicks can post work such as toasts, dialogs and activity starts to the main looper, so it
     * is drained before the caller asserts anything.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one started intent from the screen's queue, so two calls in a row check
     * two successive starts; the target is compared by class name.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> pushTags() throws Exception {
        Field tags = PushServiceFactory.getCloudPushService().getClass().getDeclaredField("tags");
        tags.setAccessible(true);
        return (Set<String>) tags.get(PushServiceFactory.getCloudPushService());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        signIn("13700000001", "p");
        LoginRegistMvpActivity login = Robolectric.buildActivity(LoginRegistMvpActivity.class).setup().get();
        TextView rule = login.findViewById(R.id.tv_privacy_rule);
        // Spans are taken over the whole text; index 0 must be the user agreement and index 1 the
        // privacy policy for the assertions below to pass.
        ClickableSpan[] links = ((Spanned) rule.getText()).getSpans(0, rule.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(rule);
        Intent protocol = next(login, WebviewActivity.class);
        assertEquals("用户协议", protocol.getStringExtra("name"));
        assertTrue(protocol.getStringExtra("url").endsWith("/app/protocol/userProtocol.html"));
        links[1].onClick(rule);
        Intent privacy = next(login, WebviewActivity.class);
        assertEquals("隐私政策", privacy.getStringExtra("name"));
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, privacy).setup().get();
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("隐私政策"));
    }

    @Test
    public void switchingBaseUrlPointsRequestsAtTheNewServer() throws Exception {
        signIn("13700000002", "p");
        LoginRegistMvpActivity login = Robolectric.buildActivity(LoginRegistMvpActivity.class).setup().get();
        click(login.findViewById(R.id.btn_choose_url));
        Intent toManager = next(login, BaseUrlManagerActivity.class);
        BaseUrlManagerActivity manager = Robolectric.buildActivity(BaseUrlManagerActivity.class, toManager).setup().get();
        // listen is given 0 and its returned port builds the new URL, so the switch aims at a real
        // listener of the same backend object.
        String other = "http://127.0.0.1:" + backend.listen(0);
        // The URL field is found by the text it starts with, the backend's current base URL, so
        // this lookup returns null if the manager shows anything else.
        EditText url = (EditText) Screens.withText(manager.getWindow().getDecorView(), backend.baseUrl());
        url.setText(other);
        click(Screens.withText(manager.getWindow().getDecorView(), "保存"));
        assertTrue(manager.isFinishing());
        // Robolectric never hands a finished activity's result back by itself; receiveResult
        // delivers it to the login screen, and the following idle runs the toast that reports the
        // new URL.
        shadowOf(login).receiveResult(toManager, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other, C.getBaseUrl());
        assertEquals(other, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsStorageUnbindsPushAndReturnsToLogin() throws Exception {
        signIn("13700000003", "p");
        // The push tag is the housing id with its dashes removed, bound here so logout's unbinding
        // can be observed in pushTags.
        String tag = MMkvHelper.INSTANCE.getHousingId().replace("-", "");
        AliPushHelper.getInstance().bindTag(tag);
        SettingMvpActivity setting = Robolectric.buildActivity(SettingMvpActivity.class).setup().get();
        click(setting.findViewById(R.id.btn_exit));
        Intent next = next(setting, LoginRegistMvpActivity.class);
        assertEquals("relogin", next.getStringExtra("flag"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(pushTags().contains(tag));
        assertNull(MMkvHelper.INSTANCE.getLoginInfo());
        assertTrue(MMkvHelper.INSTANCE.getIsLogin() == null || MMkvHelper.INSTANCE.getIsLogin().isEmpty());
        // Logout clears the login data but must keep the privacy acceptance and first-boot
        // markers.
        assertEquals("accepted", MMkvHelper.INSTANCE.getPrivacyIsAccepted());
        assertEquals("first_boot", MMkvHelper.INSTANCE.getFirstBoot());
    }

    @Test
    public void cancelAccountRemovesItSoItCanNoLongerLogIn() throws Exception {
        Map<String, Object> user = signIn("13700000004", "p4");
        String tag = MMkvHelper.INSTANCE.getHousingId().replace("-", "");
        AliPushHelper.getInstance().bindTag(tag);
        SettingMvpActivity setting = Robolectric.buildActivity(SettingMvpActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_cancel_account));
        CancelAccountMvpActivity cancel = Robolectric.buildActivity(CancelAccountMvpActivity.class,
                next(setting, CancelAccountMvpActivity.class)).setup().get();
        CheckBox agree = cancel.findViewById(R.id.cb_cancel_check);
        View confirm = cancel.findViewById(R.id.btn_confirm_cancel);
        // Checking then unchecking shows the confirm button follows the box in both directions,
        // not just that it was enabled once.
        agree.setChecked(true);
        agree.setChecked(false);
        assertFalse(confirm.isEnabled());
        agree.setChecked(true);
        assertTrue(confirm.isEnabled());
        click(confirm);
        // Confirming opens a second dialog whose "确定" button performs the deletion.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(Screens.withText(dialog.getWindow().getDecorView(), "确定"));
        Screens.waitFor(() -> "注销成功!即将跳转至登录界面...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.find("users", "uuid", user.get("uuid")));
        // The success toast announces a delayed jump; two seconds of looper time let it run before
        // next() looks for the login intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toLogin = next(cancel, LoginRegistMvpActivity.class);
        assertNull(MMkvHelper.INSTANCE.getLoginInfo());
        assertFalse(pushTags().contains(tag));

        // The user row was deleted above, so this login must fail with the backend's
        // wrong-credentials toast.
        LoginRegistMvpActivity login = Robolectric.buildActivity(LoginRegistMvpActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText("13700000004");
        ((EditText) login.findViewById(R.id.et_input_password)).setText("p4");
        ((CheckBox) login.findViewById(R.id.cb_register_check)).setChecked(true);
        click(login.findViewById(R.id.btn_login_apply));
        Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
