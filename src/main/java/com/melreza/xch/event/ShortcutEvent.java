/*
 * Event carrying one isOpenDoor flag, set when it is built and changeable through setOpenDoor.
 */
package com.melreza.xch.event;

public class ShortcutEvent {

    private boolean isOpenDoor;

    public ShortcutEvent(boolean isOpenDoor){
        this.isOpenDoor = isOpenDoor;
    }

    public boolean isOpenDoor() {
        return isOpenDoor;
    }

    public void setOpenDoor(boolean openDoor) {
        isOpenDoor = openDoor;
    }
}
