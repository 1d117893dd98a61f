/*
 * Event carrying one isChange flag, set when it is built and changeable through setChange.
 */
package com.melreza.xch.event;

public class DoorCardsEvent {

    private boolean isChange;

    public DoorCardsEvent(boolean isChange){
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
