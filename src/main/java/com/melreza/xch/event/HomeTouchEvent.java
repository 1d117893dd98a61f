/*
 * Carries one touch flag, false until setTouch is called.
 */
package com.melreza.xch.event;

public class HomeTouchEvent {

   private boolean isTouch;

    public boolean isTouch() {
        return isTouch;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }
}
