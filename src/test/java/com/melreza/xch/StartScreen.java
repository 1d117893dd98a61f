/*
 * Starts the BackendServer and points the app's base URL and its two host constants at the
 * loopback address. It then builds the splash activity on a fixed 360x640dp xhdpi screen with
 * native graphics. It prints the visible texts of the screen and of any showing dialog, and writes
 * a PNG to the path in the "screenshot" system property, or target/start.png. The server is
 * stopped in the finally block, so a failure while rendering does not leave it running.
 */
package com.melreza.xch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.king.base.baseurlmanager.BaseUrlManager;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvpImpl.ui.guide.SplashMvpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.BackendServer;

/** Not a test (surefire skips the name): the start, run by {@link Start}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            ((BaseUrlManager) ApplicationHolder.getAppInstance().getBaseUrlManager()).setBaseUrl(backend.baseUrl());
            C.sphoneHttpServer = "127.0.0.1";
            C.sipPingHost = "127.0.0.1";
            System.out.println("backend stand-in at " + backend.baseUrl());
            SplashMvpActivity activity = Robolectric.buildActivity(SplashMvpActivity.class).setup().get();
            // Runs the tasks posted during setup that are due now, without advancing the clock, so
            // delayed ones stay pending.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("screen " + activity.getClass().getSimpleName() + ":");
            System.out.print(Screens.texts(root));
            Dialog dialog = ShadowDialog.getLatestDialog();
            File png = new File(System.getProperty("screenshot", "target/start.png"));
            // The latest dialog may be null or already dismissed, and only a showing one is
            // printed and passed to savePng as a second root.
            if (dialog != null && dialog.isShowing()) {
                View dialogRoot = dialog.getWindow().getDecorView();
                System.out.println("dialog:");
                System.out.print(Screens.texts(dialogRoot));
                Screens.savePng(png, root, dialogRoot);
            } else {
                Screens.savePng(png, root);
            }
            System.out.println("screenshot written: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
