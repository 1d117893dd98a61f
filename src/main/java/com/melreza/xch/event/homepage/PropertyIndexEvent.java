package com.melreza.xch.event.homepage;

/**
 * Posted on EventBus when the property index screen has set up its pages; carries the page.
 */
public class PropertyIndexEvent {

    private final int index;

    public PropertyIndexEvent(int index) {
        this.index = index;
    }
}
