package com.melreza.xch.property;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.xch.BackendTest;
import com.melreza.xch.Screens;

import java.time.Duration;
import java.util.Map;


/** Base of the property part's tests: a signed-in user with a house, and taps as a finger makes them. */
public abstract class PropertyTest extends BackendTest {

    protected Map<String, Object> user;
    protected Map<String, Object> house;

    /** A signed-in user living in house 1-2-301 of the community. */
    protected void signInWithHouse() {
        user = signIn("13800000001", "secret");
        house = house301(user);
    }

    static String texts(View view) {
        return Screens.texts(view);
    }

    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The row of the list showing the given text. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Runs what is posted and lets ButterKnife's double-tap window pass. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
