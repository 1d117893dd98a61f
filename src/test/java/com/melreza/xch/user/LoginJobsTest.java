/*
 * Drives the login screen against the test backend. A right password stores the session and opens
 * home, and an account with no community is sent to add one. Input checks and a wrong password are
 * refused, and the privacy dialog's link opens the policy page. Tests create the account on the
 * backend first and then clear MMKV storage, so what they read back was written by this login.
 * openLogin sets two keys before the screen is built, and fill submits the form and runs the main
 * looper.
 */
package com.melreza.xch.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.AddCommunityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Log in with phone and password; the privacy dialog's link. */
public class LoginJobsTest extends BackendTest {

    /**
     * Both keys are written before the activity is built, so they are in place while it is
     * created.
     */
    private LoginRegistMvpActivity openLogin() {
        MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
        MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        return Robolectric.buildActivity(LoginRegistMvpActivity.class).setup().get();
    }

    /**
     * agreed sets the agreement box; the looper run after the click makes input-check toasts
     * readable at once, while backend answers still need a wait.
     */
    private void fill(LoginRegistMvpActivity login, String phone, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_input_password)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_register_check)).setChecked(agreed);
        login.findViewById(R.id.btn_login_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginWithRightPasswordStoresAccountAndCommunityAndOpensHome() {
        Map<String, Object> user = signIn("13800000001", "secret1");
        // Clearing storage after signIn means each value checked below was stored by this login.
        MmkvSpUtil.getMmkvSp().clearAll();
        LoginRegistMvpActivity login = openLogin();
        fill(login, "13800000001", "secret1", true);
        // The home screen starts only after the backend answers.
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomepageMvpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logined", MMkvHelper.INSTANCE.getIsLogin());
        assertEquals("13800000001", MMkvHelper.INSTANCE.getLoginAccount());
        // The stored user id is the backend's id for this account.
        assertEquals(user.get("userId"), MMkvHelper.INSTANCE.getBoundUserIdUuid());
        assertEquals("幸福小区", MMkvHelper.INSTANCE.getHousingName());
    }

    @Test
    public void privacyDialogLinkOpensThePrivacyPolicy() {
        // Built without openLogin, this screen shows the privacy dialog under the tag
        // INDEX_PRIVACY.
        LoginRegistMvpActivity login = Robolectric.buildActivity(LoginRegistMvpActivity.class).setup().get();
        android.support.v4.app.Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY");
        // The tap goes to the view that shows the link text inside the dialog's own view.
        Screens.withText(dialog.getView(), "《用户协议》和《隐私政策》").performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("name"));
        // Only the end of the path is checked, so the host in the URL does not matter.
        assertTrue(page.getStringExtra("url").endsWith("/app/protocol/privacyPolicy.html"));
    }

    @Test
    public void loginWithoutCommunityLeadsToAddCommunity() {
        signIn("13800000002", "secret2");
        // With no community rows left, login leads to the add-community screen flagged login.
        backend.table("communities").clear();
        MmkvSpUtil.getMmkvSp().clearAll();
        LoginRegistMvpActivity login = openLogin();
        fill(login, "13800000002", "secret2", true);
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AddCommunityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("flag"));
    }

    @Test
    public void loginInputChecksAndWrongPasswordRefused() {
        signIn("13800000003", "secret3");
        MmkvSpUtil.getMmkvSp().clearAll();
        LoginRegistMvpActivity login = openLogin();
        // The unchecked agreement is refused even though the account and password here are valid.
        fill(login, "13800000003", "secret3", false);
        assertEquals("请首先阅读并勾选《用户协议》和《隐私政策》!", ShadowToast.getTextOfLatestToast());
        fill(login, "", "secret3", true);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        fill(login, "13800000003", "", true);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Only the wrong password reaches the backend, so only its toast is awaited.
        fill(login, "13800000003", "wrong", true);
        Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        // A null stored password counts as empty, so either state passes; the refused login stored
        // no password.
        assertEquals("", MMkvHelper.INSTANCE.getLoginPassword() == null ? "" : MMkvHelper.INSTANCE.getLoginPassword());
    }
}
