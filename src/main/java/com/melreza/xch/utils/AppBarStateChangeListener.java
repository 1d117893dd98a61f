/*
 * Keeps the last state and last offset between offset callbacks. Each offset is mapped to a coarse
 * state, and the subclass hook fires only when that state differs from the previous one.
 */
package com.melreza.xch.utils;

import android.support.design.widget.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes expanded, collapsed or in between, and which way it moved.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public enum DIRECTION {
        UP,
        DOWN
    }

    private State mCurrentState = State.IDLE;
    private int mLastOffset = 0;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offsets are 0 when the bar is fully open and grow negative as it collapses, so a smaller
        // value means a move up. An equal offset counts as DOWN.
        DIRECTION direction = offset < mLastOffset ? DIRECTION.UP : DIRECTION.DOWN;
        mLastOffset = offset;
        State state;
        // For example, with a scroll range of 300, offset 0 is EXPANDED, -300 is COLLAPSED and
        // -120 is IDLE.
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // The state starts as IDLE, so a first callback in the middle range reports nothing.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, direction);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, DIRECTION direction);
}
