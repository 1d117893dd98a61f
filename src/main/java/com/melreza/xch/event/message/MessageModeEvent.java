/*
 * Holds an edit-mode flag and, optionally, a tab position. It only stores the values given to it.
 */
package com.melreza.xch.event.message;

//是否是编辑模式
public class MessageModeEvent {

    private boolean isModeEdit;
    private int tabPosition;

    /**
     * This constructor leaves tabPosition at Java's default of 0, so a receiver cannot tell an
     * omitted position from tab 0.
     */
    public MessageModeEvent(boolean isModeEdit) {
        this.isModeEdit = isModeEdit;
    }

    public MessageModeEvent(boolean isModeEdit, int tabPosition) {
        this.isModeEdit = isModeEdit;
        this.tabPosition = tabPosition;
    }

    public boolean isModeEdit() {
        return isModeEdit;
    }

    public void setModeEdit(boolean modeEdit) {
        isModeEdit = modeEdit;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
