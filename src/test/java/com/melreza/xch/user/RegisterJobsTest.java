/*
 * Drives registration and password reset, both reached from the login screen's links, against the
 * test backend's users table and its record of sent SMS codes. A test asks for a code, waits until
 * the backend has it and the sent toast shows, then types the code back. Input checks toast before
 * any request is made, while backend answers are waited for. Registration ends back on the login
 * screen with the new account stored; a reset ends with the activity finishing and the user row
 * changed.
 */
package com.melreza.xch.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melreza.xch.BackendTest;
import com.melreza.xch.R;
import com.melreza.xch.Screens;
import com.melreza.xch.mvpImpl.ui.user.ForgetPwdMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.RegisterMvpActivity;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Registering with an SMS code, and resetting a forgotten password. */
public class RegisterJobsTest extends BackendTest {

    /** Opens the login screen and follows its link with the given id to the next screen. */
    private <T extends Activity> T fromLogin(int linkId, Class<T> screen) {
        // The same two keys as in the login tests, written before the screen is built.
        MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
        MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        LoginRegistMvpActivity login = Robolectric.buildActivity(LoginRegistMvpActivity.class).setup().get();
        login.findViewById(linkId).performClick();
        // The link starts its screen directly on the click, so no wait is needed before taking the
        // intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No looper run here, because click already runs the looper after each tap.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fields are typed in screen order, and the agreement box is set before the register button is
     * clicked.
     */
    private void fillRegister(RegisterMvpActivity register, String phone, String code, String password, String confirm, boolean agreed) {
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_vericode, code);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_confirm, confirm);
        ((CheckBox) register.findViewById(R.id.cb_register_check)).setChecked(agreed);
        click(register, R.id.btn_register);
    }

    @Test
    public void registerWithSmsCodeCreatesAccountAndReturnsToLogin() {
        RegisterMvpActivity register = fromLogin(R.id.tv_register, RegisterMvpActivity.class);
        type(register, R.id.et_phone, "13900000001");
        click(register, R.id.ll_get_vericode);
        // the code's answer ends in a message; wait for it so that it can't come in during a later test
        Screens.waitFor(() -> backend.smsCodes.containsKey("13900000001") && "验证码已发送".equals(toast()));
        fillRegister(register, "13900000001", backend.smsCodes.get("13900000001"), "pass1", "pass1", true);
        Screens.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginRegistMvpActivity.class.getName(), next.getComponent().getClassName());
        // Registering returns to the login screen with the relogin flag.
        assertEquals("relogin", next.getStringExtra("flag"));
        // The backend's users row holds the chosen password, and MMKV keeps the same account and
        // password for the next login.
        assertEquals("pass1", backend.find("users", "phone", "13900000001").get("password"));
        assertEquals("13900000001", MMkvHelper.INSTANCE.getLoginAccount());
        assertEquals("pass1", MMkvHelper.INSTANCE.getLoginPassword());
    }

    @Test
    public void registerInputChecksTakenPhoneAndWrongCode() {
        // Signing in creates the account, so its phone counts as taken below.
        signIn("13900000002", "taken");
        RegisterMvpActivity register = fromLogin(R.id.tv_register, RegisterMvpActivity.class);
        click(register, R.id.ll_get_vericode);
        // Each get-code tap is checked in turn: an empty phone, then seven digits, then an account
        // that already exists.
        assertEquals("账号不能为空", toast());
        type(register, R.id.et_phone, "1390000");
        click(register, R.id.ll_get_vericode);
        assertEquals("请填写有效手机号！", toast());
        type(register, R.id.et_phone, "13900000002");
        click(register, R.id.ll_get_vericode);
        // The backend refuses the taken phone and records no code for it.
        Screens.waitFor(() -> "发送失败或此账号已存在！".equals(toast()));
        assertTrue(backend.smsCodes.get("13900000002") == null);

        // Each call below leaves one field bad and the rest valid, and each check answers without
        // a request.
        fillRegister(register, "", "123456", "p", "p", true);
        assertEquals("手机号不能为空", toast());
        fillRegister(register, "13900000003", "123456", "", "p", true);
        assertEquals("密码不能为空", toast());
        fillRegister(register, "13900000003", "123456", "p", "", true);
        assertEquals("请确认密码", toast());
        fillRegister(register, "13900000003", "123456", "p", "q", true);
        assertEquals("两次密码输入不一致", toast());
        fillRegister(register, "13900000003", "", "p", "p", true);
        assertEquals("验证码不能为空", toast());
        fillRegister(register, "13900000003", "123456", "p", "p", false);
        assertEquals("请先同意协议!", toast());
        // a code the server never sent
        fillRegister(register, "13900000003", "000000", "p", "p", true);
        Screens.waitFor(() -> "注册失败,请稍后重试！".equals(toast()));
        // The refused registration left no user row for this phone.
        assertNull(backend.find("users", "phone", "13900000003"));
    }

    @Test
    public void failedRegisterLeavesGetCodeUsable() {
        RegisterMvpActivity register = fromLogin(R.id.tv_register, RegisterMvpActivity.class);
        fillRegister(register, "13900000006", "000000", "p", "p", true);
        Screens.waitFor(() -> "注册失败,请稍后重试！".equals(toast()));
        // After the failed registration the get-code control is enabled, so the user can ask for a
        // code at once.
        assertTrue(register.findViewById(R.id.ll_get_vericode).isEnabled());
    }

    @Test
    public void resetPasswordWithSmsCodeChangesIt() {
        Map<String, Object> user = signIn("13900000004", "old");
        MmkvSpUtil.getMmkvSp().clearAll();
        ForgetPwdMvpActivity reset = fromLogin(R.id.tv_forget_Password, ForgetPwdMvpActivity.class);
        type(reset, R.id.et_phone, "13900000004");
        click(reset, R.id.ll_get_vericode);
        // the code's answer ends in a message; wait for it so that it can't come in during a later test
        Screens.waitFor(() -> backend.smsCodes.containsKey("13900000004") && "验证码已发送".equals(toast()));
        type(reset, R.id.et_vericode, backend.smsCodes.get("13900000004"));
        type(reset, R.id.et_password, "new");
        type(reset, R.id.et_password_confirm, "new");
        click(reset, R.id.btn_commit);
        // A successful reset closes the screen, so the test waits for isFinishing rather than for
        // a toast.
        Screens.waitFor(reset::isFinishing);
        // user is the backend's row, so the new password shows on it.
        assertEquals("new", user.get("password"));
    }

    @Test
    public void resetInputChecksAndWrongCode() {
        Map<String, Object> user = signIn("13900000005", "old");
        ForgetPwdMvpActivity reset = fromLogin(R.id.tv_forget_Password, ForgetPwdMvpActivity.class);
        // Each row holds the phone, the code, the password, the confirmation and the expected
        // toast; "139" is too short to be a valid phone.
        String[][] cases = {
                {"", "1", "p", "p", "手机号不能为空"},
                {"139", "1", "p", "p", "请填写有效手机号！"},
                {"13900000005", "", "p", "p", "验证码不能为空"},
                {"13900000005", "1", "", "p", "密码不能为空"},
                {"13900000005", "1", "p", "", "重复密码不能为空"},
                {"13900000005", "1", "p", "q", "两次密码输入不一致"},
        };
        for (String[] c : cases) {
            type(reset, R.id.et_phone, c[0]);
            type(reset, R.id.et_vericode, c[1]);
            type(reset, R.id.et_password, c[2]);
            type(reset, R.id.et_password_confirm, c[3]);
            click(reset, R.id.btn_commit);
            assertEquals(c[4], toast());
        }
        // After the loop only the confirmation differs; setting it to p makes every field valid,
        // so the request goes out with code 1, which the backend never sent.
        type(reset, R.id.et_password_confirm, "p");
        click(reset, R.id.btn_commit);
        Screens.waitFor(() -> "验证码错误".equals(toast()));
        // The wrong code leaves the old password in place.
        assertEquals("old", user.get("password"));
    }
}
