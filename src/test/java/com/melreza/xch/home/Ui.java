package com.melreza.xch.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Small helpers of the home part's tests: backend rows, taps on list rows, views by text. */
final class Ui {

    private Ui() {
    }

    /**
     * A click, then the main looper run for a second (ButterKnife's click debouncing waits for it;
     * pull-to-refresh frames scroll by the clock, so the clock must move for them to settle).
     */
    static void click(View view) {
        view.performClick();
        for (int i = 0; i < 2000 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started (for a result or not) of the given class; others are passed over. */
    static Intent started(Activity activity, Class<?> type) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** A tap (down and up) on the list row that shows the text, as a finger gives it. */
    static void tapRow(RecyclerView list, String text) {
        tapRow(list, text, 0);
    }

    /** A tap on the child view (by id, 0 for the row itself) of the list row that shows the text. */
    static void tapRow(RecyclerView list, String text, int childId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (find(item, text) != null) {
                View target = childId == 0 ? item : item.findViewById(childId);
                int[] at = new int[2];
                int[] listAt = new int[2];
                target.getLocationInWindow(at);
                list.getLocationInWindow(listAt);
                float x = at[0] - listAt[0] + target.getWidth() / 2f;
                float y = at[1] - listAt[1] + target.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A click on the nearest clickable view holding the text (a tab, a menu item). */
    static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The shown TextView whose text contains the given text. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
