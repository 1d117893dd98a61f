/*
 * Drives the splash activity under Robolectric and checks where it leads: the privacy dialog shown
 * on an empty store, that dialog's confirm, deny and link actions, and the next activity chosen
 * from flags kept in MMKV. Each test starts from a cleared store, so every route depends only on
 * the keys that test encodes before building the splash. Routes that need a delay are observed by
 * letting one second of main-looper time pass and then reading the next started intent.
 */
package com.melreza.xch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.guide.SplashMvpActivity;
import com.melreza.xch.mvpImpl.ui.guide.WelcomeGuideMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.widget.dialogs.IndexPrivacyV2Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher's routes and the privacy dialog's link. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Clears the shared MMKV store before each test, because a privacy acceptance or login saved
     * by an earlier test would skip the dialog and change the route.
     */
    @Before
    public void emptyStorage() {
        MmkvSpUtil.getMmkvSp().clearAll();
    }

    /**
     * Builds and resumes the splash, lets one second of main-looper time pass so its delayed jump
     * runs, and returns the intent it started, or null if it started none.
     */
    private Intent launch() {
        SplashMvpActivity splash = Robolectric.buildActivity(SplashMvpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksPrivacyAndAcceptingLeadsToGuide() {
        SplashMvpActivity splash = Robolectric.buildActivity(SplashMvpActivity.class).setup().get();
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY");
        assertTrue(dialog instanceof IndexPrivacyV2Dialog);
        // Confirming must store "accepted" under "privacy" at once, while the jump to the guide
        // appears only after the looper has been advanced.
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("accepted", MmkvSpUtil.getMmkvSp().decodeString("privacy"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(WelcomeGuideMvpActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensThePrivacyPolicy() {
        SplashMvpActivity splash = Robolectric.buildActivity(SplashMvpActivity.class).setup().get();
        IndexPrivacyV2Dialog dialog = (IndexPrivacyV2Dialog) splash.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY");
        Screens.withText(dialog.getView(), "《用户协议》和《隐私政策》").performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("name"));
        assertTrue(page.getStringExtra("url").endsWith("/app/protocol/privacyPolicy.html"));
    }

    @Test
    public void denyingPrivacyLeaves() {
        SplashMvpActivity splash = Robolectric.buildActivity(SplashMvpActivity.class).setup().get();
        IndexPrivacyV2Dialog dialog = (IndexPrivacyV2Dialog) splash.getSupportFragmentManager().findFragmentByTag("INDEX_PRIVACY");
        // Denying is checked right after the click: the exit message must be the latest toast and
        // the splash must be finishing.
        dialog.getView().findViewById(R.id.btn_deny).performClick();
        assertEquals("您选择了不同意用户协议或隐私政策,程序将退出", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acceptedWithoutLoginLeadsToLogin() {
        // With privacy accepted and first boot already marked but no login keys stored, the splash
        // must route to the login screen.
        MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
        MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        assertEquals(LoginRegistMvpActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashOpensNothingAfterIt() {
        MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
        MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        SplashMvpActivity splash = Robolectric.buildActivity(SplashMvpActivity.class).setup().get();
        // Back is pressed before the looper runs the pending jump, so advancing time afterwards
        // must start nothing.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedLoginLeadsToHomePage() {
        MmkvSpUtil.getMmkvSp().encode("privacy", "accepted");
        MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        // With the login flag and stored credentials, the splash must open the home page and mark
        // the launch with the extra "SPhoneLauncher" set to "1".
        MmkvSpUtil.getMmkvSp().encode("is_login", "logined");
        MmkvSpUtil.getMmkvSp().encode("login_account", "13800000000");
        MmkvSpUtil.getMmkvSp().encode("login_password", "secret");
        Intent next = launch();
        assertEquals(HomepageMvpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("SPhoneLauncher"));
    }
}
