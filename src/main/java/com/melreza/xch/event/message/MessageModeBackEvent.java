/*
 * Holds two flags, an edit-mode state and a choosing state. Both are set at construction and can
 * be changed through setters; the class holds no other behaviour.
 */
package com.melreza.xch.event.message;

public class MessageModeBackEvent {

    private boolean isModeEdit;
    private boolean isChoosing;

    public MessageModeBackEvent(boolean isModeEdit, boolean isChoosing) {
        this.isModeEdit = isModeEdit;
        this.isChoosing = isChoosing;
    }

    public boolean isModeEdit() {
        return isModeEdit;
    }

    public void setModeEdit(boolean modeEdit) {
        isModeEdit = modeEdit;
    }

    public boolean isChoosing() {
        return isChoosing;
    }

    public void setChoosing(boolean choosing) {
        isChoosing = choosing;
    }
}
