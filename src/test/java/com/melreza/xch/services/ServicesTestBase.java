package com.melreza.xch.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melreza.xch.BackendTest;
import com.melreza.xch.Screens;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Helpers of the services part's tests: a signed-in user, taps on views and list rows. */
public abstract class ServicesTestBase extends BackendTest {

    protected Map<String, Object> user;

    /** The backend lives for a test class: each test starts from empty tables of this part. */
    @Before
    public void emptyTables() {
        for (String table : new String[]{"addresses", "activities", "enrollments", "serviceTypes", "services", "serviceOrders", "products", "placeServices"}) {
            backend.table(table).clear();
        }
    }

    protected void signInUser() {
        user = signIn("13800138000", "secret1");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(View root, String text) {
        View view = Screens.withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in:\n" + Screens.texts(root));
        }
        view.performClick();
        idle();
    }

    /** Taps a row of a list (or the child with that id within it) as a finger would. */
    protected static void tap(RecyclerView list, int position, int childId) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        tap(list, childId == 0 ? row : row.findViewById(childId));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static long nextId = 100000;

    /** A numeric id for seeded rows (the activity beans read some ids as numbers). */
    protected static synchronized String numericId() {
        return String.valueOf(++nextId);
    }

    /** Whether any toast so far showed this text. */
    protected static boolean toasted(String text) {
        idle();
        return ShadowToast.showedToast(text);
    }
}
