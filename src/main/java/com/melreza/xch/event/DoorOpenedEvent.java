package com.melreza.xch.event;

/**
 * Posted on EventBus after a door was opened; the listeners then look for a red packet.
 */
public class DoorOpenedEvent {

    private final String message;
    private final boolean opened;

    public DoorOpenedEvent(String message, boolean opened) {
        this.message = message;
        this.opened = opened;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOpened() {
        return opened;
    }
}
