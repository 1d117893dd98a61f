package com.melreza.xch.event;

/**
 * Asks the home page to wake the device. level 1 takes the plain wake lock and brings a running
 * call back to the front; levels 2 and 3 turn the screen on for a moment.
 */
public class WakeEvent {

    private boolean wake;
    private int level;

    public WakeEvent(boolean wake, int level) {
        this.wake = wake;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
