package com.melreza.xch.event;

/**
 * Posted on RxBus under "SHORTCUT_OPD" to ask ShakeService for a one-key Bluetooth door opening.
 */
public class CallDoorEvent {

    private final String message;

    public CallDoorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
