package com.melreza.xch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: run the main looper until a condition holds, print a view tree, save a PNG. */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper (and lets background requests finish) until the condition holds: one
     * task at a time with the clock moving on by a frame after each, since a pull-to-refresh
     * header's scroll posts itself until its scroller's time is up.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            for (int i = 0; i < 20; i++) {
                if (!looper.isIdle()) {
                    looper.runOneTask();
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // let a running scroll end, so that the next idle (e.g. a new activity's setup) ends too
        for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        }
    }

    /** Every text shown in the tree, in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The first shown view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the roots one over the other (later ones centred) into a PNG. */
    public static void savePng(File file, View... roots) throws Exception {
        View base = roots[0];
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.draw(canvas);
        for (int i = 1; i < roots.length; i++) {
            // a dialog's window may be laid out shorter than its content: lay it out at its full height
            roots[i].measure(View.MeasureSpec.makeMeasureSpec(roots[i].getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            roots[i].layout(0, 0, roots[i].getMeasuredWidth(), roots[i].getMeasuredHeight());
            canvas.save();
            canvas.drawColor(0x66000000);
            canvas.translate((base.getWidth() - roots[i].getWidth()) / 2f, (base.getHeight() - roots[i].getHeight()) / 2f);
            roots[i].draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
