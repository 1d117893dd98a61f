/*
 * A LazyViewPager whose swiping can be switched on or off at runtime. It starts with swiping off,
 * because isScroll defaults to false until setScroll(true) is called.
 */
package com.melreza.xch.widget.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.melreza.xch.adapter.homepage.LazyViewPager;

public class NoScrollViewPager extends LazyViewPager {

    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting lets child views still receive their touches while paging is off.
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Consuming the event without passing it to the pager stops it from dragging pages.
            return true;
        }
    }

    /**
     * @param isScroll true 可滑动 false 不可滑动
     */
    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
